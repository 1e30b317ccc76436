/*
 * Creates AppStatePreferences from a Context. The constructor and create keep the Context
 * provider. Each get() asks that provider for a Context and passes it to newInstance, which calls
 * the AppStatePreferences constructor.
 */
package com.calnenor.app.data.preference;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * AppStatePreferences takes the ApplicationContext-qualified Context; the Singleton scope is only
 * recorded, since get() always calls the constructor anew.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStatePreferences_Factory implements Factory<AppStatePreferences> {
  // Read only inside get(), never at construction, so the Context is fetched at build time and
  // once for each created object.
  private final Provider<Context> contextProvider;

  public AppStatePreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppStatePreferences get() {
    return newInstance(contextProvider.get());
  }

  public static AppStatePreferences_Factory create(Provider<Context> contextProvider) {
    return new AppStatePreferences_Factory(contextProvider);
  }

  public static AppStatePreferences newInstance(Context context) {
    return new AppStatePreferences(context);
  }
}
