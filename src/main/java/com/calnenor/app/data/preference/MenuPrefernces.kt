/*
 * Caches a MenuItemsDao as a Gson JSON string in its own preferences file. loadMenus returns the
 * raw string and leaves parsing to the caller.
 */
package com.calnenor.app.data.preference

import android.content.Context
import com.google.gson.Gson
import com.calnenor.app.data.rest.dao.MenuItemsDao
import com.calnenor.app.di.util.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MenuPrefernces @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val gson: Gson
) {
    fun loadMenus(): String? {
        val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // Returns null if nothing has ever been saved.
        return preferences.getString(PREF_KEY_MENU, null)

    }

    fun saveMenuItems(menuItems: MenuItemsDao?): Boolean {
        val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A null argument stores an empty string instead of removing the key, so loadMenus then
        // returns "" rather than null, and callers must handle both.
        if (menuItems == null) {
            return preferences.edit().apply {
                putString(PREF_KEY_MENU, "")
            }.commit();
        }

        val jsonStringResult = gson.toJson(menuItems)
        return preferences.edit().apply {
            putString(PREF_KEY_MENU, jsonStringResult)
        }.commit();


    }

    companion object {
        private const val PREF_NAME = "MenuPreferences"
        private const val PREF_KEY_MENU = "menu"

    }
}
