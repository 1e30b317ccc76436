/*
 * Builds and holds the app-wide object graph: a builder takes one RootModule, and the component
 * wires a cached provider for each binding, then hands those objects out through getters and by
 * filling fields of the app, the home-screen widgets and their services. The constructor only
 * connects providers in dependency order, and no object is built until a getter or inject method
 * first asks for it. After that, each provider wrapped with DoubleCheck returns the same instance
 * for the life of the component, so the getters and injectors share one set of objects. The one
 * exception is CategoryPreferences, which is built fresh on every request.
 */
package com.calnenor.app.di.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.calnenor.app.UpstreamApp;
import com.calnenor.app.UpstreamApp_MembersInjector;
import com.calnenor.app.data.preference.AppStatePreferences;
import com.calnenor.app.data.preference.AppStatePreferences_Factory;
import com.calnenor.app.data.preference.AuthPreferences;
import com.calnenor.app.data.preference.AuthPreferences_Factory;
import com.calnenor.app.data.preference.BottomNavigationPreferences;
import com.calnenor.app.data.preference.BottomNavigationPreferences_Factory;
import com.calnenor.app.data.preference.CategoryPreferences;
import com.calnenor.app.data.preference.DebugPreferences;
import com.calnenor.app.data.preference.DebugPreferences_Factory;
import com.calnenor.app.data.preference.LoginCredentialPreferences;
import com.calnenor.app.data.preference.LoginCredentialPreferences_Factory;
import com.calnenor.app.data.preference.MenuPrefernces;
import com.calnenor.app.data.preference.MenuPrefernces_Factory;
import com.calnenor.app.data.preference.PromotionalNotificationPreferences;
import com.calnenor.app.data.preference.PromotionalNotificationPreferences_Factory;
import com.calnenor.app.data.preference.SsoConfigPreferences;
import com.calnenor.app.data.preference.SsoConfigPreferences_Factory;
import com.calnenor.app.data.preference.SubscriptionPreferences;
import com.calnenor.app.data.preference.SubscriptionPreferences_Factory;
import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.data.rest.GlobalRepository_Factory;
import com.calnenor.app.di.module.RootModule;
import com.calnenor.app.di.module.RootModule_ProvideApplicationContext$Upstream_2_2_6_97_productionReleaseFactory;
import com.calnenor.app.di.module.RootModule_ProvideCookieManager$Upstream_2_2_6_97_productionReleaseFactory;
import com.calnenor.app.di.module.RootModule_ProvideDisplayMetrics$Upstream_2_2_6_97_productionReleaseFactory;
import com.calnenor.app.di.module.RootModule_ProvideGson$Upstream_2_2_6_97_productionReleaseFactory;
import com.calnenor.app.di.module.RootModule_ProvideOkHttpCache$Upstream_2_2_6_97_productionReleaseFactory;
import com.calnenor.app.di.module.RootModule_ProvidePicasso$Upstream_2_2_6_97_productionReleaseFactory;
import com.calnenor.app.di.module.RootModule_ProvideResources$Upstream_2_2_6_97_productionReleaseFactory;
import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.domain.auth.AuthManager_Factory;
import com.calnenor.app.domain.push.PushManager;
import com.calnenor.app.domain.push.PushManager_Factory;
import com.calnenor.app.domain.subscription.SubscriptionManager;
import com.calnenor.app.domain.subscription.SubscriptionManager_Factory;
import com.calnenor.app.ui.widget.LatestNewsLargeWidget;
import com.calnenor.app.ui.widget.LatestNewsLargeWidget_MembersInjector;
import com.calnenor.app.ui.widget.LatestNewsMediumWidget;
import com.calnenor.app.ui.widget.LatestNewsMediumWidget_MembersInjector;
import com.calnenor.app.ui.widget.LatestNewsSmallWidget;
import com.calnenor.app.ui.widget.LatestNewsSmallWidget_MembersInjector;
import com.calnenor.app.ui.widget.TopStoriesLargeWidget;
import com.calnenor.app.ui.widget.TopStoriesLargeWidget_MembersInjector;
import com.calnenor.app.ui.widget.TopStoriesMediumWidget;
import com.calnenor.app.ui.widget.TopStoriesMediumWidget_MembersInjector;
import com.calnenor.app.ui.widget.TopStoriesSmallWidget;
import com.calnenor.app.ui.widget.TopStoriesSmallWidget_MembersInjector;
import com.calnenor.app.ui.widget.preference.LatestNewsLargePreferences;
import com.calnenor.app.ui.widget.preference.LatestNewsLargePreferences_Factory;
import com.calnenor.app.ui.widget.preference.LatestNewsMediumPreferences;
import com.calnenor.app.ui.widget.preference.LatestNewsMediumPreferences_Factory;
import com.calnenor.app.ui.widget.preference.LatestNewsSmallPreferences;
import com.calnenor.app.ui.widget.preference.LatestNewsSmallPreferences_Factory;
import com.calnenor.app.ui.widget.preference.TopStoriesLargePreferences;
import com.calnenor.app.ui.widget.preference.TopStoriesLargePreferences_Factory;
import com.calnenor.app.ui.widget.preference.TopStoriesMediumPreferences;
import com.calnenor.app.ui.widget.preference.TopStoriesMediumPreferences_Factory;
import com.calnenor.app.ui.widget.preference.TopStoriesSmallPreferences;
import com.calnenor.app.ui.widget.preference.TopStoriesSmallPreferences_Factory;
import com.calnenor.app.ui.widget.service.LatestNewsLargeWidgetService;
import com.calnenor.app.ui.widget.service.LatestNewsLargeWidgetService_MembersInjector;
import com.calnenor.app.ui.widget.service.LatestNewsMediumWidgetService;
import com.calnenor.app.ui.widget.service.LatestNewsMediumWidgetService_MembersInjector;
import com.calnenor.app.ui.widget.service.LatestNewsSmallWidgetService;
import com.calnenor.app.ui.widget.service.LatestNewsSmallWidgetService_MembersInjector;
import com.calnenor.app.ui.widget.service.TopStoriesLargeWidgetService;
import com.calnenor.app.ui.widget.service.TopStoriesLargeWidgetService_MembersInjector;
import com.calnenor.app.ui.widget.service.TopStoriesMediumWidgetService;
import com.calnenor.app.ui.widget.service.TopStoriesMediumWidgetService_MembersInjector;
import com.calnenor.app.ui.widget.service.TopStoriesSmallWidgetService;
import com.calnenor.app.ui.widget.service.TopStoriesSmallWidgetService_MembersInjector;
import com.calnenor.app.usecase.analytics.AnalyticsManager;
import com.calnenor.app.usecase.analytics.AnalyticsManager_Factory;
import com.calnenor.app.util.Assets;
import com.calnenor.app.util.Assets_Factory;
import com.calnenor.app.util.Config;
import com.calnenor.app.util.Config_Factory;
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory;
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory_Factory;
import com.calnenor.app.util.rest.ErrorHandler;
import com.calnenor.app.util.rest.ErrorHandler_Factory;
import com.calnenor.app.util.rest.RetrofitClientProvider;
import com.calnenor.app.util.rest.RetrofitClientProvider_Factory;
import com.calnenor.app.util.rest.interceptor.Interceptors;
import com.calnenor.app.util.rest.interceptor.Interceptors_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Entry point only: the class has no state of its own, and callers reach the graph through
 * builder() and the RootComponent it builds.
 */
