/*
 * Makes TopStoriesSmallPreferences objects from a Context and a Gson supplied by two providers.
 * get() queries both providers on every call, then passes the values to newInstance, which calls
 * the constructor. create only packages the providers into a factory.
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
 * The recorded Singleton scope is not enforced here, because every get() runs the constructor
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class TopStoriesSmallPreferences_Factory implements Factory<TopStoriesSmallPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public TopStoriesSmallPreferences_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TopStoriesSmallPreferences get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static TopStoriesSmallPreferences_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new TopStoriesSmallPreferences_Factory(contextProvider, gsonProvider);
  }

  /**
   * Constructs the object straight from the given Context and Gson, bypassing the providers.
   */
  public static TopStoriesSmallPreferences newInstance(Context context, Gson gson) {
    return new TopStoriesSmallPreferences(context, gson);
  }
}
