/*
 * Holds one mutable top-level flag that starts false and is shared across the process through a
 * getter and a setter.
 */
package com.calnenor.app.domain.subscription

private var _isSubscriptionFetched: Boolean = false

fun isSubscriptionFetched() = _isSubscriptionFetched
fun setSubscriptionFetched(value: Boolean) {_isSubscriptionFetched = value}
