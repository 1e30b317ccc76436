/*
 * Shows a full-page tooltip dialog over a pager. It places a text indicator above the bottom
 * navigation and fills it from the navigation argument. Once the view exists, it records in
 * DebugPreferences that the tooltip should not show again. Tapping the backdrop or the dismiss
 * icon navigates up, while taps on the item container and the arrow are consumed. The binding
 * lives from onCreateView until releaseViewBinding nulls it, so later view work goes through
 * binding?.apply and does nothing once it is released.
 */
package com.calnenor.app.ui.web

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import com.calnenor.app.R
import com.calnenor.app.data.preference.DebugPreferences
import com.calnenor.app.databinding.DialogViewPagerTooltipBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseDialogFragment
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.getBottomNavigationHeight
import com.calnenor.app.util.setOnViewClickListener
import javax.inject.Inject

class ViewPagerTooltipDialogFragment : BaseDialogFragment() {

    private var binding: DialogViewPagerTooltipBinding? = null
    private val args by navArgs<ViewPagerTooltipDialogFragmentArgs>()

    @Inject
    lateinit var debugPreferences: DebugPreferences

    override val dismissListener: DialogOnDismissListener? = null

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The FullPageDialog style makes the window fill the page; isCancelable lets back and
        // outside touches close it as well as the two navigateUp listeners.
        setStyle(STYLE_NORMAL, R.style.FullPageDialog)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogViewPagerTooltipBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        setUpListeners()
        // The flag is cleared as soon as the view is built, so the tooltip counts as shown even if
        // the user leaves at once; a recreated view simply writes false again.
        debugPreferences.saveShowViewPagerTooltip(false)
    }

    override fun releaseViewBinding() {
        binding = null
    }

    override fun setUpWindowProperties(dialog: Dialog) {
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // FLAG_DIM_BEHIND with a dim amount of zero leaves the content behind the dialog at
            // full brightness.
            setDimAmount(0f)
        }
    }

    private fun setUpViews() {
        binding?.apply {
            val indicatorLayoutParams =
                pagerIndicator.layoutParams as ConstraintLayout.LayoutParams
            val dp18 = assets.dimens.dp18
            // Start and top margins are zeroed and the existing end margin is kept. The bottom
            // margin clears the bottom navigation plus dp18, so a navigation height of 150 with
            // dp18 of 47 gives 197.
            indicatorLayoutParams.setMargins(
                0,
                0,
                indicatorLayoutParams.marginEnd,
                activity.getBottomNavigationHeight() + dp18,
            )
            pagerIndicator.text = args.indicatorText
        }
    }

    private fun setUpListeners() {
        binding?.apply {
            // The full-screen backdrop closes the dialog, so inner views need their own listeners
            // to avoid closing it.
            layoutViewPagerTooltip.setOnViewClickListener {
                navController?.navigateUp()
            }
            // Swallow clicks so they don't reach the dismissing background
            layoutItemContainer.setOnViewClickListener {
            }
            viewDownArrow.setOnViewClickListener {
            }
            ivDismiss.setOnViewClickListener {
                navController?.navigateUp()
            }
        }
    }
}
