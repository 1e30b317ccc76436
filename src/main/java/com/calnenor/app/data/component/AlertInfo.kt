/*
 * Optional alert fields, all nullable and defaulting to null.
 */
package com.calnenor.app.data.component

data class AlertInfo(
    val identifier: String? = null,
    val name: String? = null,
    val type: String? = null,
    val sub_type: String? = null
    )
