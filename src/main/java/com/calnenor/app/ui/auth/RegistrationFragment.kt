/*
 * Runs the sign-up screen: five text fields, a terms checkbox and a register button, all checked
 * through RegistrationViewModel on every keystroke. Text watchers and focus handlers update the
 * error texts and the button's enabled state, and scroll the current field above the keyboard,
 * whose height is worked out from global layout changes. An email the view model reports as SSO
 * hides the other fields and either shows a warning or sends the register tap to the SSO screen. A
 * successful register result, observed through LiveData, runs post-login setup and opens a dialog;
 * when that dialog is dismissed, credentials may be saved and the screen pops back past the
 * welcome screen.
 */
package com.calnenor.app.ui.auth

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.data.preference.LoginCredentialPreferences
import com.calnenor.app.databinding.FragmentRegistrationBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.domain.auth.LoginCredential
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.ui.GlobalAlertDialogFragment
import com.calnenor.app.ui.GlobalAlertDialogFragmentArgs
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.web.GlobalWebViewFragmentArgs
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.getActionBarSize
import com.calnenor.app.util.hideKeyboard
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.ui.CustomClickableSpan
import com.calnenor.app.util.ui.OnSpanClickListener
import com.calnenor.app.util.ui.ViewConstants
import javax.inject.Inject

/**
 * Implements DialogOnDismissListener so the easy-login dialog it opens reports the user's choice
 * back through onDialogDismiss.
 */
@SuppressLint("ParcelCreator")
class RegistrationFragment: BaseFragment(), DialogOnDismissListener {

    /**
     * Filled by injectDependencies; read only in onDialogDismiss to store the email and password.
     */
    @Inject lateinit var loginCredentialPreferences: LoginCredentialPreferences

    /**
     * Assigned in onCreate; any code that can run earlier checks isInitialised first.
     */
    private lateinit var registrationVM: RegistrationViewModel
    /**
     * Non-null only between onCreateView and releaseViewBinding; the field getters read through
     * it, so they return "" when it is null.
     */
    private var binding: FragmentRegistrationBinding? = null

    /**
     * Written only by onGlobalLayoutChanged, from the quarter-of-root-height test.
     */
    private var isKeyboardShown = false
    /**
     * Both are measured once by smoothScrollBy and then reused; 0 means not yet measured.
     */
    private var keyboardHeight = 0
    private var initialHeight: Int = 0

    /**
     * The view that smoothScrollBy brings into view; it starts as etEmail and the focus handlers
     * replace it with a field's wrapper layout.
     */
    private var focused: View? = null

    /**
     * The last height difference seen by onGlobalLayoutChanged, so only a change in that
     * difference triggers work.
     */
    private var previousHeight = 0
    /**
     * Created once with the fragment, so the same instance that is added can later be passed for
     * removal.
     */
    private val layoutListener = FragmentGlobalLayoutListener(this, 1)

    /**
     * On each email edit: an SSO email collapses the form and shows the non-cancelable warning;
     * otherwise the other fields are shown again. Then the button state, the email error and the
     * scroll position are refreshed.
     */
    private val emailWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if(registrationVM.isSsoEmail(email)){
                view?.run {
                    hideKeyboard(this)
                }
                hideOtherViews()
                showAlertMsg()
            } else {
                showOtherViews()
            }
            setRegisterButtonStatus()
            setEmailError()
            focused?.run { smoothScrollBy(this) }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
    /**
     * Password and confirm-password edits re-check the button and their own error, then keep the
     * focused field in view.
     */
    private val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            setRegisterButtonStatus()
            setPasswordError()
            focused?.run { smoothScrollBy(this) }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
    private val confirmPasswordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            setRegisterButtonStatus()
            setConfirmPasswordError()
            focused?.run { smoothScrollBy(this) }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Name edits re-check the button and their own error but do not scroll.
     */
    private val firstNameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            setRegisterButtonStatus()
            setFirstNameError()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private val lastNameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            setRegisterButtonStatus()
            setLastNameError()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private val email: String get() = binding?.etEmail?.text?.toString()?.trim().orEmpty()
    private val password: String get() = binding?.etPassword?.text?.toString().orEmpty()
    private val confirmPassword: String get() = binding?.etConfirmPassword?.text?.toString().orEmpty()
    private val firstName: String get() = binding?.etFirstName?.text?.toString()?.trim().orEmpty()
    private val lastName: String get() = binding?.etLastName?.text?.toString()?.trim().orEmpty()

