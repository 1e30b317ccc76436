/*
 * Callback that receives the start and end dates of a chosen range.
 */
package com.calnenor.app.ui.feed.search

import java.util.Date

interface OnDateRangeSelectedListener {
    fun onDateRangeSelected(from: Date, to: Date)
}
