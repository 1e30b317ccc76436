package com.calnenor.app.util.ui.swiperefreshlayout

/**
 * Called when the user has pulled a HorizontalSwipeRefreshLayout far enough to refresh.
 */
interface OnRefreshListener {

    fun onRefresh()
}
