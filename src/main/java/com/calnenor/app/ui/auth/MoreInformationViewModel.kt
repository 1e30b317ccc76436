/*
 * Adds no members of its own, so viewAppeared and renderAppBar, which the fragment calls, come
 * from BaseAuthViewModel.
 */
package com.calnenor.app.ui.auth

import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.util.Assets
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import javax.inject.Inject

class MoreInformationViewModel @Inject constructor(
    assets: Assets,
    appBarRenderer: AppBarRenderer,
    private val authManager: AuthManager,
) : BaseAuthViewModel(assets, appBarRenderer, authManager){

}
