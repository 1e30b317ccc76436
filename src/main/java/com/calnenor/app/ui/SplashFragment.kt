/*
 * Splash screen that waits five seconds and then navigates to the front screen if the start-up
 * manager reports its tasks finished. If they are not finished, it schedules another runnable
 * after two more seconds. After navigating it lets a MainActivity host handle an app shortcut. On
 * destroy, a user who is neither logged in nor in panic mode triggers the auth navigation event.
 */
package com.calnenor.app.ui

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.calnenor.app.R
import com.calnenor.app.databinding.FragmentSplashBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.domain.GlobalStartUpManager
import com.calnenor.app.domain.auth.authNavigationLiveData
import javax.inject.Inject

class SplashFragment : BaseFragment() {
  private var binding: FragmentSplashBinding? = null
  @Inject
  lateinit var displayMetrics: DisplayMetrics

  private val SPLASH_DELAY = 5000L
  private val EXTRA_SPLASH_DELAY = 2000L

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentSplashBinding.inflate(inflater, container, false)
    val view = binding?.root

    // binding was assigned just above, so the non-null assertion holds here.
    return view!!
  }

  @RequiresApi(Build.VERSION_CODES.TIRAMISU)
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val handler = Handler(Looper.getMainLooper())
    val postRunnable = SplashRunnable(this, 0)

    // keep the splash screen visible for SPLASH_DELAY before navigating
    handler.postDelayed(postRunnable, SPLASH_DELAY)
  }

  override fun onDestroy() {
    super.onDestroy()

    // The posted value is the same expression as this guard, so it is always true when posted.
    if (!isLoggedIn() && !isPanicMode()) {
      // user is not logged in
      authNavigationLiveData.postValue(!isLoggedIn() && !isPanicMode())
    }
  }

  @RequiresApi(Build.VERSION_CODES.TIRAMISU)
  fun navigate() {
    val startupManager: GlobalStartUpManager? = this.startupManager
    // A null start-up manager is treated as unfinished and takes the delayed branch.
    if (startupManager != null && startupManager.isStartupTaskFinished()) {
      navController?.navigate(R.id.action_splash_to_front)

      val activity = activity
      // Only a MainActivity host handles shortcuts; any other host just navigates.
      if (activity is MainActivity) activity.handleAppShortcut()
    } else {
      val handler = Handler(Looper.getMainLooper())
      // after the extra delay, navigate without waiting for the start-up tasks any longer
      val postRunnable = SplashRunnable(this, 1)
      handler.postDelayed(postRunnable, EXTRA_SPLASH_DELAY)
    }
  }

  companion object {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun runNavigateCheck(fragment: SplashFragment) {
      // Reruns the finished check, which may schedule one more delayed attempt.
      fragment.navigate()
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun runNavigateAction(fragment: SplashFragment) = with(fragment) {
        // Navigates with no start-up check, matching the finished branch of navigate.
        navController?.navigate(R.id.action_splash_to_front)

        val activity = activity
        if (activity is MainActivity) activity.handleAppShortcut()
    }
  }

  override fun renderAppBar() {
    // do nothing
  }

  override fun injectDependencies(activityComponent: ActivityComponent) {
    activityComponent.inject(this)
  }

  override fun releaseViewBinding() {
    // Drops the binding so the inflated view tree is no longer referenced once the view is
    // released.
    binding = null
  }
}
