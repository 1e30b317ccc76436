/*
 * Shows the reset-password page in a WebView and reacts to events from ResetPasswordViewModel. The
 * view model is created in onCreate and holds the start URL, the WebView client and the saved
 * history bundle. Four LiveData streams (loading state, password set, navigation URL, URL to load)
 * are observed with the view's lifecycle. The companion functions pass those values to the private
 * handlers. onPause saves the WebView history into the view model and onViewStateRestored reads it
 * back, so onResume loads the start URL only when no history came back.
 */
package com.calnenor.app.ui.auth

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calnenor.app.R
import com.calnenor.app.databinding.FragmentResetPasswordBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.notification.NotificationSettingsDialogFragmentArgs
import com.calnenor.app.ui.web.GlobalWebViewFragmentArgs
import com.calnenor.app.usecase.web.WebViewState
import com.calnenor.app.usecase.web.isAlertsUrl
import com.calnenor.app.usecase.web.isEmailUrl
import com.calnenor.app.usecase.web.isGeoUrl
import com.calnenor.app.usecase.web.isPhoneUrl
import com.calnenor.app.usecase.web.isSubscriptionUrl

class ResetPasswordFragment : BaseFragment() {

    // ---- Variables/Constants ----------------------------------------------

    private var binding: FragmentResetPasswordBinding? = null

    /**
     * Assigned in onCreate; isInitialised lets callers such as renderAppBar skip work if they run
     * before that.
     */
    private lateinit var resetPasswordVM: ResetPasswordViewModel

    // ---- Initialisation ---------------------------------------------------

    private fun isInitialised() = ::resetPasswordVM.isInitialized

