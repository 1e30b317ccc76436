/*
 * Produces LatestNewsMediumPreferences instances by pulling a Context and a Gson from the stored
 * providers and passing them to the constructor through newInstance. create is the static entry
 * point that pairs this factory with its two providers.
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
 * Singleton scope is only recorded here. get() has no memo field, so any single-instance guarantee
 * must come from whoever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class LatestNewsMediumPreferences_Factory implements Factory<LatestNewsMediumPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LatestNewsMediumPreferences_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LatestNewsMediumPreferences get() {
    // Both providers are queried on each call, in Context-then-Gson order, matching the
    // constructor's parameter order.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static LatestNewsMediumPreferences_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new LatestNewsMediumPreferences_Factory(contextProvider, gsonProvider);
  }

  public static LatestNewsMediumPreferences newInstance(Context context, Gson gson) {
    return new LatestNewsMediumPreferences(context, gson);
  }
}
