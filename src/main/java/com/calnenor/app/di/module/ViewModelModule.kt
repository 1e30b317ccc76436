/*
 * Collects the ViewModels listed here into a Dagger multibound map keyed by the class given in
 * @ViewModelKey, and makes ViewModelFactory the ViewModelProvider.Factory. Each @Binds method maps
 * its parameter type to ViewModel, so Dagger builds the concrete class through that class's own
 * binding. Dagger can hand the map out with Provider values, so instances are only built when
 * asked for. Because this module is installed in ActivityComponent, these ViewModels may depend on
 * RootComponent's exposed bindings and on the @ActivityContext Context. It holds only @Binds
 * methods, so it is abstract and needs no instance when the component is built.
 */
package com.calnenor.app.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calnenor.app.ui.MainViewModel
import com.calnenor.app.ui.auth.AboutYouViewModel
import com.calnenor.app.ui.auth.LoginViewModel
import com.calnenor.app.ui.auth.MoreInformationViewModel
import com.calnenor.app.ui.auth.RegistrationViewModel
import com.calnenor.app.ui.auth.ResetPasswordViewModel
import com.calnenor.app.ui.auth.SsoAuthViewModel
import com.calnenor.app.ui.auth.WelcomeViewModel
import com.calnenor.app.ui.favourite.FavouriteSettingsViewModel
import com.calnenor.app.ui.feed.FeedViewModel
import com.calnenor.app.ui.front.WebFrontViewModel
import com.calnenor.app.ui.menu.BottomNavigationSettingsViewModel
import com.calnenor.app.ui.menu.BurgerMenuViewModel
import com.calnenor.app.ui.menu.EpaperViewModel
import com.calnenor.app.ui.notification.NotificationSettingsViewModel
import com.calnenor.app.ui.notification.PromotionalNotificationViewModel
import com.calnenor.app.ui.web.GlobalWebViewModel
import com.calnenor.app.ui.web.GlobalWebViewPagerViewModel
import com.calnenor.app.util.ui.viewmodel.ViewModelFactory
import com.calnenor.app.util.ui.viewmodel.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    @ViewModelKey(AboutYouViewModel::class)
    @IntoMap
    internal abstract fun bindAboutYouViewModel(viewModel: AboutYouViewModel): ViewModel

    @Binds
    @ViewModelKey(MoreInformationViewModel::class)
    @IntoMap
    internal abstract fun bindAccessFreeArticlesViewModel(viewModel: MoreInformationViewModel): ViewModel

    @Binds
    @ViewModelKey(BottomNavigationSettingsViewModel::class)
    @IntoMap
    internal abstract fun bindBottomNavigationSettingsViewModel(viewModel: BottomNavigationSettingsViewModel): ViewModel

    @Binds
    @ViewModelKey(BurgerMenuViewModel::class)
    @IntoMap
    internal abstract fun bindBurgerMenuViewModel(viewModel: BurgerMenuViewModel): ViewModel

    @Binds
    @ViewModelKey(EpaperViewModel::class)
    @IntoMap
    internal abstract fun bindEpaperViewModel(viewModel: EpaperViewModel): ViewModel

    @Binds
    @ViewModelKey(FavouriteSettingsViewModel::class)
    @IntoMap
    internal abstract fun bindFavoriteSettingsViewModel(viewModel: FavouriteSettingsViewModel): ViewModel

    @Binds
    @ViewModelKey(FeedViewModel::class)
    @IntoMap
    internal abstract fun bindFeedViewModel(viewModel: FeedViewModel): ViewModel

    @Binds
    @ViewModelKey(GlobalWebViewModel::class)
    @IntoMap
    internal abstract fun bindGlobalWebViewModel(viewModel: GlobalWebViewModel): ViewModel

    @Binds
    @ViewModelKey(GlobalWebViewPagerViewModel::class)
    @IntoMap
    internal abstract fun bindGlobalWebViewPagerViewModel(viewModel: GlobalWebViewPagerViewModel): ViewModel

    @Binds
    @ViewModelKey(LoginViewModel::class)
    @IntoMap
    internal abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @ViewModelKey(MainViewModel::class)
    @IntoMap
    internal abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel

    @Binds
    @ViewModelKey(NotificationSettingsViewModel::class)
    @IntoMap
    internal abstract fun bindNotificationSettingsViewModel(viewModel: NotificationSettingsViewModel): ViewModel

    @Binds
    @ViewModelKey(PromotionalNotificationViewModel::class)
    @IntoMap
    internal abstract fun bindPromotionalNotificationViewModel(viewModel: PromotionalNotificationViewModel): ViewModel

    @Binds
    @ViewModelKey(RegistrationViewModel::class)
    @IntoMap
    internal abstract fun bindRegistrationViewModel(viewModel: RegistrationViewModel): ViewModel

    @Binds
    @ViewModelKey(ResetPasswordViewModel::class)
    @IntoMap
    internal abstract fun bindResetPasswordViewModel(viewModel: ResetPasswordViewModel): ViewModel

    @Binds
    @ViewModelKey(SsoAuthViewModel::class)
    @IntoMap
    internal abstract fun bindSsoAuthViewModel(viewModel: SsoAuthViewModel): ViewModel

    @Binds
    @ViewModelKey(WebFrontViewModel::class)
    @IntoMap
    internal abstract fun bindWebFrontViewModel(viewModel: WebFrontViewModel): ViewModel

    @Binds
    @ViewModelKey(WelcomeViewModel::class)
    @IntoMap
    internal abstract fun bindWelcomeViewModel(viewModel: WelcomeViewModel): ViewModel

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
