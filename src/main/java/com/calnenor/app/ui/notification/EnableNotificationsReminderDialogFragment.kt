/*
 * Shows a full-page dialog that asks the user to turn on notifications. Tapping the background or
 * the negative button only navigates up. The positive button first sets the shared
 * showNotificationSettings flag and then navigates up. When the view is created,
 * subscriptionManager clears the debug flag for this popup and records when it was shown.
 * Destroying the fragment posts true to showFirstLaunchPopups. The binding exists only between
 * onCreateView and releaseViewBinding, so each use goes through a null-safe call.
 */
package com.calnenor.app.ui.notification

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calnenor.app.R
import com.calnenor.app.databinding.DialogEnableNotificationsReminderBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseDialogFragment
import com.calnenor.app.ui.showNotificationSettings
import com.calnenor.app.ui.showFirstLaunchPopups
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.setOnViewClickListener
import java.util.Calendar

class EnableNotificationsReminderDialogFragment : BaseDialogFragment() {
    private var binding: DialogEnableNotificationsReminderBinding? = null

    private fun setUpListeners() {
        binding?.apply {

            // A tap on the outer layout closes the dialog in the same way as the negative button.
            layoutNotificationsReminderDialog.setOnViewClickListener { navController?.navigateUp() }

            // Consume clicks on the card so they don't reach the dismissing background
            layoutItemContainer.setOnViewClickListener {

            }

            // The flag is set before navigateUp so it is already in place when the dialog leaves.
            btnPositive.setOnViewClickListener {
                showNotificationSettings = true
                navController?.navigateUp()
            }

            btnNegative.setOnViewClickListener {
                navController?.navigateUp()
            }
        }
    }

    /**
     * Returning null means no dismiss callback is supplied.
     */
    override val dismissListener: DialogOnDismissListener?
        get() = null

    private fun setUpViews() {

        binding?.apply {
            // The two-argument fromHtml needs API 24 (N). Older devices use the single-argument
            // form.
            tvAlertMessage.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    getString(R.string.alert_message_enable_notifications_reminder), Html.FROM_HTML_MODE_LEGACY
                ) else Html.fromHtml(getString(R.string.alert_message_enable_notifications_reminder))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullPageDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEnableNotificationsReminderBinding.inflate(inflater, container, false)

        return binding?.root as View
    }


    override fun onDestroy() {
        super.onDestroy()
        // This runs in onDestroy, so the post happens however the dialog was closed, including a
        // cancel.
        showFirstLaunchPopups.postValue(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true

        setUpViews()
        setUpListeners()

        subscriptionManager?.apply {
            saveDebugShowEnableNotificationsReminderPopup(false)
            // The timestamp is the current time in epoch milliseconds.
            saveLasTimeEnableNotificationsReminderPopupShown(Calendar.getInstance().timeInMillis)
        }
    }

    override fun releaseViewBinding() {
        binding = null
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {

    }

    override fun setUpWindowProperties(dialog: Dialog) {
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // A dim amount of 0 keeps the dim-behind flag but leaves the content behind fully
            // visible.
            setDimAmount(0.0f)
        }
    }
}
