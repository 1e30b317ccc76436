package com.calnenor.app.data.component

import androidx.annotation.DrawableRes

/**
 * SettingsMenuItem - AdapterItem to show settings menu
 */

data class SettingsMenuItem(val title: String?, @DrawableRes val icon: Int?,
                            val sourceType: String?, val sourceName: String?, val sourceUrl: String?,
                            val eventName: String?, val eventValue: String?
                            ) : BaseComponent() {

}
