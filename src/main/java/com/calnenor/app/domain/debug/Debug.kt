/*
 * Mutable debug flags for page, tooltip and popup visibility, plus news feed base and test article
 * settings; the nullable strings still default to non-null values.
 */
package com.calnenor.app.domain.debug

data class Debug(
    var showDataPrivacyPage: Boolean = true,
    var showMoreInformationPage: Boolean = false,
    var showNotificationsTooltip: Boolean = true,
    var showViewPagerTooltip: Boolean = true,
    var showEnableNotificationsReminderPopup: Boolean = false,
    var newsFeedBase: String? = "Production",
    var isTestArticle: Boolean = false,
    var testArticle: String? = ""
)
