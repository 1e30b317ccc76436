/*
 * Shows a full-screen e-paper dialog that asks its view model for a token, then either hands the
 * token to the e-paper app through the intent manager and closes, or shows an in-dialog error
 * alert. The view model reports through three event streams (loading state, token and error), each
 * observed with the view lifecycle. Observers and click listeners are built from the fragment plus
 * an index, and companion functions that take the fragment expose the loader, load, alert and
 * navigation steps. The binding exists only between onCreateView and releaseViewBinding, so every
 * view access goes through a null-safe call.
 */
package com.calnenor.app.ui.menu

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

import com.calnenor.app.R
import com.calnenor.app.databinding.DialogEpaperBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.domain.GlobalIntentManager
import com.calnenor.app.ui.BaseDialogFragment
import com.calnenor.app.ui.DialogClickListener
import com.calnenor.app.ui.showFirstLaunchPopups
import com.calnenor.app.ui.web.GlobalWebViewFragmentArgs
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.getActionBarSize
import com.calnenor.app.util.isEquals
import com.calnenor.app.util.isOnline
import com.calnenor.app.util.rest.ErrorHandler

import javax.inject.Inject

class EpaperDialogFragment : BaseDialogFragment() {
    private lateinit var ePaperVM: EpaperViewModel
    private var binding: DialogEpaperBinding? = null

    @Inject
    lateinit var displayMetrics: DisplayMetrics

    @Inject
    lateinit var intentManager: GlobalIntentManager

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * True only while an error alert is showing: showErrorAlert sets it and showLoader clears it,
     * and onOutsideClick dismisses the dialog only when it is set.
     */
    private var outsideClickEnable = false

