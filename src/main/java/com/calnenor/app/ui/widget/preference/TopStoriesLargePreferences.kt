/*
 * Saves one WidgetDao as Gson JSON in its own private SharedPreferences file and loads it back
 * later. Only one value exists at a time, because each save replaces the single key's string.
 * Loading returns null whenever the string is missing, empty or fails to deserialize. The file
 * name and key below must stay stable for saved data to remain readable.
 */
package com.calnenor.app.ui.widget.preference

import android.content.Context

import com.google.gson.Gson
import com.calnenor.app.data.rest.dao.WidgetDao
import com.calnenor.app.di.util.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TopStoriesLargePreferences @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {

    companion object {
        private const val PREF_NAME = "TopStoriesLargeDataPreferences"
        private const val PREF_KEY_WIDGET_PREFERENCES = "top_stories_large_data_preferences"
    }

    /**
     * Load widget data from shared preferences
     */
    fun loadWidgetData(): WidgetDao? {
        val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // A missing key becomes "" here, so absence and an empty string take the same path.
        val json = sharedPreferences.getString(PREF_KEY_WIDGET_PREFERENCES, null).orEmpty()

        var widgetPreferences: WidgetDao? = null
        if (json.isNotEmpty()) {
            widgetPreferences = try {
                gson.fromJson(json, WidgetDao::class.java)
            } catch (e: Exception) {
                // Any exception from fromJson is swallowed and reported as null.
                null
            }
        }

        return widgetPreferences
    }

    /**
     * Save widget data to shared preferences
     */
    fun saveWidgetData(widgetDao: WidgetDao): Boolean = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().run {
        putString(PREF_KEY_WIDGET_PREFERENCES, gson.toJson(widgetDao))
        // commit persists before returning and reports success as the Boolean result.
        commit()
    }
}
