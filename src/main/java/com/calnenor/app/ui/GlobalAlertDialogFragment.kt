package com.calnenor.app.ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.calnenor.app.R
import com.calnenor.app.databinding.DialogGlobalAlertBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.getBottomNavigationHeight
import com.calnenor.app.util.setOnViewClickListener

/**
 * A reusable dialog fragment for displaying global alerts to the user.
 *
 * This dialog presents a title, a message, and up to three configurable action buttons
 * (two positive, one negative). Its behavior and appearance are customized by passing
 * parameters via the [GlobalAlertDialogFragmentArgs] object.
 *
 * It features:
 * - Optional display of an icon and a title.
 * - A main message body rendered from HTML.
 * - Up to three action buttons, each shown only when its text is set.
 * - A configurable cancelable state, allowing users to dismiss the dialog by tapping the root view.
 * - A performed action value that reports which action was taken.
 */
class GlobalAlertDialogFragment : BaseDialogFragment() {

    /**
     * The safe args instance for navigation, providing type-safe access to the dialog's parameters.
     */
    private val args: GlobalAlertDialogFragmentArgs by navArgs<GlobalAlertDialogFragmentArgs>()
    /**
     * Nullable instance of the view binding for this fragment.
     */
    private var binding: DialogGlobalAlertBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-page style makes the dialog cover the screen, so the root view receives taps
        // outside the alert card.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullPageDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the view using View Binding.
        binding = DialogGlobalAlertBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the listeners are set, so the root click check reads the cancelable
        // value taken from the args.
        setCancelable(args.cancelable)
        setUpViews()
        setUpListeners()
    }

    /**
     * The dismiss listener comes from the nav args and may be null.
     */
    override val dismissListener: DialogOnDismissListener? get() = args.dismissListener

    /**
     * Once the binding is cleared, setUpViews and setUpListeners do nothing because both go
     * through binding?.let.
     */
    override fun releaseViewBinding() { binding = null }

    /**
     * Sets the dim-behind flag with a zero dim amount, so the backdrop is not dimmed.
     */
    override fun setUpWindowProperties(dialog: Dialog) {
        dialog.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0f)
        }
    }

    override fun injectDependencies(activityComponent: ActivityComponent) { activityComponent.inject(this) }

    /**
     * Configures all UI elements within the dialog based on the arguments passed via [GlobalAlertDialogFragmentArgs].
     * This method uses a safe-call `let` block to ensure it only runs when the binding is available.
     */
    private fun setUpViews() {
        binding?.let {
            it.root.setPadding(0,0,0, activity.getBottomNavigationHeight()) //ensures the dialog does not obstruct elements like the bottom navigation bar
            it.includes.run {
                // An icon of 0 is treated as no icon, and the spacer is hidden too so no empty gap
                // is left above the title.
                if (args.icon == 0) {
                    this.ivAlertIcon.visibility = View.GONE
                    this.iconSpacer.visibility = View.GONE

                } else {
                    this.ivAlertIcon.setImageResource(args.icon)
                    this.ivAlertIcon.visibility = View.VISIBLE
                    this.iconSpacer.visibility = View.VISIBLE
                }
                // A null or empty title hides the title view instead of showing a blank line.
                if (args.title.isNullOrEmpty()) this.tvAlertTitle.visibility = View.GONE
                else {
                    this.tvAlertTitle.text = args.title
                    this.tvAlertTitle.visibility = View.VISIBLE
                }

                // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices fall back to the
                // single-argument fromHtml.
                this.tvAlertMessage.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(args.message, Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(args.message)

                // Each button is hidden with its separator when its text is null or empty, so no
                // stray divider line is left.
                if (args.positiveButton1Text.isNullOrEmpty()) {
                    this.separatorPositiveButton1.visibility = View.GONE
                    this.btnPositive1.visibility = View.GONE
                }
                else {
                    this.separatorPositiveButton1.visibility = View.VISIBLE
                    this.btnPositive1.text = args.positiveButton1Text
                    this.btnPositive1.visibility = View.VISIBLE
                }

                if (args.positiveButton2Text.isNullOrEmpty()) {
                    this.separatorPositiveButton2.visibility = View.GONE
                    this.btnPositive2.visibility = View.GONE
                }
                else {
                    this.separatorPositiveButton2.visibility = View.VISIBLE
                    this.btnPositive2.text = args.positiveButton2Text
                    this.btnPositive2.visibility = View.VISIBLE
                }

                if (args.negativeButtonText.isNullOrEmpty()) {
                    this.separatorNegativeButton.visibility = View.GONE
                    this.btnNegative.visibility = View.GONE
                }
                else {
                    this.separatorNegativeButton.visibility = View.VISIBLE
                    this.btnNegative.text = args.negativeButtonText
                    this.btnNegative.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Sets up click listeners for the dialog's root view and action buttons.
     * Each button click sets the performed action (1 and 2 for the positive buttons,
     * 3 for the negative one, 0 when dismissed via the root) and then navigates up to dismiss the dialog.
     */
    private fun setUpListeners() {
        binding?.let {
            it.root.setOnViewClickListener {
                // Tapping outside the card dismisses only when the args allow cancelling, and then
                // reports 0 as the performed action.
                if (isCancelable) {
                    this.performAction = 0
                    navController?.navigateUp()
                }
            }
            it.includes.layoutGlobalAlert.setOnViewClickListener {  } //Ensures that clicks on the dialog itself do not propagate to the root and dismiss it
            it.includes.btnPositive1.setOnViewClickListener {
                // The action code is set before navigateUp, so it is already recorded when the
                // dialog is dismissed.
                this.performAction = 1
                navController?.navigateUp()
            }
            it.includes.btnPositive2.setOnViewClickListener {
                this.performAction = 2
                navController?.navigateUp()
            }
            it.includes.btnNegative.setOnViewClickListener {
                this.performAction = 3
                navController?.navigateUp()
            }
        }
    }
}