@DaggerGenerated
public final class DaggerRootComponent {
	  /**
	   * The private constructor stops anyone from creating this holder class, so builder() is the
	   * only way in.
	   */
	  private DaggerRootComponent() {}

	  /**
	   * Every call returns a new, empty builder. Each component built from it keeps its own cached
	   * objects, so two components never share instances with each other.
	   */
	  public static Builder builder() {
	    return new Builder();
	  }

	  /**
	   * Collects the one module the graph needs before build() is allowed to succeed.
	   */
	  public static final class Builder {
	    /**
	     * Stays null until rootModule(...) is called, and build() checks for that null.
	     */
	    private RootModule rootModule;

	    private Builder() {
	    }

	    /**
	     * Fails with an IllegalStateException if rootModule(...) was never called. Each successful
	     * call creates a separate component, so calling build() twice gives two independent sets
	     * of objects, for example two Gson and two OkHttp Cache instances.
	     */
	    public RootComponent build() {
	      Preconditions.checkBuilderRequirement(rootModule, RootModule.class);
	      return new RootComponentImpl(rootModule);
	    }

	    /**
	     * A null module is rejected here with a NullPointerException, not later in build().
	     * Calling this again replaces the earlier module, and returning this lets the calls be
	     * chained.
	     */
	    public Builder rootModule(RootModule rootModule) {
	      this.rootModule = Preconditions.checkNotNull(rootModule);
	      return this;
	    }
	  }

