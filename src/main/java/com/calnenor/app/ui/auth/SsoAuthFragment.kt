/*
 * Runs a single sign-on login inside a WebView whose behaviour is driven by SsoAuthViewModel. The
 * view model is obtained in onCreate. In onViewCreated it receives the email from the navigation
 * arguments, the WebView is set up with the view model's clients, and five LiveData streams are
 * observed through SsoAuthObserver instances tagged 0 to 4. The companion functions each take the
 * fragment explicitly and handle page state, URL loads, the loader, login success and navigation
 * URLs. WebView history is saved into the view model on pause and restored with the view state, so
 * onResume loads the redirect URL only when no history exists.
 */
package com.calnenor.app.ui.auth

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.calnenor.app.R
import com.calnenor.app.databinding.FragmentSsoAuthBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.web.GlobalWebViewFragmentArgs
import com.calnenor.app.usecase.web.WebViewState

class SsoAuthFragment : BaseFragment(), MenuProvider {

    /**
     * Set in onCreate; isInitialised guards the callers that could run before then.
     */
    private lateinit var ssoAuthVM: SsoAuthViewModel
    private val args: SsoAuthFragmentArgs by navArgs()
    /**
     * Cleared by releaseViewBinding; every access uses safe calls, so updates arriving after the
     * view is destroyed do nothing.
     */
    private var binding: FragmentSsoAuthBinding? = null

    //region -- Base Fragment Function & Private Functions --
    override fun renderAppBar() {
        // APPBAR -------------------------------------------------------------------------------------
        // don't render AppBar until view model is initialised
        if (!isInitialised()) return

        ssoAuthVM.renderAppBar()

    }

    override fun releaseViewBinding() { binding = null }
    override fun injectDependencies(activityComponent : ActivityComponent) { }

    /**
     * Checks the lateinit backing field, so reading ssoAuthVM before onCreate cannot throw.
     */
    private fun isInitialised() : Boolean {
        return ::ssoAuthVM.isInitialized
    }

    private fun showLoader() {
        binding?.includedProgress?.apply {
            root.isVisible = true
        }
    }

    private fun hideLoader() {

        binding?.includedProgress?.apply {
            root.isVisible = false
        }
    }

    /**
     * Does nothing when the view binding has been released.
     */
    private fun loadPage (url: String) {

        binding?.wvSsoLogin?.loadUrl(url)

    }

