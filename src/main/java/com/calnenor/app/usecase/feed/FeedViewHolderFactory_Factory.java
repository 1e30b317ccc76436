/*
 * Creates FeedViewHolderFactory objects by fetching a PicassoRequestCreatorFactory and an Assets
 * instance from their providers and handing them to the constructor. create wraps the two
 * providers in a factory, and get resolves them and calls newInstance.
 */
package com.calnenor.app.usecase.feed;

import com.calnenor.app.util.Assets;
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ActivityScope metadata lets the component share one instance within an activity scope. No
 * qualifier applies to either dependency, and this class does not cache the result itself.
 */
@ScopeMetadata("com.calnenor.app.di.util.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedViewHolderFactory_Factory implements Factory<FeedViewHolderFactory> {
  private final Provider<PicassoRequestCreatorFactory> requestCreatorFactoryProvider;

  private final Provider<Assets> assetsProvider;

  public FeedViewHolderFactory_Factory(
      Provider<PicassoRequestCreatorFactory> requestCreatorFactoryProvider,
      Provider<Assets> assetsProvider) {
    this.requestCreatorFactoryProvider = requestCreatorFactoryProvider;
    this.assetsProvider = assetsProvider;
  }

  @Override
  public FeedViewHolderFactory get() {
    // Both providers are read at call time in constructor parameter order, and a new object is
    // built on each call.
    return newInstance(requestCreatorFactoryProvider.get(), assetsProvider.get());
  }

  public static FeedViewHolderFactory_Factory create(
      Provider<PicassoRequestCreatorFactory> requestCreatorFactoryProvider,
      Provider<Assets> assetsProvider) {
    return new FeedViewHolderFactory_Factory(requestCreatorFactoryProvider, assetsProvider);
  }

  public static FeedViewHolderFactory newInstance(PicassoRequestCreatorFactory requestCreatorFactory,
      Assets assets) {
    return new FeedViewHolderFactory(requestCreatorFactory, assets);
  }
}