    override val dismissListener: DialogOnDismissListener?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullPageDialog)
        isCancelable = true
        // Scoped to this fragment, so the same view model and its pending request survive
        // recreation of the view.
        ePaperVM = ViewModelProvider(this, viewModelFactory)
            .get(EpaperViewModel::class.java)
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEpaperBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and observers are set up before loadToken, which sets the loader event at once;
        // reversing the order would set it before any observer is attached.
        setUpViews()
        observeLiveData()
        ePaperVM.loadToken()
    }

    override fun setUpWindowProperties(dialog: Dialog) {
        dialog.window?.let {
            // The dim flag with a zero amount leaves the window behind visibly undimmed.
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setDimAmount(0f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the shared first-launch popup flag whenever the dialog is destroyed, whatever the
        // outcome of the load.
        showFirstLaunchPopups.value = true
    }

    override fun releaseViewBinding() {
        binding = null
    }

    private fun setUpViews() {
        binding?.let {
            // Bottom padding equal to the action bar size.
            it.layoutEpaper.setPadding(0, 0, 0, activity.getActionBarSize())
            it.layoutEpaper.setOnClickListener(EpaperClickListener(this, 0))
            it.layoutLoader.setOnClickListener(DialogClickListener(1))
            it.includes.layoutGlobalAlert.setOnClickListener(DialogClickListener(2))
            it.includes.btnPositive1.setOnClickListener(EpaperClickListener(this, 1))
            it.includes.btnNegative.setOnClickListener(EpaperClickListener(this, 2))
        }
    }

    private fun showErrorAlert(exception: Exception) {
        // Resets the alert to a baseline first: red close icon, first positive button and both
        // separators hidden, button texts cleared, negative button reading OK. The helper chosen
        // below then fills in the texts and may re-show parts.
        binding?.includes?.let {
            outsideClickEnable = true
            it.ivAlertIcon.setImageResource(R.drawable.ic_close_circle_red)
            it.btnPositive1.isGone = true
            it.separatorPositiveButton2.isGone = true
            it.separatorPositiveButton1.isGone = true
            it.btnPositive1.text = ""
            it.btnPositive2.text = ""
            it.btnNegative.setText(R.string.ok)
            // Cases are checked in order, so being offline wins over any error type; for example,
            // an auth error while offline shows the no-internet alert instead of logging out.
            it.layoutGlobalAlert.isVisible =
                when {
                    activity != null && isOnline().not() -> {
                        showNoInternetConnectivityAlert()
                        true
                    }

                    errorHandler.isInsufficientAccessError(exception) -> {
                        showInsufficientAccessAlert()
                        true
                    }

                    // Session errors close the dialog and log out instead of showing the alert,
                    // hence false.
                    errorHandler.isAuthError(exception) || errorHandler.isVpwLoginError(exception) -> {
                        navController?.navigateUp()
                        authManager.logout()
                        false
                    }

                    else -> {
                        showGeneralErrorAlert()
                        true
                    }
                }
        }
    }

    private fun showNoInternetConnectivityAlert() {
        binding?.includes?.let {
            // Only this case replaces the red close icon.
            it.ivAlertIcon.setImageResource(R.drawable.ic_network_error_24dp)
            it.tvAlertTitle.setText(R.string.feed_network_error_title)
            it.tvAlertMessage.setText(R.string.feed_network_error_message)
        }
    }

    private fun showInsufficientAccessAlert() {
        binding?.includes?.let {
            it.tvAlertTitle.setText(R.string.epaper_auth_error_title)
            it.tvAlertMessage.setText(R.string.epaper_auth_error_message)
        }
    }

    private fun showGeneralErrorAlert() {
        binding?.includes?.let {
            it.tvAlertTitle.setText(R.string.epaper_general_error_title)
            it.tvAlertMessage.setText(R.string.epaper_general_error_message)
            // The general error is the only case that brings back the first positive button,
            // labelled customer service, and its separator.
            it.btnPositive1.setText(R.string.customer_service)
            it.btnPositive1.isGone = false
            it.separatorPositiveButton2.isGone = false
        }
    }

    private fun showLoader() {
        binding?.let {
            // Clearing the flag stops outside taps from dismissing the dialog while loading.
            outsideClickEnable = false
            it.includes.layoutGlobalAlert.isGone = true
            it.layoutLoader.isGone = false
        }
    }

    private fun hideLoader() {
        // Leaves the alert as it is, so an error posted after loading keeps its alert visible.
        binding?.layoutLoader?.isGone = true
    }

    private fun observeLiveData() {
        ePaperVM.showLoaderLiveData.observe(
            viewLifecycleOwner
        , EpaperObserver(this, 0))

        ePaperVM.tokenLoadedLiveData.observe(viewLifecycleOwner, EpaperObserver(this, 1))
        ePaperVM.errorLiveData.observe(viewLifecycleOwner, EpaperObserver(this, 2))
    }

    // An empty token is treated as an error; otherwise the token is handed to the e-paper app
    private fun loadEPaper(url: String) {
        // An empty token goes through the same error classification with a plain Exception, so
        // being offline still shows the network alert.
        if (url.isEmpty()) {
            showErrorAlert(Exception())
        } else {
            // Closes the dialog once the app has been opened.
            intentManager.openEpaperApp(url)
            navController?.navigateUp()
        }
    }

    // Pops back to an existing web page entry showing the same page, otherwise opens a new one
    @Suppress("DEPRECATION")
    private fun navigateTo(args: Bundle) {
        try {
            // getBackStackEntry throws when no web page entry is on the back stack; the catch
            // below then falls through to a fresh navigation.
            val backStackEntry: NavBackStackEntry? =
                navController?.getBackStackEntry(R.id.webPageFragment)
            // Matches if the whole bundle text or just the uri strings are equal, so the same uri
            // with a different title still counts as the same page.
            if (backStackEntry?.arguments?.toString() == args.toString()

                ||
                isEquals(
                    backStackEntry?.arguments?.getString("uri"),
                    args.getString("uri")

                )

            ) {
                // inclusive=false keeps the matching entry on top rather than removing it.
                navController?.popBackStack(R.id.webPageFragment, false)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        navController?.navigate(R.id.webPageFragment, args)
    }

    companion object {
        /**
         * These take the fragment as a parameter and, being inside the class, can reach its
         * private members.
         */
        @JvmStatic
        fun onLoadingChanged(fragment: EpaperDialogFragment, loading: Boolean) = with(fragment) { if (loading) showLoader() else hideLoader() }

        @JvmStatic
        fun onEpaperUrlLoaded(fragment: EpaperDialogFragment, url: String) {
            fragment.loadEPaper(url)
        }

        @JvmStatic
        fun onErrorReceived(fragment: EpaperDialogFragment, error: Exception) {
            fragment.showErrorAlert(error)
        }

        /**
         * Taps on the loader and on the alert body do nothing.
         */
        @JvmStatic
        fun onLoaderClick(view: View) {
            /*NO OPS*/
        }

        @JvmStatic
        fun onAlertClick(view: View) {
            /*NO OPS*/
        }

        @JvmStatic
        fun onOutsideClick(fragment: EpaperDialogFragment, view: View) = with(fragment) {
            // Dismisses only while an error alert is showing.
            if (outsideClickEnable) {
                navController?.navigateUp()
            }
        }

        @JvmStatic
        fun onCloseClick(fragment: EpaperDialogFragment, view: View) {
            fragment.navController?.navigateUp()
        }

        @JvmStatic
        fun onContentClick(fragment: EpaperDialogFragment, view: View) = with(fragment) {
            // Closes the dialog first, then opens the contact web page, reusing an existing entry
            // for it through navigateTo.
            navController?.navigateUp()
            navigateTo(
                GlobalWebViewFragmentArgs(
                    "https://www.publisher.example/contactus",
                    "Contact us"
                ).toBundle()
            )
        }
    }

}
