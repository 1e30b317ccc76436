/*
 * Shows the paywall as a full-page dialog. The view is inflated through a binding and padded above
 * the bottom navigation. Clicks on the background and on the close icon go to
 * PaywallDialogClickListener, while clicks on the content are swallowed. The binding is dropped in
 * releaseViewBinding, and the companion button handlers navigate up.
 */
package com.calnenor.app.ui.web

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.calnenor.app.R
import com.calnenor.app.databinding.DialogPaywallBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseDialogFragment
import com.calnenor.app.ui.DialogClickListener
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.getBottomNavigationHeight

class PaywallDialogFragment : BaseDialogFragment() {
    /**
     * Null before onCreateView and after releaseViewBinding, which is why setUpViews checks it.
     */
    private var binding: DialogPaywallBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullPageDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPaywallBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun releaseViewBinding() {
        binding = null
    }

    /**
     * The paywall needs nothing injected.
     */
    override fun injectDependencies(activityComponent: ActivityComponent) {
    }

    override fun setUpWindowProperties(dialog: Dialog) {
        val window = dialog.window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The window is flagged to dim behind, but with amount 0 nothing is visibly darkened.
            window.setDimAmount(0f)
        }
    }

    private fun setUpViews() {
        if (binding == null) {
            return
        }
        // Bottom padding equal to the bottom navigation height keeps the content clear of that
        // bar.
        binding!!.root.setPadding(0, 0, 0, getBottomNavigationHeight(activity))
        binding!!.root.setOnClickListener(PaywallDialogClickListener(this, 0))
        // Swallow clicks on the content so they don't close the dialog
        binding!!.layoutContainer.setOnClickListener(DialogClickListener(3))
        binding!!.ivClose.setOnClickListener(PaywallDialogClickListener(this, 1))
    }

    override val dismissListener: DialogOnDismissListener? get() {
        // No dismiss callback is registered for this dialog.
        return null
    }

    companion object {
        @JvmStatic
        fun onFirstButtonClicked(fragment: PaywallDialogFragment, view: View) = with(fragment) {
            // Navigates up only when a NavController is present and otherwise does nothing;
            // onSecondButtonClicked behaves the same.
            if (navController != null) {
                navController!!.navigateUp()
            }
        }

        @JvmStatic
        fun onPaywallClick(view: View) { }

        @JvmStatic
        fun onSecondButtonClicked(fragment: PaywallDialogFragment, view: View) = with(fragment) {
            if (navController != null) {
                navController!!.navigateUp()
            }
        }
    }
}
