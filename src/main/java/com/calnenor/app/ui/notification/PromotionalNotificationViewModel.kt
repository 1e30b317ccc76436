/*
 * View model for the promotional notification screen. It adds no behaviour of its own and passes
 * its injected dependencies to BaseAuthViewModel.
 */
package com.calnenor.app.ui.notification

import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.ui.auth.BaseAuthViewModel
import com.calnenor.app.util.Assets
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import javax.inject.Inject

class PromotionalNotificationViewModel @Inject constructor(
    assets: Assets, appBarRenderer: AppBarRenderer, private val authManager: AuthManager) :
    BaseAuthViewModel(assets, appBarRenderer, authManager)