    /**
     * True only when the view model exists, all five fields pass the view model's checks, and the
     * checkbox is checked; a missing binding counts as unchecked.
     */
    private fun canTakeAction(): Boolean {
        return isInitialised()
                && registrationVM.isValidEmail(email)
                && registrationVM.isValidPassword(password)
                && registrationVM.isValidConfirmPassword(password, confirmPassword)
                && registrationVM.isValidName(firstName)
                && registrationVM.isValidName(lastName)
                && (binding?.cbTermsAndConditions?.isChecked ?: false)
    }

    /**
     * Opens the shared alert dialog with this fragment as the dismiss listener, so the yes/no
     * answer comes back through onDialogDismiss.
     */
    private fun checkBiometricStatusAndAskEasyLoginPermission() {
        val message = getString(R.string.fast_login_permission_alert_message)
        val positiveBtn = getString(R.string.yes)
        val negativeBtn = getString(R.string.no)
        val args = GlobalAlertDialogFragmentArgs(R.drawable.ic_fingerprint, message = message, dismissListener = this, positiveButton1Text = positiveBtn, negativeButtonText = negativeBtn, cancelable = true)
        (activity as MainActivity).navigateToDialog(R.id.globalAlertDialog, args.toBundle())
    }

    private fun hideLoader() {
        binding?.includedProgress?.root?.visibility = View.GONE
    }

    /**
     * Leaves only the email field in the form while the email is an SSO address; showOtherViews
     * undoes this.
     */
    private fun hideOtherViews() {
        binding?.run {
            tvPasswordLabel.visibility = View.GONE
            tilPassword.visibility = View.GONE
            tvConfirmPasswordLabel.visibility = View.GONE
            tilConfirmPassword.visibility = View.GONE
            tvNameLabel.visibility = View.GONE
            tilFirstName.visibility = View.GONE
            tilLastName.visibility = View.GONE
            cbTermsAndConditions.visibility = View.GONE
            tvTermsAndConditions.visibility = View.GONE
        }
    }

    /**
     * Lets the watchers and the error setters run safely if they are called before onCreate has
     * created the view model.
     */
    private fun isInitialised() = this::registrationVM.isInitialized

    private fun observeLiveData() {
        registrationVM.run {
            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed, even though the fragment itself lives on.
            showLoaderLiveData.observe(viewLifecycleOwner, FragmentObserver(this@RegistrationFragment, 0))
            registerLiveData.observe(viewLifecycleOwner, FragmentObserver(this@RegistrationFragment, 1))
        }
    }

    private fun onLoaderVisibilityChange(show: Boolean) {
        if (show) {
            showLoader()
        } else {
            hideLoader()
        }
    }

    /**
     * The loader is hidden on both outcomes; only success moves on to the post-registration steps.
     */
    private fun onRegisterResult(success: Boolean) {
        hideLoader()
        if (success) {
            setUpPreferenceAndNavigate()
        }
    }

    /**
     * A valid SSO email goes to the SSO screen with the email as its argument instead of
     * registering. An invalid form shows every field's error at once, including fields the user
     * has not touched yet.
     */
    private fun onRegisterClicked() {
        if (canTakeAction()) {
            if(registrationVM.isSsoEmail(email)){
                navController?.navigate(R.id.ssoAuthFragment, SsoAuthFragmentArgs(email).toBundle())
            } else {
                registrationVM.register(email, password, firstName, lastName)
            }
        } else {
            setEmailError()
            setPasswordError()
            setConfirmPasswordError()
            setFirstNameError()
            setLastNameError()
        }
    }

