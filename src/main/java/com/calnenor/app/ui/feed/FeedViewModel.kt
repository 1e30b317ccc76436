package com.calnenor.app.ui.feed

import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent

/**
 * Top-level values, so every observer in the process shares one instance.
 */
val showFavoriteSettingsLiveData = SingleLiveEvent<Boolean>()
val refreshFeedLiveData = SingleLiveEvent<Boolean>()
