/*
 * Shows the more-information prompt, which offers either to continue to the about-you screen or to
 * postpone. onCreate gets the ViewModel from the shared factory, onCreateView inflates the binding
 * that releaseViewBinding later drops, and onViewCreated tells the ViewModel the view appeared and
 * wires the two buttons.
 */
package com.calnenor.app.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calnenor.app.R
import com.calnenor.app.databinding.FragmentMoreInformationBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.setOnViewClickListener
import java.util.Calendar

class MoreInformationFragment : BaseFragment() {
    /**
     * Holds a value only between onCreateView and releaseViewBinding, which is why every later use
     * goes through safe calls.
     */
    private var binding: FragmentMoreInformationBinding? = null
    private lateinit var moreInformationVM: MoreInformationViewModel

    private fun isInitialised(): Boolean {
        return ::moreInformationVM.isInitialized
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moreInformationVM = ViewModelProvider(
            this,
            viewModelFactory
        ).get(MoreInformationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoreInformationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moreInformationVM.viewAppeared(mainVM)
        setUpListeners()

        // Clears the debug flag and stamps the current time in milliseconds, so both happen each
        // time the view is created, not once per fragment.
        authManager?.saveDebugShowMoreInformation(false)
        authManager?.setLastTimeMoreInformationShown(Calendar.getInstance().timeInMillis)
    }

    private fun setUpListeners() {
        // Ask me later logs its event and pops back out of the flow; yes please logs a different
        // event and moves forward to about you.
        binding?.tvAskMeLater?.setOnViewClickListener {
            analyticsManager?.trackAction(
                AnalyticsModel(
                    getString(R.string.event_ask_later_selected)
                )
            )
            navController?.navigateUp()
        }
        binding?.tvYesPlease?.setOnViewClickListener {
            analyticsManager?.trackAction(
                AnalyticsModel(
                    getString(R.string.event_five_articles_selected)
                )
            )
            navController?.navigate(R.id.action_more_information_to_about_you)
        }
    }

    override fun releaseViewBinding() {
        binding = null
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {

    }

    override fun renderAppBar() {
        // Reading the lateinit ViewModel before onCreate sets it throws
        // UninitializedPropertyAccessException, so the app bar is left alone until then.
        if (!isInitialised()) return

        moreInformationVM.renderAppBar()
    }
}
