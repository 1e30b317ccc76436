/*
 * Full-page, cancelable tooltip dialog pointing at where favourites are added. After the view is
 * created, setUpViews pads the content above the bottom navigation and places an arrow below the
 * app bar. Then setUpListeners makes taps on the background or the dismiss icon navigate up, while
 * taps on the tooltip and the arrow are swallowed. The binding exists only from onCreateView until
 * releaseViewBinding.
 */
package com.calnenor.app.ui.favourite

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calnenor.app.R
import com.calnenor.app.databinding.DialogAddFavouriteTooltipBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseDialogFragment
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.getActionBarSize
import com.calnenor.app.util.getBottomNavigationHeight
import com.calnenor.app.util.setOnViewClickListener

class AddFavouriteTooltipDialogFragment : BaseDialogFragment() {
    override val dismissListener: DialogOnDismissListener? = null

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    /* View binding */
    private var binding: DialogAddFavouriteTooltipBinding? = null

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
        binding = DialogAddFavouriteTooltipBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        setUpListeners()
    }

    override fun releaseViewBinding() {
        binding = null
    }

    /**
     * A dim amount of 0 means the content behind is not darkened even though the dim-behind flag
     * is set.
     */
    override fun setUpWindowProperties(dialog: Dialog) {
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0f)
        }
    }



    private fun setUpViews() {
        // Bottom padding equal to the bottom navigation height keeps the content clear of it.
        binding?.layoutFirstLaunchFavorite?.setPadding(
            0, 0, 0, getBottomNavigationHeight(activity)
        )

        binding?.viewUpArrow?.apply {
            if (activity is MainActivity) {
                // With an action bar of 56 and dp36 of 36, offset is 20 and the top margin becomes
                // 56 - 20 = 36, so the arrow sits dp36 from the top. The cast below requires the
                // arrow's parent to use margin layout params.
                val offset = getActionBarSize(activity) - assets.dimens.dp36
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    0,
                    getActionBarSize(activity) - offset,
                    assets.dimens.dp18,
                    0
                )
                invalidate()
            }
        }
    }

    private fun setUpListeners() {
        binding?.layoutFirstLaunchFavorite?.setOnViewClickListener {
            navController?.navigateUp()
        }

        // Consume clicks on the tooltip itself so they do nothing
        binding?.layoutItemContainer?.setOnViewClickListener {}

        binding?.viewUpArrow?.setOnViewClickListener {}

        binding?.ivDismiss?.setOnViewClickListener {
            navController?.navigateUp()
        }
    }
}
