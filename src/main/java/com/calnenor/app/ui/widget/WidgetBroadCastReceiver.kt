/*
 * Handles taps on top-stories list rows: it logs the opened URL to analytics and opens it with an
 * ACTION_VIEW activity.
 */
package com.calnenor.app.ui.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.usecase.analytics.AnalyticsModel

class WidgetBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without data are ignored.
        val data = intent.data ?: return
        val analyticsManager = UpstreamApp.getInstance().rootComponent.analyticsManager
        val model = AnalyticsModel(context.getString(R.string.key_article_open_from_widget))
        model.contextData[context.getString(R.string.key_article_url)] = data.toString()
        analyticsManager.trackAction(model)
        val intent = Intent(Intent.ACTION_VIEW, data)
        // NEW_TASK is required to start an activity from a receiver's context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }
}
