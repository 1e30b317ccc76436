/*
 * Application subclass that builds the root dependency graph at startup and injects its own push,
 * analytics and menu-preference fields from it. It then starts push and analytics and registers a
 * lifecycle tracker. The static instance gives global access to the app once onCreate has run.
 * Activity graphs are built per activity on top of the root graph, so the root component must
 * exist before injection or initActivityComponent.
 */
package com.calnenor.app

import android.app.Activity
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import com.calnenor.app.data.preference.MenuPrefernces
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.di.component.DaggerActivityComponent
import com.calnenor.app.di.component.DaggerRootComponent
import com.calnenor.app.di.component.RootComponent
import com.calnenor.app.di.module.ActivityModule
import com.calnenor.app.di.module.RootModule
import com.calnenor.app.domain.push.PushManager
import com.calnenor.app.usecase.analytics.AnalyticsManager
import javax.inject.Inject

class UpstreamApp : MultiDexApplication() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rootComponent: RootComponent

    companion object {
        @JvmStatic
        lateinit var instance: UpstreamApp

        /**
         * Callable from Java as UpstreamApp.app(); valid only after onCreate sets instance.
         */
        @JvmStatic @JvmName("app") fun getInstance(): UpstreamApp = instance
    }

    @Inject
    lateinit var pushManager: PushManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var menuPreferences: MenuPrefernces

    private fun initRootComponent(): RootComponent {
        return DaggerRootComponent.builder()
            .rootModule(RootModule(this))
            .build()
    }

    /**
     * Needs rootComponent, so call only after onCreate; each call builds a new graph.
     */
    fun initActivityComponent(activity: Activity): ActivityComponent {
        return DaggerActivityComponent.builder()
            .rootComponent(rootComponent)
            .activityModule(ActivityModule(activity))
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        rootComponent = initRootComponent()
        // Must follow component creation; the injected lateinit fields are unset until here.
        rootComponent.inject(this)
        pushManager.init()
        analyticsManager.init(this)
        registerActivityLifecycleCallbacks(AppLifecycleTracker)
        // Turns off remote inspection of WebView content for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)
    }
}
