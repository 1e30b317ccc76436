/*
 * Supplies GlobalRepository objects to the Dagger graph from a stored provider of
 * RetrofitClientProvider. Each get call asks the provider for a client at that moment and builds a
 * new repository, and this class keeps no instance itself.
 */
package com.calnenor.app.data.rest;

import com.calnenor.app.util.rest.RetrofitClientProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GlobalRepository_Factory implements Factory<GlobalRepository> {
  private final Provider<RetrofitClientProvider> clientProvider;

  public GlobalRepository_Factory(Provider<RetrofitClientProvider> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public GlobalRepository get() {
    return newInstance(clientProvider.get());
  }

  public static GlobalRepository_Factory create(Provider<RetrofitClientProvider> clientProvider) {
    return new GlobalRepository_Factory(clientProvider);
  }

  /**
   * Takes an already obtained client, so a caller holding one can build the repository without
   * going through a provider.
   */
  public static GlobalRepository newInstance(RetrofitClientProvider client) {
    return new GlobalRepository(client);
  }
}
