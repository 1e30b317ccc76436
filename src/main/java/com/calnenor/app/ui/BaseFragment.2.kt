package com.calnenor.app.ui

import androidx.lifecycle.MutableLiveData

/**
 * Flag for showing the notification settings.
 */
var showNotificationSettings: Boolean = false

/**
 * Flag for showing the promotional notification settings.
 */
var showPromotionalNotifications: Boolean = false

/**
 * Emits a signal that instructs observers to refresh their app bar.
 */
val refreshAppBarLiveData = MutableLiveData<Boolean>()

/**
 * LiveData indicating whether the first launch popups should be shown.
 */
val showFirstLaunchPopups = MutableLiveData<Boolean>()
