/*
 * Shows a prompt asking whether to turn on promotional notifications. onCreate fetches the view
 * model, onCreateView inflates the binding, and onViewCreated tells the view model the screen
 * appeared, wires the two buttons and records one more showing through authManager. Both buttons
 * close the prompt, and the accepting one then opens the notification settings dialog. The binding
 * is cleared in releaseViewBinding, so every access to it uses a safe call.
 */
package com.calnenor.app.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calnenor.app.R
import com.calnenor.app.databinding.FragmentPromotionalNotificationsBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.util.setOnViewClickListener

class PromotionalNotificationFragment : BaseFragment() {

    private lateinit var promotionalNotificationVM: PromotionalNotificationViewModel

    private var binding: FragmentPromotionalNotificationsBinding? = null

    /**
     * Reading an unassigned lateinit property throws, so this check lets renderAppBar return
     * quietly if it runs before onCreate has set the view model.
     */
    private val isInitialised: Boolean
        get() = ::promotionalNotificationVM.isInitialized

    override fun injectDependencies(activityComponent: ActivityComponent) {
    }

    private fun setUpListeners() {
        binding?.tvAskMeLater?.setOnViewClickListener {
            navController?.navigateUp()
        }

        binding?.tvYesPlease?.setOnViewClickListener {
            // The prompt is popped first, so the settings dialog is opened from the destination
            // underneath it.
            navController?.navigateUp()
            navController?.navigate(R.id.notificationSettingsDialog, null)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        promotionalNotificationVM = ViewModelProvider(this, viewModelFactory).get(PromotionalNotificationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPromotionalNotificationsBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        promotionalNotificationVM.viewAppeared(mainVM)
        setUpListeners()
        // The count goes up each time onViewCreated runs, which includes every time the view is
        // created again.
        authManager?.saveTotalNumberOfShownForPromotionalNotification()
    }

    override fun renderAppBar() {
        if (!isInitialised) return

        promotionalNotificationVM.renderAppBar()
    }


    /**
     * After this, the click listeners' safe calls on binding do nothing.
     */
    override fun releaseViewBinding() {
        binding = null
    }

}
