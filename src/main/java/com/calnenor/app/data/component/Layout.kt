/*
 * Holds style and theme strings, both defaulting to "default", and only theme can be reassigned.
 */
package com.calnenor.app.data.component

data class Layout(
    val style: String = "default",
    var theme: String = "default"
)
