/*
 * Runs the login screen. It reads the username and password fields and checks them through
 * LoginViewModel, then starts a password login, sends SSO addresses to a separate SSO screen, or
 * offers a biometric fast login with stored credentials. Results come back through four LiveData
 * streams tied to the view lifecycle, and companion functions call the matching private handlers.
 * After a successful login a shared alert dialog may offer to store the credentials for fast
 * login. The same dialog also shows the concurrent-session warning, and
 * showingConcurrentSessionDialog tells onDialogDismiss which of the two was closed.
 */
package com.calnenor.app.ui.auth

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.data.preference.LoginCredentialPreferences
import com.calnenor.app.databinding.FragmentLoginBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.domain.auth.LoginCredential
import com.calnenor.app.domain.auth.getBioMetricPromptInfo
import com.calnenor.app.domain.auth.isBiometricSupportedDevice
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.ui.GlobalAlertDialogFragment
import com.calnenor.app.ui.GlobalAlertDialogFragmentArgs
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.rest.GlobalHttpException
import com.calnenor.app.util.rest.NetworkConstants
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.ui.SnackbarEvent
import com.calnenor.app.util.ui.SnackbarType
import javax.inject.Inject

/**
 * Implements DialogOnDismissListener so the fragment can pass itself as the dialog's
 * dismissListener and receive the chosen action in onDialogDismiss.
 */
@SuppressLint("ParcelCreator")
class LoginFragment : BaseFragment(), DialogOnDismissListener {

