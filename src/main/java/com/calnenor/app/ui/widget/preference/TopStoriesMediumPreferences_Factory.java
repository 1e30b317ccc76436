/*
 * Turns a Context provider and a Gson provider into TopStoriesMediumPreferences instances. get()
 * resolves both providers each time it runs and hands the values to newInstance for construction.
 * create is the static way to build the factory around the two providers.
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
 * Singleton scope and the ApplicationContext qualifier are declared as metadata, but get() keeps
 * no reference to what it builds, so caching must happen outside this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class TopStoriesMediumPreferences_Factory implements Factory<TopStoriesMediumPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public TopStoriesMediumPreferences_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TopStoriesMediumPreferences get() {
    // Context is requested before Gson, in the same order the constructor takes them.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static TopStoriesMediumPreferences_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new TopStoriesMediumPreferences_Factory(contextProvider, gsonProvider);
  }

  public static TopStoriesMediumPreferences newInstance(Context context, Gson gson) {
    return new TopStoriesMediumPreferences(context, gson);
  }
}
