/*
 * Dagger factory producing a GlobalInterface from a Context, an Android CookieManager and a
 * Config, each obtained from a Provider. get() resolves all three on every call and passes them to
 * newInstance, so no instance is kept here.
 */
package com.calnenor.app.util.ui.web;

import android.content.Context;
import android.webkit.CookieManager;

import com.calnenor.app.util.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Only records the activity scope and activity-context qualifier as metadata for the component.
 * This class applies neither.
 */
@ScopeMetadata("com.calnenor.app.di.util.ActivityScope")
@QualifierMetadata("com.calnenor.app.di.util.ActivityContext")
@DaggerGenerated
public final class GlobalInterface_Factory implements Factory<GlobalInterface> {
  private final Provider<Context> contextProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<Config> configProvider;

  public GlobalInterface_Factory(Provider<Context> contextProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<Config> configProvider) {
    this.contextProvider = contextProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public GlobalInterface get() {
    // The three values are passed in the order context, cookie manager, config, matching the
    // GlobalInterface constructor. Because all three types differ, a misordered call would not
    // compile.
    return newInstance(contextProvider.get(), cookieManagerProvider.get(), configProvider.get());
  }

  public static GlobalInterface_Factory create(Provider<Context> contextProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<Config> configProvider) {
    return new GlobalInterface_Factory(contextProvider, cookieManagerProvider, configProvider);
  }

  /**
   * Builds directly from values that are already resolved, bypassing the providers.
   */
  public static GlobalInterface newInstance(Context context, CookieManager cookieManager,
      Config config) {
    return new GlobalInterface(context, cookieManager, config);
  }
}
