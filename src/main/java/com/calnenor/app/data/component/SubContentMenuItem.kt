/*
 * Holds a menu entry's title, source fields and event name and value, each of them nullable.
 */
package com.calnenor.app.data.component

data class SubContentMenuItem(
        val title: String?,
        val sourceType: String?,
        val sourceName: String?,
        val sourceUrl: String?,
        val eventName: String?,
        val eventValue: String?
) : BaseComponent()
