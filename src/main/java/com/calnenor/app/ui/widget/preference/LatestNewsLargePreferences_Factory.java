/*
 * Builds LatestNewsLargePreferences objects from a Context and a Gson. Each value is fetched from
 * its own Provider at the moment get() runs. create only wires the two providers, and newInstance
 * does the actual construction.
 */
package com.calnenor.app.ui.widget.preference;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records Singleton scope and the ApplicationContext qualifier on the Context input,
 * but this class caches nothing: every get() call constructs a new object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class LatestNewsLargePreferences_Factory implements Factory<LatestNewsLargePreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LatestNewsLargePreferences_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LatestNewsLargePreferences get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static LatestNewsLargePreferences_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new LatestNewsLargePreferences_Factory(contextProvider, gsonProvider);
  }

  /**
   * Lets a caller that already holds both values build the object without going through providers.
   */
  public static LatestNewsLargePreferences newInstance(Context context, Gson gson) {
    return new LatestNewsLargePreferences(context, gson);
  }
}