	  /**
	   * Owns one provider per binding. The getters and private inject helpers read these same
	   * fields, so an object handed to a widget is the same one a getter returns elsewhere.
	   */
	  public static final class RootComponentImpl implements RootComponent {
	    private final RootComponentImpl rootComponentImpl = this;

	    /**
	     * Root of the graph: nearly every later factory takes this provider, and the RootModule
	     * supplies the context itself.
	     */
	    private Provider<Context> provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider;

	    /**
	     * Built from the application context, and read again by Config and by the DisplayMetrics
	     * binding.
	     */
	    private Provider<Resources> provideResources$Upstream_2_2_6_97_productionReleaseProvider;

	    /**
	     * Shared by Config, AuthManager and SubscriptionManager, so all three read the same
	     * preference object.
	     */
	    private Provider<DebugPreferences> debugPreferencesProvider;

	    private Provider<DisplayMetrics> provideDisplayMetrics$Upstream_2_2_6_97_productionReleaseProvider;

	    private Provider<Gson> provideGson$Upstream_2_2_6_97_productionReleaseProvider;

	    /**
	     * Used by AnalyticsManager, the network interceptors, AuthManager and
	     * SubscriptionPreferences, as well as by the public getter.
	     */
	    private Provider<AuthPreferences> authPreferencesProvider;

	    private Provider<CookieManager> provideCookieManager$Upstream_2_2_6_97_productionReleaseProvider;

	    /**
	     * One Interceptors instance feeds both the Retrofit client holder and Picasso, so both
	     * HTTP stacks use the same interceptor objects.
	     */
	    private Provider<Interceptors> interceptorsProvider;

	    private Provider<GlobalRepository> globalRepositoryProvider;

	    /**
	     * The same Cache object goes to the Retrofit client holder and to AuthManager, and
	     * getCache() returns it too.
	     */
	    private Provider<Cache> provideOkHttpCache$Upstream_2_2_6_97_productionReleaseProvider;

	    private Provider<AppStatePreferences> appStatePreferencesProvider;

	    /**
	     * Depends on Resources and DebugPreferences. It is an input to analytics, the cache, the
	     * interceptors, Retrofit, Picasso and AuthManager, so most of the graph waits on it.
	     */
	    private Provider<Config> configProvider;

	    private Provider<Assets> assetsProvider;

	    private Provider<MenuPrefernces> menuPreferncesProvider;

	    private Provider<BottomNavigationPreferences> bottomNavigationPreferencesProvider;

	    private Provider<ErrorHandler> errorHandlerProvider;

	    private Provider<LatestNewsLargePreferences> latestNewsLargePreferencesProvider;

	    private Provider<LatestNewsMediumPreferences> latestNewsMediumPreferencesProvider;

	    private Provider<LatestNewsSmallPreferences> latestNewsSmallPreferencesProvider;

	    /**
	     * No public getter returns this directly. It reaches callers through
	     * PicassoRequestCreatorFactory and through the six widget-service injectors.
	     */
	    private Provider<Picasso> providePicasso$Upstream_2_2_6_97_productionReleaseProvider;

	    private Provider<PicassoRequestCreatorFactory> picassoRequestCreatorFactoryProvider;

	    private Provider<PushManager> pushManagerProvider;

	    private Provider<PromotionalNotificationPreferences> promotionalNotificationPreferencesProvider;

	    private Provider<AuthManager> authManagerProvider;

	    private Provider<AnalyticsManager> analyticsManagerProvider;

	    private Provider<LoginCredentialPreferences> loginCredentialPreferencesProvider;

	    private Provider<SsoConfigPreferences> ssoConfigPreferencesProvider;

	    /**
	     * Holds a provider of RetrofitClientProvider. It is not exposed by any getter and is only
	     * reached through GlobalRepository.
	     */
	    private Provider<RetrofitClientProvider> retrofitClientProvider;

	    private Provider<TopStoriesLargePreferences> topStoriesLargePreferencesProvider;

	    private Provider<TopStoriesMediumPreferences> topStoriesMediumPreferencesProvider;

	    private Provider<TopStoriesSmallPreferences> topStoriesSmallPreferencesProvider;

	    private Provider<SubscriptionPreferences> subscriptionPreferencesProvider;

	    private Provider<SubscriptionManager> subscriptionManagerProvider;

