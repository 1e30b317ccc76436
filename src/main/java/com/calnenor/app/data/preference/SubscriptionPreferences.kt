/*
 * Persists subscription lists, notification switches, tooltip flags and timestamps in one private
 * SharedPreferences file, and uses the injected Gson to turn lists into JSON. Each accessor
 * reopens the file. Each save writes a single key with commit() and returns its success flag. Some
 * keys are scoped to the signed-in user by appending the id from AuthPreferences, and those
 * methods skip storage when the id is empty. The top companies, authors and topics lists and the
 * push switches are shared by every user on the device, and loads fall back to defaults rather
 * than throwing.
 */
package com.calnenor.app.data.preference

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.di.util.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Declared a singleton for injection, but it keeps no cached values, so every read reflects the
 * file as last committed.
 */
@Singleton
class SubscriptionPreferences @Inject constructor(
	@ApplicationContext private val context: Context,
	private val authPreferences: AuthPreferences,
	private val gson: Gson
) {
	
	/**
	 * Key names for the stored values; renaming any of them leaves data already saved under the
	 * old name unreadable.
	 */
	companion object {
		private const val PREF_NAME = "SubscriptionPreferences"
		private const val KEY_FOLLOW_ITEM_LIST = "subscriptions"
		private const val KEY_TOP_COMPANIES = "top_companies"
		private const val KEY_TOP_AUTHORS = "top_authors"
		private const val KEY_TOP_TOPICS = "top_topics"
		private const val KEY_SHOW_NOTIFICATIONS_TOOLTIP = "show_notifications_tooltip"
		private const val KEY_LAST_TIME_NOTIFICATIONS_TOOLTIP_SHOWN = "last_time_notifications_tooltip_shown"
		private const val KEY_BREAKING_ALERT_PUSH_ENABLED = "breaking_alert_push_enabled"
		private const val KEY_FAVOURITES_NOTIFICATION_ENABLED = "favourites_notification_enabled"
		private const val KEY_RECOMMENDED_PUSH_ENABLED = "recommended_push_enabled"
		private const val KEY_SHOW_ADD_FAVOURITE_TOOLTIP = "show_add_favourite_tooltip"
		private const val KEY_DEFAULT_NOTIFICATION_TYPE = "default_notification_type"
		private const val KEY_LAST_TIME_ENABLE_NOTIFICATIONS_REMINDER_SHOWN = "last_time_enable_notifications_reminder_shown"
	}
	
	/**
	 * Stores the whole list as one JSON string under a key for the current user. It returns false
	 * without writing when no user id is available, and otherwise returns the result of commit().
	 */
	fun saveSubscriptions(subscriptions: List<SubscriptionComponent>): Boolean {
		val userId = authPreferences.getUserId()
		if (userId.isEmpty()) return false
		
		// The escaped dollar keeps a literal "$" in the key, so user id "42" gives
		// "subscriptions_$42". loadSubscriptions builds the identical string, so the two must
		// change together.
		val key = "${KEY_FOLLOW_ITEM_LIST}_\$$userId"
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		val json = gson.toJson(subscriptions)
		editor.putString(key, json)
		// commit() writes synchronously on the calling thread and reports whether the write
		// succeeded.
		return editor.commit()
	}
	
	/**
	 * Returns an empty mutable list when no user is signed in, nothing is stored, or the JSON
	 * cannot be parsed, so callers never see a parse exception from here.
	 */
	fun loadSubscriptions(): ArrayList<SubscriptionComponent> {
		val userId = authPreferences.getUserId()
		if (userId.isEmpty()) return arrayListOf()
		
		val key = "${KEY_FOLLOW_ITEM_LIST}_\$$userId"
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val json = prefs.getString(key, null)
		// The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
		// builds SubscriptionComponent objects rather than untyped maps.
		val type = object : TypeToken<ArrayList<SubscriptionComponent>>() {}.type
		return try {
			if (!json.isNullOrEmpty()) {
				gson.fromJson(json, type)
			} else {
				arrayListOf()
			}
		} catch (_: Exception) {
			arrayListOf()
		}
	}
	
	/**
	 * The top lists use fixed keys with no user id, so one copy is shared across every account on
	 * the device. Each save replaces the whole list.
	 */
	fun saveTopCompanies(topCompanies: List<SubscriptionComponent>): Boolean {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		val json = gson.toJson(topCompanies)
		editor.putString(KEY_TOP_COMPANIES, json)
		return editor.commit()
	}
	
	/**
	 * Follows the same fallback rules as loadSubscriptions: missing, empty or unparsable JSON
	 * yields an empty list.
	 */
	fun loadTopCompanies(): List<SubscriptionComponent> {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val json = prefs.getString(KEY_TOP_COMPANIES, null)
		val type = object : TypeToken<List<SubscriptionComponent>>() {}.type
		return try {
			if (!json.isNullOrEmpty()) {
				gson.fromJson(json, type)
			} else {
				ArrayList()
			}
		} catch (_: Exception) {
			ArrayList()
		}
	}
	
	fun saveTopAuthors(topAuthors: List<SubscriptionComponent>): Boolean {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		val json = gson.toJson(topAuthors)
		editor.putString(KEY_TOP_AUTHORS, json)
		return editor.commit()
	}
	
	fun loadTopAuthors(): List<SubscriptionComponent> {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val json = prefs.getString(KEY_TOP_AUTHORS, null)
		val type = object : TypeToken<List<SubscriptionComponent>>() {}.type
		return try {
			if (!json.isNullOrEmpty()) {
				gson.fromJson(json, type)
			} else {
				ArrayList()
			}
		} catch (_: Exception) {
			ArrayList()
		}
	}
	
	fun saveTopTopics(topTopics: List<SubscriptionComponent>): Boolean {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		val json = gson.toJson(topTopics)
		editor.putString(KEY_TOP_TOPICS, json)
		return editor.commit()
	}
	
	fun loadTopTopics(): List<SubscriptionComponent> {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val json = prefs.getString(KEY_TOP_TOPICS, null)
		val type = object : TypeToken<List<SubscriptionComponent>>() {}.type
		return try {
			if (!json.isNullOrEmpty()) {
				gson.fromJson(json, type)
			} else {
				ArrayList()
			}
		} catch (_: Exception) {
			ArrayList()
		}
	}
	
	/**
	 * Defaults to true, so the tooltip counts as showable until saveShowNotificationTooltip(false)
	 * is committed.
	 */
	fun shouldShowNotificationTooltip(): Boolean {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		return prefs.getBoolean(KEY_SHOW_NOTIFICATIONS_TOOLTIP, true)
	}
	
	fun saveShowNotificationTooltip(show: Boolean): Boolean {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		editor.putBoolean(KEY_SHOW_NOTIFICATIONS_TOOLTIP, show)
		return editor.commit()
	}
	
	/**
	 * A value of 0 means no time was ever saved.
	 */
	val lastTimeNotificationTooltipShown: Long get() {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		return prefs.getLong(KEY_LAST_TIME_NOTIFICATIONS_TOOLTIP_SHOWN, 0L)
	}
	
	fun saveLastTimeNotificationTooltipShown(time: Long): Boolean {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		editor.putLong(KEY_LAST_TIME_NOTIFICATIONS_TOOLTIP_SHOWN, time)
		return editor.commit()
	}

	/**
	 * The three push switches below default to true when never saved, so notifications count as
	 * enabled on a fresh install.
	 */
	val isBreakingAlertPushEnabled: Boolean get() {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		return prefs.getBoolean(KEY_BREAKING_ALERT_PUSH_ENABLED, true)
	}

	fun saveBreakingAlertPushEnabled(enabled: Boolean): Boolean {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		editor.putBoolean(KEY_BREAKING_ALERT_PUSH_ENABLED, enabled)
		return editor.commit()
	}

	val isFavouritesNotificationEnabled: Boolean get() {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		return prefs.getBoolean(KEY_FAVOURITES_NOTIFICATION_ENABLED, true)
	}

	fun saveFavouritesNotificationEnabled(enabled: Boolean): Boolean {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		editor.putBoolean(KEY_FAVOURITES_NOTIFICATION_ENABLED, enabled)
		return editor.commit()
	}

	val isRecommendedPushEnabled: Boolean get() {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		return prefs.getBoolean(KEY_RECOMMENDED_PUSH_ENABLED, true)
	}

	fun saveRecommendedPushEnabled(enabled: Boolean): Boolean {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		editor.putBoolean(KEY_RECOMMENDED_PUSH_ENABLED, enabled)
		return editor.commit()
	}

	/**
	 * A per-user flag: with no signed-in user it answers false, and a user with no saved value
	 * gets true.
	 */
	fun shouldShowAddFavouriteTooltip(): Boolean {
		val userId = authPreferences.getUserId()
		if (userId.isEmpty()) return false
		
		// Unlike the subscriptions key there is no "$" here, so user "42" maps to
		// "show_add_favourite_tooltip_42".
		val key = "${KEY_SHOW_ADD_FAVOURITE_TOOLTIP}_$userId"
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		return prefs.getBoolean(key, true)
	}

	/**
	 * Returns false and writes nothing when no user id is available.
	 */
	fun saveShowAddFavouriteTooltip(show: Boolean): Boolean {
		val userId = authPreferences.getUserId()
		if (userId.isEmpty()) return false
		
		val key = "${KEY_SHOW_ADD_FAVOURITE_TOOLTIP}_$userId"
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		editor.putBoolean(key, show)
		return editor.commit()
	}

	val defaultNotificationType: String get() {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		// The elvis fallback covers the nullable return type of getString, so callers always
		// receive a non-null string, "NO_ALERT" when unset.
		return prefs.getString(KEY_DEFAULT_NOTIFICATION_TYPE, "NO_ALERT") ?: "NO_ALERT"
	}

	/**
	 * The string is stored exactly as given; no check is made against any set of allowed types.
	 */
	fun saveDefaultNotificationType(type: String): Boolean {
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		editor.putString(KEY_DEFAULT_NOTIFICATION_TYPE, type)
		return editor.commit()
	}

	/**
	 * Get the last time the "Enable Notifications" reminder popup was shown
	 * @return the saved time, or 0 if never shown or no user is signed in (user-specific)
	 */
	val lasTimeEnableNotificationsReminderPopupShown: Long get() {
		val userId = authPreferences.getUserId()
		if (userId.isEmpty()) return 0L

		// Scoped per user like the add-favourite tooltip key, e.g.
		// "last_time_enable_notifications_reminder_shown_42" for user "42".
		val key = "${KEY_LAST_TIME_ENABLE_NOTIFICATIONS_REMINDER_SHOWN}_$userId"
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		return prefs.getLong(key, 0L)
	}

	/**
	 * Save the last time the "Enable Notifications" reminder popup was shown
	 * @param time the time to store
	 * @return true if saved successfully
	 */
	fun saveLasTimeEnableNotificationsReminderPopupShown(time: Long): Boolean {
		val userId = authPreferences.getUserId()
		// With no user id nothing is saved, and the getter keeps returning 0.
		if (userId.isEmpty()) return false

		val key = "${KEY_LAST_TIME_ENABLE_NOTIFICATIONS_REMINDER_SHOWN}_$userId"
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val editor = prefs.edit()
		editor.putLong(key, time)
		return editor.commit()
	}
}