    private fun setConfirmPasswordError() {
        if (!isInitialised())
            return

        if (registrationVM.isValidConfirmPassword(password, confirmPassword)) {
            // Turning off isErrorEnabled clears any error text shown before; apply runs even on a
            // null binding, hence the this? inside it.
            binding?.tilConfirmPassword.apply { this?.isErrorEnabled = false }
        } else {
            // An empty field gets the "empty" message; a non-empty mismatch gets the
            // invalid-confirmation message.
            binding?.tilConfirmPassword?.error = if (confirmPassword.isEmpty()) {
                getString(R.string.error_message_empty)
            } else {
                getString(R.string.error_message_invalid_confirm_password)
            }
        }
    }

    private fun setEmailError() {
        if (!isInitialised())
            return

        if (registrationVM.isValidEmail(email)) {
            binding?.tilEmail.apply { this?.isErrorEnabled = false }
        } else {
            binding?.tilEmail?.error = if (email.isEmpty()) {
                getString(R.string.error_message_empty_email)
            } else {
                getString(R.string.error_message_invalid_email)
            }
        }
    }


    /**
     * For a non-empty invalid name the cases are checked in order: a semicolon wins over length,
     * so an over-long "Ann;..." shows the semicolon message. Anything else that fails isValidName
     * falls through to the number message.
     */
    private fun setFirstNameError() {
        if (!isInitialised())
            return

        if (registrationVM.isValidName(firstName)) {
            binding?.tilFirstName.apply { this?.isErrorEnabled = false }
        } else {
            binding?.tilFirstName?.error = if (firstName.isEmpty()) {
                getString(R.string.error_message_empty_name)
            } else {
                when {
                    firstName.contains(";") -> getString(R.string.error_message_valid_name_semicolon)
                    firstName.length > ViewConstants.MAX_NAME_LENGTH -> getString(R.string.error_message_valid_name_length)
                    else -> getString(R.string.error_message_valid_name_number)
                }
            }
        }
    }

    private fun setLastNameError() {
        if (!isInitialised())
            return

        // Same message choice as setFirstNameError, applied to the last name.
        if (registrationVM.isValidName(lastName)) {
            binding?.tilLastName.apply { this?.isErrorEnabled = false }
        } else {
            binding?.tilLastName?.error = if (lastName.isEmpty()) {
                getString(R.string.error_message_empty_name)
            } else {
                when {
                    lastName.contains(";") -> getString(R.string.error_message_valid_name_semicolon)
                    lastName.length > ViewConstants.MAX_NAME_LENGTH -> getString(R.string.error_message_valid_name_length)
                    else -> getString(R.string.error_message_valid_name_number)
                }
            }


        }
    }

    private fun setPasswordError() {
        if (!isInitialised())
            return

        if (registrationVM.isValidPassword(password)) {
            binding?.tilPassword.apply { this?.isErrorEnabled = false }
        } else {
            // An empty password gets its own message; any other rejection gets the general
            // invalid-password message.
            binding?.tilPassword?.error = if (password.isEmpty()) {
                getString(R.string.error_message_empty_password)
            } else {
                getString(R.string.error_message_invalid_password)
            }
        }
    }

    /**
     * Called after every edit and checkbox change, so the button's state always follows
     * canTakeAction.
     */
    private fun setRegisterButtonStatus() {
        binding?.btnRegister?.isEnabled = canTakeAction()
    }

