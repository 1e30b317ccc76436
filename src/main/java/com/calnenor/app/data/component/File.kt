/*
 * Pairs an optional Size with an optional URL; both default to null.
 */
package com.calnenor.app.data.component

data class File(
    val size: Size? = null,
    val url: String? = null,
)
