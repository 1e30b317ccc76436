/*
 * Shows a full-page, undimmed dialog with an HTML tooltip message and a down arrow placed near the
 * right edge above the action bar. Once its view exists, it records in SubscriptionManager that
 * the tooltip was shown and when. Tapping the backdrop or the dismiss icon navigates up, while
 * taps on the inner container are absorbed. When the fragment is destroyed, it posts to
 * showFirstLaunchPopups.
 */
package com.calnenor.app.ui.notification

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calnenor.app.R
import com.calnenor.app.databinding.DialogNotificationsTooltipBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseDialogFragment
import com.calnenor.app.ui.showFirstLaunchPopups
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.getActionBarSize
import com.calnenor.app.util.setOnViewClickListener
import java.util.Calendar
import javax.inject.Inject

class NotificationsTooltipDialogFragment : BaseDialogFragment() {
    /**
     * Non-null from onCreateView until releaseViewBinding. The setup methods go through
     * binding?.let and skip their work when it is null.
     */
    private var binding: DialogNotificationsTooltipBinding? = null

    @Inject
    lateinit var displayMetrics: DisplayMetrics

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullPageDialog)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogNotificationsTooltipBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted from onDestroy, so it fires however the dialog was closed.
        showFirstLaunchPopups.postValue(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
        setUpListeners()

        // Clears the debug flag and stores the current time in milliseconds each time the view is
        // created.
        subscriptionManager?.saveDebugShowNotificationsTooltip(false)
        subscriptionManager?.saveLastTimeNotificationTooltipShown(
            Calendar.getInstance().timeInMillis
        )
    }

    /**
     * Returning null means no dismiss callback is given.
     */
    override val dismissListener: DialogOnDismissListener? get() {
        return null
    }

    override fun releaseViewBinding() {
        binding = null
    }

    private fun setUpListeners() {
        binding?.let { binding ->
            binding.layoutNotificationsTooltip.setOnViewClickListener {
                navController?.navigateUp()
            }
            // The empty handler keeps taps inside the container from reaching the backdrop
            // handler, which would close the dialog.
            binding.layoutItemContainer.setOnViewClickListener {
                // do nothing
            }
            binding.ivDismiss.setOnViewClickListener {
                navController?.navigateUp()
            }
        }
    }

    private fun setUpViews() {
        // Html.fromHtml takes the mode flag only from API N onward, so older versions use the
        // one-argument form.
        binding?.let { binding ->
            binding.tvMessage.text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(getString(R.string.notifications_tooltip_message), Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(getString(R.string.notifications_tooltip_message)))

            // Bottom padding equal to the action bar height keeps the content above that bar.
            binding.layoutNotificationsTooltip.setPadding(
                0,
                0,
                0,
                activity.getActionBarSize()
            )

            // Splits the width into five columns and takes the centre of the last one, minus dp12.
            // Example: width 1080 gives 864 + 108 = 972, minus dp12.
            val directionTriangleXPosition =
                (((displayMetrics.widthPixels) / 5f) * 4) + (((((displayMetrics.widthPixels) / 5f) / 2)) - assets.dimens.dp12)
            binding.viewDownArrow.x = directionTriangleXPosition.toFloat()
            binding.viewDownArrow.visibility = View.VISIBLE
        }
    }

    override fun setUpWindowProperties(dialog: Dialog) {
        dialog.window?.let {
            // The dim flag is set with an amount of 0, so nothing behind the dialog is darkened.
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setDimAmount(0.0f)
        }
    }
}