    private fun setUpListeners() {
        binding?.run {
            // Feeds onGlobalLayoutChanged, which detects the keyboard opening from the shrinking
            // visible frame.
            root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            btnRegister.setOnViewClickListener {
                onRegisterClicked()
            }
            // The done action on the last field acts like a tap on the register button.
            etLastName.setOnEditorActionListener(TargetEditorActionListener(this@RegistrationFragment, 2))
            btnCancel.setOnViewClickListener {
                // Cancelling is tracked only when authManager is non-null; navigating up happens
                // in every case.
                authManager?.let { manager ->
                    val trackingAction = getString(R.string.event_register_canceled)
                    manager.trackAuthAction(trackingAction)
                }
                navController?.navigateUp()
            }
            cbTermsAndConditions.setOnCheckedChangeListener { _, _ ->
                setRegisterButtonStatus()
            }
            tvTermsAndConditions.setOnViewClickListener {

            }
            etEmail.addTextChangedListener(emailWatcher)
            etPassword.addTextChangedListener(passwordWatcher)
            etConfirmPassword.addTextChangedListener(confirmPasswordWatcher)
            etFirstName.addTextChangedListener(firstNameWatcher)
            etLastName.addTextChangedListener(lastNameWatcher)
            // The last number selects the field in each listener; the listener also gets the
            // binding, which is then used to pick the wrapper view to scroll to.
            etEmail.onFocusChangeListener = RegistrationFocusChangeListener(this@RegistrationFragment, this, 0)
            etPassword.onFocusChangeListener = RegistrationFocusChangeListener(this@RegistrationFragment, this, 1)
            etConfirmPassword.onFocusChangeListener = RegistrationFocusChangeListener(this@RegistrationFragment, this, 2)
            etFirstName.onFocusChangeListener = RegistrationFocusChangeListener(this@RegistrationFragment, this, 3)
            etLastName.onFocusChangeListener = RegistrationFocusChangeListener(this@RegistrationFragment, this, 4)
        }
    }

    /**
     * Flags the front screen for refresh, resets the view model's more-information timestamp, adds
     * launcher shortcuts when the host is MainActivity, and then asks about easy login.
     */
    private fun setUpPreferenceAndNavigate() {
        AppLifecycleTracker.shouldRefreshFront = true
        registrationVM.resetLastTimeMoreInformationShown()

        if(activity is MainActivity) {
            (activity as MainActivity).createAppShortcuts()
        }

        checkBiometricStatusAndAskEasyLoginPermission()
    }

