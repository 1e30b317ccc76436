/*
 * Builds FavoriteSettingsViewHolderFactory instances for Dagger. Each call to get asks the stored
 * Assets provider for a value and hands it to newInstance, which calls the constructor. The
 * ScopeMetadata annotation records an activity scope, but this class itself caches nothing.
 */
package com.calnenor.app.ui.favourite;

import com.calnenor.app.util.Assets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata("com.calnenor.app.di.util.ActivityScope")
@DaggerGenerated
public final class FavoriteSettingsViewHolderFactory_Factory implements Factory<FavoriteSettingsViewHolderFactory> {
  private final Provider<Assets> assetsProvider;

  public FavoriteSettingsViewHolderFactory_Factory(Provider<Assets> assetsProvider) {
    this.assetsProvider = assetsProvider;
  }

  @Override
  public FavoriteSettingsViewHolderFactory get() {
    return newInstance(assetsProvider.get());
  }

  /**
   * create only stores the provider, and no Assets value is resolved until get runs.
   */
  public static FavoriteSettingsViewHolderFactory_Factory create(
      Provider<Assets> assetsProvider) {
    return new FavoriteSettingsViewHolderFactory_Factory(assetsProvider);
  }

  public static FavoriteSettingsViewHolderFactory newInstance(Assets assets) {
    return new FavoriteSettingsViewHolderFactory(assets);
  }
}
