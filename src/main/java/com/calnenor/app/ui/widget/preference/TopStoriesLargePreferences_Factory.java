/*
 * Creates TopStoriesLargePreferences objects on demand. get() resolves the Context and Gson
 * providers at call time and forwards both values to newInstance, which invokes the constructor.
 * create stores the providers in a new factory.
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
 * Scope and qualifier here are metadata only. Nothing is memoised, so two get() calls yield two
 * distinct objects unless the caller caches the first.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class TopStoriesLargePreferences_Factory implements Factory<TopStoriesLargePreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public TopStoriesLargePreferences_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TopStoriesLargePreferences get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static TopStoriesLargePreferences_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new TopStoriesLargePreferences_Factory(contextProvider, gsonProvider);
  }

  /**
   * Builds the object from values already in hand, with no provider lookup.
   */
  public static TopStoriesLargePreferences newInstance(Context context, Gson gson) {
    return new TopStoriesLargePreferences(context, gson);
  }
}
