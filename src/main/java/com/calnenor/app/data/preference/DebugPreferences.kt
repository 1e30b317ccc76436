/*
 * Stores the Debug settings in a private SharedPreferences file, either whole through loadDebug
 * and saveDebug or one flag at a time through the save and should methods. Both paths use the same
 * keys, so a single-flag write shows up in the next loadDebug, and a saveDebug changes what the
 * should getters return. Each call fetches the preferences anew rather than caching them. Writes
 * go through commit(), which writes synchronously and returns whether the write succeeded. The
 * defaults differ by key: the two tooltip flags default to true and the other flags to false, so a
 * fresh install shows the tooltips but not the page or the popup.
 */
package com.calnenor.app.data.preference

import android.content.Context
import com.calnenor.app.di.util.ApplicationContext
import com.calnenor.app.domain.debug.Debug
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DebugPreferences @Inject constructor(
    @ApplicationContext
    private val context: Context
) {
    /**
     * Builds a Debug from the stored values, using the default for any key that has never been
     * written. For example, on an empty file this gives tooltips true, the other flags false and
     * newsFeedBase "Production".
     */
    fun loadDebug(): Debug {
        val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return Debug(
            showMoreInformationPage = preferences.getBoolean(KEY_SHOW_MORE_INFORMATION_PAGE, false),
            showNotificationsTooltip = preferences.getBoolean(KEY_SHOW_NOTIFICATIONS_TOOLTIP, true),
            showViewPagerTooltip = preferences.getBoolean(KEY_SHOW_VIEW_PAGER_TOOLTIP, true),
            showEnableNotificationsReminderPopup = preferences.getBoolean(KEY_SHOW_ENABLE_NOTIFICATIONS_REMINDER_POPUP, false),
            newsFeedBase = preferences.getString(KEY_NEWS_FEED_BASE, "Production"),
            isTestArticle = preferences.getBoolean(KEY_IS_TEST_ARTICLE, false),
            testArticle = preferences.getString(KEY_TEST_ARTICLE, "")
        )
    }

    /**
     * Writes all seven keys in one editor, so a single commit stores them together.
     */
    fun saveDebug(debug: Debug): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putBoolean(KEY_SHOW_MORE_INFORMATION_PAGE, debug.showMoreInformationPage)
            putBoolean(KEY_SHOW_NOTIFICATIONS_TOOLTIP, debug.showNotificationsTooltip)
            putBoolean(KEY_SHOW_VIEW_PAGER_TOOLTIP, debug.showViewPagerTooltip)
            putBoolean(KEY_SHOW_ENABLE_NOTIFICATIONS_REMINDER_POPUP, debug.showEnableNotificationsReminderPopup)
            putString(KEY_NEWS_FEED_BASE, debug.newsFeedBase)
            putBoolean(KEY_IS_TEST_ARTICLE, debug.isTestArticle)
            putString(KEY_TEST_ARTICLE, debug.testArticle)
        }.commit()
    }

    /**
     * Changes only this key and leaves the other Debug values as they are.
     */
    fun saveShowEnableNotificationsReminderPopup(show: Boolean): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putBoolean(KEY_SHOW_ENABLE_NOTIFICATIONS_REMINDER_POPUP, show)
        }.commit()
    }

    fun saveShowMoreInformation(show: Boolean): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putBoolean(KEY_SHOW_MORE_INFORMATION_PAGE, show)
        }.commit()
    }

    fun saveShowNotificationsTooltip(show: Boolean): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putBoolean(KEY_SHOW_NOTIFICATIONS_TOOLTIP, show)
        }.commit()
    }

    fun saveShowViewPagerTooltip(show: Boolean): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putBoolean(KEY_SHOW_VIEW_PAGER_TOOLTIP, show)
        }.commit()
    }

    /**
     * Uses the same false default as loadDebug, so both read paths agree before anything is saved.
     */
    fun shouldShowEnableNotificationsReminderPopup(): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(
            KEY_SHOW_ENABLE_NOTIFICATIONS_REMINDER_POPUP,
            false
        )
    }

    fun shouldShowMoreInformation(): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_MORE_INFORMATION_PAGE, false)
    }

    /**
     * Defaults to true, as in loadDebug, so the tooltip shows until false has been saved.
     */
    fun shouldShowNotificationsTooltip(): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_NOTIFICATIONS_TOOLTIP, true)
    }

    fun shouldShowViewPagerTooltip(): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_VIEW_PAGER_TOOLTIP, true)
    }

    /**
     * These key strings name the stored data, so renaming one makes any value already saved under
     * the old name unreadable.
     */
    companion object {
        private const val PREF_NAME = "DebugPreferences"
        private const val KEY_SHOW_ENABLE_NOTIFICATIONS_REMINDER_POPUP = "show_enable_notifications_reminder_popup"
        private const val KEY_SHOW_MORE_INFORMATION_PAGE = "show_more_information_page"
        private const val KEY_SHOW_NOTIFICATIONS_TOOLTIP = "show_notifications_tooltip"
        private const val KEY_SHOW_VIEW_PAGER_TOOLTIP = "show_view_pager_tooltip"
        private const val KEY_NEWS_FEED_BASE = "news_feed_base"
        private const val KEY_IS_TEST_ARTICLE = "is_test_article"
        private const val KEY_TEST_ARTICLE = "test_article"
    }
}