	    /**
	     * Runs the wiring once. Creating the component builds none of the bound objects; they
	     * appear on the first get().
	     */
	    private RootComponentImpl(RootModule rootModuleParam) {

	      initialize(rootModuleParam);

	    }

	    /**
	     * Each field must be set before any later line passes it to a factory. create(...) stores
	     * the provider reference it receives, so a field that is still null at that point would
	     * make the later get() fail with a NullPointerException.
	     */
	    private void initialize(final RootModule rootModuleParam) {
	      // Assigned first because most of the factories below take the context provider as an
	      // argument.
	      this.provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider = DoubleCheck.provider(RootModule_ProvideApplicationContext$Upstream_2_2_6_97_productionReleaseFactory.create(rootModuleParam));
	      // Needs only the context. It has to come before the analytics line below, which takes
	      // it.
	      this.pushManagerProvider = DoubleCheck.provider(PushManager_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider));
	      // The module's Resources factory receives both the module and the context provider.
	      this.provideResources$Upstream_2_2_6_97_productionReleaseProvider = DoubleCheck.provider(RootModule_ProvideResources$Upstream_2_2_6_97_productionReleaseFactory.create(rootModuleParam, provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider));
	      this.debugPreferencesProvider = DoubleCheck.provider(DebugPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider));
	      // Placed after Resources and DebugPreferences, its two inputs. Calling getConfig() for
	      // the first time builds the context, then Resources and DebugPreferences, then Config.
	      this.configProvider = DoubleCheck.provider(Config_Factory.create(provideResources$Upstream_2_2_6_97_productionReleaseProvider, debugPreferencesProvider));
	      this.provideGson$Upstream_2_2_6_97_productionReleaseProvider = DoubleCheck.provider(RootModule_ProvideGson$Upstream_2_2_6_97_productionReleaseFactory.create(rootModuleParam));
	      // Gson was assigned on the line above, so the auth preference object and the other
	      // JSON-backed preference classes below all get the same Gson instance.
	      this.authPreferencesProvider = DoubleCheck.provider(AuthPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      // All four inputs (context, Config, AuthPreferences and PushManager) are assigned above.
	      // Moving this line earlier would hand the factory null providers.
	      this.analyticsManagerProvider = DoubleCheck.provider(AnalyticsManager_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, configProvider, authPreferencesProvider, pushManagerProvider));
	      this.menuPreferncesProvider = DoubleCheck.provider(MenuPrefernces_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      // The OkHttp Cache depends on the context and on Config, so it follows both of them.
	      this.provideOkHttpCache$Upstream_2_2_6_97_productionReleaseProvider = DoubleCheck.provider(RootModule_ProvideOkHttpCache$Upstream_2_2_6_97_productionReleaseFactory.create(rootModuleParam, provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, configProvider));
	      this.interceptorsProvider = DoubleCheck.provider(Interceptors_Factory.create(configProvider, authPreferencesProvider));
	      // Joins four earlier providers: Config, Cache, Gson and Interceptors. The first
	      // repository get() builds this whole chain, starting with the context, Resources,
	      // DebugPreferences and Config.
	      this.retrofitClientProvider = DoubleCheck.provider(RetrofitClientProvider_Factory.create(configProvider, provideOkHttpCache$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider, interceptorsProvider));
	      // The repository only takes the Retrofit client holder, which makes it the end of the
	      // network chain that widgets and AuthManager share.
	      this.globalRepositoryProvider = DoubleCheck.provider(GlobalRepository_Factory.create(retrofitClientProvider));
	      this.latestNewsLargePreferencesProvider = DoubleCheck.provider(LatestNewsLargePreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      // Picasso gets the module, the context, the shared Interceptors and Config, so image
	      // requests pass through the same interceptor objects as API calls.
	      this.providePicasso$Upstream_2_2_6_97_productionReleaseProvider = DoubleCheck.provider(RootModule_ProvidePicasso$Upstream_2_2_6_97_productionReleaseFactory.create(rootModuleParam, provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, interceptorsProvider, configProvider));
	      this.latestNewsMediumPreferencesProvider = DoubleCheck.provider(LatestNewsMediumPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      this.latestNewsSmallPreferencesProvider = DoubleCheck.provider(LatestNewsSmallPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      this.topStoriesLargePreferencesProvider = DoubleCheck.provider(TopStoriesLargePreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      this.topStoriesMediumPreferencesProvider = DoubleCheck.provider(TopStoriesMediumPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      this.topStoriesSmallPreferencesProvider = DoubleCheck.provider(TopStoriesSmallPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      this.provideDisplayMetrics$Upstream_2_2_6_97_productionReleaseProvider = DoubleCheck.provider(RootModule_ProvideDisplayMetrics$Upstream_2_2_6_97_productionReleaseFactory.create(rootModuleParam, provideResources$Upstream_2_2_6_97_productionReleaseProvider));
	      this.appStatePreferencesProvider = DoubleCheck.provider(AppStatePreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider));
	      this.assetsProvider = DoubleCheck.provider(Assets_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider));
	      this.bottomNavigationPreferencesProvider = DoubleCheck.provider(BottomNavigationPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      this.errorHandlerProvider = DoubleCheck.provider(ErrorHandler_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider));
	      // Needs only the module. It is set here because AuthManager, two lines further on, takes
	      // it.
	      this.provideCookieManager$Upstream_2_2_6_97_productionReleaseProvider = DoubleCheck.provider(RootModule_ProvideCookieManager$Upstream_2_2_6_97_productionReleaseFactory.create(rootModuleParam));
	      this.picassoRequestCreatorFactoryProvider = DoubleCheck.provider(PicassoRequestCreatorFactory_Factory.create(providePicasso$Upstream_2_2_6_97_productionReleaseProvider));
	      this.ssoConfigPreferencesProvider = DoubleCheck.provider(SsoConfigPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      this.promotionalNotificationPreferencesProvider = DoubleCheck.provider(PromotionalNotificationPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider));
	      // Takes twelve providers: context, DebugPreferences, AuthPreferences,
	      // SsoConfigPreferences, GlobalRepository, ErrorHandler, CookieManager, Cache,
	      // AnalyticsManager, PushManager, PromotionalNotificationPreferences and Config. Every
	      // one of them is assigned on an earlier line, which is why this call comes near the end.
	      this.authManagerProvider = DoubleCheck.provider(AuthManager_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, debugPreferencesProvider, authPreferencesProvider, ssoConfigPreferencesProvider, globalRepositoryProvider, errorHandlerProvider, provideCookieManager$Upstream_2_2_6_97_productionReleaseProvider, provideOkHttpCache$Upstream_2_2_6_97_productionReleaseProvider, analyticsManagerProvider, pushManagerProvider, promotionalNotificationPreferencesProvider, configProvider));
	      this.subscriptionPreferencesProvider = DoubleCheck.provider(SubscriptionPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, authPreferencesProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	      this.subscriptionManagerProvider = DoubleCheck.provider(SubscriptionManager_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, globalRepositoryProvider, debugPreferencesProvider, subscriptionPreferencesProvider, analyticsManagerProvider));
	      this.loginCredentialPreferencesProvider = DoubleCheck.provider(LoginCredentialPreferences_Factory.create(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider, provideGson$Upstream_2_2_6_97_productionReleaseProvider));
	    }

	    /**
	     * Fills fields on an app object that was constructed outside this component. Calling it
	     * again sets the same cached instances again.
	     */
	    @Override
	    public void inject(UpstreamApp application) {
	      injectUpstreamApp(application);
	    }

	    /**
	     * Fills the large latest-news widget's fields with the shared repository, its own
	     * preference object and analytics.
	     */
	    @Override
	    public void inject(LatestNewsLargeWidget widget) {
	      injectLatestNewsLargeWidget(widget);
	    }

	    @Override
	    public void inject(LatestNewsMediumWidget widget) {
	      injectLatestNewsMediumWidget(widget);
	    }

	    @Override
	    public void inject(LatestNewsSmallWidget widget) {
	      injectLatestNewsSmallWidget(widget);
	    }

	    /**
	     * The services get their size-specific preferences and the shared Picasso, but no
	     * repository or analytics.
	     */
	    @Override
	    public void inject(LatestNewsLargeWidgetService service) {
	      injectLatestNewsLargeWidgetService(service);
	    }

	    @Override
	    public void inject(LatestNewsMediumWidgetService service) {
	      injectLatestNewsMediumWidgetService(service);
	    }

	    @Override
	    public void inject(LatestNewsSmallWidgetService service) {
	      injectLatestNewsSmallWidgetService(service);
	    }

	    @Override
	    public void inject(TopStoriesLargeWidget widget) {
	      injectTopStoriesLargeWidget(widget);
	    }

	    @Override
	    public void inject(TopStoriesMediumWidget widget) {
	      injectTopStoriesMediumWidget(widget);
	    }

	    @Override
	    public void inject(TopStoriesSmallWidget widget) {
	      injectTopStoriesSmallWidget(widget);
	    }

	    @Override
	    public void inject(TopStoriesLargeWidgetService service) {
	      injectTopStoriesLargeWidgetService(service);
	    }

	    @Override
	    public void inject(TopStoriesMediumWidgetService service) {
	      injectTopStoriesMediumWidgetService(service);
	    }

	    @Override
	    public void inject(TopStoriesSmallWidgetService service) {
	      injectTopStoriesSmallWidgetService(service);
	    }

	    /**
	     * On first use, this builds AuthManager and any of its twelve dependencies not yet
	     * created, then returns that same instance on every later call.
	     */
	    @Override
	    public AuthManager getAuthManager() {
	      return authManagerProvider.get();
	    }

	    @Override
	    public Config getConfig() {
	      return configProvider.get();
	    }

	    /**
	     * Returns the same GlobalRepository that the six widget injectors hand to the widgets.
	     */
	    @Override
	    public GlobalRepository getTwRepository() {
	      return globalRepositoryProvider.get();
	    }

	    @Override
	    public Assets getAssets() {
	      return assetsProvider.get();
	    }

	    @Override
	    public MenuPrefernces getMenuPrefernces() {
	      return menuPreferncesProvider.get();
	    }

	    @Override
	    public AuthPreferences getAuthPreferences() {
	      return authPreferencesProvider.get();
	    }

	    @Override
	    public BottomNavigationPreferences getBottomNavigationPreferences() {
	      return bottomNavigationPreferencesProvider.get();
	    }

	    @Override
	    public ErrorHandler getErrorHandler() {
	      return errorHandlerProvider.get();
	    }

	    @Override
	    public LatestNewsLargePreferences getLatestNewsLargePreferences() {
	      return latestNewsLargePreferencesProvider.get();
	    }

	    @Override
	    public LatestNewsMediumPreferences getLatestNewsMediumPreferences() {
	      return latestNewsMediumPreferencesProvider.get();
	    }

	    @Override
	    public LatestNewsSmallPreferences getLatestNewsSmallPreferences() {
	      return latestNewsSmallPreferencesProvider.get();
	    }

	    /**
	     * Returns the same Gson that the preference classes and the Retrofit client holder
	     * received when they were created.
	     */
	    @Override
	    public Gson getGson() {
	      return provideGson$Upstream_2_2_6_97_productionReleaseProvider.get();
	    }

	    /**
	     * The Cache returned here is the one OkHttp uses through Retrofit and the one AuthManager
	     * holds.
	     */
	    @Override
	    public Cache getCache() {
	      return provideOkHttpCache$Upstream_2_2_6_97_productionReleaseProvider.get();
	    }

	    @Override
	    public CookieManager getCookieManager() {
	      // The cookie manager comes from the module with no inputs, and it is cached after the
	      // first call like the other bindings.
	      return provideCookieManager$Upstream_2_2_6_97_productionReleaseProvider.get();
	    }

	    @Override
	    public PicassoRequestCreatorFactory getPicassoRequestCreatorFactory() {
	      // Each call returns the one cached factory, which in turn holds the one cached Picasso.
	      return picassoRequestCreatorFactoryProvider.get();
	    }

	    @Override
	    public PushManager getPushManager() {
	      return pushManagerProvider.get();
	    }

	    @Override
	    public PromotionalNotificationPreferences getPromotionalNotificationPreferences() {
	      return promotionalNotificationPreferencesProvider.get();
	    }

	    @Override
	    public DebugPreferences getDebugPreferences() {
	      return debugPreferencesProvider.get();
	    }

	    @Override
	    public LoginCredentialPreferences getLoginCredentialPreferences() {
	      return loginCredentialPreferencesProvider.get();
	    }

	    @Override
	    public AnalyticsManager getAnalyticsManager() {
	      return analyticsManagerProvider.get();
	    }

	    @Override
	    public SsoConfigPreferences getSsoConfigPreferences() {
	      return ssoConfigPreferencesProvider.get();
	    }

	    @Override
	    public TopStoriesLargePreferences getTopStoriesLargePreferences() {
	      return topStoriesLargePreferencesProvider.get();
	    }

	    @Override
	    public TopStoriesMediumPreferences getTopStoriesMediumPreferences() {
	      return topStoriesMediumPreferencesProvider.get();
	    }

	    @Override
	    public TopStoriesSmallPreferences getTopStoriesSmallPreferences() {
	      return topStoriesSmallPreferencesProvider.get();
	    }

	    @Override
	    public SubscriptionManager getSubscriptionManager() {
	      return subscriptionManagerProvider.get();
	    }

	    @Override
	    public SubscriptionPreferences getSubscriptionPreferences() {
	      return subscriptionPreferencesProvider.get();
	    }

	    /**
	     * Unlike the other getters, nothing here is cached: each call constructs a new
	     * CategoryPreferences from the shared context and Gson. Two calls therefore return two
	     * distinct objects.
	     */
	    @Override
	    public CategoryPreferences getCategoryPreferences() {
	      return new CategoryPreferences(provideApplicationContext$Upstream_2_2_6_97_productionReleaseProvider.get(), provideGson$Upstream_2_2_6_97_productionReleaseProvider.get());
	    }

	    /**
	     * Returns the single AppStatePreferences instance, which is built from the context alone.
	     */
	    @Override
	    public AppStatePreferences getAppSessionPreferences() {
	      return appStatePreferencesProvider.get();
	    }

	    @Override
	    public DisplayMetrics getDisplayMetrics() {
	      // Resolved from the cached Resources, so the first call may also create Resources and
	      // the context.
	      return provideDisplayMetrics$Upstream_2_2_6_97_productionReleaseProvider.get();
	    }

	    /**
	     * Fetches PushManager, then AnalyticsManager, then the menu preferences. Because analytics
	     * depends on PushManager, the first get() already builds it. The returned instance is not
	     * used by inject(UpstreamApp).
	     */
	    private UpstreamApp injectUpstreamApp(UpstreamApp instance) {
	      UpstreamApp_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
	      UpstreamApp_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
	      UpstreamApp_MembersInjector.injectMenuPreferences(instance, menuPreferncesProvider.get());
	      return instance;
	    }

	    /**
	     * Each get() here returns a cached instance, so every large latest-news widget shares one
	     * repository, one preference object and one AnalyticsManager with the rest of the app.
	     */
	    private LatestNewsLargeWidget injectLatestNewsLargeWidget(LatestNewsLargeWidget instance) {
	      LatestNewsLargeWidget_MembersInjector.injectRepository(instance, globalRepositoryProvider.get());
	      LatestNewsLargeWidget_MembersInjector.injectLatestLargePreferences(instance, latestNewsLargePreferencesProvider.get());
	      LatestNewsLargeWidget_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
	      return instance;
	    }

	    /**
	     * Does the same as the large variant, but with the medium-size preference object.
	     */
	    private LatestNewsMediumWidget injectLatestNewsMediumWidget(LatestNewsMediumWidget instance) {
	      LatestNewsMediumWidget_MembersInjector.injectRepository(instance, globalRepositoryProvider.get());
	      LatestNewsMediumWidget_MembersInjector.injectLatestNewsMediumPreferences(instance, latestNewsMediumPreferencesProvider.get());
	      LatestNewsMediumWidget_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
	      return instance;
	    }

	    /**
	     * Does the same again, with the small-size preference object.
	     */
	    private LatestNewsSmallWidget injectLatestNewsSmallWidget(LatestNewsSmallWidget instance) {
	      LatestNewsSmallWidget_MembersInjector.injectRepository(instance, globalRepositoryProvider.get());
	      LatestNewsSmallWidget_MembersInjector.injectLatestNewsSmallPreferences(instance, latestNewsSmallPreferencesProvider.get());
	      LatestNewsSmallWidget_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
	      return instance;
	    }

	    /**
	     * Gives the service its size-specific preferences and the same Picasso used by the
	     * request-creator factory.
	     */
	    private LatestNewsLargeWidgetService injectLatestNewsLargeWidgetService(LatestNewsLargeWidgetService instance) {
	      LatestNewsLargeWidgetService_MembersInjector.injectLatestNewsLargePreferences(instance, latestNewsLargePreferencesProvider.get());
	      LatestNewsLargeWidgetService_MembersInjector.injectPicasso(instance, providePicasso$Upstream_2_2_6_97_productionReleaseProvider.get());
	      return instance;
	    }

	    /**
	     * Has the same shape as the large service injector, with the medium-size preference
	     * object.
	     */
	    private LatestNewsMediumWidgetService injectLatestNewsMediumWidgetService(LatestNewsMediumWidgetService instance) {
	      LatestNewsMediumWidgetService_MembersInjector.injectLatestNewsMediumPreferences(instance, latestNewsMediumPreferencesProvider.get());
	      LatestNewsMediumWidgetService_MembersInjector.injectPicasso(instance, providePicasso$Upstream_2_2_6_97_productionReleaseProvider.get());
	      return instance;
	    }

	    /**
	     * Has the same shape again, with the small-size preference object.
	     */
	    private LatestNewsSmallWidgetService injectLatestNewsSmallWidgetService(LatestNewsSmallWidgetService instance) {
	      LatestNewsSmallWidgetService_MembersInjector.injectLatestNewsSmallPreferences(instance, latestNewsSmallPreferencesProvider.get());
	      LatestNewsSmallWidgetService_MembersInjector.injectPicasso(instance, providePicasso$Upstream_2_2_6_97_productionReleaseProvider.get());
	      return instance;
	    }

	    /**
	     * Mirrors the latest-news widgets, but uses the top-stories large preferences. The
	     * repository and analytics are the same shared instances.
	     */
	    private TopStoriesLargeWidget injectTopStoriesLargeWidget(TopStoriesLargeWidget instance) {
	      TopStoriesLargeWidget_MembersInjector.injectRepository(instance, globalRepositoryProvider.get());
	      TopStoriesLargeWidget_MembersInjector.injectTopStoriesLargePreferences(instance, topStoriesLargePreferencesProvider.get());
	      TopStoriesLargeWidget_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
	      return instance;
	    }

	    /**
	     * Uses the medium top-stories preferences, with the same shared repository and analytics.
	     */
	    private TopStoriesMediumWidget injectTopStoriesMediumWidget(TopStoriesMediumWidget instance) {
	      TopStoriesMediumWidget_MembersInjector.injectRepository(instance, globalRepositoryProvider.get());
	      TopStoriesMediumWidget_MembersInjector.injectTopStoriesMediumPreferences(instance, topStoriesMediumPreferencesProvider.get());
	      TopStoriesMediumWidget_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
	      return instance;
	    }

	    /**
	     * Uses the small top-stories preferences, with the same shared repository and analytics.
	     */
	    private TopStoriesSmallWidget injectTopStoriesSmallWidget(TopStoriesSmallWidget instance) {
	      TopStoriesSmallWidget_MembersInjector.injectRepository(instance, globalRepositoryProvider.get());
	      TopStoriesSmallWidget_MembersInjector.injectTopStoriesSmallPreferences(instance, topStoriesSmallPreferencesProvider.get());
	      TopStoriesSmallWidget_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
	      return instance;
	    }

	    /**
	     * Matches the latest-news service injectors: the top-stories large preferences plus the
	     * shared Picasso.
	     */
	    private TopStoriesLargeWidgetService injectTopStoriesLargeWidgetService(TopStoriesLargeWidgetService instance) {
	      TopStoriesLargeWidgetService_MembersInjector.injectTopStoriesLargePreferences(instance, topStoriesLargePreferencesProvider.get());
	      TopStoriesLargeWidgetService_MembersInjector.injectPicasso(instance, providePicasso$Upstream_2_2_6_97_productionReleaseProvider.get());
	      return instance;
	    }

	    /**
	     * Takes the medium top-stories preferences and the shared Picasso.
	     */
	    private TopStoriesMediumWidgetService injectTopStoriesMediumWidgetService(TopStoriesMediumWidgetService instance) {
	      TopStoriesMediumWidgetService_MembersInjector.injectTopStoriesMediumPreferences(instance, topStoriesMediumPreferencesProvider.get());
	      TopStoriesMediumWidgetService_MembersInjector.injectPicasso(instance, providePicasso$Upstream_2_2_6_97_productionReleaseProvider.get());
	      return instance;
	    }

	    /**
	     * Takes the small top-stories preferences and the shared Picasso, which completes the six
	     * service injectors.
	     */
	    private TopStoriesSmallWidgetService injectTopStoriesSmallWidgetService(TopStoriesSmallWidgetService instance) {
	      TopStoriesSmallWidgetService_MembersInjector.injectTopStoriesSmallPreferences(instance, topStoriesSmallPreferencesProvider.get());
	      TopStoriesSmallWidgetService_MembersInjector.injectPicasso(instance, providePicasso$Upstream_2_2_6_97_productionReleaseProvider.get());
	      return instance;
	    }
	  }
	}
