/*
 * Builds LoginCredentialPreferences from a Context and a Gson. Each get() pulls both from the
 * stored providers in that order and passes them to newInstance, which calls the constructor; no
 * object is kept between calls.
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
public final class LoginCredentialPreferences_Factory implements Factory<LoginCredentialPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LoginCredentialPreferences_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Context is requested before Gson. newInstance passes them by position, so their order must
   * match the LoginCredentialPreferences constructor.
   */
  @Override
  public LoginCredentialPreferences get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  /**
   * Does the same as the public constructor; both only store the two providers.
   */
  public static LoginCredentialPreferences_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new LoginCredentialPreferences_Factory(contextProvider, gsonProvider);
  }

  public static LoginCredentialPreferences newInstance(Context context, Gson gson) {
    return new LoginCredentialPreferences(context, gson);
  }
}
