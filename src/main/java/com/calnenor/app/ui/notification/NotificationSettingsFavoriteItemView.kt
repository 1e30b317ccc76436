/*
 * Builds one row of the notification settings list for a single subscription and keeps it in step
 * with the stored notification type, interval, day and hour. setUpViews copies state from
 * subscriptionComponent and settingsVM into the switch, checkboxes, radio buttons and spinners.
 * The listeners and the companion click handlers work the other way: they derive sendingType,
 * sendingInterval, sendingDay and sendingTime from the widgets and pass them to
 * settingsVM.editSubscription through makeEditRequest. The three spinner position fields hold the
 * last position treated as already sent, so selections that only repeat a setSelection send no
 * edit.
 */
package com.calnenor.app.ui.notification

import android.content.res.Resources
import android.graphics.drawable.StateListDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calnenor.app.R
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.databinding.LayoutNotificationSettingsFavouriteItemBinding
import com.calnenor.app.util.Assets
import com.calnenor.app.util.collapse
import com.calnenor.app.util.expand
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.ui.ViewConstants

/**
 * Each instance owns one inflated row for one subscription. Calling setUpViews(false) refreshes
 * that row in place without adding it to the container again.
 */
class NotificationSettingsFavoriteItemView(private val settingsVM: NotificationSettingsViewModel,
                                           private val subscriptionComponent: SubscriptionComponent, private val container: LinearLayout, private val assets: Assets, private val displayMetrics: DisplayMetrics) {

    private val binding: LayoutNotificationSettingsFavouriteItemBinding
    private var dayTimeSpinnerPosition: Int
    private var weekDaySpinnerPosition: Int
    private var weekDayTimeSpinnerPosition: Int
    private val dailyTimeAdapter: ArrayAdapter<CharSequence>
    private val weekDayAdapter: ArrayAdapter<CharSequence>
    private val weekDayTimeAdapter: ArrayAdapter<CharSequence>
    /**
     * Set when the user flips the switch to a state that differs from the stored one. The next
     * setUpViews call that does not add the view reads it to expand the settings panel.
     */
    private var expandOnEnabled = false

    /**
     * Only DAILY and WEEKLY carry an hour: DAILY reads the daily spinner and WEEKLY reads the
     * weekly hour spinner. IMMEDIATE or no interval gives null. Example: rbWeekly checked with the
     * weekly hour spinner at position 18 gives "18".
     */
    private val sendingTime: String?
        get() = if ((sendingInterval == "DAILY") || (sendingInterval == "WEEKLY")) if (sendingInterval == "DAILY") dayTime else if (sendingInterval == "WEEKLY") weekDayTime else null else null

    private val dayTime: String
        get() = getTimeAccordingPosition(binding.spinnerDayTime.selectedItemPosition)

    private val weekDayTime: String
        get() = getTimeAccordingPosition(binding.spinnerWeekDayTime.selectedItemPosition)

    /**
     * Null when both checkboxes are off, because sendingType is then NO_ALERT, so sendingDay and
     * sendingTime are null too. Otherwise the first checked radio button picks the interval, and
     * the value is null if none is checked.
     */
    private val sendingInterval: String?
        get() = if (sendingType == "NO_ALERT") null else if (binding.rbImmediately.isChecked) "IMMEDIATE" else if (binding.rbDaily.isChecked) "DAILY" else if (binding.rbWeekly.isChecked) "WEEKLY" else null

    private val sendingDay: String?
        get() = if (sendingInterval == "WEEKLY") weekDay else null

    /**
     * Inverse of getDaySelectedPosition. Positions 1 to 6 map to TUESDAY to SUNDAY, and 0, -1 (no
     * selection) or any other value falls back to MONDAY.
     */
    private val weekDay: String
        get() = when (binding.spinnerWeekDay.selectedItemPosition) {
            1 -> "TUESDAY"
            2 -> "WEDNESDAY"
            3 -> "THURSDAY"
            4 -> "FRIDAY"
            5 -> "SATURDAY"
            6 -> "SUNDAY"
            else -> "MONDAY"
        }

    /**
     * Resets the row after the switch changes state. Switched off, both checkboxes and all three
     * radio buttons end unchecked. Switched on, the checkboxes follow the default type from
     * settingsVM, where a NO_ALERT default checks both, and the interval falls back to IMMEDIATE.
     * Spinner visibility is not refreshed here.
     */
    private fun setUpViewsAccordingParentToggle() {
        binding.btnSettings.isEnabled =
            binding.switchSubscriptionItem.isChecked
        binding.cbPush.isChecked =
            (binding.switchSubscriptionItem.isChecked
                    && ((settingsVM.getDefaultNotificationType() == "NO_ALERT") || (settingsVM.getDefaultNotificationType() == "PUSH") || (settingsVM.getDefaultNotificationType() == "PUSH_EMAIL")))
        setUpPushCheckBoxTypeface()
        binding.cbEmail.isChecked =
            (binding.switchSubscriptionItem.isChecked
                    && ((settingsVM.getDefaultNotificationType() == "NO_ALERT") || (settingsVM.getDefaultNotificationType() == "EMAIL") || (settingsVM.getDefaultNotificationType() == "PUSH_EMAIL")))
        setUpEmailCheckBoxTypeface()
        binding.rbImmediately.isChecked =
            binding.switchSubscriptionItem.isChecked
        binding.rbDaily.isChecked =
            false
        binding.rbWeekly.isChecked =
            false
    }

    /**
     * The above-anchor state and the empty default state use the same drawable, so the popup looks
     * the same whether it opens above or below the spinner. The state id is looked up by name
     * among the platform resources.
     */
    private fun getPopupBg(): StateListDrawable {
        val states = StateListDrawable()
        states.addState(intArrayOf(Resources.getSystem().getIdentifier("state_above_anchor", "attr", "android")), ContextCompat.getDrawable(container.context, R.drawable.shape_rect_bg_fill_white_stroke))
        states.addState(intArrayOf(), ContextCompat.getDrawable(container.context, R.drawable.shape_rect_bg_fill_white_stroke))
        return states
    }

    /**
     * Half of the screen width left after both dialog margins and the dp60 dimension are taken
     * off. Example: widthPixels 1080, margin 48 and dp60 165 give (1080 - 96 - 165) / 2 = 409
     * pixels after integer division.
     */
    private val spinnerDropDownWidth: Int
        get() = ((displayMetrics.widthPixels - (assets.dimens.dialogContentHorizontalMargin * 2) - assets.dimens.dp60) / 2)

    /**
     * Turns a spinner position into the hour string passed to editSubscription, so position 7
     * gives "7". Any position outside 0 to 23, including -1 when the spinner has nothing selected,
     * falls back to "10".
     */
    private fun getTimeAccordingPosition(selectedPosition: Int): String {
        return if ((selectedPosition >= 0) && (selectedPosition < 24)) selectedPosition.toString() else "10"
    }

    /**
     * Returns the stored hour as a spinner position, but only for the spinner whose interval
     * matches the stored interval; the other spinner starts at 10. Example: stored DAILY with time
     * "7" gives 7 for DAILY and 10 for WEEKLY. A time of "25" gives 10, and "abc" gives 10 through
     * the catch, because parseInt throws NumberFormatException.
     */
    private fun getTimeSelectedPosition(interval: String?): Int {
        try {
            return if ((interval != null) && (interval.isNotEmpty()) && (interval == subscriptionComponent.notificationInterval) && ((subscriptionComponent.notificationTime != null) && (subscriptionComponent.notificationTime!!.isNotEmpty()))) {
                if ((Integer.parseInt(subscriptionComponent.notificationTime!!) >= 0) && (Integer.parseInt(subscriptionComponent.notificationTime!!) < 24)) Integer.parseInt(subscriptionComponent.notificationTime!!) else 10
            } else 10
        } catch (_: Exception) {
            return 10
        }
    }

    /**
     * Maps the stored day to a weekDay spinner position. Null, MONDAY or any unknown value gives
     * 0.
     */
    private fun getDaySelectedPosition(): Int {
        return when (subscriptionComponent.notificationDay) {
            "TUESDAY" -> 1
            "WEDNESDAY" -> 2
            "THURSDAY" -> 3
            "FRIDAY" -> 4
            "SATURDAY" -> 5
            "SUNDAY" -> 6
            else -> 0
        }
    }

    /**
     * Stored state counts as enabled only when the type is non-empty and not NO_ALERT and an
     * interval is also stored. Example: type PUSH with a null interval counts as disabled, so the
     * switch starts off.
     */
    private fun isNotificationEnabled(): Boolean {
        return (((subscriptionComponent.notificationType != null) && (subscriptionComponent.notificationType!!.isNotEmpty()) && (subscriptionComponent.notificationType != "NO_ALERT")) && ((subscriptionComponent.notificationInterval != null) && (subscriptionComponent.notificationInterval!!.isNotEmpty())))
    }

    private fun setUpListeners() {
        // Tapping the row toggles the settings panel only while the switch is both on and enabled;
        // otherwise the tap does nothing.
        binding.root.setOnViewClickListener {
            if (binding.switchSubscriptionItem.isChecked && binding.switchSubscriptionItem.isEnabled) if (binding.settingsContainerView.visibility == View.VISIBLE) {
                binding.settingsContainerView.collapse(ViewConstants.MIN_ANIMATION_TIME, binding.viewSeparator)
            } else {
                binding.settingsContainerView.expand(ViewConstants.MIN_ANIMATION_TIME, binding.viewSeparator)
            }
        }

        binding.settingsContainerView.setOnViewClickListener {
            // consumes clicks so they don't reach the root listener
        }

        // Unlike the row click, this does not check the switch. It relies on btnSettings being
        // disabled whenever the switch is off, which both setUpViews and
        // setUpViewsAccordingParentToggle ensure.
        binding.btnSettings.setOnViewClickListener {
            if (binding.settingsContainerView.visibility == View.VISIBLE) {
                binding.settingsContainerView.collapse(ViewConstants.MIN_ANIMATION_TIME, binding.viewSeparator)
            } else {
                binding.settingsContainerView.expand(ViewConstants.MIN_ANIMATION_TIME, binding.viewSeparator)
            }
        }

        // Acts only when the new state differs from the stored one. setUpViews assigns the stored
        // state to the switch, so that assignment never sends an edit. A real change resets the
        // checkboxes and radio buttons, sends the edit and marks the panel to expand on the next
        // refresh.
        binding.switchSubscriptionItem.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked != isNotificationEnabled()) {
                expandOnEnabled = true
                setUpViewsAccordingParentToggle()
                makeEditRequest()
            }
        }

        // Each checkbox and radio button gets its own listener instance tagged with an index from
        // 0 to 4, in the order push, email, immediate, daily, weekly.
        binding.cbPush.setOnClickListener(FavoriteItemClickListener(this, 0))

        binding.cbEmail.setOnClickListener(FavoriteItemClickListener(this, 1))

        binding.rbImmediately.setOnClickListener(FavoriteItemClickListener(this, 2))

        binding.rbDaily.setOnClickListener(FavoriteItemClickListener(this, 3))

        binding.rbWeekly.setOnClickListener(FavoriteItemClickListener(this, 4))

        binding.spinnerDayTime.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // A selection of the position the spinner already shows, such as the one that
                    // setUpViews sets (reported at setSelection under Robolectric and again at the
                    // next layout), is not the user's, so it sends no edit. A new position sends one.
                    if (position == dayTimeSpinnerPosition) return
                    dayTimeSpinnerPosition =
                        position
                    makeEditRequest()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        binding.spinnerWeekDay.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Same guard as the daily spinner: repeating the position set in setUpViews
                    // sends nothing.
                    if (position == weekDaySpinnerPosition) return
                    weekDaySpinnerPosition =
                        position
                    makeEditRequest()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        binding.spinnerWeekDayTime.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Same guard again, for the weekly hour spinner.
                    if (position == weekDayTimeSpinnerPosition) return
                    weekDayTimeSpinnerPosition =
                        position
                    makeEditRequest()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    /**
     * A view can have only one parent, and ViewGroup.addView throws IllegalStateException for a
     * child that still has one, so the row is detached from any earlier parent first.
     */
    private fun addView() {
        if (binding.root.parent is ViewGroup) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        container.addView(binding.root)
    }

    /**
     * Checked boxes use the medium weight and unchecked boxes the extra-light weight. Call this
     * after every change to isChecked so the font matches.
     */
    private fun setUpPushCheckBoxTypeface() {
        binding.cbPush.setTypeface((if (binding.cbPush.isChecked) assets.fonts.interMedium else assets.fonts.interExtraLight))
    }

    private fun setUpEmailCheckBoxTypeface() {
        binding.cbEmail.setTypeface((if (binding.cbEmail.isChecked) assets.fonts.interMedium else assets.fonts.interExtraLight))
    }

    /**
     * The daily spinner becomes INVISIBLE and keeps its space, while the weekly spinners'
     * container becomes GONE and gives its space up.
     */
    private fun setUpViewsAccordingRadioButton() {
        binding.rbImmediately.setTypeface((if (binding.rbImmediately.isChecked) assets.fonts.interMedium else assets.fonts.interExtraLight))
        if (binding.rbDaily.isChecked) {
            binding.rbDaily.setTypeface(assets.fonts.interMedium)
            binding.spinnerDayTime.visibility = View.VISIBLE
        } else {
            binding.rbDaily.setTypeface(assets.fonts.interExtraLight)
            binding.spinnerDayTime.visibility = View.INVISIBLE
        }

        if (binding.rbWeekly.isChecked) {
            binding.rbWeekly.setTypeface(assets.fonts.interMedium)
            binding.layoutWeeklySpinnerContainer.visibility = View.VISIBLE
        } else {
            binding.rbWeekly.setTypeface(assets.fonts.interExtraLight)
            binding.layoutWeeklySpinnerContainer.visibility = View.GONE
        }
    }

    /**
     * Sends the values derived from the widgets at the moment of the call, so callers must update
     * the checkboxes and radio buttons before calling it.
     */
    private fun makeEditRequest() {
        settingsVM.editSubscription(subscriptionComponent, sendingType, sendingInterval, sendingDay, sendingTime)
    }

    /**
     * Both boxes checked give PUSH_EMAIL, one box gives PUSH or EMAIL, and no box gives NO_ALERT.
     */
    private val sendingType: String
        get() = if (binding.cbPush.isChecked && binding.cbEmail.isChecked) "PUSH_EMAIL" else if (binding.cbPush.isChecked) "PUSH" else if (binding.cbEmail.isChecked) "EMAIL" else "NO_ALERT"

    /**
     * Also requires the overall enabled check, so a stored PUSH type without an interval leaves
     * the push box unchecked.
     */
    private fun isPushNotificationEnabled(): Boolean {
        return (isNotificationEnabled() && ((subscriptionComponent.notificationType == "PUSH") || (subscriptionComponent.notificationType == "PUSH_EMAIL")))
    }

    private fun isEmailNotificationEnabled(): Boolean {
        return (isNotificationEnabled() && ((subscriptionComponent.notificationType == "EMAIL") || (subscriptionComponent.notificationType == "PUSH_EMAIL")))
    }

    /**
     * Checks exactly one radio button for a known stored interval and clears all three for a null
     * or unknown value.
     */
    private fun setUpRadioButtonAccordingSendingInterval() {
        when (subscriptionComponent.notificationInterval) {
            "IMMEDIATE" -> {
                binding.rbImmediately.isChecked =
                    true
                binding.rbDaily.isChecked =
                    false
                binding.rbWeekly.isChecked =
                    false
            }

            "DAILY" -> {
                binding.rbImmediately.isChecked =
                    false
                binding.rbDaily.isChecked =
                    true
                binding.rbWeekly.isChecked =
                    false
            }

            "WEEKLY" -> {
                binding.rbImmediately.isChecked =
                    false
                binding.rbDaily.isChecked =
                    false
                binding.rbWeekly.isChecked =
                    true
            }

            else -> {
                binding.rbImmediately.isChecked =
                    false
                binding.rbDaily.isChecked =
                    false
                binding.rbWeekly.isChecked =
                    false
            }
        }
    }

    /**
     * Copies stored state into every widget. With shouldAddView true it also attaches the row to
     * the container, as the init block does; a call with false refreshes the row in place.
     */
    fun setUpViews(shouldAddView: Boolean) {
        if (shouldAddView) addView()

        binding.tvSubscriptionItemName.text =
            subscriptionComponent.name
        // The name is emphasized only when this subscription is enabled and the all-favourites
        // setting is on.
        binding.tvSubscriptionItemName.setTypeface((if ((isNotificationEnabled() && settingsVM.isAllFavouritesNotificationEnabled)) assets.fonts.interMedium else assets.fonts.interExtraLight))

        binding.switchSubscriptionItem.isChecked =
            isNotificationEnabled()
        binding.switchSubscriptionItem.isEnabled =
            settingsVM.isAllFavouritesNotificationEnabled
        binding.btnSettings.isEnabled =
            binding.switchSubscriptionItem.isChecked && binding.switchSubscriptionItem.isEnabled

        // Collapses the panel when it is open while the switch is off or disabled. It expands the
        // panel only on a refresh, not when adding, that follows a user switch change, with the
        // switch on and enabled and the panel closed. An open panel with an on and enabled switch
        // is left as it is.
        if ((binding.switchSubscriptionItem.isChecked && binding.switchSubscriptionItem.isEnabled) || (binding.settingsContainerView.visibility != View.VISIBLE)) {
            if (!shouldAddView && expandOnEnabled && binding.switchSubscriptionItem.isChecked && binding.switchSubscriptionItem.isEnabled && binding.settingsContainerView.visibility != View.VISIBLE) binding.settingsContainerView.expand(ViewConstants.MID_ANIMATION_TIME)
        } else binding.settingsContainerView.collapse(ViewConstants.MID_ANIMATION_TIME)
        // Cleared on every call, so one switch change expands the panel at most once.
        expandOnEnabled =
            false

        binding.cbPush.isChecked =
            isPushNotificationEnabled()
        setUpPushCheckBoxTypeface()
        binding.cbEmail.isChecked =
            isEmailNotificationEnabled()
        setUpEmailCheckBoxTypeface()

        // The radio buttons must be set before setUpViewsAccordingRadioButton, which reads them to
        // choose typefaces and spinner visibility.
        setUpRadioButtonAccordingSendingInterval()
        setUpViewsAccordingRadioButton()

        // the selection of this position comes from setSelection below, not from the user, so no edit request for it
        dayTimeSpinnerPosition =
            getTimeSelectedPosition("DAILY")
        // Adapters, backgrounds and widths are set again on every call. The positions above are
        // set just before each setSelection.
        binding.spinnerDayTime.setPopupBackgroundDrawable(getPopupBg())
        binding.spinnerDayTime.adapter =
            dailyTimeAdapter
        binding.spinnerDayTime.setSelection(getTimeSelectedPosition("DAILY"))
        binding.spinnerDayTime.dropDownWidth =
            spinnerDropDownWidth

        // Set before setSelection for the same reason as the daily spinner position.
        weekDaySpinnerPosition =
            getDaySelectedPosition()
        binding.spinnerWeekDay.setPopupBackgroundDrawable(getPopupBg())
        binding.spinnerWeekDay.adapter =
            weekDayAdapter
        binding.spinnerWeekDay.setSelection(getDaySelectedPosition())
        binding.spinnerWeekDay.dropDownWidth =
            spinnerDropDownWidth

        // Same order for the weekly hour spinner.
        weekDayTimeSpinnerPosition =
            getTimeSelectedPosition("WEEKLY")
        binding.spinnerWeekDayTime.setPopupBackgroundDrawable(getPopupBg())
        binding.spinnerWeekDayTime.adapter =
            weekDayTimeAdapter
        binding.spinnerWeekDayTime.setSelection(getTimeSelectedPosition("WEEKLY"))
        binding.spinnerWeekDayTime.dropDownWidth =
            spinnerDropDownWidth
    }

    /**
     * Click handlers that take the row explicitly; with(itemView) gives them access to its private
     * members.
     */
    companion object {
        @JvmStatic
        fun onPushClicked(itemView: NotificationSettingsFavoriteItemView, view: View) = with(itemView) {
            settingsVM.disableNotificationsTooltip()
            setUpPushCheckBoxTypeface()
            // Unchecking the last channel also turns the switch off. The switch's own listener may
            // then run as well, because its new state can differ from the stored one.
            if (!binding.cbPush.isChecked && !binding.cbEmail.isChecked) {
                binding.switchSubscriptionItem.isChecked =
                    false
                setUpViewsAccordingParentToggle()
            }
            makeEditRequest()
        }

        @JvmStatic
        fun onEmailClicked(itemView: NotificationSettingsFavoriteItemView, view: View) = with(itemView) {
            settingsVM.disableNotificationsTooltip()
            setUpEmailCheckBoxTypeface()
            if (!binding.cbPush.isChecked && !binding.cbEmail.isChecked) {
                binding.switchSubscriptionItem.isChecked =
                    false
                setUpViewsAccordingParentToggle()
            }
            makeEditRequest()
        }

        /**
         * The other two radio buttons are cleared by hand, so only the tapped interval is checked
         * when the edit reads sendingInterval.
         */
        @JvmStatic
        fun onImmediateRadioClicked(itemView: NotificationSettingsFavoriteItemView, view: View) = with(itemView) {
            binding.rbDaily.isChecked = false
            binding.rbWeekly.isChecked = false
            setUpViewsAccordingRadioButton()
            makeEditRequest()
        }

        /**
         * Same pattern as onImmediateRadioClicked, keeping only DAILY checked.
         */
        @JvmStatic
        fun onDailyRadioClicked(itemView: NotificationSettingsFavoriteItemView, view: View) = with(itemView) {
            binding.rbImmediately.isChecked = false
            binding.rbWeekly.isChecked = false
            setUpViewsAccordingRadioButton()
            makeEditRequest()
        }

        /**
         * Same pattern, keeping only WEEKLY checked.
         */
        @JvmStatic
        fun onWeeklyRadioClicked(itemView: NotificationSettingsFavoriteItemView, view: View) = with(itemView) {
            binding.rbImmediately.isChecked = false
            binding.rbDaily.isChecked = false
            setUpViewsAccordingRadioButton()
            makeEditRequest()
        }
    }

    /**
     * Order matters here. The binding and adapters must exist before setUpViews runs, and the
     * spinner positions must be set before setUpViews overwrites them. Listeners are registered
     * after it, so its initial switch assignment triggers none of them.
     */
    init {
        // Inflated without attaching, because addView attaches the root to the container itself.
        binding =
            LayoutNotificationSettingsFavouriteItemBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )

        // The daily and weekly hour spinners use separate adapters built from the same dayTime
        // array.
        dailyTimeAdapter = ArrayAdapter.createFromResource(
            binding.root.context,
            R.array.dayTime,
            R.layout.spinner_item
        )
        dailyTimeAdapter.setDropDownViewResource(
            R.layout.spinner_drop_down_item
        )

        weekDayAdapter = ArrayAdapter.createFromResource(
            binding.root.context,
            R.array.weekDay,
            R.layout.spinner_item
        )
        weekDayAdapter.setDropDownViewResource(
            R.layout.spinner_drop_down_item
        )

        weekDayTimeAdapter = ArrayAdapter.createFromResource(
            binding.root.context,
            R.array.dayTime,
            R.layout.spinner_item
        )
        weekDayTimeAdapter.setDropDownViewResource(
            R.layout.spinner_drop_down_item
        )

        // These start at no position, but setUpViews below sets each one to the position of its
        // setSelection. That way the selection callbacks for the stored value are skipped.
        dayTimeSpinnerPosition =
            -1
        weekDaySpinnerPosition =
            -1
        weekDayTimeSpinnerPosition =
            -1


        setUpViews(true)
        setUpListeners()
    }
}
