package com.calnenor.app.domain.auth

import androidx.lifecycle.MutableLiveData

var isUserInfoFetched: Boolean = false

/**
 * Starts empty, so observers receive nothing until a value is set.
 */
val authNavigationLiveData = MutableLiveData<Boolean>()
