/*
 * Keeps the preferred category list as one JSON string in the private "CategoryPreferences" store.
 * saveCategories turns the list into JSON with Gson and commits it, and loadCategories parses that
 * string back. Each call reopens the preferences and holds no in-memory copy, so a load sees the
 * most recent committed save.
 */
package com.calnenor.app.data.preference

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnenor.app.data.component.Category
import com.calnenor.app.di.util.ApplicationContext
import javax.inject.Inject

class CategoryPreferences @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {

    /**
     * Returns available preferred list of categories.
     */
    fun loadCategories(): List<Category> {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val categoriesJson = pref.getString(KEY_CATEGORIES, null)
        // The anonymous TypeToken subclass keeps the generic List<Category> type, so Gson builds
        // Category objects instead of generic maps.
        val type = object : TypeToken<List<Category>>() {}.type
        return if (categoriesJson.isNullOrEmpty()) {
            ArrayList()
        } else {
            try {
                gson.fromJson(categoriesJson, type)
            } catch (e: Exception) {
                ArrayList()
            }
        }
    }

    /**
     * Save the preferred list of categories to local storage.
     *
     * @param categories Categories to store.
     * @return True if the categories are successfully stored, otherwise false.
     */
    fun saveCategories(categories: List<Category>): Boolean {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        val categoriesJson = gson.toJson(categories)
        editor.putString(KEY_CATEGORIES, categoriesJson)
        // commit writes synchronously, and its true or false result is returned as is.
        return editor.commit()
    }

    companion object {
        private const val PREF_NAME = "CategoryPreferences"
        private const val KEY_CATEGORIES = "categories"
    }
}
