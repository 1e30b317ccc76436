package com.calnenor.app.data.preference

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnenor.app.R
import com.calnenor.app.di.util.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Preference to store the user's selected menu action in the bottom navigation of the app.
 */
@Singleton
class BottomNavigationPreferences @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {

    /**
     * Returns the actions associated with the user's bottom navigation setting.
     */
    fun loadBottomNavigationActions(): List<String> {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val actionsJson = pref.getString(KEY_ACTIONS, null)
        val type = object : TypeToken<List<String>>() {}.type
        // Null or empty storage gives an empty list, as does malformed JSON through the catch
        // below.
        return if (actionsJson.isNullOrEmpty()) {
            ArrayList()
        } else {
            try {
                gson.fromJson(actionsJson, type)
            } catch (e: Exception) {
                ArrayList()
            }
        }
    }

    /**
     * Store the user-selected actions that will be used by the bottom navigation.
     *
     * @param actions Contains the action-id associated with a bottom navigation item.
     * @return True if user's bottom navigation is successfully stored, otherwise false.
     */
    fun saveBottomNavigationActions(actions: List<String>): Boolean {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        // The whole list replaces the previous one, in the given order.
        val actionsJson = gson.toJson(actions)
        editor.putString(KEY_ACTIONS, actionsJson)
        return editor.commit()
    }

    /**
     * Check if the bottom menu settings tooltip should be shown.
     *
     * @return True if the bottom menu settings tooltip should be shown, otherwise false.
     */
    fun shouldShowBottomMenuSettingsTooltip(): Boolean {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Defaults to true, so the tooltip stays pending until
        // setShowBottomMenuSettingsTooltip(false) is committed.
        return pref.getBoolean(KEY_SHOW_BOTTOM_MENU_SETTINGS_TOOLTIP, true)
    }

    /**
     * Set whether the bottom menu settings tooltip should be shown.
     *
     * @param show True if the bottom menu settings tooltip should be shown, otherwise false.
     */
    fun setShowBottomMenuSettingsTooltip(show: Boolean): Boolean {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(KEY_SHOW_BOTTOM_MENU_SETTINGS_TOOLTIP, show)
        return editor.commit()
    }

    /**
     * Checks if the supported primary buttons are empty. If empty, the values will be re-assigned
     * with a predefined default values of Favourite and LatestNews.
     *
     * @return Returns whether the default values for this primary action buttons has been changed
     * or not.
     */
    fun checkAndSetBottomNavigationPrimaryData(): Boolean {
        // Defaults are seeded only while the tooltip is still pending and no actions are stored.
        // Otherwise nothing is written and false is returned. True means the defaults were written
        // and committed.
        if (!shouldShowBottomMenuSettingsTooltip() || loadBottomNavigationActions().isNotEmpty()) {
            return false
        }
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()

        // The entries are string resources resolved for the configuration current at seeding time,
        // and they are stored as literal text.
        val typeString = arrayListOf(
            context.getString(R.string.action_favourites),
            context.getString(R.string.action_latest_news)
        )
        val actionsJson = gson.toJson(typeString)
        editor.putString(KEY_ACTIONS, actionsJson)
        return editor.commit()
    }

    companion object {
        private const val PREF_NAME = "BottomNavigationPreference"
        private const val KEY_ACTIONS = "actions"
        private const val KEY_SHOW_BOTTOM_MENU_SETTINGS_TOOLTIP = "show_bottom_menu_settings_tooltip"
    }
}
