/*
 * Checks when three prompts may show by calling the can-show methods of the subscription and auth
 * managers directly. Before each call, the test writes the times and counts those methods read
 * into the preferences. Each test collects its answers step by step and compares them all at the
 * end, so a failure shows the whole sequence at once. Times are written through ago as a number of
 * hours before now plus one extra minute, so each case lands just past its boundary and never
 * exactly on it.
 */
package com.calnenor.app.notification

import com.calnenor.app.TestSupport
import com.calnenor.app.domain.auth.AuthCredential
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** When the notification prompts may show: the tooltip, the enable-notifications reminder and the promotional page. */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchRulesTest {
    /**
     * JUnit builds a new instance for each test, so each test calls useTestEnvironment again and
     * reads its own components.
     */
    private val root = TestSupport.useTestEnvironment().rootComponent
    private val manager = root.subscriptionManager
    private val subscriptions = root.getSubscriptionPreferences()
    private val promotion = root.promotionalNotificationPreferences

    init {
        // The reminder's time is kept per signed-in user.
        root.getAuthPreferences().saveAuthCredential(AuthCredential(id = "reader", lastTimeMoreInformationShown = 0))
    }

    /**
     * ago(24) is 24 hours and 60 seconds before now, so a one-day rule counts it as passed, while
     * ago(23) still falls short of a day.
     */
    private fun ago(hours: Long) = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours) - 60000

    @Test
    fun notificationsTooltipShowsFirstThenAWeekLaterThenNever() {
        val shown = mutableListOf(manager.canShowNotificationsTooltip())
        // Turning the debug switch off keeps the answer true, because it forces showing and does
        // not block it.
        manager.saveDebugShowNotificationsTooltip(false)
        shown += manager.canShowNotificationsTooltip()
        manager.saveLastTimeNotificationTooltipShown(System.currentTimeMillis())
        shown += manager.canShowNotificationsTooltip()
        // Six days and 23 hours is still under a week, so the answer stays false.
        subscriptions.saveLastTimeNotificationTooltipShown(ago(6 * 24 + 23))
        shown += manager.canShowNotificationsTooltip()
        // The time is set on the preferences rather than through the manager. This moves the clock
        // without counting a showing.
        subscriptions.saveLastTimeNotificationTooltipShown(ago(7 * 24))
        shown += manager.canShowNotificationsTooltip()
        // The second showing switches it off for good.
        manager.saveLastTimeNotificationTooltipShown(ago(8 * 24))
        shown += manager.canShowNotificationsTooltip()
        // The debug switch brings the tooltip back even after it has been switched off for good.
        manager.saveDebugShowNotificationsTooltip(true)
        shown += manager.canShowNotificationsTooltip()
        assertEquals(listOf(true, true, false, false, true, false, true), shown)
    }

    @Test
    fun reminderShowsWhileFavouritesNotificationsAreOffOncePerDay() {
        // With favourites notifications on, the reminder is not due, so the answer is false.
        subscriptions.saveFavouritesNotificationEnabled(true)
        val shown = mutableListOf(manager.canShowEnableNotificationsReminderPopup())
        subscriptions.saveFavouritesNotificationEnabled(false)
        shown += manager.canShowEnableNotificationsReminderPopup()
        // Shown 23 hours ago gives false; shown 24 hours ago gives true.
        manager.saveLasTimeEnableNotificationsReminderPopupShown(ago(23))
        shown += manager.canShowEnableNotificationsReminderPopup()
        manager.saveLasTimeEnableNotificationsReminderPopupShown(ago(24))
        shown += manager.canShowEnableNotificationsReminderPopup()
        subscriptions.saveFavouritesNotificationEnabled(true)
        // The debug switch shows the reminder even while favourites notifications are on.
        manager.saveDebugShowEnableNotificationsReminderPopup(true)
        shown += manager.canShowEnableNotificationsReminderPopup()
        assertEquals(listOf(false, true, false, true, true), shown)
    }

    @Test
    fun promotionalPageShowsADayAfterFirstLaunchAgainTwoWeeksLaterAndNeverOnceAnswered() {
        val auth = root.getAuthManager()
        val shown = mutableListOf<Boolean>()
        // Each pair is (times shown, hours since launch). With none shown, 23 hours gives false
        // and 24 gives true. After one showing, 335 hours gives false and 336 hours, two weeks,
        // gives true. After two showings the page never shows, even at 1000 hours.
        for ((count, hours) in listOf(0 to 23L, 0 to 24L, 1 to 335L, 1 to 336L, 2 to 1000L)) {
            promotion.saveTotalNotificationShown(count)
            promotion.saveAppLaunchTime(ago(hours))
            shown += auth.canShowPromotionalNotification()
        }
        promotion.saveTotalNotificationShown(0)
        // Recording a change of the notification setting counts as an answer, and it blocks the
        // page even with the shown count at zero.
        promotion.saveNotificationChange()
        shown += auth.canShowPromotionalNotification()
        assertEquals(listOf(false, true, false, true, false, false), shown)
    }
}
