package com.calnenor.app.data.component

import java.util.Date

/**
 * Represents selected filter item in search fragment
 */
data class SelectedSearchFilterItem(val type: String,
                                    val label: String,
                                    val filterText: String? = null,
                                    val displayText: String? = null,
                                    var fromDate: Date? = null,
                                    var toDate: Date? = null)
