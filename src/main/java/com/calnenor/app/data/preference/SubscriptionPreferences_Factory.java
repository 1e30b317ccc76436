/*
 * Builds SubscriptionPreferences from a Context, an AuthPreferences and a Gson. Each get() pulls
 * the three from their providers in that order and passes them to newInstance, so building a
 * SubscriptionPreferences requires that an AuthPreferences can be built first.
 */
package com.calnenor.app.data.preference;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked Singleton scoped, yet get() builds a new object on every call; the component's caching
 * wrapper makes it one instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class SubscriptionPreferences_Factory implements Factory<SubscriptionPreferences> {
  private final Provider<Context> contextProvider;

  /**
   * Resolved on each get(), so the AuthPreferences handed over is whatever this provider yields at
   * that call. If the provider makes new objects, each SubscriptionPreferences gets its own.
   */
  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SubscriptionPreferences_Factory(Provider<Context> contextProvider,
      Provider<AuthPreferences> authPreferencesProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SubscriptionPreferences get() {
    // If any of the three providers throws, the call stops before the constructor runs, so no
    // partly built object is returned.
    return newInstance(contextProvider.get(), authPreferencesProvider.get(), gsonProvider.get());
  }

  public static SubscriptionPreferences_Factory create(Provider<Context> contextProvider,
      Provider<AuthPreferences> authPreferencesProvider, Provider<Gson> gsonProvider) {
    return new SubscriptionPreferences_Factory(contextProvider, authPreferencesProvider, gsonProvider);
  }

  public static SubscriptionPreferences newInstance(Context context,
      AuthPreferences authPreferences, Gson gson) {
    return new SubscriptionPreferences(context, authPreferences, gson);
  }
}