    // ---- Fragment Lifecycle ----------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment, so it and its saved WebView bundle outlive a
        // configuration change.
        resetPasswordVM = ViewModelProvider(
            this,
            viewModelFactory
        )[ResetPasswordViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onPause() {
        super.onPause()

        // saveState writes into the view model's bundle and returns the history it saved, or null.
        // onResume then uses this list to decide whether to reload.
        resetPasswordVM.webViewBackForwardList = binding?.wvResetPassword?.saveState(
            resetPasswordVM.webViewState
        )

        binding?.wvResetPassword?.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding?.wvResetPassword?.onResume()

        if (isInitialised()) {
            if (resetPasswordVM.canLoad()) {
                // Loads the start URL only on a fresh screen: no list, or an empty one. If a
                // restore brought back, say, three pages, loadUrl is skipped and the restored page
                // stays.
                if (resetPasswordVM.webViewBackForwardList == null
                    || resetPasswordVM.webViewBackForwardList?.size == 0
                ) {
                    // Set before loadUrl so the view model's client already sees the flag when the
                    // start page begins loading.
                    resetPasswordVM.shouldOverrideUrlInternally = true

                    binding?.wvResetPassword?.loadUrl(resetPasswordVM.resetPasswordUrl)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resetPasswordVM.viewAppeared(mainVM)

        setUpWebView()

        observeLiveData()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Reads the bundle filled in onPause. The returned history, null when nothing was
        // restored, replaces the stored list before onResume checks it.
        resetPasswordVM.webViewBackForwardList = binding?.wvResetPassword?.restoreState(
            resetPasswordVM.webViewState
        )

        super.onViewStateRestored(savedInstanceState)
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {}

    override fun releaseViewBinding() {
        binding = null
    }

    override fun renderAppBar() {
        // May be called before onCreate has created the view model, so it returns without drawing
        // anything.
        if (!isInitialised()) return

        resetPasswordVM.renderAppBar()
    }

    // ---- Privates ---------------------------------------------------------

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding?.wvResetPassword?.apply {
            settings.apply {
                // Appends to the default user agent rather than replacing it, so the server still
                // gets the browser string plus this suffix.
                userAgentString += " UpstreamApp/2.2.6 Android"

                javaScriptEnabled = true

                javaScriptCanOpenWindowsAutomatically = false

                useWideViewPort = true

                loadWithOverviewMode = true

                mediaPlaybackRequiresUserGesture = true

                setSupportMultipleWindows(false)

                setSupportZoom(false)

                builtInZoomControls = false

                displayZoomControls = false

                domStorageEnabled = true

                allowFileAccess = true

                allowContentAccess = true
            }

            isScrollContainer = true

            isNestedScrollingEnabled = true

            isHorizontalScrollBarEnabled = false

            isVerticalScrollBarEnabled = true

            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

            // The view model supplies the client, so page events go to it rather than to this
            // fragment.
            webViewClient = resetPasswordVM.webViewClient
        }
    }

    private fun showLoader() {
        binding?.includedProgress?.root?.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding?.includedProgress?.root?.visibility = View.GONE
    }

    // Shows or hides the loader depending on the web view state code
    private fun onLoadingStateChanged(state: Int) {
        // States not listed leave the loader as it is. Both success and error states hide it.
        when (state) {
            WebViewState.LOADING -> showLoader()
            WebViewState.PAGE_COMMITTED, WebViewState.FINISHED -> {
                hideLoader()

                // Moves focus to the page once content is shown, so its fields can take keyboard
                // input.
                binding?.wvResetPassword?.requestFocus()
            }
            WebViewState.ERROR_GENERAL, WebViewState.ERROR_HTTP, WebViewState.ERROR_SSL -> hideLoader()
        }
    }

    private fun onLoadUrl(url: String) {
        binding?.wvResetPassword?.loadUrl(url)
    }

    private fun onOverrideUrl(url: String) {
        // Checks run in order and the first match wins. Any URL not matched opens in
        // webPageFragment. If the host activity is not MainActivity, the last three branches do
        // nothing.
        when {
            isEmailUrl(url) -> intentManager?.sendEmail(url)
            isPhoneUrl(url) -> intentManager?.dialPhoneNumber(url)
            isGeoUrl(url) -> intentManager?.showMap(url)
            isSubscriptionUrl(url) -> if (activity is MainActivity) {
                (activity as MainActivity).navigateToDialog(
                    R.id.paywallDialog,
                    null
                )
            }
            isAlertsUrl(url) -> if (activity is MainActivity) {
                (activity as MainActivity).navigateToDialog(
                    R.id.notificationSettingsDialog,
                    NotificationSettingsDialogFragmentArgs(false).toBundle()
                )
            }
            else -> if (activity is MainActivity) {
                (activity as MainActivity).navigateTo(
                    R.id.webPageFragment,
                    GlobalWebViewFragmentArgs(
                        uri = url
                    ).toBundle()
                )
            }
        }
    }

    private fun onPasswordSet(passwordSet: Boolean) {
        if (passwordSet) {
            // Leaves the screen only when the value is true. A false value keeps the page open.
            onBackPressed()
        }
    }

    private fun observeLiveData() {
        // Each stream gets its own observer holding this fragment and a distinct index from 0 to
        // 3, tied to the view's lifecycle so updates stop when the view is destroyed.
        resetPasswordVM.webViewStateLiveData.observe(viewLifecycleOwner, ResetPasswordObserver(this, 0))

        resetPasswordVM.passwordSetLiveData.observe(viewLifecycleOwner, ResetPasswordObserver(this, 1))

        resetPasswordVM.navigationLiveData.observe(viewLifecycleOwner, ResetPasswordObserver(this, 2))

        resetPasswordVM.overrideUrlLiveData.observe(viewLifecycleOwner, ResetPasswordObserver(this, 3))
    }

    companion object {
        /**
         * Static entry points that take the fragment as a parameter, so code outside the class can
         * reach the private handlers.
         */
        @JvmStatic
        fun onWebViewStateChanged(fragment: ResetPasswordFragment, state: Int) {
            fragment.onLoadingStateChanged(state)
        }

        @JvmStatic
        fun onPasswordSetChanged(fragment: ResetPasswordFragment, passwordSet: Boolean) {
            fragment.onPasswordSet(passwordSet)
        }

        /**
         * The URL goes to onOverrideUrl, which routes it outside this WebView.
         */
        @JvmStatic
        fun onNavigationUrl(fragment: ResetPasswordFragment, url: String) {
            fragment.onOverrideUrl(url)
        }

        /**
         * The URL goes to onLoadUrl, which loads it in this WebView.
         */
        @JvmStatic
        fun onOverrideUrlLoad(fragment: ResetPasswordFragment, url: String) {
            fragment.onLoadUrl(url)
        }
    }
}
