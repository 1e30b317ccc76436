/*
 * Declares the activity-level Dagger graph that fills the @Inject members of the main activity and
 * its fragments. It lists RootComponent as a dependency, so it can only draw on the bindings
 * RootComponent exposes. It adds the activity Context from ActivityModule and the ViewModel map
 * and factory from ViewModelModule. Each instance is tied to the one Activity passed to its
 * ActivityModule. Each inject call must run on an object before that object reads its injected
 * fields.
 */
package com.calnenor.app.di.component

import com.calnenor.app.di.module.ActivityModule
import com.calnenor.app.di.module.ViewModelModule
import com.calnenor.app.di.util.ActivityScope
import com.calnenor.app.ui.GlobalAlertDialogFragment
import com.calnenor.app.ui.GlobalAppUpdateDialogFragment
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.SplashFragment
import com.calnenor.app.ui.auth.AboutYouFragment
import com.calnenor.app.ui.auth.LoginFragment
import com.calnenor.app.ui.auth.RegistrationFragment
import com.calnenor.app.ui.favourite.AddFavouriteTooltipDialogFragment
import com.calnenor.app.ui.favourite.FavouriteSettingsDialogFragment
import com.calnenor.app.ui.feed.FeedFragment
import com.calnenor.app.ui.front.WebFrontFragment
import com.calnenor.app.ui.menu.BottomMenuSettingsDialogFragment
import com.calnenor.app.ui.menu.BottomMenuSettingsTooltipDialogFragment
import com.calnenor.app.ui.menu.EpaperDialogFragment
import com.calnenor.app.ui.notification.NotificationSettingsDialogFragment
import com.calnenor.app.ui.notification.NotificationsTooltipDialogFragment
import com.calnenor.app.ui.web.GlobalWebViewFragment
import com.calnenor.app.ui.web.GlobalWebViewPagerFragment
import com.calnenor.app.ui.web.ViewPagerTooltipDialogFragment

import dagger.Component

@ActivityScope
@Component(dependencies = [RootComponent::class], modules = [ActivityModule::class, ViewModelModule::class])
interface ActivityComponent {

    // activities

    fun inject(activity: MainActivity)

    // fragments

    // - general

    fun inject(fragment: GlobalAlertDialogFragment)

    /**
     * Members injection only covers fields that the parameter type declares or inherits. Each
     * fragment class therefore needs its own overload with its exact type, and passing a subclass
     * through a supertype overload would leave the subclass's fields empty.
     */
    fun inject(fragment: SplashFragment)

    // - dialogs

    fun inject(fragment: AddFavouriteTooltipDialogFragment)
    fun inject(fragment: BottomMenuSettingsTooltipDialogFragment)
    fun inject(fragment: GlobalAppUpdateDialogFragment)
    fun inject(fragment: NotificationsTooltipDialogFragment)
    fun inject(fragment: ViewPagerTooltipDialogFragment)

    // - auth

    fun inject(fragment: AboutYouFragment)
    fun inject(fragment: LoginFragment)
    fun inject(fragment: RegistrationFragment)

    // - favorites

    fun inject(fragment: FavouriteSettingsDialogFragment)

    // - feed

    fun inject(fragment: FeedFragment)

    // - front

    fun inject(fragment: WebFrontFragment)

    // - menu

    fun inject(fragment: BottomMenuSettingsDialogFragment)
    fun inject(fragment: EpaperDialogFragment)

    // - notifications

    fun inject(fragment: NotificationSettingsDialogFragment)

    // - web

    fun inject(fragment: GlobalWebViewFragment)
    fun inject(fragment: GlobalWebViewPagerFragment)
}
