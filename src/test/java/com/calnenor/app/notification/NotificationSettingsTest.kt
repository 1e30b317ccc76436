package com.calnenor.app.notification

import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import com.calnenor.app.Capture
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.rest.dao.GeneralNotificationSettingsReqDao
import com.calnenor.app.favourite.Drive
import com.calnenor.app.feed.FeedScreens
import com.calnenor.app.favourite.Drive.idle
import com.calnenor.app.favourite.Drive.tap
import com.calnenor.app.ui.GlobalAlertDialogFragment
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.notification.NotificationSettingsDialogFragment
import com.calnenor.app.ui.notification.NotificationsTooltipDialogFragment
import com.calnenor.app.ui.notification.EnableNotificationsReminderDialogFragment
import com.calnenor.app.ui.notification.PromotionalNotificationFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notification settings, as a signed-in reader meets them. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    private fun followedOnServer(identifier: String): JsonObject =
        Drive.server("favourite/subscription")["topic_subscriptions_dao"].asJsonArray.map { it.asJsonObject }
            .first { it["identifier"].asString == identifier }["notification_dao"].asJsonObject

    /** The PUTs of the reader's favourite subscriptions that the stand-in has had. */
    private fun subscriptionPuts(): Int =
        TestSupport.backend!!.requests.filterKeys { it.startsWith("PUT /api/favourite/subscription/") }.values.sum()

    /**
     * Makes [change] once, as a user does, and waits until the app has the stand-in's answer
     * ([check]): the change sends one PUT, and the row drawn again sends none and keeps the value.
     */
    private fun edited(change: () -> Unit, check: (SubscriptionComponent) -> Boolean) {
        val sent = subscriptionPuts()
        change()
        Drive.until { Drive.root.subscriptionManager.subscriptions.firstOrNull()?.takeIf(check) }
        idle(3000)
        assertEquals(sent + 1, subscriptionPuts())
        assertTrue(check(Drive.root.subscriptionManager.subscriptions.first()))
    }

    private fun openSettings(activity: MainActivity): View {
        activity.navigateToDialog(R.id.notificationSettingsDialog, null)
        return Drive.root(Drive.shown(activity, NotificationSettingsDialogFragment::class.java)).also { idle() }
    }

    @Test
    fun generalSpecialAndFavouriteSettingsAreSentAndShownAgain() {
        Drive.signIn()
        val topic = SubscriptionComponent(type = "topic", subType = "topic", identifier = "deepwater", name = "Deepwater")
        Drive.follow(topic)
        val activity = Drive.start()
        var root = openSettings(activity)

        // General: the default type gains email. The app keeps the answer before the next change,
        // which drops an answer still on its way.
        assertTrue(root.findViewById<CompoundButton>(R.id.cbDefaultPush).isChecked)
        tap(root.findViewById(R.id.cbDefaultEmail))
        Drive.until { Drive.server("favourite/notification/generalSettings")["notification_type"].asString.takeIf { it == "PUSH_EMAIL" && Drive.root.subscriptionManager.defaultNotificationType == it } }

        // Special: breaking news off, recommended stays on.
        tap(root.findViewById(R.id.switchBreakingNews))
        Drive.until { Drive.server("favourite/notification/specialSettings").takeIf { !it["breaking_alert_enabled"].asBoolean && !Drive.root.subscriptionManager.isBreakingAlertPushEnabled } }
        assertTrue(Drive.server("favourite/notification/specialSettings")["recommended_alert_enabled"].asBoolean)

        // Per favourite: email too, weekly on Wednesday at 07.
        val item = root.findViewById<View>(R.id.subscriptionItemContainer)
        // The favourites list shows once the dialog has loaded them.
        Drive.until { FeedScreens.texts(item).takeIf { "Deepwater" in it } }
        tap(item.findViewById(R.id.btnSettings))
        edited({ tap(item.findViewById(R.id.cbEmail)) }) { it.notificationType == "PUSH_EMAIL" }
        edited({ tap(item.findViewById(R.id.rbWeekly)) }) { it.notificationInterval == "WEEKLY" }
        edited({ item.findViewById<Spinner>(R.id.spinnerWeekDay).setSelection(2) }) { it.notificationDay == "WEDNESDAY" }
        edited({ item.findViewById<Spinner>(R.id.spinnerWeekDayTime).setSelection(7) }) { it.notificationTime == "7" }
        val sent = followedOnServer("deepwater")
        assertEquals(listOf("PUSH_EMAIL", "WEEKLY", "WEDNESDAY"), listOf("type", "interval", "day").map { sent[it].asString })

        // Opened again, the screen shows what was sent.
        tap(root.findViewById(R.id.ivDismiss))
        root = openSettings(activity)
        assertTrue(root.findViewById<CompoundButton>(R.id.cbDefaultEmail).isChecked)
        assertFalse(root.findViewById<CompoundButton>(R.id.switchBreakingNews).isChecked)
        assertTrue(root.findViewById<CompoundButton>(R.id.switchRecommended).isChecked)
        val shown = root.findViewById<View>(R.id.subscriptionItemContainer)
        assertTrue(shown.findViewById<CompoundButton>(R.id.rbWeekly).isChecked)
        assertEquals(2, shown.findViewById<Spinner>(R.id.spinnerWeekDay).selectedItemPosition)
        assertEquals(7, shown.findViewById<Spinner>(R.id.spinnerWeekDayTime).selectedItemPosition)
    }

    @Test
    fun doNotDisturbAsksFirstAndNoKeepsFavouritesNotificationsOn() {
        Drive.signIn()
        val activity = Drive.start()
        var root = openSettings(activity)
        val favourites = root.findViewById<CompoundButton>(R.id.switchFavourites)
        assertTrue(favourites.isChecked)

        // "No" puts the switch back and sends nothing.
        tap(favourites)
        tap(Drive.root(Drive.shown(activity, GlobalAlertDialogFragment::class.java)).findViewById(R.id.btnNegative))
        Drive.until { favourites.isChecked.takeIf { it } }
        assertFalse(Drive.server("favourite/notification/generalSettings")["do_not_disturb"].asBoolean)

        // "Yes" turns favourites notifications off; the default type can no longer be changed.
        tap(favourites)
        tap(Drive.root(Drive.shown(activity, GlobalAlertDialogFragment::class.java)).findViewById(R.id.btnPositive1))
        Drive.until { Drive.server("favourite/notification/generalSettings").takeIf { it["do_not_disturb"].asBoolean } }
        Drive.until { (!Drive.root.subscriptionManager.isAllFavouritesNotificationEnabled).takeIf { it } }
        Drive.until { (!root.findViewById<CompoundButton>(R.id.cbDefaultPush).isEnabled).takeIf { it } }

        // Opened again, the switch shows it off.
        tap(root.findViewById(R.id.ivDismiss))
        root = openSettings(activity)
        assertFalse(root.findViewById<CompoundButton>(R.id.switchFavourites).isChecked)
    }
}