    private fun observeLiveData() {

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed; the
        // integer tells the observer which stream it serves.
        ssoAuthVM.getWebViewStateLiveData().observe(viewLifecycleOwner, SsoAuthObserver(this, 0))

        ssoAuthVM.getLoadUrlLiveData().observe(viewLifecycleOwner, SsoAuthObserver(this, 1))

        ssoAuthVM.getShowLoaderLiveData().observe(viewLifecycleOwner, SsoAuthObserver(this, 2))

        ssoAuthVM.getLoginSuccessLiveData().observe(viewLifecycleOwner, SsoAuthObserver(this, 3))

        ssoAuthVM.getNavigationLiveData().observe(viewLifecycleOwner, SsoAuthObserver(this, 4))

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {

        // get the GlobalWebView from fragment layout
        binding?.wvSsoLogin?.apply {

            settings.apply {

                // Appends the app token to the default user agent; a fresh WebView is inflated
                // with each view, so the suffix is added once per view.
                userAgentString = userAgentString + " NewsReaderApp/2.2.6 Android";

                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
                mediaPlaybackRequiresUserGesture = true
                setSupportMultipleWindows(true)
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                domStorageEnabled = true;
                allowFileAccess = true
                allowContentAccess = true
                // Pages are always fetched from the network, never from the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            isScrollContainer = true
            isNestedScrollingEnabled = true
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = true
            scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY

            // Page events go to the view model's clients rather than to this fragment.
            webViewClient = ssoAuthVM.webViewClient
            webChromeClient = ssoAuthVM.webChromeClient
        }

    }

    // endregion --

    // region -- Override Fragment Functions --
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the view model and the WebView history saved in it outlive
        // view and configuration recreation.
        ssoAuthVM = ViewModelProvider(this, viewModelFactory).
            get(SsoAuthViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSsoAuthBinding.inflate(inflater, container, false)
        // binding was assigned on the previous line, so the !! cannot throw here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val email = args.ssoEmail



        // Gives the view model the shared mainVM and the email before the WebView is configured
        // and the observers attach.
        ssoAuthVM.viewAppeared(mainVM, email)

        setUpWebView()

        observeLiveData()

        (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Interface method for MenuProvider.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) { }

    /**
     * Interface method for MenuProvider.
     * @see MenuProvider
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Perform action on the menu option
        return onOptionMenuItemSelected(menuItem)
    }

    // end ---------------------------------------------------

    override fun onResume() {
        super.onResume()

        binding?.wvSsoLogin?.onResume()

        // Wait until view model is initialised & able to load before we reload the page
        if( !isInitialised() || !ssoAuthVM.canLoad() ) return

        // Don't reload if we already have a valid back forward list
        if( ssoAuthVM.webViewBackForwardList != null && ssoAuthVM.webViewBackForwardList!!.size != 0) return

        // Reached only when the view model can load and there is no saved history, for example on
        // the first resume; a resume with restored pages returns earlier and keeps the current
        // page instead of reloading the login.
        ssoAuthVM.shouldOverrideUrlInternally = true
        val url = ssoAuthVM.getSsoRedirectUrl()
        ssoAuthVM.loadUrl(url)

    }

    override fun onPause() {
        super.onPause()

        // save current state of web view
        ssoAuthVM.webViewBackForwardList = binding?.wvSsoLogin?.saveState( ssoAuthVM.webViewState)

        // The state is saved before the WebView is paused, into the view model's bundle so it
        // survives the view.
        binding?.wvSsoLogin?.onPause()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {

        // restore webview state
        ssoAuthVM.webViewBackForwardList = binding?.wvSsoLogin?.restoreState( ssoAuthVM.webViewState)

        // Restoring runs before onResume, so a restored history makes onResume skip the redirect
        // load.
        super.onViewStateRestored(savedInstanceState)
    }


    //endregion --

    companion object {
        @JvmStatic
        fun onWebViewStateChanged(fragment: SsoAuthFragment, webViewState: Int): Unit = with(fragment) {
            when (webViewState) {
                // States not listed here are ignored.
                WebViewState.LOADING -> showLoader() // loading
                WebViewState.PAGE_COMMITTED, WebViewState.FINISHED -> {
                    hideLoader()
                    // Focus moves to the page once it is shown so that input reaches it.
                    binding?.wvSsoLogin?.requestFocus()
                }
                WebViewState.ERROR_GENERAL, WebViewState.ERROR_HTTP, WebViewState.ERROR_SSL ->  {
                    hideLoader()
                }
            }
        }

        @JvmStatic
        fun onLoadUrl(fragment: SsoAuthFragment, url: String): Unit = with(fragment) {
            // An empty URL is ignored.
            if( url.isNotEmpty() ) loadPage(url)
        }

        @JvmStatic
        fun onShowLoader(fragment: SsoAuthFragment, showLoader: Boolean): Unit = with(fragment) {
            if( showLoader ) {

                // Sets the loader background to WHITE for the SSO pages only
                binding?.includedProgress?.root?.setBackgroundColor(assets.colors.colorWhiteOpacity80)
                // The white background is set before the loader is shown; hiding the loader leaves
                // that background in place.
                showLoader()
            } else {
                hideLoader()
            }
        }

        @JvmStatic
        fun onLoginSuccess(fragment: SsoAuthFragment, authenticated: Boolean): Unit = with(fragment) {
            if( authenticated ) {

                // Pop back to WelcomeFragment
                val navController = navController
                // The inclusive flag true removes welcomeFragment too, not only the screens above
                // it.
                navController?.popBackStack(R.id.welcomeFragment, true)
            }
        }

        @JvmStatic
        fun onNavigationUrl(fragment: SsoAuthFragment, url: String): Unit = with(fragment) {
            // Only a MainActivity host can navigate; under any other activity the URL is dropped.
            if( activity is MainActivity ) {
                (activity as MainActivity).navigateTo(R.id.webPageFragment, GlobalWebViewFragmentArgs(url
                ).toBundle())
            }

        }
    }

}
