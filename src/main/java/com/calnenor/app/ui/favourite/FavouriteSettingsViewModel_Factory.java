/*
 * Builds a FavouriteSettingsViewModel for Dagger from three providers: Assets, the favourite
 * settings view-holder factory and the SubscriptionManager. get resolves all three on every call,
 * so each call yields a new view model, and the empty ScopeMetadata marks the binding as unscoped.
 */
package com.calnenor.app.ui.favourite;

import com.calnenor.app.domain.subscription.SubscriptionManager;
import com.calnenor.app.util.Assets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class FavouriteSettingsViewModel_Factory implements Factory<FavouriteSettingsViewModel> {
  private final Provider<Assets> assetsProvider;

  private final Provider<FavoriteSettingsViewHolderFactory> viewHolderFactoryProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public FavouriteSettingsViewModel_Factory(Provider<Assets> assetsProvider,
      Provider<FavoriteSettingsViewHolderFactory> viewHolderFactoryProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.assetsProvider = assetsProvider;
    this.viewHolderFactoryProvider = viewHolderFactoryProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public FavouriteSettingsViewModel get() {
    // Providers are read in constructor-argument order, and a provider that throws stops
    // construction before any view model exists.
    return newInstance(assetsProvider.get(), viewHolderFactoryProvider.get(), subscriptionManagerProvider.get());
  }

  /**
   * create only stores the providers, and nothing is resolved until get runs.
   */
  public static FavouriteSettingsViewModel_Factory create(Provider<Assets> assetsProvider,
      Provider<FavoriteSettingsViewHolderFactory> viewHolderFactoryProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new FavouriteSettingsViewModel_Factory(assetsProvider, viewHolderFactoryProvider, subscriptionManagerProvider);
  }

  /**
   * newInstance takes objects that are already resolved and passes them to the constructor
   * unchanged, so it can be called without any providers.
   */
  public static FavouriteSettingsViewModel newInstance(Assets assets,
      FavoriteSettingsViewHolderFactory viewHolderFactory,
      SubscriptionManager subscriptionManager) {
    return new FavouriteSettingsViewModel(assets, viewHolderFactory, subscriptionManager);
  }
}
