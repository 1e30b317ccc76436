/*
 * Shows a full-page dialog where the user edits notification settings: switches for breaking-news,
 * recommended and all-favourites push, two checkboxes that together pick the default notification
 * type, and one item view per subscription. onViewCreated fills the views from
 * NotificationSettingsViewModel, attaches listeners, observes the view model's LiveData and then
 * starts loading subscriptions. User input goes to view-model setters, and results come back
 * through observer objects built with this fragment and an integer code; several handlers re-post
 * their work to the UI thread through runnables. Subscription item views are kept in the view
 * model's list and reused by index. Turning all favourites off first asks for confirmation in a
 * global alert dialog, whose answer arrives in onDialogDismiss, and onDestroy uses performAction
 * to decide which follow-up LiveData receives true.
 */
package com.calnenor.app.ui.notification

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.calnenor.app.R
import com.calnenor.app.databinding.DialogNotificationSettingsBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseDialogFragment
import com.calnenor.app.ui.GlobalAlertDialogFragment
import com.calnenor.app.ui.GlobalAlertDialogFragmentArgs
import com.calnenor.app.ui.feed.showFavoriteSettingsLiveData
import com.calnenor.app.ui.showFirstLaunchPopups
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.util.getActionBarSize
import com.calnenor.app.util.getBottomNavigationHeight
import com.calnenor.app.util.getStatusBarHeight
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.ui.CustomTypefaceSpan
import com.calnenor.app.util.ui.SnackbarEvent
import com.calnenor.app.util.ui.SnackbarType
import javax.inject.Inject

/**
 * A full-page dialog fragment for adjusting the notification settings.
 * The user can generally turn notifications on/off, specification for each favorite item.
 */
@SuppressLint("ParcelCreator")
class NotificationSettingsDialogFragment : BaseDialogFragment(), DialogOnDismissListener {

    /**
     * Assigned in onCreate and scoped to this fragment, so it must not be read before onCreate
     * runs.
     */
    private lateinit var settingsVM: NotificationSettingsViewModel

    /**
     * Non-null only between onCreateView and releaseViewBinding; handlers read it with ?. or
     * return early, so callbacks that arrive after the view is gone do nothing.
     */
    private var binding: DialogNotificationSettingsBinding? = null

    /**
     * Supplied by injectDependencies; onDrawListener reads its screen height and the favourite
     * item views receive it.
     */
    @Inject
    lateinit var displayMetrics: DisplayMetrics

    /**
     * Navigation arguments; only isFromFavoriteSettings is read, to choose performAction in
     * onViewCreated.
     */
    private val args: NotificationSettingsDialogFragmentArgs by navArgs()

    /**
     * Always null, so this dialog reports its own dismissal to no listener.
     */
    override val dismissListener: DialogOnDismissListener?
        get() = null

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    /**
     * Empty override that leaves the dialog window as the FullPageDialog style sets it up.
     */
    override fun setUpWindowProperties(dialog: Dialog) { }

    /**
     * Decides the maximum height the scrollView in settings overview can have.
     */
    private val onDrawListener = ViewTreeObserver.OnDrawListener {
        // Runs on every draw of the scroller's view tree. It caps the scroller at the screen
        // height minus the action bar, the bottom navigation and two fixed margins, and otherwise
        // fits it to the content. With a 2000 px screen, a 150 px action bar, 96 and 48 px margins
        // and a 160 px bottom navigation, the cap is 1546 px: 1800 px of content gives a 1546 px
        // scroller and 1200 px of content gives 1200 px.
        binding?.let { binding ->
            binding.scrollerSettings?.let { scroller ->
                val actionBarSize = activity.getActionBarSize()
                // A missing content view counts as height 0, which makes the scroller 0 high.
                val contentViewHeight = binding.contentView?.height ?: 0
                val maxSettingsViewHeight =
                    displayMetrics.heightPixels - actionBarSize - assets.dimens.dp36 -
                            activity.getBottomNavigationHeight() - assets.dimens.dp18
                if (contentViewHeight > maxSettingsViewHeight) {
                    scroller.layoutParams.height = maxSettingsViewHeight
                } else {
                    scroller.layoutParams.height = contentViewHeight
                }
                scroller.requestLayout()
            }
        }
    }

