package com.calnenor.app.data.component

/**
 * A country of the About you picker: the code is sent, the name is shown.
 */
data class Country(
    val code: String,
    val name: String
)