/** The prompts that lead to the notification settings, in a JVM of their own (see AuthScreens). */
@RunWith(RobolectricTestRunner::class)
class NotificationPromptsTest {

    @Test
    fun promotionalPageYesLeadsToNotificationSettings() {
        Drive.signIn(promotion = true)
        val activity = Drive.start()
        val page = Drive.shown(activity, PromotionalNotificationFragment::class.java)
        assertEquals(1, Drive.root.promotionalNotificationPreferences.totalNumberOfShown)
        tap(Drive.root(page).findViewById(R.id.tvYesPlease))
        Drive.shown(activity, NotificationSettingsDialogFragment::class.java)
        assertFalse(page.isAdded)
    }

    @Test
    fun notificationsTooltipThenReminderYesLeadsToNotificationSettings() {
        Drive.signIn()
        // Favourites notifications are off for this reader, so the reminder is due.
        Capture<Boolean>().also {
            Drive.root.subscriptionManager.updateGeneralNotificationSettings(GeneralNotificationSettingsReqDao("PUSH", true), it)
        }.await()
        Drive.root.bottomNavigationPreferences.setShowBottomMenuSettingsTooltip(false)
        val activity = Drive.start(launchPopups = true)
        val tooltip = Drive.shown(activity, NotificationsTooltipDialogFragment::class.java)
        tap(Drive.root(tooltip).findViewById(R.id.ivDismiss))
        val reminder = Drive.shown(activity, EnableNotificationsReminderDialogFragment::class.java)
        assertFalse(Drive.root.subscriptionManager.canShowNotificationsTooltip())
        tap(Drive.root(reminder).findViewById(R.id.btnPositive))
        Drive.shown(activity, NotificationSettingsDialogFragment::class.java)
        assertFalse(Drive.root.subscriptionManager.canShowEnableNotificationsReminderPopup())
    }
}
