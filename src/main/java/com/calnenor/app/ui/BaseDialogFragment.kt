/*
 * Gives dialog fragments a common base tied to the hosting MainActivity and its shared
 * MainViewModel. onCreate takes the factory and assets, runs the subclass's injection, then
 * fetches the view model. Until then, the manager accessors and isLoggedIn return null or false.
 * Subclasses supply window setup, binding release and an optional dismiss listener, and the
 * lifecycle overrides call these hooks.
 */
package com.calnenor.app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.calnenor.app.R
import com.calnenor.app.data.preference.BottomNavigationPreferences
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.domain.GlobalStartUpManager
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.domain.auth.authNavigationLiveData
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.ui.auth.FragmentObserver
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.Assets
import com.calnenor.app.util.ui.SnackbarEvent
import com.calnenor.app.util.ui.SnackbarType
import com.calnenor.app.util.ui.viewmodel.ViewModelFactory
import javax.inject.Inject

abstract class BaseDialogFragment: DialogFragment() {
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var assets: Assets
    lateinit var mainVM: MainViewModel
    @Inject
    lateinit var authManager: AuthManager

    abstract fun injectDependencies(activityComponent: ActivityComponent)

    abstract fun setUpWindowProperties(dialog: Dialog)

    abstract fun releaseViewBinding()

    abstract val dismissListener: DialogOnDismissListener?

    val bottomNavigationPreferences: BottomNavigationPreferences?
        get() = if(this::mainVM.isInitialized) {
            mainVM.bottomNavigationPreferences
        } else {
            null
        }

    /**
     * This is null when the fragment is detached or its host is not MainActivity. onAuthNavigation
     * then skips navigating.
     */
    internal val navController: NavController?
        get() {
            val activity = this.activity

            if(activity != null && activity is MainActivity) {
                return activity.navController
            }

            return null
        }

    private val startupManager: GlobalStartUpManager?
        get() {
            return if (this::mainVM.isInitialized) {
                mainVM.startUpManager
            } else {
                null
            }
        }

    val subscriptionManager: SubscriptionManager?
        get() {
            return if (this::mainVM.isInitialized) {
                mainVM.subscriptionManager
            } else {
                null
            }
        }

    fun isLoggedIn(): Boolean {
        return if(this::mainVM.isInitialized) {
            mainVM.isLoggedIn()
        } else {
            false
        }
    }

    /**
     * Whether the score is counted on dismiss
     */
    var countScore = false

    /**
     * Action to be performed during dismiss
     */
    var performAction = 0

    /**
     * The host must be MainActivity. Otherwise viewModelFactory is never set and the lateinit read
     * below throws, while a null activity hits the explicit exception instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = this.activity

        if(activity != null && activity is MainActivity) {
            this.viewModelFactory = activity.viewModelFactory
            assets = activity.assets
            injectDependencies(activity.activityComponent)
        }

        super.onCreate(savedInstanceState)
        // Scoping the provider to the activity means every fragment in it shares one MainViewModel
        // instance.
        mainVM = this.activity?.let {
            ViewModelProvider(it, viewModelFactory).get(MainViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after the framework teardown and reports whatever performAction and countScore
        // hold at that moment.
        dismissListener?.onDialogDismiss(this, performAction, countScore)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)!!
        // Window properties are applied before the dialog is handed back to the framework.
        setUpWindowProperties(d)
        return d
    }

    override fun onDestroyView() {
        releaseViewBinding()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view expands the shared app bar and replaces the snackbar event with one of
        // type NONE.
        mainVM.expandAppBarLiveData.value = true
        mainVM.showSnackbarLiveData.value = SnackbarEvent(snackbarType = SnackbarType.NONE)
        observeLiveData()
    }

    private fun observeLiveData() {
        // The observer is bound to the view lifecycle, so it stops with the view and is registered
        // again for each new view.
        authNavigationLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 2))
    }

    companion object {
        @JvmStatic
        fun onAuthNavigation(fragment: BaseDialogFragment, value: Boolean?) {

            // Navigation happens only for a true value with a finished startup. A null value,
            // false, or a missing startup manager all leave the screen unchanged.
            if (value == true
                && fragment.startupManager?.isStartupTaskFinished() == true
            ) {
                val options = NavOptions.Builder()
                val curNav = fragment.navController?.currentDestination

                // This pops back to the current destination and keeps it, or to frontFragment if
                // none is known. Single-top avoids stacking a second welcome screen on top of one.
                options.setPopUpTo(curNav?.id ?: R.id.frontFragment, false)
                options.setLaunchSingleTop(true)
                fragment.navController?.navigate(R.id.welcomeFragment, null, options.build())
            }
        }
    }
}
