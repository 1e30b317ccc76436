/*
 * Welcome screen. Unless the user is already signed in, it reports its appearance to its view
 * model, removes the activity's app shortcuts and wires two buttons. Each button logs an analytics
 * event and navigates to login or registration. The view model is created in onCreate, and the
 * binding lives from onCreateView until releaseViewBinding. Every binding access is null-safe, so
 * clicks or callbacks that arrive after the view is torn down do nothing.
 */
package com.calnenor.app.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calnenor.app.R
import com.calnenor.app.databinding.FragmentWelcomeBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.setOnViewClickListener

class WelcomeFragment : BaseFragment() {
    override fun injectDependencies(activityComponent: ActivityComponent) {}

    /* View models */
    private lateinit var welcomeVM: WelcomeViewModel

    /* View binding */
    private var binding: FragmentWelcomeBinding? = null

    /**
     * Guards renderAppBar, which may run before onCreate assigns welcomeVM; reading an unassigned
     * lateinit property would throw.
     */
    private fun isInitialised(): Boolean = ::welcomeVM.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        welcomeVM = ViewModelProvider(this, viewModelFactory)[WelcomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If already logged in, navigate back up
        if (isLoggedIn()) {
            // Returning early skips viewAppeared, shortcut removal and listener setup for
            // signed-in users.
            navController?.navigateUp()
            return
        }
        welcomeVM.viewAppeared(mainVM)
        (activity as? MainActivity)?.removeAppShortcuts()
        setUpListeners()
    }

    override fun releaseViewBinding() {
        binding = null
    }

    override fun renderAppBar() {
        if (!isInitialised()) return
        welcomeVM.renderAppBar()
    }

    /**
     * Setup the listeners for interactive items
     */
    private fun setUpListeners() {
        // Each button logs its event before navigating by action id.
        binding?.btnStartLogin?.setOnViewClickListener {
            analyticsManager?.trackAction(AnalyticsModel(getString(R.string.event_login_selected)))
            navController?.navigate(R.id.action_welcome_to_login)
        }

        binding?.btnRegisterFreeUser?.setOnViewClickListener {
            analyticsManager?.trackAction(AnalyticsModel(getString(R.string.event_register_selected)))
            navController?.navigate(R.id.action_welcome_to_registration)
        }
    }
}
