/*
 * One ad size; type defaults to "regular", while width and height default to null.
 */
package com.calnenor.app.data.component

data class DfpAdSize(
    val type: String = "regular",
    val width: Int? = null,
    val height: Int? = null,
)
