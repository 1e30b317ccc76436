/*
 * Builds FeedViewModel instances for Dagger from eight providers: assets, screen metrics, app-bar
 * rendering, ad loading, two view-holder factories, subscriptions and the global repository.
 * create stores the providers, and get resolves each one and passes the values to newInstance,
 * which calls the constructor in the same order. The empty ScopeMetadata marks the binding as
 * unscoped, so every call to get produces a new view model.
 */
package com.calnenor.app.ui.feed;

import android.util.DisplayMetrics;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.domain.subscription.SubscriptionManager;
import com.calnenor.app.usecase.dfpad.DfpAdLoader;
import com.calnenor.app.usecase.feed.FeedViewHolderFactory;
import com.calnenor.app.usecase.feed.SearchFilterViewHolderFactory;
import com.calnenor.app.util.Assets;
import com.calnenor.app.util.ui.navigation.AppBarRenderer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<Assets> assetsProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<DfpAdLoader> dfpAdLoaderProvider;

  private final Provider<FeedViewHolderFactory> feedViewHolderFactoryProvider;

  private final Provider<SearchFilterViewHolderFactory> searchFilterViewHolderFactoryProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  /**
   * This provider supplies the GlobalRepository, which is passed last to the view model
   * constructor.
   */
  private final Provider<GlobalRepository> repositoryProvider;

  /**
   * The constructor only stores providers, and no dependency is created until get is called.
   */
  public FeedViewModel_Factory(Provider<Assets> assetsProvider,
      Provider<DisplayMetrics> displayMetricsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<DfpAdLoader> dfpAdLoaderProvider,
      Provider<FeedViewHolderFactory> feedViewHolderFactoryProvider,
      Provider<SearchFilterViewHolderFactory> searchFilterViewHolderFactoryProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<GlobalRepository> repositoryProvider) {
    this.assetsProvider = assetsProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.dfpAdLoaderProvider = dfpAdLoaderProvider;
    this.feedViewHolderFactoryProvider = feedViewHolderFactoryProvider;
    this.searchFilterViewHolderFactoryProvider = searchFilterViewHolderFactoryProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedViewModel get() {
    // Providers are called left to right in parameter order on every get, so each view model costs
    // eight lookups. If one lookup throws, the lookups before it have already run and no view
    // model is built.
    return newInstance(assetsProvider.get(), displayMetricsProvider.get(), appBarRendererProvider.get(), dfpAdLoaderProvider.get(), feedViewHolderFactoryProvider.get(), searchFilterViewHolderFactoryProvider.get(), subscriptionManagerProvider.get(), repositoryProvider.get());
  }

  /**
   * create and the constructor take the same eight providers in the same order. Two arguments
   * cannot be swapped by mistake because each provider has a different type.
   */
  public static FeedViewModel_Factory create(Provider<Assets> assetsProvider,
      Provider<DisplayMetrics> displayMetricsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<DfpAdLoader> dfpAdLoaderProvider,
      Provider<FeedViewHolderFactory> feedViewHolderFactoryProvider,
      Provider<SearchFilterViewHolderFactory> searchFilterViewHolderFactoryProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<GlobalRepository> repositoryProvider) {
    return new FeedViewModel_Factory(assetsProvider, displayMetricsProvider, appBarRendererProvider, dfpAdLoaderProvider, feedViewHolderFactoryProvider, searchFilterViewHolderFactoryProvider, subscriptionManagerProvider, repositoryProvider);
  }

  /**
   * newInstance takes values that are already resolved, so callers holding real objects can build
   * a view model without providers. Its argument order must match FeedViewModel's constructor.
   */
  public static FeedViewModel newInstance(Assets assets, DisplayMetrics displayMetrics,
      AppBarRenderer appBarRenderer, DfpAdLoader dfpAdLoader,
      FeedViewHolderFactory feedViewHolderFactory,
      SearchFilterViewHolderFactory searchFilterViewHolderFactory,
      SubscriptionManager subscriptionManager, GlobalRepository repository) {
    return new FeedViewModel(assets, displayMetrics, appBarRenderer, dfpAdLoader, feedViewHolderFactory, searchFilterViewHolderFactory, subscriptionManager, repository);
  }
}