    /**
     * Set in injectDependencies. It is used to load, save and remove the stored fast-login
     * credential.
     */
    @Inject
    lateinit var loginCredentialPreferences: LoginCredentialPreferences
    /**
     * Created in onCreate. Helpers that may run before that check isInitialised and return early.
     */
    private lateinit var loginVM: LoginViewModel
    /**
     * Non-null only between onCreateView and releaseViewBinding. Most access uses safe calls, so
     * calls made after release do nothing.
     */
    private var binding: FragmentLoginBinding? = null
    /**
     * True only while a login started by the biometric prompt is pending. onLoginError reads it
     * and resets it.
     */
    private var isFromFastLogin: Boolean = false
    /**
     * Set just before the concurrent-session dialog opens and cleared when that dialog is
     * dismissed.
     */
    private var showingConcurrentSessionDialog = false

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // exists.
        loginVM = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginVM.viewAppeared(mainVM)
        setUpViews()
        setUpListeners()
        observeLiveData()
        // The prompt comes last, so any login it starts reports to observers that observeLiveData
        // has already registered.
        checkAndShowBiometricLoginPrompt()
    }

    private fun checkAndShowBiometricLoginPrompt() {
        val loginCredential = loginCredentialPreferences.loadLoginCredential()
        // The stored values must pass the same checks as typed input. A missing or invalid stored
        // credential skips the prompt without any message.
        if (loginVM.isValidUserName(loginCredential.userName) && loginVM.isValidPassword(
                loginCredential.password
            ) && activity is MainActivity && activity?.isBiometricSupportedDevice() == true
        ) {
            // The callback runs on the main thread, so bioMetricLogin can safely touch fragment
            // state and the view model.
            val executor = ContextCompat.getMainExecutor(requireContext())
            val biometricPrompt = BiometricPrompt(this, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    // Only success is handled. An error or cancellation leaves the user on the
                    // manual form.
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        bioMetricLogin(loginCredential.userName, loginCredential.password)
                    }
                })

            biometricPrompt.authenticate(
                getString(R.string.fast_login_title).getBioMetricPromptInfo(getString(com.calnenor.app.R.string.cancel))
            )
        }
    }

    private fun bioMetricLogin(userName: String, password: String) {
        // Set before the login starts so a later error can be traced back to fast login.
        isFromFastLogin = true
        loginVM.login(userName, password)
    }

    private fun setUpViews() {
        binding?.apply {
            includedProgress.root.setBackgroundColor(assets.colors.colorWhiteOpacity80)
            tvMessage.let { textView ->
                val text =
                    getString(com.calnenor.app.R.string.login_page_message)
                // Uses the legacy flag on API 24 and above and the deprecated one-argument form
                // below that. LinkMovementMethod makes the links in the HTML tappable.
                val formattedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(text)
                }
                textView.text = formattedText
                textView.movementMethod = LinkMovementMethod.getInstance()
            }

            includedNhstLayout.tvMessage.let { textView ->
                val text =
                    getString(com.calnenor.app.R.string.nhst_media_group_message)
                val formattedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(text)
                }
                textView.text = formattedText
                textView.movementMethod = LinkMovementMethod.getInstance()
            }

            // Only the text is formatted here. Taps are handled by the click listener set in
            // setUpListeners.
            tvForgotPassword.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(getString(com.calnenor.app.R.string.forgot_password), Html.FROM_HTML_MODE_LEGACY) else @Suppress(
                    "DEPRECATION"
                ) Html.fromHtml(getString(com.calnenor.app.R.string.forgot_password))
        }
    }

    private fun setUpListeners() {
        binding?.apply {
            btnSignIn.setOnViewClickListener { onLoginClicked() }

            etPasswordLogin.apply {
                setOnEditorActionListener(TargetEditorActionListener(this@LoginFragment, 1))
            }

            btnCancel.setOnViewClickListener {
                // Records the cancel event before leaving the screen.
                authManager?.trackAuthAction(getString(com.calnenor.app.R.string.event_login_canceled))
                navController?.navigateUp()
            }

            // Both watchers are removed again in releaseViewBinding, before the binding is
            // dropped.
            etUsername.addTextChangedListener(emailWatcher)
            etPasswordLogin.addTextChangedListener(passwordWatcher)
            tvForgotPassword.setOnViewClickListener {
                navController?.navigate(
                    R.id.resetPasswordFragment,
                    null
                )
            }
        }
    }

    private fun observeLiveData() {
        loginVM.apply {
            // Each stream gets its own LoginFragmentObserver with a distinct index. Observing with
            // viewLifecycleOwner stops delivery once the view is destroyed.
            showLoaderLiveData.observe(viewLifecycleOwner, LoginFragmentObserver(this@LoginFragment, 0))
            loginLiveData.observe(viewLifecycleOwner, LoginFragmentObserver(this@LoginFragment, 1))
            loginErrorLiveData.observe(viewLifecycleOwner, LoginFragmentObserver(this@LoginFragment, 2))
            concurrentSessionLiveData.observe(
                viewLifecycleOwner, LoginFragmentObserver(this@LoginFragment, 3)
            )
        }
    }

    /**
     * An SSO address alone is enough, with no password needed. Any other username needs both a
     * valid username and a valid password. Before loginVM exists the result is always false.
     */
    private fun canTakeAction(): Boolean =
        isInitialised() && (loginVM.isSsoEmail(getUserName()) ||
                (loginVM.isValidUserName(getUserName()) && loginVM.isValidPassword(getPassword())))


    private fun onLoginClicked() {
        if (canTakeAction()) {
            // Cleared so that errors from this manual login go to the generic snackbar path.
            isFromFastLogin = false
            if (loginVM.isSsoEmail(getUserName())) {
                navController?.navigate(
                    R.id.ssoAuthFragment,
                    SsoAuthFragmentArgs(getUserName()).toBundle()
                )
            } else {
                loginVM.login(getUserName(), getPassword())
            }
        } else {
            // An invalid form shows error states on both fields instead of submitting.
            setEmailError()
            setPasswordError()
        }
    }

    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Hides the password field and the forgot-password link while the typed username is an
            // SSO address. They reappear as soon as it is not.
            if (loginVM.isSsoEmail(getUserName())) hideOtherViews() else showOtherViews()
            setLoginButtonStatus()
            setEmailError()
        }
    }

    private fun setEmailError() {
        if (!isInitialised()) return
        if (loginVM.isValidUserName(getUserName())) {
            // Disabling the error removes both the message and its space.
            binding?.tilUsername?.isErrorEnabled = false
        } else {
            // The same empty-field message is shown whatever made the username invalid.
            binding?.tilUsername?.error = getString(R.string.error_message_empty)
        }
    }

    private fun showOtherViews() {
        binding?.apply {
            tvPasswordLabel.visibility = View.VISIBLE
            tilPasswordLogin.visibility = View.VISIBLE
            tvForgotPassword.visibility = View.VISIBLE
        }
    }

    private fun hideOtherViews() {
        binding?.apply {
            tvPasswordLabel.visibility = View.GONE
            tilPasswordLogin.visibility = View.GONE
            tvForgotPassword.visibility = View.GONE
        }
    }

    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            setLoginButtonStatus()
            setPasswordError()
        }
    }

    private fun setPasswordError() {
        if (!isInitialised()) return
        if (loginVM.isValidPassword(getPassword())) {
            binding?.tilPasswordLogin?.isErrorEnabled = false
        } else {
            binding?.tilPasswordLogin?.error = getString(R.string.error_message_empty)
        }
    }

    private fun setLoginButtonStatus() {
        binding?.btnSignIn?.isEnabled = canTakeAction()
    }

    private fun getUserName(): String {
        // Returns an empty string once the binding is released, so the validators always receive a
        // non-null value.
        return binding?.etUsername?.text?.toString() ?: ""
    }

    private fun getPassword(): String {
        return binding?.etPasswordLogin?.text?.toString() ?: ""
    }

    private fun onLoaderVisibilityChanged(showLoader: Boolean) {
        if (showLoader) showLoader() else hideLoader()
    }

    private fun showLoader() {
        binding?.includedProgress?.root?.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding?.includedProgress?.root?.visibility = View.GONE
    }

    private fun onLoginResult(isSuccess: Boolean) {
        // The loader is hidden on both outcomes. Failures are reported separately through
        // loginErrorLiveData.
        hideLoader()
        if (isSuccess) {
            setUpPreferenceAndNavigate()
        }
    }

    private fun onLoginError(glErrorResponse: GlobalHttpException) {
        // Only a fast login that fails with CODE_SUBSCUBE_ERROR deletes the stored credential, so
        // the next visit will not prompt again. It also shows a snackbar with duration 0. Every
        // other error goes to the view model's snackbar.
        if (isFromFastLogin && glErrorResponse.status == NetworkConstants.CODE_SUBSCUBE_ERROR) {
            loginCredentialPreferences.removeLoginCredential()
            mainVM.showSnackbarLiveData.value =
                SnackbarEvent(
                    message = SpannableString(getString(R.string.error_message_fast_login)),
                    snackbarType = SnackbarType.ERROR,
                    duration = 0
                )
        } else {
            loginVM.showSnackBarError(glErrorResponse)
        }
        // Reset on every error so the flag never carries over to a later attempt.
        isFromFastLogin = false
    }

    private fun onConcurrentSessionResult(showDialog: Boolean) {
        // A false value changes nothing, and the loader stays as it is.
        if (showDialog) {
            hideLoader()
            showConcurrentAccessDialog()
        }
    }

    private fun setUpPreferenceAndNavigate() {
        // Flag read elsewhere through AppLifecycleTracker. It is set before the shortcuts are
        // built and before navigating.
        AppLifecycleTracker.shouldRefreshFront = true
        if (activity is MainActivity) {
            activity?.let {
                (it as MainActivity).createAppShortcuts()
            }
        }
        checkBiometricStatusAndAskEasyLoginPermission()
    }

    private fun checkBiometricStatusAndAskEasyLoginPermission() {
        val loginCredential = loginCredentialPreferences.loadLoginCredential()
        // The offer appears only for a non-empty, non-SSO username that differs from the stored
        // one, on a MainActivity with biometric support. For example, logging in again as the
        // stored user skips the dialog and goes straight back past the welcome screen.
        if (getUserName().isNotEmpty() && !loginVM.isSsoEmail(getUserName()) && loginCredential.userName != getUserName() && activity is MainActivity && activity?.isBiometricSupportedDevice() == true) {
            val alertTitle = getString(R.string.fast_login_permission_alert_message)
            val positiveTitle = getString(R.string.yes)
            val negativeTitle = getString(R.string.no)
            (activity as MainActivity).navigateToDialog(
                R.id.globalAlertDialog,
                GlobalAlertDialogFragmentArgs(
                    icon = R.drawable.ic_fingerprint,
                    message = alertTitle,
                    positiveButton1Text = positiveTitle,
                    negativeButtonText = negativeTitle,
                    dismissListener = this,
                    cancelable = true
                ).toBundle()
            )
        } else {
            // Inclusive pop, so welcomeFragment is removed along with everything above it.
            navController?.popBackStack(R.id.welcomeFragment, true)
        }
    }

    private fun showConcurrentAccessDialog() {
        if (activity is MainActivity) {
            // Set before navigating, so onDialogDismiss sees the right value whichever way the
            // dialog closes.
            showingConcurrentSessionDialog = true
            val alertTitle = getString(R.string.error_concurrent_session)
            val positiveTitle = getString(R.string.more_information_and_help)
            val negativeTitle = getString(R.string.cancel)
            (activity as MainActivity).navigateToDialog(
                R.id.globalAlertDialog,
                GlobalAlertDialogFragmentArgs(
                    icon = 0,
                    message = alertTitle,
                    positiveButton1Text = positiveTitle,
                    negativeButtonText = negativeTitle,
                    dismissListener = this,
                    cancelable = true
                ).toBundle()
            )
        }
    }

    override fun onDialogDismiss(
        dialogFragment: DialogFragment,
        dismissAction: Int,
        countScore: Boolean
    ) {
        // Only dismissAction 1 triggers an action. On the concurrent-session dialog it opens the
        // help page in an external browser. On the fast-login dialog it saves the current field
        // values as the credential.
        if (dialogFragment is GlobalAlertDialogFragment) {
            if (dismissAction == 1) {
                if (showingConcurrentSessionDialog) {
                    intentManager?.openUrlsInExternalBrowser("https://www.media-group.example/en/knowledge/number-of-logins")
                } else {
                    val loginCredential = LoginCredential(getUserName(), getPassword())
                    loginCredentialPreferences.saveLoginCredential(loginCredential)
                }
            }
            // Closing the fast-login dialog always leaves the login screen, whatever action was
            // chosen. Closing the concurrent-session dialog keeps the form open and clears the
            // flag.
            if (!showingConcurrentSessionDialog) {
                navController?.popBackStack(R.id.welcomeFragment, true)
            } else {
                showingConcurrentSessionDialog = false
            }
        }
    }

    override fun renderAppBar() {
        // May be called before onCreate has run, so it returns early until loginVM exists.
        if (!isInitialised()) return
        loginVM.renderAppBar()
    }

    /**
     * Checks the lateinit property through its reference, without reading it.
     */
    private fun isInitialised() = ::loginVM.isInitialized

    override fun releaseViewBinding() {
        // The watchers are removed before the binding is nulled, so they cannot fire against a
        // released view.
        binding?.etUsername?.removeTextChangedListener(emailWatcher)
        binding?.etPasswordLogin?.removeTextChangedListener(passwordWatcher)
        binding = null
    }

    /**
     * Static wrappers that forward to the private handlers. They let callers outside the class
     * reach them by passing the fragment explicitly.
     */
    companion object {
        @JvmStatic
        fun onLoaderVisibilityChanged(fragment: LoginFragment, showLoader: Boolean) = fragment.onLoaderVisibilityChanged(showLoader)

        @JvmStatic
        fun onLoginResult(fragment: LoginFragment, isSuccess: Boolean) = fragment.onLoginResult(isSuccess)

        @JvmStatic
        fun onLoginError(fragment: LoginFragment, glErrorResponse: GlobalHttpException) = fragment.onLoginError(glErrorResponse)

        @JvmStatic
        fun onStatusChanged(fragment: LoginFragment, showDialog: Boolean) = fragment.onConcurrentSessionResult(showDialog)

        @JvmStatic
        fun onPasswordEditorAction(fragment: LoginFragment, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only the Done action submits the form. Returning false in every case marks the event
            // as not consumed, so default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                fragment.onLoginClicked()
            }
            return false
        }
    }
}
