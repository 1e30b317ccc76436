/*
 * Dagger factory that creates an AppBarRenderer from a Context and an Assets, both pulled from
 * providers on every get() call, so this class keeps no instance of its own.
 */
package com.calnenor.app.util.ui.navigation;

import android.content.Context;

import com.calnenor.app.util.Assets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier are stored only as metadata strings naming the activity scope and the
 * activity-context qualifier, and nothing in this class enforces them.
 */
@ScopeMetadata("com.calnenor.app.di.util.ActivityScope")
@QualifierMetadata("com.calnenor.app.di.util.ActivityContext")
@DaggerGenerated
public final class AppBarRenderer_Factory implements Factory<AppBarRenderer> {
  private final Provider<Context> contextProvider;

  private final Provider<Assets> assetsProvider;

  public AppBarRenderer_Factory(Provider<Context> contextProvider,
      Provider<Assets> assetsProvider) {
    this.contextProvider = contextProvider;
    this.assetsProvider = assetsProvider;
  }

  @Override
  public AppBarRenderer get() {
    return newInstance(contextProvider.get(), assetsProvider.get());
  }

  public static AppBarRenderer_Factory create(Provider<Context> contextProvider,
      Provider<Assets> assetsProvider) {
    return new AppBarRenderer_Factory(contextProvider, assetsProvider);
  }

  /**
   * Constructs the renderer directly when both dependencies are already resolved, skipping the
   * providers.
   */
  public static AppBarRenderer newInstance(Context context, Assets assets) {
    return new AppBarRenderer(context, assets);
  }
}
