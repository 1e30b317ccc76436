/*
 * Shows a full-page tooltip that points at a bottom menu item and records that it has been shown.
 * onCreate sets the style and lets the dialog be cancelled, and onCreateView inflates the binding.
 * onViewCreated then places the arrow, wires the taps and clears the show-tooltip preference.
 * releaseViewBinding drops the binding, and onDestroy posts true to showFirstLaunchPopups however
 * the dialog closed.
 */
package com.calnenor.app.ui.menu

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calnenor.app.R
import com.calnenor.app.databinding.DialogBottomMenuSettingsTooltipBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseDialogFragment
import com.calnenor.app.ui.showFirstLaunchPopups
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.getActionBarSize
import com.calnenor.app.util.setOnViewClickListener
import javax.inject.Inject

class BottomMenuSettingsTooltipDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var displayMetrics: DisplayMetrics

    /**
     * This is set in onCreateView and cleared in releaseViewBinding. The helpers use ?.apply, so
     * they do nothing once it is null.
     */
    private var binding: DialogBottomMenuSettingsTooltipBinding? = null

    /**
     * The getter always returns null, so the base class is never given a dismiss listener for this
     * dialog.
     */
    override val dismissListener: DialogOnDismissListener?
        get() = null

    private fun setUpListeners() {
        binding?.apply {
            layoutFirstLaunchTip.setOnViewClickListener {
                navController?.navigateUp()
            }
            // An empty handler means a tap on the item area does nothing and does not navigate up.
            layoutItemContainer.setOnViewClickListener {}
            ivDismiss.setOnViewClickListener {
                navController?.navigateUp()
            }
        }
    }

    private fun setUpViews() {
        binding?.apply {
            layoutFirstLaunchTip.setPadding(0, 0, 0, activity.getActionBarSize())
            viewDownArrow.apply {
                // This centres the arrow in the fourth of five equal slots, shifted left by dp12.
                // For example, widthPixels 1080 gives a segment of 216, and 648 + 108 = 756 minus
                // dp12.
                x = (displayMetrics.widthPixels / 5f).let { segment ->
                    (segment * 3) + ((segment / 2f) - assets.dimens.dp12)
                }
                visibility = View.VISIBLE
            }
        }
    }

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
        binding = DialogBottomMenuSettingsTooltipBinding.inflate(
            inflater, container, false
        )
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        showFirstLaunchPopups.postValue(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        setUpListeners()
        // The flag is cleared when the view is created, not on dismissal, so the tooltip counts as
        // shown even if it is closed by back press.
        bottomNavigationPreferences?.setShowBottomMenuSettingsTooltip(false)
    }

    override fun releaseViewBinding() {
        binding = null
    }

    override fun setUpWindowProperties(dialog: Dialog) {
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // FLAG_DIM_BEHIND with a dim amount of 0 leaves the content behind the dialog fully
            // visible.
            setDimAmount(0f)
        }
    }

}
