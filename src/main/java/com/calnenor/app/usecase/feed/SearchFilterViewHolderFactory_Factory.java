/*
 * Supplies SearchFilterViewHolderFactory objects by resolving an Assets instance and
 * DisplayMetrics from their providers and passing both to the constructor. create builds the
 * factory from the providers, and each get call resolves them afresh and delegates to newInstance.
 */
package com.calnenor.app.usecase.feed;

import android.util.DisplayMetrics;

import com.calnenor.app.util.Assets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Recorded as ActivityScope with no qualifiers. Any reuse of one instance within the activity
 * comes from the component, not from this class.
 */
@ScopeMetadata("com.calnenor.app.di.util.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFilterViewHolderFactory_Factory implements Factory<SearchFilterViewHolderFactory> {
  private final Provider<Assets> assetsProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  public SearchFilterViewHolderFactory_Factory(Provider<Assets> assetsProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    this.assetsProvider = assetsProvider;
    this.displayMetricsProvider = displayMetricsProvider;
  }

  @Override
  public SearchFilterViewHolderFactory get() {
    // The DisplayMetrics value is read when get runs, not when the factory is created.
    return newInstance(assetsProvider.get(), displayMetricsProvider.get());
  }

  public static SearchFilterViewHolderFactory_Factory create(Provider<Assets> assetsProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    return new SearchFilterViewHolderFactory_Factory(assetsProvider, displayMetricsProvider);
  }

  public static SearchFilterViewHolderFactory newInstance(Assets assets,
      DisplayMetrics displayMetrics) {
    return new SearchFilterViewHolderFactory(assets, displayMetrics);
  }
}
