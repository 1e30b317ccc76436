/*
 * Shared base for auth-screen view models: it stores the MainViewModel handed in by viewAppeared,
 * renders a simple app bar through AppBarRenderer, validates emails, checks SSO membership and
 * routes errors to the main snackbar. mainVM is lateinit, so viewAppeared must run before
 * sendSnackbarLiveData. renderAppBar checks initialisation itself and silently returns otherwise.
 * The app bar layout is held only weakly and passed back to the renderer on the next render.
 */
package com.calnenor.app.ui.auth

import android.app.Activity
import android.text.SpannableString
import android.util.Patterns
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import com.google.android.material.appbar.AppBarLayout
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.ui.MainViewModel
import com.calnenor.app.util.Assets
import com.calnenor.app.util.isSsoDomain
import com.calnenor.app.util.isSsoUser
import com.calnenor.app.util.rest.ErrorHandler
import com.calnenor.app.util.ui.SnackbarEvent
import com.calnenor.app.util.ui.SnackbarType
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.navigation.IconState
import com.calnenor.app.util.ui.navigation.SystemBarTheme
import java.lang.ref.WeakReference

abstract class BaseAuthViewModel(
    val assets: Assets,
    val appBarRenderer: AppBarRenderer,
    private val authManager: AuthManager
) : ViewModel() {

    private var weakAppBarLayout: WeakReference<AppBarLayout>? = null

    lateinit var mainVM: MainViewModel

    private fun getDomain(email: String): String {
        return if (!isValidEmail(email)) ""
        else email.substring(
            startIndex = email.indexOf("@") + 1
        )
    }

    private fun isInitialised(): Boolean {
        return ::mainVM.isInitialized
    }

    fun isSsoEmail(email: String): Boolean {
        val domain = getDomain(email)
        if (domain.isEmpty()) return false
        // Matches either the full email against the SSO usernames or its domain against the SSO
        // domains.
        return isSsoUser(authManager.ssoUsernames, email) || isSsoDomain(authManager.ssoDomains, domain)
    }

    fun isValidEmail(email: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun renderAppBar() {
        if (!isInitialised()) return

        // The previous layout, if still reachable, is handed back as the saved layout; the weak
        // reference means this view model does not keep it alive.
        val oldAppBarLayout = weakAppBarLayout?.get()
        weakAppBarLayout = WeakReference(
            appBarRenderer.renderSimpleAppBar(
                savedAppBarLayout = oldAppBarLayout,
                mainVM = mainVM,
                iconState = IconState.CENTER,
                systemBarTheme = SystemBarTheme.defaultAuthScreen(assets, (appBarRenderer.context as Activity).theme)
            )
        )
    }

    fun sendSnackbarLiveData(errorHandler: ErrorHandler, exception: Exception) {
        // Uses LiveData.setValue, which must be called on the main thread.
        mainVM.showSnackbarLiveData.value = SnackbarEvent(
            message = SpannableString(errorHandler.localizedErrorMessage(exception)),
            snackbarType = SnackbarType.ERROR
        )
    }

    @CallSuper
    internal fun viewAppeared(mainVM: MainViewModel) {
        this.mainVM = mainVM
        renderAppBar()
    }
}
