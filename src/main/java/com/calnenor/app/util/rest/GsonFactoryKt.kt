@file:JvmName("GsonFactoryKt")
@file:Suppress("UNCHECKED_CAST")

package com.calnenor.app.util.rest

import app.json.GsonDeserializerAdapter
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Creates the globally used Gson instance.
 */
fun defaultGson(): Gson = GsonBuilder()
    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
    .registerTypeAdapter(Date::class.java, dateTypeAdapter())
    .create()

/**
 * Deserializes UTC timestamps to Date objects,
 * falling back to the current date when the value is missing or unparsable.
 */
fun dateTypeAdapter(): JsonDeserializer<Date> = GsonDeserializerAdapter() as JsonDeserializer<Date>

/**
 * The work of dateTypeAdapter(), which app.json.GsonDeserializerAdapter hands on to.
 */
fun deserializeDate(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? =
    if (json == null || json.asJsonPrimitive == null) {
        Date()
    } else {
        try {
            // A new formatter is built per call because SimpleDateFormat is not thread-safe.
            // Milliseconds are required, so values without them fail to parse and fall back to the
            // current time.
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.UK
            ).apply {
                // The trailing Z is matched as literal text, so without this line the device's
                // time zone would be assumed.
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(
                json.asJsonPrimitive.asString
            )
        } catch (e: ParseException) {
            e.printStackTrace()
            Date()
        }
    }
