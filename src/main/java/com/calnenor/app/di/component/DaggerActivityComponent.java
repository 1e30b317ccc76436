/*
 * Builds the per-activity dependency graph and fills fields on the main activity and its
 * fragments. A Builder takes an ActivityModule and a RootComponent, and the component
 * implementation wires every provider once in initialize, then uses them whenever one of the
 * inject overloads is called. Most dependencies are fetched on demand from the RootComponent
 * through small adapter providers, and the activity Context comes from the ActivityModule. Ten
 * bindings are wrapped in DoubleCheck, so each is created once per component and shared. Eighteen
 * view model providers are gathered into a class-keyed map that feeds the single ViewModelFactory.
 */
package com.calnenor.app.di.component;

import android.content.Context;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.calnenor.app.data.preference.AuthPreferences;
import com.calnenor.app.data.preference.BottomNavigationPreferences;
import com.calnenor.app.data.preference.CategoryPreferences;
import com.calnenor.app.data.preference.DebugPreferences;
import com.calnenor.app.data.preference.MenuPrefernces;
import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.di.module.ActivityModule;
import com.calnenor.app.di.module.ActivityModule_ProvideActivityContext$Upstream_2_2_6_97_productionReleaseFactory;
import com.calnenor.app.domain.AppUpdateManager;
import com.calnenor.app.domain.AppUpdateManager_Factory;
import com.calnenor.app.domain.GlobalIntentManager;
import com.calnenor.app.domain.GlobalIntentManager_Factory;
import com.calnenor.app.domain.GlobalStartUpManager;
import com.calnenor.app.domain.GlobalStartUpManager_Factory;
import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.domain.subscription.SubscriptionManager;
import com.calnenor.app.ui.BaseDialogFragment_MembersInjector;
import com.calnenor.app.ui.GlobalAlertDialogFragment;
import com.calnenor.app.ui.GlobalAppUpdateDialogFragment;
import com.calnenor.app.ui.GlobalAppUpdateDialogFragment_MembersInjector;
import com.calnenor.app.ui.MainActivity;
import com.calnenor.app.ui.MainActivity_MembersInjector;
import com.calnenor.app.ui.MainViewModel;
import com.calnenor.app.ui.MainViewModel_Factory;
import com.calnenor.app.ui.SplashFragment;
import com.calnenor.app.ui.SplashFragment_MembersInjector;
import com.calnenor.app.ui.auth.AboutYouFragment;
import com.calnenor.app.ui.auth.AboutYouFragment_MembersInjector;
import com.calnenor.app.ui.auth.AboutYouViewModel;
import com.calnenor.app.ui.auth.AboutYouViewModel_Factory;
import com.calnenor.app.ui.auth.LoginFragment;
import com.calnenor.app.ui.auth.LoginFragment_MembersInjector;
import com.calnenor.app.ui.auth.LoginViewModel;
import com.calnenor.app.ui.auth.LoginViewModel_Factory;
import com.calnenor.app.ui.auth.MoreInformationViewModel;
import com.calnenor.app.ui.auth.MoreInformationViewModel_Factory;
import com.calnenor.app.ui.auth.RegistrationFragment;
import com.calnenor.app.ui.auth.RegistrationFragment_MembersInjector;
import com.calnenor.app.ui.auth.RegistrationViewModel;
import com.calnenor.app.ui.auth.RegistrationViewModel_Factory;
import com.calnenor.app.ui.auth.ResetPasswordViewModel;
import com.calnenor.app.ui.auth.ResetPasswordViewModel_Factory;
import com.calnenor.app.ui.auth.SsoAuthViewModel;
import com.calnenor.app.ui.auth.SsoAuthViewModel_Factory;
import com.calnenor.app.ui.auth.WelcomeViewModel;
import com.calnenor.app.ui.auth.WelcomeViewModel_Factory;
import com.calnenor.app.ui.favourite.AddFavouriteTooltipDialogFragment;
import com.calnenor.app.ui.favourite.FavoriteSettingsViewHolderFactory;
import com.calnenor.app.ui.favourite.FavoriteSettingsViewHolderFactory_Factory;
import com.calnenor.app.ui.favourite.FavouriteSettingsDialogFragment;
import com.calnenor.app.ui.favourite.FavouriteSettingsDialogFragment_MembersInjector;
import com.calnenor.app.ui.favourite.FavouriteSettingsViewModel;
import com.calnenor.app.ui.favourite.FavouriteSettingsViewModel_Factory;
import com.calnenor.app.ui.feed.FeedFragment;
import com.calnenor.app.ui.feed.FeedFragment_MembersInjector;
import com.calnenor.app.ui.feed.FeedViewModel;
import com.calnenor.app.ui.feed.FeedViewModel_Factory;
import com.calnenor.app.ui.front.WebFrontFragment;
import com.calnenor.app.ui.front.WebFrontFragment_MembersInjector;
import com.calnenor.app.ui.front.WebFrontViewModel;
import com.calnenor.app.ui.front.WebFrontViewModel_Factory;
import com.calnenor.app.ui.menu.BottomMenuSettingsDialogFragment;
import com.calnenor.app.ui.menu.BottomMenuSettingsDialogFragment_MembersInjector;
import com.calnenor.app.ui.menu.BottomMenuSettingsTooltipDialogFragment;
import com.calnenor.app.ui.menu.BottomMenuSettingsTooltipDialogFragment_MembersInjector;
import com.calnenor.app.ui.menu.BottomNavigationSettingsViewModel;
import com.calnenor.app.ui.menu.BottomNavigationSettingsViewModel_Factory;
import com.calnenor.app.ui.menu.BurgerMenuViewModel;
import com.calnenor.app.ui.menu.BurgerMenuViewModel_Factory;
import com.calnenor.app.ui.menu.EpaperDialogFragment;
import com.calnenor.app.ui.menu.EpaperDialogFragment_MembersInjector;
import com.calnenor.app.ui.menu.EpaperViewModel;
import com.calnenor.app.ui.menu.EpaperViewModel_Factory;
import com.calnenor.app.ui.notification.NotificationSettingsDialogFragment;
import com.calnenor.app.ui.notification.NotificationSettingsDialogFragment_MembersInjector;
import com.calnenor.app.ui.notification.NotificationSettingsViewModel;
import com.calnenor.app.ui.notification.NotificationSettingsViewModel_Factory;
import com.calnenor.app.ui.notification.NotificationsTooltipDialogFragment;
import com.calnenor.app.ui.notification.NotificationsTooltipDialogFragment_MembersInjector;
import com.calnenor.app.ui.notification.PromotionalNotificationViewModel;
import com.calnenor.app.ui.notification.PromotionalNotificationViewModel_Factory;
import com.calnenor.app.ui.web.GlobalWebViewFragment;
import com.calnenor.app.ui.web.GlobalWebViewFragment_MembersInjector;
import com.calnenor.app.ui.web.GlobalWebViewModel;
import com.calnenor.app.ui.web.GlobalWebViewModel_Factory;
import com.calnenor.app.ui.web.GlobalWebViewPagerFragment;
import com.calnenor.app.ui.web.GlobalWebViewPagerFragment_MembersInjector;
import com.calnenor.app.ui.web.GlobalWebViewPagerViewModel;
import com.calnenor.app.ui.web.GlobalWebViewPagerViewModel_Factory;
import com.calnenor.app.ui.web.ViewPagerTooltipDialogFragment;
import com.calnenor.app.ui.web.ViewPagerTooltipDialogFragment_MembersInjector;
import com.calnenor.app.usecase.analytics.AnalyticsManager;
import com.calnenor.app.usecase.dfpad.DfpAdLoader;
import com.calnenor.app.usecase.dfpad.DfpAdLoader_Factory;
import com.calnenor.app.usecase.feed.FeedViewHolderFactory;
import com.calnenor.app.usecase.feed.FeedViewHolderFactory_Factory;
import com.calnenor.app.usecase.feed.SearchFilterViewHolderFactory;
import com.calnenor.app.usecase.feed.SearchFilterViewHolderFactory_Factory;
import com.calnenor.app.usecase.menu.MenuViewHolderFactory;
import com.calnenor.app.usecase.menu.MenuViewHolderFactory_Factory;
import com.calnenor.app.util.Assets;
import com.calnenor.app.util.Config;
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory;
import com.calnenor.app.util.ui.navigation.AppBarRenderer;
import com.calnenor.app.util.ui.navigation.AppBarRenderer_Factory;
import com.calnenor.app.util.ui.viewmodel.ViewModelFactory;
import com.calnenor.app.util.ui.viewmodel.ViewModelFactory_Factory;
import com.calnenor.app.util.ui.web.GlobalInterface;
import com.calnenor.app.util.ui.web.GlobalInterface_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds no state of its own; it only hosts the Builder and the component implementation, so a new
 * graph always comes from builder(), the two setters and build(). The suppressed warnings cover
 * the raw Provider casts used in initialize and in the view model map.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent {
  // Private, so the outer class is never instantiated; components are created only through
  // builder().
  private DaggerActivityComponent() {
  }

  // Returns a fresh Builder on every call, so builders are never shared and each build() yields an
  // independent component with its own cached instances.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the two required inputs. The setters may be called in either order, and a repeated
  // call replaces the earlier value, but build() fails unless both have been set.
  public static final class Builder {
    /**
     * Source of the activity Context binding; stays null until activityModule(...) is called.
     */
    private ActivityModule activityModule;

    /**
     * Parent graph that supplies every dependency not built locally; stays null until
     * rootComponent(...) is called.
     */
    private RootComponent rootComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a null module is reported at the call
     * site rather than later in build(). Returns this so calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rule as the module setter; the root passed here is the one object every adapter
     * provider and inject method later reads from.
     */
    public Builder rootComponent(RootComponent rootComponent) {
      this.rootComponent = Preconditions.checkNotNull(rootComponent);
      return this;
    }

    /**
     * Validates both inputs, then creates the component. All provider wiring happens inside the
     * new instance's constructor, so build() is the point where the whole graph is assembled.
     */
    public ActivityComponent build() {
      // Throws IllegalStateException naming ActivityModule if its setter was never called. The
      // module is checked first, so when both inputs are missing the module is the one reported.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(rootComponent, RootComponent.class);
      return new ActivityComponentImpl(activityModule, rootComponent);
    }
  }

  // One instance per build() call. Each provider field is assigned once in initialize and never
  // reassigned, and only the providers wrapped by DoubleCheck hold cached objects. Two components
  // built from the same RootComponent therefore share no local instances, though they do reach the
  // same root getters.
  public static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Cached once per component. It depends on category preferences, the repository, the auth
     * manager and the subscription manager, all pulled from the root, and its only consumer here
     * is mainViewModelProvider.
     */
    private Provider<GlobalStartUpManager> globalStartUpManagerProvider;

    /**
     * Cached renderer shared by MainActivity and every view model factory that takes it; see its
     * assignment in initialize.
     */
    private Provider<AppBarRenderer> appBarRendererProvider;

    private Provider<FeedViewHolderFactory> feedViewHolderFactoryProvider;

    private Provider<SearchFilterViewHolderFactory> searchFilterViewHolderFactoryProvider;

    private Provider<GlobalWebViewModel> globalWebViewModelProvider;

    private Provider<GlobalWebViewPagerViewModel> globalWebViewPagerViewModelProvider;

    private Provider<BottomNavigationSettingsViewModel> bottomNavigationSettingsViewModelProvider;

    /**
     * Cached holder factory used only by the favourite settings view model provider.
     */
    private Provider<FavoriteSettingsViewHolderFactory> favoriteSettingsViewHolderFactoryProvider;

    private Provider<FavouriteSettingsViewModel> favouriteSettingsViewModelProvider;

    private Provider<NotificationSettingsViewModel> notificationSettingsViewModelProvider;

    private Provider<PromotionalNotificationViewModel> promotionalNotificationViewModelProvider;

    private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

    private Provider<EpaperViewModel> epaperViewModelProvider;

    private Provider<SsoAuthViewModel> ssoAuthViewModelProvider;

    private Provider<WebFrontViewModel> webFrontViewModelProvider;

    /**
     * Unlike the other seventeen view model providers, this one is wrapped in DoubleCheck, so
     * every lookup of MainViewModel.class through the map returns the same instance for the
     * lifetime of this component.
     */
    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<MoreInformationViewModel> moreInformationViewModelProvider;

    private Provider<AboutYouViewModel> aboutYouViewModelProvider;

    private Provider<FeedViewModel> feedViewModelProvider;

    private Provider<BurgerMenuViewModel> burgerMenuViewModelProvider;

    /**
     * Provider of the class-to-provider map. The map holds providers rather than view models, so a
     * view model is only requested when a specific entry's get() is called.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * The one ViewModelFactory of this component, cached; it is the only consumer of the view
     * model map provider.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Cached, and shared by MainActivity, GlobalAppUpdateDialogFragment and EpaperDialogFragment.
     */
    private Provider<GlobalIntentManager> globalIntentManagerProvider;

    private Provider<AppUpdateManager> appUpdateManagerProvider;

    /**
     * Cached, and shared by WebFrontFragment and GlobalWebViewFragment.
     */
    private Provider<GlobalInterface> globalInterfaceProvider;

    /**
     * Supplies the Context from the ActivityModule. It is not cached here, so each get() goes back
     * to the module. It feeds the app bar renderer, the ad loader, both web view models, the
     * intent and update managers and the global interface.
     */
    private Provider<Context> provideActivityContext$Upstream_2_2_6_97_productionReleaseProvider;

    /**
     * Display metrics from the root; used by the feed and search filter bindings. Fragments read
     * display metrics from the root directly instead.
     */
    private Provider<DisplayMetrics> getDisplayMetricsProvider;

    /**
     * Image request factory from the root; its only consumer is the cached feed view holder
     * factory.
     */
    private Provider<PicassoRequestCreatorFactory> getPicassoRequestCreatorFactoryProvider;

    private Provider<Assets> getAssetsProvider;

    private Provider<DfpAdLoader> dfpAdLoaderProvider;

    private Provider<CategoryPreferences> getCategoryPreferencesProvider;

    /**
     * Supplies the GlobalRepository obtained from the root's getTwRepository(). It is shared by
     * the start-up manager, the feed, burger menu, web, pager, web front and e-paper view models.
     */
    private Provider<GlobalRepository> getTwRepositoryProvider;

    private Provider<AuthManager> getAuthManagerProvider;

    private Provider<MenuPrefernces> getMenuPreferncesProvider;

    private Provider<MenuViewHolderFactory> menuViewHolderFactoryProvider;

    private Provider<Config> getConfigProvider;

    private Provider<CookieManager> getCookieManagerProvider;

    private Provider<DebugPreferences> getDebugPreferencesProvider;

    private Provider<AuthPreferences> getAuthPreferencesProvider;

    private Provider<AnalyticsManager> getAnalyticsManagerProvider;

    private Provider<SubscriptionManager> getSubscriptionManagerProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<BottomNavigationPreferences> getBottomNavigationPreferencesProvider;

    /**
     * Kept for the inject methods, which read several dependencies straight from the root instead
     * of through the provider fields; initialize receives the same object as a parameter.
     */
    private final RootComponent rootComponent;

    /**
     * Assigns rootComponent before initialize runs. The wiring itself reads only the parameters,
     * but the inject methods later rely on this field.
     */
    private ActivityComponentImpl(ActivityModule activityModuleParam, RootComponent rootComponentParam) {
      this.rootComponent = rootComponentParam;
      initialize(activityModuleParam, rootComponentParam);
    }

    /**
     * Must run only after every view model provider field is assigned. It reads the fields'
     * current values, so calling it earlier would hand null in place of the missing providers.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Builds a map of eighteen entries, one per view model class, each paired with that class's
      // provider; builder(18) sizes it for exactly those entries. The raw (Provider) casts are
      // needed because, in Java generics, a Provider<LoginViewModel> is not a Provider<ViewModel>.
      // Example: looking up LoginViewModel.class yields loginViewModelProvider, whose get() goes
      // to the factory from LoginViewModel_Factory.create, fed with assets, the single cached app
      // bar renderer, the auth manager and the subscription manager.
      return MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(18).put(MainViewModel.class, (Provider) mainViewModelProvider).put(WelcomeViewModel.class, (Provider) welcomeViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(RegistrationViewModel.class, (Provider) registrationViewModelProvider).put(MoreInformationViewModel.class, (Provider) moreInformationViewModelProvider).put(AboutYouViewModel.class, (Provider) aboutYouViewModelProvider).put(FeedViewModel.class, (Provider) feedViewModelProvider).put(BurgerMenuViewModel.class, (Provider) burgerMenuViewModelProvider).put(GlobalWebViewModel.class, (Provider) globalWebViewModelProvider).put(GlobalWebViewPagerViewModel.class, (Provider) globalWebViewPagerViewModelProvider).put(BottomNavigationSettingsViewModel.class, (Provider) bottomNavigationSettingsViewModelProvider).put(FavouriteSettingsViewModel.class, (Provider) favouriteSettingsViewModelProvider).put(NotificationSettingsViewModel.class, (Provider) notificationSettingsViewModelProvider).put(PromotionalNotificationViewModel.class, (Provider) promotionalNotificationViewModelProvider).put(ResetPasswordViewModel.class, (Provider) resetPasswordViewModelProvider).put(EpaperViewModel.class, (Provider) epaperViewModelProvider).put(SsoAuthViewModel.class, (Provider) ssoAuthViewModelProvider).put(WebFrontViewModel.class, (Provider) webFrontViewModelProvider).build();
    }

    /**
     * Builds the graph in dependency order. Each provider is assigned before any later line passes
     * it to a factory, because create(...) is handed the field's value at that moment, and a null
     * passed there would not be replaced later. Root adapters come first where needed, then local
     * bindings, then the view model map, and last the ViewModelFactory and the three other cached
     * helpers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final RootComponent rootComponentParam) {
      // Root adapters fetch nothing yet; each one calls its root getter only when its own get() is
      // invoked.
      this.getCategoryPreferencesProvider = new GetCategoryPreferencesProvider(rootComponentParam);
      this.getTwRepositoryProvider = new GetTwRepositoryProvider(rootComponentParam);
      this.getAuthManagerProvider = new GetAuthManagerProvider(rootComponentParam);
      this.getSubscriptionManagerProvider = new GetSubscriptionManagerProvider(rootComponentParam);
      // DoubleCheck caches the first object returned by the wrapped factory and returns it on
      // every later get(). Creation is guarded by a lock, so concurrent first calls still see one
      // instance.
      this.globalStartUpManagerProvider = DoubleCheck.provider((Provider) GlobalStartUpManager_Factory.create(getCategoryPreferencesProvider, getTwRepositoryProvider, getAuthManagerProvider, getSubscriptionManagerProvider));
      this.getBottomNavigationPreferencesProvider = new GetBottomNavigationPreferencesProvider(rootComponentParam);
      // Takes the cached start-up manager, so the single MainViewModel and the single start-up
      // manager stay paired for the whole component.
      this.mainViewModelProvider = DoubleCheck.provider((Provider) MainViewModel_Factory.create(globalStartUpManagerProvider, getBottomNavigationPreferencesProvider, getAuthManagerProvider, getSubscriptionManagerProvider));
      this.getAssetsProvider = new GetAssetsProvider(rootComponentParam);
      // Not wrapped in DoubleCheck, so whatever the module's method returns is fetched again on
      // each get().
      this.provideActivityContext$Upstream_2_2_6_97_productionReleaseProvider = ActivityModule_ProvideActivityContext$Upstream_2_2_6_97_productionReleaseFactory.create(activityModuleParam);
      // Cached renderer built from the activity Context and assets. The same renderer object
      // reaches MainActivity and every view model that takes appBarRendererProvider, so any state
      // it holds is shared across the screens of this activity.
      this.appBarRendererProvider = DoubleCheck.provider((Provider) AppBarRenderer_Factory.create(provideActivityContext$Upstream_2_2_6_97_productionReleaseProvider, getAssetsProvider));
      // From here most view model providers are left uncached: this component keeps no copy of
      // them, and each get() goes straight to its factory.
      this.welcomeViewModelProvider = WelcomeViewModel_Factory.create(getAssetsProvider, appBarRendererProvider, getAuthManagerProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(getAssetsProvider, appBarRendererProvider, getAuthManagerProvider, getSubscriptionManagerProvider);
      this.registrationViewModelProvider = RegistrationViewModel_Factory.create(getAssetsProvider, appBarRendererProvider, getAuthManagerProvider, getSubscriptionManagerProvider);
      this.moreInformationViewModelProvider = MoreInformationViewModel_Factory.create(getAssetsProvider, appBarRendererProvider, getAuthManagerProvider);
      this.getGsonProvider = new GetGsonProvider(rootComponentParam);
      // AboutYouViewModel is one of two view model factories that receive the root's Gson, the
      // other being the burger menu one.
      this.aboutYouViewModelProvider = AboutYouViewModel_Factory.create(getAssetsProvider, appBarRendererProvider, getGsonProvider, getAuthManagerProvider);
      this.getDisplayMetricsProvider = new GetDisplayMetricsProvider(rootComponentParam);
      this.getPicassoRequestCreatorFactoryProvider = new GetPicassoRequestCreatorFactoryProvider(rootComponentParam);
      // Both feed holder factories are cached and passed as raw providers into the feed view model
      // factory, so every FeedViewModel built here receives the same two holder factories.
      this.feedViewHolderFactoryProvider = DoubleCheck.provider((Provider) FeedViewHolderFactory_Factory.create(getPicassoRequestCreatorFactoryProvider, getAssetsProvider));
      this.searchFilterViewHolderFactoryProvider = DoubleCheck.provider((Provider) SearchFilterViewHolderFactory_Factory.create(getAssetsProvider, getDisplayMetricsProvider));
      // The ad loader is not cached and depends only on the activity Context provider.
      this.dfpAdLoaderProvider = DfpAdLoader_Factory.create(provideActivityContext$Upstream_2_2_6_97_productionReleaseProvider);
      // The feed view model gets eight providers: assets, display metrics, app bar renderer, ad
      // loader, the two cached holder factories, subscription manager and repository. They are
      // passed in the positional order the factory's create method takes.
      this.feedViewModelProvider = FeedViewModel_Factory.create(getAssetsProvider, getDisplayMetricsProvider, appBarRendererProvider, dfpAdLoaderProvider, (Provider) feedViewHolderFactoryProvider, (Provider) searchFilterViewHolderFactoryProvider, getSubscriptionManagerProvider, getTwRepositoryProvider);
      this.getMenuPreferncesProvider = new GetMenuPreferncesProvider(rootComponentParam);
      // Menu view holder factory is left uncached, unlike the feed, search filter and favourite
      // holder factories.
      this.menuViewHolderFactoryProvider = MenuViewHolderFactory_Factory.create(getAssetsProvider);
      this.burgerMenuViewModelProvider = BurgerMenuViewModel_Factory.create(appBarRendererProvider, getGsonProvider, (Provider) menuViewHolderFactoryProvider, getAuthManagerProvider, getMenuPreferncesProvider, getTwRepositoryProvider);
      this.getConfigProvider = new GetConfigProvider(rootComponentParam);
      this.getCookieManagerProvider = new GetCookieManagerProvider(rootComponentParam);
      this.getDebugPreferencesProvider = new GetDebugPreferencesProvider(rootComponentParam);
      this.getAuthPreferencesProvider = new GetAuthPreferencesProvider(rootComponentParam);
      this.getAnalyticsManagerProvider = new GetAnalyticsManagerProvider(rootComponentParam);
      // GlobalWebViewModel and WebFrontViewModel take the same nine providers in the same order;
      // changing the inputs of one has to be repeated for the other.
      this.globalWebViewModelProvider = GlobalWebViewModel_Factory.create(provideActivityContext$Upstream_2_2_6_97_productionReleaseProvider, appBarRendererProvider, getConfigProvider, getTwRepositoryProvider, getCookieManagerProvider, getDebugPreferencesProvider, getAuthPreferencesProvider, getCategoryPreferencesProvider, getAnalyticsManagerProvider);
      this.globalWebViewPagerViewModelProvider = GlobalWebViewPagerViewModel_Factory.create(appBarRendererProvider, getDebugPreferencesProvider, getAuthPreferencesProvider, getTwRepositoryProvider);
      // Bottom navigation settings depend only on the root's bottom navigation preferences, the
      // same preferences the cached MainViewModel receives.
      this.bottomNavigationSettingsViewModelProvider = BottomNavigationSettingsViewModel_Factory.create(getBottomNavigationPreferencesProvider);
      // Cached, so all FavouriteSettingsViewModel instances built here share one holder factory.
      this.favoriteSettingsViewHolderFactoryProvider = DoubleCheck.provider((Provider) FavoriteSettingsViewHolderFactory_Factory.create(getAssetsProvider));
      this.favouriteSettingsViewModelProvider = FavouriteSettingsViewModel_Factory.create(getAssetsProvider, (Provider) favoriteSettingsViewHolderFactoryProvider, getSubscriptionManagerProvider);
      // Notification settings depend only on the subscription manager.
      this.notificationSettingsViewModelProvider = NotificationSettingsViewModel_Factory.create(getSubscriptionManagerProvider);
      this.promotionalNotificationViewModelProvider = PromotionalNotificationViewModel_Factory.create(getAssetsProvider, appBarRendererProvider, getAuthManagerProvider);
      this.resetPasswordViewModelProvider = ResetPasswordViewModel_Factory.create(getAssetsProvider, appBarRendererProvider, getConfigProvider, getAuthManagerProvider);
      // The e-paper view model uses the repository and auth preferences, but neither the app bar
      // renderer nor assets.
      this.epaperViewModelProvider = EpaperViewModel_Factory.create(getTwRepositoryProvider, getAuthPreferencesProvider);
      this.ssoAuthViewModelProvider = SsoAuthViewModel_Factory.create(getAssetsProvider, appBarRendererProvider, getConfigProvider, getAuthManagerProvider, getSubscriptionManagerProvider, getCookieManagerProvider);
      this.webFrontViewModelProvider = WebFrontViewModel_Factory.create(provideActivityContext$Upstream_2_2_6_97_productionReleaseProvider, appBarRendererProvider, getConfigProvider, getTwRepositoryProvider, getCookieManagerProvider, getDebugPreferencesProvider, getAuthPreferencesProvider, getCategoryPreferencesProvider, getAnalyticsManagerProvider);
      // Built only now, after the last of the eighteen view model providers was assigned on the
      // line above.
      this.mapOfClassOfAndProviderOfViewModelProvider = mapOfClassOfAndProviderOfViewModel();
      // Receives the map provider rather than the map itself; this cached factory is what
      // MainActivity gets injected.
      this.viewModelFactoryProvider = DoubleCheck.provider((Provider) ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // The intent manager and the app update manager each depend only on the activity Context and
      // are cached, so MainActivity and the dialog fragments that take an intent manager receive
      // the same object.
      this.globalIntentManagerProvider = DoubleCheck.provider((Provider) GlobalIntentManager_Factory.create(provideActivityContext$Upstream_2_2_6_97_productionReleaseProvider));
      this.appUpdateManagerProvider = DoubleCheck.provider((Provider) AppUpdateManager_Factory.create(provideActivityContext$Upstream_2_2_6_97_productionReleaseProvider));
      // Cached global interface built from the Context, cookie manager and config. It is created
      // by whichever of the two web fragments is injected first.
      this.globalInterfaceProvider = DoubleCheck.provider((Provider) GlobalInterface_Factory.create(provideActivityContext$Upstream_2_2_6_97_productionReleaseProvider, getCookieManagerProvider, getConfigProvider));
    }

    /**
     * Each public inject overload delegates to a private method of the same shape. The target
     * object must already exist, its fields are set in place, and the returned instance is
     * discarded.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragment(splashFragment);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(RegistrationFragment registrationFragment) {
      injectRegistrationFragment(registrationFragment);
    }

    @Override
    public void inject(AboutYouFragment aboutYouFragment) {
      injectAboutYouFragment(aboutYouFragment);
    }

    @Override
    public void inject(FeedFragment feedFragment) {
      injectFeedFragment(feedFragment);
    }

    @Override
    public void inject(GlobalWebViewPagerFragment globalWebViewPagerFragment) {
      injectGlobalWebViewPagerFragment(globalWebViewPagerFragment);
    }

    @Override
    public void inject(BottomMenuSettingsDialogFragment bottomMenuSettingsDialogFragment) {
      injectBottomMenuSettingsDialogFragment(bottomMenuSettingsDialogFragment);
    }

    @Override
    public void inject(FavouriteSettingsDialogFragment favouriteSettingsDialogFragment) {
      injectFavouriteSettingsDialogFragment(favouriteSettingsDialogFragment);
    }

    @Override
    public void inject(GlobalAlertDialogFragment globalAlertDialogFragment) {
      injectGlobalAlertDialogFragment(globalAlertDialogFragment);
    }

    @Override
    public void inject(NotificationSettingsDialogFragment notificationSettingsDialogFragment) {
      injectNotificationSettingsDialogFragment(notificationSettingsDialogFragment);
    }

    @Override
    public void inject(BottomMenuSettingsTooltipDialogFragment bottomMenuSettingsTooltipDialogFragment) {
      injectBottomMenuSettingsTooltipDialogFragment(bottomMenuSettingsTooltipDialogFragment);
    }

    @Override
    public void inject(NotificationsTooltipDialogFragment notificationsTooltipDialogFragment) {
      injectNotificationsTooltipDialogFragment(notificationsTooltipDialogFragment);
    }

    @Override
    public void inject(AddFavouriteTooltipDialogFragment addFavouriteTooltipDialogFragment) {
      injectAddFavouriteTooltipDialogFragment(addFavouriteTooltipDialogFragment);
    }

    @Override
    public void inject(ViewPagerTooltipDialogFragment viewPagerTooltipDialogFragment) {
      injectViewPagerTooltipDialogFragment(viewPagerTooltipDialogFragment);
    }

    @Override
    public void inject(GlobalAppUpdateDialogFragment globalAppUpdateDialogFragment) {
      injectGlobalAppUpdateDialogFragment(globalAppUpdateDialogFragment);
    }

    @Override
    public void inject(EpaperDialogFragment epaperDialogFragment) {
      injectEpaperDialogFragment(epaperDialogFragment);
    }

    @Override
    public void inject(WebFrontFragment webFrontFragment) {
      injectWebFrontFragment(webFrontFragment);
    }

    @Override
    public void inject(GlobalWebViewFragment globalWebViewFragment) {
      injectGlobalWebViewFragment(globalWebViewFragment);
    }

    /**
     * Sets eight fields. Four come from cached local providers (view model factory, app bar
     * renderer, intent manager, update manager) and four are read straight from the root, each
     * null-checked, so a root that returns null fails here with a NullPointerException.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The first injection creates the cached ViewModelFactory; any later injection through this
      // same component receives that same object.
      MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      MainActivity_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAnalyticsManager()));
      MainActivity_MembersInjector.injectAssets(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAssets()));
      MainActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(rootComponent.getConfig()));
      MainActivity_MembersInjector.injectAppBarRenderer(instance, appBarRendererProvider.get());
      MainActivity_MembersInjector.injectIntentManager(instance, globalIntentManagerProvider.get());
      MainActivity_MembersInjector.injectAppUpdateManager(instance, appUpdateManagerProvider.get());
      MainActivity_MembersInjector.injectCategoryPreferences(instance, Preconditions.checkNotNullFromComponent(rootComponent.getCategoryPreferences()));
      return instance;
    }

    /**
     * Splash and AboutYou fragments need only display metrics, read from the root on each
     * injection rather than through getDisplayMetricsProvider.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      SplashFragment_MembersInjector.injectDisplayMetrics(instance, Preconditions.checkNotNullFromComponent(rootComponent.getDisplayMetrics()));
      return instance;
    }

    /**
     * Login and registration fragments both get login credential preferences, which come straight
     * from the root; this component keeps no provider field for them.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectLoginCredentialPreferences(instance, Preconditions.checkNotNullFromComponent(rootComponent.getLoginCredentialPreferences()));
      return instance;
    }

    private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
      RegistrationFragment_MembersInjector.injectLoginCredentialPreferences(instance, Preconditions.checkNotNullFromComponent(rootComponent.getLoginCredentialPreferences()));
      return instance;
    }

    /**
     * Same single display metrics field as the splash fragment.
     */
    private AboutYouFragment injectAboutYouFragment(AboutYouFragment instance) {
      AboutYouFragment_MembersInjector.injectDisplayMetrics(instance, Preconditions.checkNotNullFromComponent(rootComponent.getDisplayMetrics()));
      return instance;
    }

    /**
     * The feed fragment is given only category preferences, read from the root and null-checked.
     */
    private FeedFragment injectFeedFragment(FeedFragment instance) {
      FeedFragment_MembersInjector.injectCategoryPreferences(instance, Preconditions.checkNotNullFromComponent(rootComponent.getCategoryPreferences()));
      return instance;
    }

    /**
     * The pager fragment gets the root's debug preferences directly, the same binding its view
     * model receives through getDebugPreferencesProvider.
     */
    private GlobalWebViewPagerFragment injectGlobalWebViewPagerFragment(GlobalWebViewPagerFragment instance) {
      GlobalWebViewPagerFragment_MembersInjector.injectDebugPreferences(instance, Preconditions.checkNotNullFromComponent(rootComponent.getDebugPreferences()));
      return instance;
    }

    /**
     * Dialog fragments first receive the auth manager through the BaseDialogFragment injector,
     * then their own fields. Every dialog injection method below follows this base-then-subclass
     * order.
     */
    private BottomMenuSettingsDialogFragment injectBottomMenuSettingsDialogFragment(
        BottomMenuSettingsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager()));
      BottomMenuSettingsDialogFragment_MembersInjector.injectDisplayMetrics(instance, Preconditions.checkNotNullFromComponent(rootComponent.getDisplayMetrics()));
      // This is the only dialog fragment that is given the analytics manager.
      BottomMenuSettingsDialogFragment_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAnalyticsManager()));
      return instance;
    }

    /**
     * Base auth manager, then display metrics; same shape as the notification settings and
     * notifications tooltip dialogs.
     */
    private FavouriteSettingsDialogFragment injectFavouriteSettingsDialogFragment(
        FavouriteSettingsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager()));
      FavouriteSettingsDialogFragment_MembersInjector.injectDisplayMetrics(instance, Preconditions.checkNotNullFromComponent(rootComponent.getDisplayMetrics()));
      return instance;
    }

    /**
     * Only the base-class auth manager is set here.
     */
    private GlobalAlertDialogFragment injectGlobalAlertDialogFragment(GlobalAlertDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager()));
      return instance;
    }

    private NotificationSettingsDialogFragment injectNotificationSettingsDialogFragment(
        NotificationSettingsDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager()));
      NotificationSettingsDialogFragment_MembersInjector.injectDisplayMetrics(instance, Preconditions.checkNotNullFromComponent(rootComponent.getDisplayMetrics()));
      return instance;
    }

    /**
     * Base auth manager, then display metrics, both read from the root.
     */
    private BottomMenuSettingsTooltipDialogFragment injectBottomMenuSettingsTooltipDialogFragment(
        BottomMenuSettingsTooltipDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager()));
      BottomMenuSettingsTooltipDialogFragment_MembersInjector.injectDisplayMetrics(instance, Preconditions.checkNotNullFromComponent(rootComponent.getDisplayMetrics()));
      return instance;
    }

    private NotificationsTooltipDialogFragment injectNotificationsTooltipDialogFragment(
        NotificationsTooltipDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager()));
      NotificationsTooltipDialogFragment_MembersInjector.injectDisplayMetrics(instance, Preconditions.checkNotNullFromComponent(rootComponent.getDisplayMetrics()));
      return instance;
    }

    /**
     * Like the alert dialog, only the base-class auth manager is set here.
     */
    private AddFavouriteTooltipDialogFragment injectAddFavouriteTooltipDialogFragment(
        AddFavouriteTooltipDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager()));
      return instance;
    }

    /**
     * Besides the base auth manager, this tooltip receives debug preferences, like the pager
     * fragment.
     */
    private ViewPagerTooltipDialogFragment injectViewPagerTooltipDialogFragment(
        ViewPagerTooltipDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager()));
      ViewPagerTooltipDialogFragment_MembersInjector.injectDebugPreferences(instance, Preconditions.checkNotNullFromComponent(rootComponent.getDebugPreferences()));
      return instance;
    }

    /**
     * Shares the cached intent manager with MainActivity and EpaperDialogFragment.
     */
    private GlobalAppUpdateDialogFragment injectGlobalAppUpdateDialogFragment(
        GlobalAppUpdateDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager()));
      GlobalAppUpdateDialogFragment_MembersInjector.injectIntentManager(instance, globalIntentManagerProvider.get());
      return instance;
    }

    /**
     * Sets four fields, the most of any dialog: auth manager, display metrics, intent manager and
     * an error handler. Like login credential preferences, the error handler comes only from the
     * root and has no provider field here.
     */
    private EpaperDialogFragment injectEpaperDialogFragment(EpaperDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager()));
      EpaperDialogFragment_MembersInjector.injectDisplayMetrics(instance, Preconditions.checkNotNullFromComponent(rootComponent.getDisplayMetrics()));
      EpaperDialogFragment_MembersInjector.injectIntentManager(instance, globalIntentManagerProvider.get());
      EpaperDialogFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(rootComponent.getErrorHandler()));
      return instance;
    }

    /**
     * Both web fragments receive the same cached GlobalInterface, so whichever is injected first
     * creates it.
     */
    private WebFrontFragment injectWebFrontFragment(WebFrontFragment instance) {
      WebFrontFragment_MembersInjector.injectGlobalInterface(instance, globalInterfaceProvider.get());
      return instance;
    }

    private GlobalWebViewFragment injectGlobalWebViewFragment(GlobalWebViewFragment instance) {
      GlobalWebViewFragment_MembersInjector.injectGlobalInterface(instance, globalInterfaceProvider.get());
      return instance;
    }

    /**
     * Adapter that exposes one root getter as a Provider so factories can take it. It caches
     * nothing and null-checks on every get(). The fifteen Get...Provider classes in this component
     * repeat this shape for other root getters.
     */
    public static final class GetCategoryPreferencesProvider implements Provider<CategoryPreferences> {
      private final RootComponent rootComponent;

      public GetCategoryPreferencesProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public CategoryPreferences get() {
        // Throws NullPointerException if the root returns null; the check runs on every call, not
        // only the first.
        return Preconditions.checkNotNullFromComponent(rootComponent.getCategoryPreferences());
      }
    }

    /**
     * Named after the root getter getTwRepository() but typed as GlobalRepository; the field that
     * holds it is getTwRepositoryProvider.
     */
    public static final class GetTwRepositoryProvider implements Provider<GlobalRepository> {
      private final RootComponent rootComponent;

      public GetTwRepositoryProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public GlobalRepository get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getTwRepository());
      }
    }

    public static final class GetAuthManagerProvider implements Provider<AuthManager> {
      private final RootComponent rootComponent;

      public GetAuthManagerProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public AuthManager get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getAuthManager());
      }
    }

    /**
     * Feeds the cached MainViewModel and the bottom navigation settings view model.
     */
    public static final class GetBottomNavigationPreferencesProvider implements Provider<BottomNavigationPreferences> {
      private final RootComponent rootComponent;

      public GetBottomNavigationPreferencesProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public BottomNavigationPreferences get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getBottomNavigationPreferences());
      }
    }

    /**
     * Subscription manager from the root, used by the start-up manager, MainViewModel and six
     * other view model factories.
     */
    public static final class GetSubscriptionManagerProvider implements Provider<SubscriptionManager> {
      private final RootComponent rootComponent;

      public GetSubscriptionManagerProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public SubscriptionManager get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getSubscriptionManager());
      }
    }

    /**
     * Assets go to the app bar renderer, all four view holder factories and ten of the eighteen
     * view models.
     */
    public static final class GetAssetsProvider implements Provider<Assets> {
      private final RootComponent rootComponent;

      public GetAssetsProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public Assets get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getAssets());
      }
    }

    /**
     * Gson from the root, used by the AboutYou and burger menu view model factories.
     */
    public static final class GetGsonProvider implements Provider<Gson> {
      private final RootComponent rootComponent;

      public GetGsonProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getGson());
      }
    }

    public static final class GetDisplayMetricsProvider implements Provider<DisplayMetrics> {
      private final RootComponent rootComponent;

      public GetDisplayMetricsProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public DisplayMetrics get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getDisplayMetrics());
      }
    }

    public static final class GetPicassoRequestCreatorFactoryProvider implements Provider<PicassoRequestCreatorFactory> {
      private final RootComponent rootComponent;

      public GetPicassoRequestCreatorFactoryProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public PicassoRequestCreatorFactory get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getPicassoRequestCreatorFactory());
      }
    }

    /**
     * Typed as MenuPrefernces, matching the root getter getMenuPrefernces(); its only consumer is
     * the burger menu view model factory.
     */
    public static final class GetMenuPreferncesProvider implements Provider<MenuPrefernces> {
      private final RootComponent rootComponent;

      public GetMenuPreferncesProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public MenuPrefernces get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getMenuPrefernces());
      }
    }

    /**
     * Config goes to the web, web front, reset password and SSO view models and to the cached
     * global interface.
     */
    public static final class GetConfigProvider implements Provider<Config> {
      private final RootComponent rootComponent;

      public GetConfigProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getConfig());
      }
    }

    /**
     * The cookie manager reaches both web view models, the SSO view model and the global
     * interface.
     */
    public static final class GetCookieManagerProvider implements Provider<CookieManager> {
      private final RootComponent rootComponent;

      public GetCookieManagerProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public CookieManager get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getCookieManager());
      }
    }

    /**
     * Debug preferences reach three view model factories through this adapter, while the pager
     * fragment and the view pager tooltip read them from the root directly.
     */
    public static final class GetDebugPreferencesProvider implements Provider<DebugPreferences> {
      private final RootComponent rootComponent;

      public GetDebugPreferencesProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public DebugPreferences get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getDebugPreferences());
      }
    }

    /**
     * Auth preferences go to the web, pager, web front and e-paper view model factories.
     */
    public static final class GetAuthPreferencesProvider implements Provider<AuthPreferences> {
      private final RootComponent rootComponent;

      public GetAuthPreferencesProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public AuthPreferences get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getAuthPreferences());
      }
    }

    /**
     * The analytics manager reaches the two web view models through this adapter, while
     * MainActivity and BottomMenuSettingsDialogFragment read it from the root directly.
     */
    public static final class GetAnalyticsManagerProvider implements Provider<AnalyticsManager> {
      private final RootComponent rootComponent;

      public GetAnalyticsManagerProvider(RootComponent rootComponent) {
        this.rootComponent = rootComponent;
      }

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNullFromComponent(rootComponent.getAnalyticsManager());
      }
    }
  }
}
