/*
 * Supplies AnalyticsManager instances by pulling a Context, Config, AuthPreferences and
 * PushManager from their providers and passing them to the constructor. The component builds the
 * factory through create, then calls get whenever it needs the object. newInstance is the shared
 * construction step, and callers that already hold the four values can call it directly.
 */
package com.calnenor.app.usecase.analytics;

import android.content.Context;

import com.calnenor.app.data.preference.AuthPreferences;
import com.calnenor.app.domain.push.PushManager;
import com.calnenor.app.util.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records a Singleton scope and the ApplicationContext qualifier on the Context
 * dependency. The factory itself caches nothing, so any single shared instance comes from the
 * component that wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Config> configProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<PushManager> pushManagerProvider;

  public AnalyticsManager_Factory(Provider<Context> contextProvider,
      Provider<Config> configProvider, Provider<AuthPreferences> authPreferencesProvider,
      Provider<PushManager> pushManagerProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.pushManagerProvider = pushManagerProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Each call resolves all four providers in constructor order and builds a fresh
    // AnalyticsManager.
    return newInstance(contextProvider.get(), configProvider.get(), authPreferencesProvider.get(), pushManagerProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<Context> contextProvider,
      Provider<Config> configProvider, Provider<AuthPreferences> authPreferencesProvider,
      Provider<PushManager> pushManagerProvider) {
    return new AnalyticsManager_Factory(contextProvider, configProvider, authPreferencesProvider, pushManagerProvider);
  }

  public static AnalyticsManager newInstance(Context context, Config config,
      AuthPreferences authPreferences, PushManager pushManager) {
    return new AnalyticsManager(context, config, authPreferences, pushManager);
  }
}
