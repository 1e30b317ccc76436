/*
 * Builds MainViewModel instances for Dagger. The class holds four providers, and get() draws one
 * value from each and passes them to newInstance, which calls the MainViewModel constructor.
 * newInstance can also be used alone when the four dependencies are already at hand, and create is
 * a static route to the constructor.
 */
package com.calnenor.app.ui;

import com.calnenor.app.data.preference.BottomNavigationPreferences;
import com.calnenor.app.domain.GlobalStartUpManager;
import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.domain.subscription.SubscriptionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ActivityScope name is only recorded as metadata here. Nothing in this class caches the view
 * model, so any reuse must come from whatever wraps the factory.
 */
@ScopeMetadata("com.calnenor.app.di.util.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<GlobalStartUpManager> startUpManagerProvider;

  private final Provider<BottomNavigationPreferences> bottomNavigationPreferencesProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public MainViewModel_Factory(Provider<GlobalStartUpManager> startUpManagerProvider,
      Provider<BottomNavigationPreferences> bottomNavigationPreferencesProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.startUpManagerProvider = startUpManagerProvider;
    this.bottomNavigationPreferencesProvider = bottomNavigationPreferencesProvider;
    this.authManagerProvider = authManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Every get() call asks all four providers again and returns a new MainViewModel. The
    // providers are called in constructor order, with the start-up manager first.
    return newInstance(startUpManagerProvider.get(), bottomNavigationPreferencesProvider.get(), authManagerProvider.get(), subscriptionManagerProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GlobalStartUpManager> startUpManagerProvider,
      Provider<BottomNavigationPreferences> bottomNavigationPreferencesProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new MainViewModel_Factory(startUpManagerProvider, bottomNavigationPreferencesProvider, authManagerProvider, subscriptionManagerProvider);
  }

  public static MainViewModel newInstance(GlobalStartUpManager startUpManager,
      BottomNavigationPreferences bottomNavigationPreferences, AuthManager authManager,
      SubscriptionManager subscriptionManager) {
    // Parameter order must follow the MainViewModel constructor: start-up manager, bottom
    // navigation preferences, auth manager, subscription manager.
    return new MainViewModel(startUpManager, bottomNavigationPreferences, authManager, subscriptionManager);
  }
}