    private fun setUpViews() {
        binding?.run {
            // Seeds focused, so the first layout change after the keyboard opens scrolls to the
            // email field.
            focused = etEmail
            includedProgress.root.setBackgroundColor(assets.colors.colorWhiteOpacity80)
            scrollerRegistrationLayout.isSmoothScrollingEnabled = true
            scrollerRegistrationLayout.smoothScrollBy(0, 0)

            val registrationMessage = getString(R.string.registration_message)
            // From API 24 on, the framework's mode-based fromHtml is used; older versions go
            // through HtmlCompat with the same legacy mode.
            tvMessage.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(registrationMessage, Html.FROM_HTML_MODE_LEGACY)
            } else {
                HtmlCompat.fromHtml(registrationMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            // Without LinkMovementMethod, links in the parsed HTML would render but not react to
            // taps.
            tvMessage.movementMethod = LinkMovementMethod.getInstance()

            //Terms and condition section
            val termsAndCondition = getString(R.string.terms_and_condition)
            // The spans are found by searching for these literal lowercase phrases, so the string
            // resource must contain them exactly as written.
            val indexPrivacyPolicy: Int = termsAndCondition.indexOf("privacy policy")
            val indexTermsCondition: Int = termsAndCondition.indexOf("terms and conditions")

            val text = SpannableString(termsAndCondition)
            // Each span's listener opens the in-app web page screen with the text it receives,
            // marked as coming from registration.
            text.setSpan(CustomClickableSpan("https://privacy.publisher.example/privacy-policy", false, object :
                OnSpanClickListener {
                override fun onSpanClick(view: View, text: String) {
                    navController?.navigate(R.id.webPageFragment, GlobalWebViewFragmentArgs(text,isFromRegistration = true).toBundle())
                }
            }), indexPrivacyPolicy, indexPrivacyPolicy + "privacy policy".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            text.setSpan(CustomClickableSpan("https://privacy.publisher.example/subscription-and-user-terms", false, object :
                OnSpanClickListener {
                override fun onSpanClick(view: View, text: String) {
                    navController?.navigate(R.id.webPageFragment, GlobalWebViewFragmentArgs(text,isFromRegistration = true).toBundle())
                }
            }), indexTermsCondition, indexTermsCondition + "terms and conditions".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            tvTermsAndConditions.text = text
            tvTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()

            // Same HTML parsing and link handling as tvMessage, applied to the included
            // group-message layout.
            val groupMessage = getString(R.string.nhst_media_group_message)
            includedNhstLayout.tvMessage.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(groupMessage, Html.FROM_HTML_MODE_LEGACY)
            } else {
                HtmlCompat.fromHtml(groupMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            includedNhstLayout.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The only way out of this dialog is OK, which pops the back stack up to and including
     * welcomeFragment.
     */
    private fun showAlertMsg() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("")
            .setMessage(getString(R.string.sso_email_registration_alert_message))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                (activity as MainActivity).navController?.run {
                        popBackStack(R.id.welcomeFragment, true)
                }
                dialog.dismiss()
            }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun showLoader() {
        binding?.includedProgress?.root?.visibility = View.VISIBLE
    }

    private fun showOtherViews() {
        binding?.run {
            tvPasswordLabel.visibility = View.VISIBLE
            tilPassword.visibility = View.VISIBLE
            tvConfirmPasswordLabel.visibility = View.VISIBLE
            tilConfirmPassword.visibility = View.VISIBLE
            tvNameLabel.visibility = View.VISIBLE
            tilFirstName.visibility = View.VISIBLE
            tilLastName.visibility = View.VISIBLE
            cbTermsAndConditions.visibility = View.VISIBLE
            tvTermsAndConditions.visibility = View.VISIBLE
        }
    }

    /**
     * Scrolls so the bottom of view sits just above the keyboard. Example: initialHeight 2000,
     * scroller height 1200 gives keyboardHeight 800. With dp9 27, view height 150 and action bar
     * 168, visibleHeight = 2000-800-345 = 855. For view.y 1500 and scrollY 100, yPos =
     * 1500-100-955 = 445, and the scroll delta is 100+445 = 545. A negative delta scrolls up.
     */
    private fun smoothScrollBy(view: View) {
        binding?.run {
            val scroller = scrollerRegistrationLayout
            // Recorded on the first call, before the keyboard has resized the scroller, so it
            // serves as the full height.
            if (initialHeight == 0)
                initialHeight = scroller.height
            scroller.postDelayed({
                // Expands the shared app bar first, since actionBarSize is subtracted on the
                // assumption that the bar is visible.
                mainVM.expandAppBarLiveData.value = true
                // Measured after the delay, when the scroller has shrunk; if it still reads 0, the
                // next call measures again.
                if (keyboardHeight == 0) {
                    keyboardHeight = initialHeight - scroller.height
                }
                val actionBarSize = activity?.getActionBarSize() ?: assets.dimens.dp48
                // height left for the content between the app bar and the keyboard
                val visibleHeight = initialHeight - keyboardHeight - (assets.dimens.dp9 + view.measuredHeight + actionBarSize)
                val yPos = view.y.toInt() - scroller.scrollY - (scroller.scrollY + visibleHeight)
                scroller.smoothScrollBy(0, scroller.scrollY + yPos)
            }, if (keyboardHeight == 0) {
                ViewConstants.MIN_HANDLER_DELAY_TIME
            } else
                0L
            )
        }
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment and built with the factory supplied by BaseFragment.
        registrationVM = ViewModelProvider(this, viewModelFactory).get(RegistrationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRegistrationBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion holds.
        return binding!!.root
    }

    /**
     * Reacts only to the shared alert dialog. Credentials are saved only when dismissAction is 1,
     * using the field values at that moment; the pop back to welcomeFragment happens on every
     * dismissal.
     */
    override fun onDialogDismiss(dialogFragment: DialogFragment, dismissAction: Int, countScore: Boolean) {
        if (dialogFragment is GlobalAlertDialogFragment) {
            if (dismissAction == 1) {
                loginCredentialPreferences.saveLoginCredential(LoginCredential(email, password))
            }
            navController?.run {
                popBackStack(R.id.welcomeFragment, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpViews runs before setUpListeners, so the setup that starts the scroller and parses
        // the texts is done before any watcher or focus handler is attached.
        registrationVM.viewAppeared(mainVM)
        setUpViews()
        setUpListeners()
        observeLiveData()
    }

    /**
     * Removes the watchers before dropping the binding, so later edits on the old views no longer
     * call into this fragment.
     */
    override fun releaseViewBinding() {
        binding?.run {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            etEmail.removeTextChangedListener(emailWatcher)
            etPassword.removeTextChangedListener(passwordWatcher)
            etConfirmPassword.removeTextChangedListener(confirmPasswordWatcher)
            etFirstName.removeTextChangedListener(firstNameWatcher)
            etLastName.removeTextChangedListener(lastNameWatcher)
        }

        binding = null
    }

    /**
     * May be called before onCreate, so it does nothing until the view model exists.
     */
    override fun renderAppBar() {
        if (!isInitialised())
            return
        registrationVM.renderAppBar()
    }

    companion object {
        @JvmStatic
        fun onGlobalLayoutChanged(fragment: RegistrationFragment): Unit = with(fragment) {
            binding?.run {
                val rect = Rect()
                root.getWindowVisibleDisplayFrame(rect)

                val heightDiff = root.rootView.height - rect.height()

                // Layout passes that leave the difference unchanged are ignored, so repeated
                // passes do not scroll again.
                if (heightDiff != previousHeight) {
                    previousHeight = heightDiff

                    if (heightDiff > root.rootView.height * 0.25) {
                        isKeyboardShown = true
                        focused?.run {
                            smoothScrollBy(this)
                        }
                    } else {
                        isKeyboardShown = false
                    }
                }
            }
        }

        @JvmStatic
        fun onLoaderVisibilityChange(fragment: RegistrationFragment, show: Boolean) = fragment.onLoaderVisibilityChange(show)

        @JvmStatic
        fun onRegisterResult(fragment: RegistrationFragment, success: Boolean) = fragment.onRegisterResult(success)

        @JvmStatic
        fun onLastNameEditorAction(fragment: RegistrationFragment, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                fragment.onRegisterClicked()
            }
            return false
        }

        @JvmStatic
        fun onEmailFocusChange(fragment: RegistrationFragment, binding: FragmentRegistrationBinding, view: View, hasFocus: Boolean): Unit = with(fragment) {
            if (hasFocus) {
                focused = binding.tilEmail
                focused?.let { smoothScrollBy(it) }
            }
        }

        @JvmStatic
        fun onPasswordFocusChange(fragment: RegistrationFragment, binding: FragmentRegistrationBinding, view: View, hasFocus: Boolean): Unit = with(fragment) {
            if (hasFocus) {
                focused = binding.tilPassword
                focused?.let { smoothScrollBy(it) }
            }
        }

        @JvmStatic
        fun onConfirmPasswordFocusChange(fragment: RegistrationFragment, binding: FragmentRegistrationBinding, view: View, hasFocus: Boolean): Unit = with(fragment) {
            if (hasFocus) {
                focused = binding.tilConfirmPassword
                focused?.let { smoothScrollBy(it) }
            }
        }

        @JvmStatic
        fun onTermsAndConditionsFocusChange(fragment: RegistrationFragment, binding: FragmentRegistrationBinding, view: View, hasFocus: Boolean): Unit = with(fragment) {
            if (hasFocus) {
                focused = binding.tvTermsAndConditions
                focused?.let { smoothScrollBy(it) }
            }
        }

        @JvmStatic
        fun onTermsTextFocusChange(fragment: RegistrationFragment, binding: FragmentRegistrationBinding, view: View, hasFocus: Boolean): Unit = with(fragment) {
            if (hasFocus) {
                focused = binding.tvTermsAndConditions
                focused?.let { smoothScrollBy(it) }
            }
        }
    }

}