    /**
     * Reads the value of the two checkboxes and sets the default email/push notification accordingly.
     */
    private fun checkAndSetDefaultNotificationType() {
        // Maps the two checkboxes onto one of four type strings: both checked gives PUSH_EMAIL,
        // push only gives PUSH, email only gives EMAIL and neither gives NO_ALERT.
        // setUpGeneralNotificationSettingsView reverses this mapping.
        binding?.apply {
            val enablePush = cbDefaultPush.isChecked
            val enableEmail = cbDefaultEmail.isChecked
            if (enablePush && enableEmail) {
                settingsVM.setDefaultNotificationType("PUSH_EMAIL")
            } else if (enablePush) {
                settingsVM.setDefaultNotificationType("PUSH")
            } else if (enableEmail) {
                settingsVM.setDefaultNotificationType("EMAIL")
            } else {
                settingsVM.setDefaultNotificationType("NO_ALERT")
            }
        }
    }

    private fun observeLiveData() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are attached again if the view is recreated. Each observer receives this fragment and an
        // integer code.
        settingsVM.loaderLiveData.observe(viewLifecycleOwner, NotificationSettingsValueObserver(this, 5))
        settingsVM.generalNotificationSettingsLiveData.observe(viewLifecycleOwner, NotificationSettingsValueObserver(this, 6))
        settingsVM.specialNotificationSettingsLiveData.observe(viewLifecycleOwner, NotificationSettingsValueObserver(this, 0))
        settingsVM.subscriptionListLiveData.observe(viewLifecycleOwner, NotificationSettingsValueObserver(this, 1))
        settingsVM.pushStatusUpdateLiveData.observe(viewLifecycleOwner, NotificationSettingsValueObserver(this, 2))
        settingsVM.editedFavoriteItemLiveData.observe(viewLifecycleOwner, NotificationSettingsValueObserver(this, 3))
        settingsVM.generalErrorLiveData.observe(viewLifecycleOwner, NotificationSettingsValueObserver(this, 4))
    }

    /**
     * Shows/hides the progress bar based on the [loading] parameter.
     */
    private fun onLoadingChanged(loading: Boolean) {
        // Any visible snackbar is hidden whenever loading starts or stops.
        mainVM.hideSnackbar()
        binding?.apply {
            layoutProgress.root.isVisible = loading
        }
    }

    /**
     * Reads the updated general notification settings from view model and updates the view.
     */
    private fun refreshGeneralSettingsView(generalNotificationSettingsChanged: Boolean) {
        // A false value is ignored. On true, the view refresh is posted to the UI thread through a
        // runnable with code 2.
        if (generalNotificationSettingsChanged) {
            activity?.runOnUiThread(NotificationSettingsActionRunnable(this, 2))
        }
    }

    /**
     * Sets up general notification settings view on UI Thread.
     */
    private fun refreshGeneralSettingsViewOnUi() {
        // Called on the UI thread. Only existing favourite item views are refreshed here; new ones
        // are made in onSubscriptionsLoaded.
        setUpGeneralNotificationSettingsView()
    }

    /**
     * Reads the updated special notification settings and updates the switches.
     */
    private fun onSettingsUpdated(specialNotificationSettingsChanged: Boolean) {
        // Setting isChecked fires the switch listeners, but each listener compares against the
        // same view-model value it is set from here, so no further update is sent.
        if (specialNotificationSettingsChanged) {
            val binding = binding ?: return
            binding.switchBreakingNews.isChecked = settingsVM.isBreakingAlertPushEnabled
            binding.switchRecommended.isChecked = settingsVM.isRecommendedPushEnabled
            binding.switchFavourites.isChecked = settingsVM.isAllFavouritesNotificationEnabled
            if (settingsVM.isNotificationTurnedOn) {
                // The flag is cleared before the message is shown, so one view-model signal
                // produces at most one "turned on" snackbar.
                settingsVM.isNotificationTurnedOn = false
                showNotificationTurnedOnMessage()
            }
        }
    }

    /**
     * Refreshes the special notification settings by reading the values from the view model.
     */
    private fun onSpecialSettingsChanged(specialSettingsChanged: Boolean) {
        if (specialSettingsChanged) {
            // Posts the refresh with code 1. saveNotificationChange below runs whether or not the
            // flag is true.
            activity?.runOnUiThread(NotificationSettingsActionRunnable(this, 1))
        }
        mainVM.authManager.saveNotificationChange()
    }

    /**
     * Sets up the special notification settings view.
     */
    private fun refreshSpecialSettingsView() {
        setUpSpecialNotificationSettingsView()
    }

    /**
     * Reads the subscription list and then updates the view on the UI thread.
     */
    private fun onSubscriptionListChanged(subscriptionListUpdated: Boolean) {
        // The flag is handed over unchanged; onSubscriptionsLoaded decides whether to show or hide
        // the list.
        activity?.runOnUiThread {
            onSubscriptionsLoaded(subscriptionListUpdated)
        }
    }

    /**
     * Updates the subscriptions view.
     */
    private fun onSubscriptionsLoaded(subscriptionListLoaded: Boolean) {
        // Item views are kept in the view model and reused by position. With 3 stored views and 5
        // subscriptions, views 0 to 2 are refreshed with setUpViews(true) and two new views are
        // built for indexes 3 and 4. Stored views beyond the subscription count stay in the list
        // untouched.
        val binding = binding ?: return
        if (subscriptionListLoaded && settingsVM.subscriptions.isNotEmpty()) {
            // Cleared first so the container is rebuilt from the current subscriptions.
            binding.subscriptionItemContainer.removeAllViews()
            binding.subscriptionItemContainer.isVisible = true
            settingsVM.subscriptions.forEachIndexed { index, subscription ->
                if (index >= 0 && index < settingsVM.favoriteItemViews.size) {
                    settingsVM.favoriteItemViews[index].setUpViews(true)
                } else {
                    settingsVM.favoriteItemViews.add(NotificationSettingsFavoriteItemView(
                        settingsVM, subscription, binding.subscriptionItemContainer, assets, displayMetrics
                    ))
                }
            }
        } else {
            // A failed load or an empty subscription list hides the whole container.
            binding.subscriptionItemContainer.isGone = true
        }
    }

    /**
     * Shows a snackbar stating an error has occurred.
     */
    private fun onGeneralErrorReceived(generalErrorOccurred: Boolean) {
        if (generalErrorOccurred) {
            // Posts the error snackbar to the UI thread through a runnable with code 0.
            activity?.runOnUiThread(NotificationSettingsActionRunnable(this, 0))
        }
    }

    /**
     * Shows a snackbar stating an error has occurred.
     */
    private fun showGeneralError() {
        val snackbarMessage = SpannableStringBuilder().apply {
            append(getString(R.string.error_message_generic))
        }
        // The snackbar is requested through the shared main view model, anchored on this dialog's
        // root view, which is null after the view is released.
        mainVM.showSnackbarLiveData.value = SnackbarEvent(binding?.root, snackbarMessage, SnackbarType.ERROR)
    }

    /**
     * Refreshes the edited favorite item view.
     */
    private fun onFavouriteItemEdited(editedItemIndex: Int) {
        // Indexes outside the stored item views, such as -1, are ignored, and then neither the
        // "turned on" snackbar is shown nor any view refreshed.
        if (editedItemIndex >= 0 && editedItemIndex < settingsVM.favoriteItemViews.size) {
            if (settingsVM.isNotificationTurnedOn) {
                settingsVM.isNotificationTurnedOn = false
                showNotificationTurnedOnMessage()
            }
            settingsVM.favoriteItemViews[editedItemIndex].setUpViews(false)
        }
    }

    private fun setListeners() {
        binding?.apply {
            // Taps on the area around the panel navigate up, which closes this dialog the same way
            // as the dismiss icon.
            layoutNotificationSettings.setOnViewClickListener {
                navController?.navigateUp()
            }
            viewContainer.setOnViewClickListener {
                // consume click
            }
            ivDismiss.setOnViewClickListener {
                navController?.navigateUp()
            }
            // Listeners are attached only after setUpViews and
            // setUpGeneralNotificationSettingsView have set the initial checked states, so that
            // initial state does not reach the view model. Each listener receives this fragment
            // and an integer code.
            switchBreakingNews.setOnCheckedChangeListener(NotificationSettingsCheckedChangeListener(this@NotificationSettingsDialogFragment, 0))
            switchRecommended.setOnCheckedChangeListener(NotificationSettingsCheckedChangeListener(this@NotificationSettingsDialogFragment, 1))
            switchFavourites.setOnCheckedChangeListener(NotificationSettingsCheckedChangeListener(this@NotificationSettingsDialogFragment, 2))
            cbDefaultPush.setOnClickListener(NotificationSettingsClickListener(this@NotificationSettingsDialogFragment, 0))
            cbDefaultEmail.setOnClickListener(NotificationSettingsClickListener(this@NotificationSettingsDialogFragment, 1))
        }
    }

    /**
     * Disables showing of the notification tooltip and sets default notification type accordingly.
     */
    private fun onDefaultNotificationConfirmed(view: View) {
        // Same steps as onDefaultNotificationClicked: the tooltip is turned off and the type is
        // recomputed from both checkboxes, not only the one that was clicked.
        settingsVM.disableNotificationsTooltip()
        checkAndSetDefaultNotificationType()
    }

    /**
     * Sets the default notification type when a check box is clicked.
     */
    private fun onDefaultNotificationClicked(view: View) {
        settingsVM.disableNotificationsTooltip()
        checkAndSetDefaultNotificationType()
    }

    /**
     * Updates the breaking alert push setting when it changed.
     */
    private fun onBreakingAlertToggled(button: CompoundButton, isChecked: Boolean) {
        // The comparison stops a programmatic setChecked to the stored value from sending the same
        // setting again. The recommended value is passed unchanged so that only breaking alerts
        // change.
        if (settingsVM.isBreakingAlertPushEnabled != isChecked) {
            settingsVM.setSpecialPush(isChecked, settingsVM.isRecommendedPushEnabled, true)
        }
    }

    /**
     * Updates the recommended push setting when it changed.
     */
    private fun onRecommendedPushToggled(button: CompoundButton, isChecked: Boolean) {
        // Mirror of onBreakingAlertToggled, passing the stored breaking-alert value unchanged and
        // false as the last argument.
        if (settingsVM.isRecommendedPushEnabled != isChecked) {
            settingsVM.setSpecialPush(settingsVM.isBreakingAlertPushEnabled, isChecked, false)
        }
    }

    /**
     * Enables notifications for all favorites, or shows an alert dialog asking for confirmation
     * before turning them off.
     */
    private fun onAllFavouritesToggled(button: CompoundButton, isChecked: Boolean) {
        // Turning on applies at once. Turning off only opens a confirmation dialog with this
        // fragment as its dismiss listener; the switch stays unchecked until onDialogDismiss
        // applies or reverts the change.
        if (isChecked != settingsVM.isAllFavouritesNotificationEnabled) {
            if (!isChecked) {
                val loginPrompt = getString(R.string.alert_title_stop_favourites_notification)
                val loginMessage = getString(R.string.alert_message_stop_favourites_notification)
                val loginOK = getString(R.string.yes)
                val loginCancel = getString(R.string.no)
                val deleteInfo = GlobalAlertDialogFragmentArgs(
                    0, loginMessage, this@NotificationSettingsDialogFragment, loginPrompt, loginOK, null, loginCancel, true
                ).toBundle()
                // The arguments bundle carries the texts plus this fragment, so the alert can
                // report back through onDialogDismiss.
                navController?.navigate(R.id.globalAlertDialog, deleteInfo)
            } else {
                settingsVM.setAllFavouritesNotificationEnabled(true)
            }
        }
    }

    /**
     * For the favourites confirmation, action 1 turns all favourites off. Any other action
     * re-checks the switch, and its listener then sees a value equal to the still-enabled
     * view-model value and sends nothing.
     */
    override fun onDialogDismiss(dialogFragment: DialogFragment, dismissAction: Int, countScore: Boolean) {
        if (dialogFragment is GlobalAlertDialogFragment) {
            if (dismissAction == 1) {
                settingsVM.setAllFavouritesNotificationEnabled(false)
            } else {
                binding?.switchFavourites?.isChecked = true
            }
        }
    }

    /**
     * Type strings other than the three handled here, NO_ALERT included, leave both checkboxes
     * unchecked. The checkboxes are disabled while notifications for all favourites are off.
     */
    private fun setUpGeneralNotificationSettingsView() {
        val binding = binding ?: return
        binding.apply {
            switchFavourites.isChecked = settingsVM.isAllFavouritesNotificationEnabled

            val defaultNotifType = settingsVM.getDefaultNotificationType()
            cbDefaultPush.isChecked = defaultNotifType == "PUSH" ||
                    defaultNotifType == "PUSH_EMAIL"
            cbDefaultEmail.isChecked = defaultNotifType == "EMAIL" ||
                    defaultNotifType == "PUSH_EMAIL"
            cbDefaultPush.isEnabled = settingsVM.isAllFavouritesNotificationEnabled
            cbDefaultEmail.isEnabled = settingsVM.isAllFavouritesNotificationEnabled

            settingsVM.subscriptions.forEachIndexed { index, subscription ->
                if (index >= 0 && index < settingsVM.favoriteItemViews.size) {
                    settingsVM.favoriteItemViews[index].setUpViews(false)
                }
            }
        }
    }

    /**
     * Refreshes only the breaking-news and recommended switches; the favourites switch and
     * checkboxes are set in setUpGeneralNotificationSettingsView.
     */
    private fun setUpSpecialNotificationSettingsView() {
        val binding = binding ?: return
        binding.apply {
            switchBreakingNews.isChecked = settingsVM.isBreakingAlertPushEnabled
            switchRecommended.isChecked = settingsVM.isRecommendedPushEnabled
        }
    }

    /**
     * Places the panel below the action bar and above the bottom navigation: the bottom padding
     * equals the navigation height, and the top margin is the action bar height minus the status
     * bar height. Start and end margins are carried over from the existing layout params so only
     * top and bottom change.
     */
    private fun setUpViews() {
        val binding = binding ?: return
        binding.apply {
            // positions and sizes
            layoutNotificationSettings.setPadding(0, 0, 0, activity.getBottomNavigationHeight())
            val topMargin = activity.getActionBarSize() - activity.getStatusBarHeight()
            val bottomMargin = assets.dimens.dp18
            val params = viewContainer.layoutParams as ConstraintLayout.LayoutParams
            val marginStart = if (viewContainer.layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(viewContainer.layoutParams as ViewGroup.MarginLayoutParams)
            } else 0
            val marginEnd = if (viewContainer.layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(viewContainer.layoutParams as ViewGroup.MarginLayoutParams)
            } else 0
            params.setMargins(marginStart, topMargin, marginEnd, bottomMargin)

            // Registered here and removed in releaseViewBinding before the binding is cleared.
            scrollerSettings.viewTreeObserver.addOnDrawListener(onDrawListener)

            // special switches
            switchBreakingNews.isChecked = settingsVM.isBreakingAlertPushEnabled
            switchRecommended.isChecked = settingsVM.isRecommendedPushEnabled
        }
    }

    /**
     * Shows a snackbar notifying the user that notifications were turned on.
     */
    private fun showNotificationTurnedOnMessage() {
        // If the check drawable cannot be loaded, the message is shown as text only.
        val snackbarMessage = SpannableStringBuilder()
        val checkIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_span)
        if (checkIcon != null) {
            snackbarMessage.apply {
                append("#image#  ")
                // Bounds are set to the drawable's own size because ImageSpan draws and measures
                // the drawable by its bounds.
                checkIcon.setBounds(0, 0, checkIcon.intrinsicWidth, checkIcon.intrinsicHeight)
                val image = ImageSpan(checkIcon, ImageSpan.ALIGN_BASELINE)
                // The span covers 0 to 7, exactly the seven characters of "#image#", so the icon
                // replaces that placeholder and the two spaces after it stay as a gap before the
                // text.
                setSpan(image, 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        snackbarMessage.apply {
            append(getString(R.string.notification_turned_on_snackbar_message))
            val boldSpan = assets.fonts.interSemiBold?.let { CustomTypefaceSpan(it) }
            // Applies the semi-bold font to the last three characters of the appended message.
            setSpan(boldSpan, length - 3, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mainVM.showSnackbarLiveData.value = SnackbarEvent(binding?.root, snackbarMessage, SnackbarType.INFO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-page style, and the dialog may be closed with back or an outside tap.
        setStyle(STYLE_NORMAL, R.style.FullPageDialog)
        isCancelable = true
        settingsVM = ViewModelProvider(this, viewModelFactory).get(NotificationSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept until releaseViewBinding.
        binding = DialogNotificationSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 5 when opened from favourite settings, otherwise 0; onDestroy turns this value into the
        // follow-up signals.
        performAction = if (args.isFromFavoriteSettings) {
            5
        } else {
            0
        }
        // The order matters: views get their initial values first, listeners come after so that
        // those values are not sent back, and observers are in place before loadSubscriptions
        // starts.
        setUpViews()
        setUpGeneralNotificationSettingsView()
        setListeners()
        observeLiveData()
        settingsVM.loadSubscriptions()
    }

    companion object {
        /**
         * Static forwarders that take the fragment as an explicit argument, giving code outside
         * this class access to its private handlers.
         */
        @JvmStatic fun onSpecialSettingsChanged(fragment: NotificationSettingsDialogFragment, changed: Boolean) = fragment.onSpecialSettingsChanged(changed)
        @JvmStatic fun onSubscriptionListChanged(fragment: NotificationSettingsDialogFragment, updated: Boolean) = fragment.onSubscriptionListChanged(updated)
        @JvmStatic fun onSettingsUpdated(fragment: NotificationSettingsDialogFragment, changed: Boolean) = fragment.onSettingsUpdated(changed)
        @JvmStatic fun onFavouriteItemEdited(fragment: NotificationSettingsDialogFragment, editedItemIndex: Int) = fragment.onFavouriteItemEdited(editedItemIndex)
        @JvmStatic fun onGeneralErrorReceived(fragment: NotificationSettingsDialogFragment, occurred: Boolean) = fragment.onGeneralErrorReceived(occurred)
        @JvmStatic fun onLoadingChanged(fragment: NotificationSettingsDialogFragment, loading: Boolean) = fragment.onLoadingChanged(loading)
        @JvmStatic fun refreshGeneralSettingsView(fragment: NotificationSettingsDialogFragment, changed: Boolean) = fragment.refreshGeneralSettingsView(changed)
        @JvmStatic fun showGeneralError(fragment: NotificationSettingsDialogFragment) = fragment.showGeneralError()
        @JvmStatic fun refreshSpecialSettingsView(fragment: NotificationSettingsDialogFragment) = fragment.refreshSpecialSettingsView()
        @JvmStatic fun refreshGeneralSettingsViewOnUi(fragment: NotificationSettingsDialogFragment) = fragment.refreshGeneralSettingsViewOnUi()
        @JvmStatic fun onBreakingAlertToggled(fragment: NotificationSettingsDialogFragment, button: CompoundButton, isChecked: Boolean) = fragment.onBreakingAlertToggled(button, isChecked)
        @JvmStatic fun onRecommendedPushToggled(fragment: NotificationSettingsDialogFragment, button: CompoundButton, isChecked: Boolean) = fragment.onRecommendedPushToggled(button, isChecked)
        @JvmStatic fun onAllFavouritesToggled(fragment: NotificationSettingsDialogFragment, button: CompoundButton, isChecked: Boolean) = fragment.onAllFavouritesToggled(button, isChecked)
        @JvmStatic fun onDefaultNotificationConfirmed(fragment: NotificationSettingsDialogFragment, view: View) = fragment.onDefaultNotificationConfirmed(view)
        @JvmStatic fun onDefaultNotificationClicked(fragment: NotificationSettingsDialogFragment, view: View) = fragment.onDefaultNotificationClicked(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // postValue can be called from any thread. performAction 0 posts true to
        // showFirstLaunchPopups and false to showFavoriteSettingsLiveData, 5 posts the reverse,
        // and any other value posts false to both.
        showFirstLaunchPopups.postValue(performAction == 0)
        showFavoriteSettingsLiveData.postValue(performAction == 5)
    }

    /**
     * Clears references to the view binding.
     */
    override fun releaseViewBinding() {
        // The draw listener is removed while the scroller is still reachable; after binding is
        // null it could no longer be removed.
        binding?.scrollerSettings?.viewTreeObserver?.removeOnDrawListener(onDrawListener)
        binding = null
    }

}
