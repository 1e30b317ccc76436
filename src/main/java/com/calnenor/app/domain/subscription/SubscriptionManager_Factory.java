/*
 * Creates SubscriptionManager from a Context, the global repository, debug and subscription
 * preferences, and the analytics manager. Providers are stored at construction and resolved only
 * inside get(), which passes the five values to newInstance and on to the constructor in the same
 * order. Its metadata names Singleton and ApplicationContext, as AuthManager_Factory's does, and
 * GlobalStartUpManager_Factory takes a SubscriptionManager provider as one of its inputs.
 */
package com.calnenor.app.domain.subscription;

import android.content.Context;

import com.calnenor.app.data.preference.DebugPreferences;
import com.calnenor.app.data.preference.SubscriptionPreferences;
import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.usecase.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class SubscriptionManager_Factory implements Factory<SubscriptionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<GlobalRepository> repositoryProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  private final Provider<SubscriptionPreferences> subscriptionPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Storing providers rather than values defers creation of every dependency until get() runs, so
   * constructing this factory calls none of them.
   */
  public SubscriptionManager_Factory(Provider<Context> contextProvider,
      Provider<GlobalRepository> repositoryProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<SubscriptionPreferences> subscriptionPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.subscriptionPreferencesProvider = subscriptionPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Providers run left to right. For example, if repositoryProvider throws, the debug,
   * subscription and analytics providers are never called. Each successful call returns a new
   * SubscriptionManager.
   */
  @Override
  public SubscriptionManager get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), debugPreferencesProvider.get(), subscriptionPreferencesProvider.get(), analyticsManagerProvider.get());
  }

  public static SubscriptionManager_Factory create(Provider<Context> contextProvider,
      Provider<GlobalRepository> repositoryProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<SubscriptionPreferences> subscriptionPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SubscriptionManager_Factory(contextProvider, repositoryProvider, debugPreferencesProvider, subscriptionPreferencesProvider, analyticsManagerProvider);
  }

  /**
   * Can be used directly when all five dependencies are already available, skipping the providers
   * entirely.
   */
  public static SubscriptionManager newInstance(Context context, GlobalRepository repository,
      DebugPreferences debugPreferences, SubscriptionPreferences subscriptionPreferences,
      AnalyticsManager analyticsManager) {
    return new SubscriptionManager(context, repository, debugPreferences, subscriptionPreferences, analyticsManager);
  }
}
