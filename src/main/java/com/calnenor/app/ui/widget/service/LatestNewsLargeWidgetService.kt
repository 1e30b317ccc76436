/*
 * Supplies the item factory for a large latest-news collection widget: the preferences and Picasso
 * image loader are injected from the app's root component when the service starts, and both are
 * then handed, with the application context, to a newly built data provider.
 */
package com.calnenor.app.ui.widget.service

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.RemoteViewsService
import com.squareup.picasso.Picasso
import com.calnenor.app.UpstreamApp
import com.calnenor.app.ui.widget.dataprovider.LatestNewsLargeDataProvider
import com.calnenor.app.ui.widget.preference.LatestNewsLargePreferences
import javax.inject.Inject

class LatestNewsLargeWidgetService :RemoteViewsService() {
    @Inject
    lateinit var latestNewsLargePreferences: LatestNewsLargePreferences

    @Inject
    lateinit var picasso: Picasso

    override fun onCreate() {
        super.onCreate()
        // Injection must run here, before onGetViewFactory reads the lateinit fields, or that read
        // throws an uninitialized-property exception.
        UpstreamApp.getInstance().rootComponent.inject(this)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return LatestNewsLargeDataProvider(
            applicationContext,
            latestNewsLargePreferences,
            picasso
        )
    }
}
