/*
 * Event name plus a mutable context map that track calls fill with user fields.
 */
package com.calnenor.app.usecase.analytics

class AnalyticsModel(val event: String, val contextData: HashMap<String, String> = HashMap())
