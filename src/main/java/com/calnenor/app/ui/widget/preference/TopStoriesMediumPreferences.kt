/*
 * Persists a single WidgetDao to a private SharedPreferences file, encoded as JSON by Gson, and
 * decodes it on load. Writes overwrite the one stored string under a fixed key. Reads return null
 * if that string is absent, empty or invalid. The file name and key in the companion tie both
 * methods together, so changing them leaves existing data unreachable.
 */
package com.calnenor.app.ui.widget.preference

import android.content.Context

import com.google.gson.Gson
import com.calnenor.app.data.rest.dao.WidgetDao
import com.calnenor.app.di.util.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TopStoriesMediumPreferences @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {

    companion object {
        private const val PREF_NAME = "TopStoriesMediumDataPreferences"
        private const val PREF_KEY_WIDGET_PREFERENCES = "top_stories_medium_data_preferences"
    }

    /**
     * Load widget data from shared preferences
     */
    fun loadWidgetData(): WidgetDao? {
        val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = sharedPreferences.getString(PREF_KEY_WIDGET_PREFERENCES, null).orEmpty()

        var widgetPreferences: WidgetDao? = null
        if (json.isNotEmpty()) {
            widgetPreferences = try {
                gson.fromJson(json, WidgetDao::class.java)
            } catch (e: Exception) {
                // Bad JSON becomes null, the same result as never having saved.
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
        // Writes synchronously; the returned Boolean is commit's success flag.
        commit()
    }
}
