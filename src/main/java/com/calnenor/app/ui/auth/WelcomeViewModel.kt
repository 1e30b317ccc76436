/*
 * View model for the welcome screen that adds no behaviour of its own and passes its injected
 * dependencies to BaseAuthViewModel.
 */
package com.calnenor.app.ui.auth

import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.util.Assets
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import javax.inject.Inject

class WelcomeViewModel @Inject constructor(
    assets: Assets,
    appBarRenderer: AppBarRenderer,
    private val authManager: AuthManager
) :
    BaseAuthViewModel(assets, appBarRenderer, authManager)
