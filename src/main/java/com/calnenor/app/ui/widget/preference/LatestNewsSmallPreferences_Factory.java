/*
 * Supplies LatestNewsSmallPreferences objects. get() asks the Context and Gson providers for fresh
 * values and hands them to newInstance, which calls the constructor directly. create simply stores
 * the two providers in a new factory.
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
 * The annotations describe Singleton scope and an ApplicationContext-qualified Context, yet no
 * instance is kept here, so each get() returns a newly built object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class LatestNewsSmallPreferences_Factory implements Factory<LatestNewsSmallPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LatestNewsSmallPreferences_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LatestNewsSmallPreferences get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static LatestNewsSmallPreferences_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new LatestNewsSmallPreferences_Factory(contextProvider, gsonProvider);
  }

  /**
   * Direct construction path for callers that already have a Context and a Gson.
   */
  public static LatestNewsSmallPreferences newInstance(Context context, Gson gson) {
    return new LatestNewsSmallPreferences(context, gson);
  }
}
