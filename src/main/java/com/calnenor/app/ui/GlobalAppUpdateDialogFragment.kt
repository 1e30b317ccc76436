/*
 * Shows a full-page app-update prompt whose dependencies come from ActivityComponent and whose
 * view binding lives only between onCreateView and releaseViewBinding. setUpViews renders the HTML
 * message and attaches click listeners to the root, body and both buttons. The static companion
 * handlers take the fragment explicitly. Update asks GlobalIntentManager to update and then
 * navigates up; the root click and "No thanks" only navigate up; body clicks are swallowed.
 */
package com.calnenor.app.ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calnenor.app.R
import com.calnenor.app.databinding.DialogGlobalAppUpdateBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.domain.GlobalIntentManager
import com.calnenor.app.usecase.DialogOnDismissListener
import javax.inject.Inject

class GlobalAppUpdateDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var intentManager: GlobalIntentManager

    private var binding: DialogGlobalAppUpdateBinding? = null

    /**
     * This dialog supplies no dismiss listener to the base class.
     */
    override val dismissListener: DialogOnDismissListener?
        get() = null

    override fun setUpWindowProperties(dialog: Dialog) {
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // FLAG_DIM_BEHIND is set with a dim amount of 0, so the content behind is not
            // darkened.
            setDimAmount(0f)
        }
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for FullPageDialog to
        // apply.
        setStyle(STYLE_NORMAL, R.style.FullPageDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DialogGlobalAppUpdateBinding.inflate(inflater, container, false)
        // The !! cannot fail right after the assignment. Elsewhere binding is accessed with ?.
        // because releaseViewBinding nulls it.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the dialog dismissible by back press or an outside touch.
        isCancelable = true

        setUpViews()
    }

    override fun releaseViewBinding() {
        binding = null
    }

    private fun setUpViews() {
        binding?.apply {

            // The two-argument Html.fromHtml exists from API 24 (N). Older devices use the
            // single-argument form.
            val messageSpanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(getString(R.string.alert_message_update_app), Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(getString(R.string.alert_message_update_app))
            }

            tvUpdateMessage.text = messageSpanned

            // Each listener gets an index: 0 for the root, 1 for Update, 2 for No thanks. The body
            // has its own listener so its taps are consumed rather than reaching the root.
            layoutGlobalAppUpdate.setOnClickListener(DialogClickListener(0))
            root.setOnClickListener(GlobalAppUpdateClickListener(this@GlobalAppUpdateDialogFragment, 0))
            btnUpdate.setOnClickListener(GlobalAppUpdateClickListener(this@GlobalAppUpdateDialogFragment, 1))
            btnNoThanks.setOnClickListener(GlobalAppUpdateClickListener(this@GlobalAppUpdateDialogFragment, 2))
        }
    }

    companion object {
        @JvmStatic
        fun onUpdateClick(fragment: GlobalAppUpdateDialogFragment, view: View) = with(fragment) {
            intentManager.updateGlobalApp()
            navController?.navigateUp()
        }

        @JvmStatic
        fun onContentClick(view: View) {
            // Consumes clicks on the dialog body so they don't reach the root
        }

        @JvmStatic
        fun onRootClick(fragment: GlobalAppUpdateDialogFragment, view: View) {
            fragment.navController?.navigateUp()
        }

        @JvmStatic
        fun onNoThanksClick(fragment: GlobalAppUpdateDialogFragment, view: View) {
            fragment.navController?.navigateUp()
        }
    }
}
