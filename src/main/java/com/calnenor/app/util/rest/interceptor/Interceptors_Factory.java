/*
 * Dagger factory that builds Interceptors from a Config and an AuthPreferences, each taken from
 * its own Provider when get() runs. The static create and newInstance let component code either
 * wrap providers or construct directly with values it already has.
 */
package com.calnenor.app.util.rest.interceptor;

import com.calnenor.app.data.preference.AuthPreferences;
import com.calnenor.app.util.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata, and get() itself caches nothing, so each get()
 * call builds a new Interceptors.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Interceptors_Factory implements Factory<Interceptors> {
  private final Provider<Config> configProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  public Interceptors_Factory(Provider<Config> configProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    this.configProvider = configProvider;
    this.authPreferencesProvider = authPreferencesProvider;
  }

  @Override
  public Interceptors get() {
    // Config is resolved before AuthPreferences, matching the constructor's argument order.
    return newInstance(configProvider.get(), authPreferencesProvider.get());
  }

  public static Interceptors_Factory create(Provider<Config> configProvider,
      Provider<AuthPreferences> authPreferencesProvider) {
    return new Interceptors_Factory(configProvider, authPreferencesProvider);
  }

  public static Interceptors newInstance(Config config, AuthPreferences authPreferences) {
    return new Interceptors(config, authPreferences);
  }
}
