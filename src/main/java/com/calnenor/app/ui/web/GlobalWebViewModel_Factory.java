/*
 * Dagger factory that builds GlobalWebViewModel from nine providers. The generated component
 * obtains it through create, and each get() resolves every provider and passes the results to
 * newInstance, which calls the model's constructor. newInstance is static, so callers that already
 * hold the nine dependencies can build a model without any providers.
 */
package com.calnenor.app.ui.web;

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

/**
 * QualifierMetadata records the ActivityContext qualifier that Dagger matched for one of the
 * constructor's dependencies, so the binding feeding it must carry that qualifier for the graph to
 * resolve.
 */
@ScopeMetadata
@QualifierMetadata("com.calnenor.app.di.util.ActivityContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GlobalWebViewModel_Factory implements Factory<GlobalWebViewModel> {
  // Supplies the first constructor argument; under the qualifier above it resolves to whichever
  // Context is bound as ActivityContext.
  private final Provider<Context> contextProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<Config> configProvider;

  // Named upstream here but typed GlobalRepository; its value becomes the model's fourth
  // constructor argument.
  private final Provider<GlobalRepository> upstreamRepositoryProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<CategoryPreferences> categoryPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GlobalWebViewModel_Factory(Provider<Context> contextProvider,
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
  public GlobalWebViewModel get() {
    // Nothing is cached: every call resolves all nine providers again and returns a new model, so
    // shared instances come only from the providers' own scopes.
    return newInstance(contextProvider.get(), appBarRendererProvider.get(), configProvider.get(), upstreamRepositoryProvider.get(), cookieManagerProvider.get(), debugPreferencesProvider.get(), authPreferencesProvider.get(), categoryPreferencesProvider.get(), analyticsManagerProvider.get());
  }

  // Static entry point used by the component; it only stores the providers and resolves none of
  // them until get() is called.
  public static GlobalWebViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<Config> configProvider,
      Provider<GlobalRepository> upstreamRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<CategoryPreferences> categoryPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GlobalWebViewModel_Factory(contextProvider, appBarRendererProvider, configProvider, upstreamRepositoryProvider, cookieManagerProvider, debugPreferencesProvider, authPreferencesProvider, categoryPreferencesProvider, analyticsManagerProvider);
  }

  // Arguments go to the constructor in the same order as they are received; any change to that
  // constructor's parameters has to be mirrored here and in get().
  public static GlobalWebViewModel newInstance(Context context, AppBarRenderer appBarRenderer,
      Config config, GlobalRepository upstreamRepository, CookieManager cookieManager,
      DebugPreferences debugPreferences, AuthPreferences authPreferences,
      CategoryPreferences categoryPreferences, AnalyticsManager analyticsManager) {
    return new GlobalWebViewModel(context, appBarRenderer, config, upstreamRepository, cookieManager, debugPreferences, authPreferences, categoryPreferences, analyticsManager);
  }
}
