/*
 * Dagger factory for WebFrontViewModel that holds nine providers, one per constructor dependency.
 * get pulls one value from each provider and hands them to newInstance, which calls the
 * constructor directly. The static create and newInstance let callers build the factory or the
 * view model without using either constructor themselves. The Context it receives is the one bound
 * under the ActivityContext qualifier named in the class annotation.
 */
package com.calnenor.app.ui.front;

import android.content.Context;
import android.webkit.CookieManager;

import com.calnenor.app.data.preference.AuthPreferences;
import com.calnenor.app.data.preference.CategoryPreferences;
import com.calnenor.app.data.preference.DebugPreferences;
import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.usecase.analytics.AnalyticsManager;
import com.calnenor.app.util.Config;
import com.calnenor.app.util.ui.navigation.AppBarRenderer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.calnenor.app.di.util.ActivityContext")
@DaggerGenerated
public final class WebFrontViewModel_Factory implements Factory<WebFrontViewModel> {
  /**
   * This provider supplies the Context bound under the ActivityContext qualifier, which is passed
   * first to the view model.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<Config> configProvider;

  /**
   * The field and parameter are named upstreamRepository while the type is GlobalRepository; the
   * name follows the view model's constructor parameter.
   */
  private final Provider<GlobalRepository> upstreamRepositoryProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<CategoryPreferences> categoryPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get, so building the
   * factory asks no provider for anything.
   */
  public WebFrontViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<Config> configProvider,
      Provider<GlobalRepository> upstreamRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<CategoryPreferences> categoryPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.configProvider = configProvider;
    this.upstreamRepositoryProvider = upstreamRepositoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.categoryPreferencesProvider = categoryPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public WebFrontViewModel get() {
    // Arguments are fetched in constructor order, context first and analytics last. Each get() may
    // return a new or a shared object depending on how the provider is bound. A provider that
    // throws aborts creation before the constructor runs, after the providers earlier in the list
    // have already been asked.
    return newInstance(contextProvider.get(), appBarRendererProvider.get(), configProvider.get(), upstreamRepositoryProvider.get(), cookieManagerProvider.get(), debugPreferencesProvider.get(), authPreferencesProvider.get(), categoryPreferencesProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * This is the static counterpart to the constructor, so callers can obtain a Factory without
   * calling new.
   */
  public static WebFrontViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<Config> configProvider,
      Provider<GlobalRepository> upstreamRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<CategoryPreferences> categoryPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new WebFrontViewModel_Factory(contextProvider, appBarRendererProvider, configProvider, upstreamRepositoryProvider, cookieManagerProvider, debugPreferencesProvider, authPreferencesProvider, categoryPreferencesProvider, analyticsManagerProvider);
  }

  /**
   * This builds the view model from dependencies the caller already holds, with no providers
   * involved. The argument order mirrors the constructor, and because all nine types differ, a
   * mismatched order fails to compile instead of miswiring silently.
   */
  public static WebFrontViewModel newInstance(Context context, AppBarRenderer appBarRenderer,
      Config config, GlobalRepository upstreamRepository, CookieManager cookieManager,
      DebugPreferences debugPreferences, AuthPreferences authPreferences,
      CategoryPreferences categoryPreferences, AnalyticsManager analyticsManager) {
    return new WebFrontViewModel(context, appBarRenderer, config, upstreamRepository, cookieManager, debugPreferences, authPreferences, categoryPreferences, analyticsManager);
  }
}
