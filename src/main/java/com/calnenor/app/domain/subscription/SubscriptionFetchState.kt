package com.calnenor.app.domain.subscription

/**
 * File-level flag shared by every caller in the process; starts false.
 */
private var _isSubscriptionFetched: Boolean = false

var isSubscriptionFetched: Boolean
    get() = _isSubscriptionFetched
    set(value) {_isSubscriptionFetched = value}
