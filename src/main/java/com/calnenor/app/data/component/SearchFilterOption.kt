/*
 * Describes one filter option with its label, checked state and an optional from and to date.
 */
package com.calnenor.app.data.component

import java.util.Date

data class SearchFilterOption(
    val count: Int? = null,
    var name: String? = null,
    val label: String,
    val isSingleSelectable: Boolean = false,
    var isChecked: Boolean = false,
    var fromDate: Date? = null,
    var toDate: Date? = null
) : BaseComponent()
