/*
 * Declares the application-wide Dagger graph built from RootModule and scoped @Singleton, so each
 * singleton binding is created once per component. Besides injecting the application, it exposes
 * provision methods, and these are the only route for ActivityComponent, which lists this
 * interface as a dependency. A type missing from that list cannot be injected into activities,
 * fragments or their ViewModels, even if this graph can build it. It also injects the six widget
 * providers and six widget services directly, so those need no activity graph.
 */
package com.calnenor.app.di.component

import android.util.DisplayMetrics
import android.webkit.CookieManager

import com.google.gson.Gson
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.preference.AppStatePreferences
import com.calnenor.app.data.preference.AuthPreferences
import com.calnenor.app.data.preference.BottomNavigationPreferences
import com.calnenor.app.data.preference.CategoryPreferences
import com.calnenor.app.data.preference.DebugPreferences
import com.calnenor.app.data.preference.LoginCredentialPreferences
import com.calnenor.app.data.preference.MenuPrefernces
import com.calnenor.app.data.preference.PromotionalNotificationPreferences
import com.calnenor.app.data.preference.SsoConfigPreferences
import com.calnenor.app.data.preference.SubscriptionPreferences
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.di.module.RootModule
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.domain.push.PushManager
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.ui.widget.LatestNewsLargeWidget
import com.calnenor.app.ui.widget.LatestNewsMediumWidget
import com.calnenor.app.ui.widget.LatestNewsSmallWidget
import com.calnenor.app.ui.widget.TopStoriesLargeWidget
import com.calnenor.app.ui.widget.TopStoriesMediumWidget
import com.calnenor.app.ui.widget.TopStoriesSmallWidget
import com.calnenor.app.ui.widget.preference.LatestNewsLargePreferences
import com.calnenor.app.ui.widget.preference.LatestNewsMediumPreferences
import com.calnenor.app.ui.widget.preference.LatestNewsSmallPreferences
import com.calnenor.app.ui.widget.preference.TopStoriesLargePreferences
import com.calnenor.app.ui.widget.preference.TopStoriesMediumPreferences
import com.calnenor.app.ui.widget.preference.TopStoriesSmallPreferences
import com.calnenor.app.ui.widget.service.LatestNewsLargeWidgetService
import com.calnenor.app.ui.widget.service.LatestNewsMediumWidgetService
import com.calnenor.app.ui.widget.service.LatestNewsSmallWidgetService
import com.calnenor.app.ui.widget.service.TopStoriesLargeWidgetService
import com.calnenor.app.ui.widget.service.TopStoriesMediumWidgetService
import com.calnenor.app.ui.widget.service.TopStoriesSmallWidgetService
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.util.Assets
import com.calnenor.app.util.Config
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory
import com.calnenor.app.util.rest.ErrorHandler

import dagger.Component

import javax.inject.Singleton

import okhttp3.Cache

@Singleton
@Component(modules = [RootModule::class])
interface RootComponent {

    fun inject(application: UpstreamApp)

    // expose instances to sub components

    val analyticsManager: AnalyticsManager
    /**
     * Kotlin properties and get functions here both compile to getter methods, so Dagger treats
     * both styles the same way, as provision methods.
     */
    val appSessionPreferences: AppStatePreferences
    val assets: Assets
    fun getAuthManager(): AuthManager
    fun getAuthPreferences(): AuthPreferences
    val bottomNavigationPreferences: BottomNavigationPreferences
    /**
     * Returns the cache that RootModule places in the http-cache directory. Picasso's image cache
     * is not bound in the graph, so it cannot be reached here.
     */
    fun getCache(): Cache
    fun getCategoryPreferences(): CategoryPreferences
    fun getConfig(): Config
    /**
     * Hands out the process-wide CookieManager instance, so cookies set through it are shared by
     * every WebView in the app.
     */
    fun getCookieManager(): CookieManager
    fun getDebugPreferences(): DebugPreferences
    val displayMetrics: DisplayMetrics
    val errorHandler: ErrorHandler
    fun getGson(): Gson
    fun getLatestNewsLargePreferences(): LatestNewsLargePreferences
    fun getLatestNewsMediumPreferences(): LatestNewsMediumPreferences
    fun getLatestNewsSmallPreferences(): LatestNewsSmallPreferences
    fun getLoginCredentialPreferences(): LoginCredentialPreferences
    fun getMenuPrefernces(): MenuPrefernces
    fun getPicassoRequestCreatorFactory(): PicassoRequestCreatorFactory
    val promotionalNotificationPreferences: PromotionalNotificationPreferences
    fun getPushManager(): PushManager
    fun getSsoConfigPreferences(): SsoConfigPreferences
    val subscriptionManager: SubscriptionManager
    fun getSubscriptionPreferences(): SubscriptionPreferences
    fun getTopStoriesLargePreferences(): TopStoriesLargePreferences
    fun getTopStoriesMediumPreferences(): TopStoriesMediumPreferences
    fun getTopStoriesSmallPreferences(): TopStoriesSmallPreferences
    val twRepository: GlobalRepository
    // expose application instances to services

    fun inject(service: LatestNewsLargeWidgetService)
    /**
     * Services and widget providers are injected from this graph because an ActivityComponent can
     * only be built with an Activity for its ActivityModule, which these classes do not have. As
     * with ActivityComponent, each overload covers only the members visible through its exact
     * parameter type.
     */
    fun inject(service: LatestNewsMediumWidgetService)
    fun inject(service: LatestNewsSmallWidgetService)
    fun inject(service: TopStoriesLargeWidgetService)
    fun inject(service: TopStoriesMediumWidgetService)
    fun inject(service: TopStoriesSmallWidgetService)

    // inject widget providers

    fun inject(widget: LatestNewsLargeWidget)
    fun inject(widget: LatestNewsMediumWidget)
    fun inject(widget: LatestNewsSmallWidget)
    fun inject(widget: TopStoriesLargeWidget)
    fun inject(widget: TopStoriesMediumWidget)
    fun inject(widget: TopStoriesSmallWidget)
}
