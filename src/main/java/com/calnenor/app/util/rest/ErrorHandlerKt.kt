/*
 * Parses an error body into ErrorDao with the app's shared Gson, returning null for null, empty or
 * unparsable input.
 */
@file:JvmName("ErrorHandlerKt")

package com.calnenor.app.util.rest

import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.rest.dao.ErrorDao

fun getErrorDao(errorJson: String?): ErrorDao? = if (
    !errorJson.isNullOrEmpty()
) {
    val gson = UpstreamApp.instance.rootComponent.getGson()
    try {
        gson.fromJson(errorJson, ErrorDao::class.java)
    } catch (e: Exception) {
        null
    }
} else {
    null
}
