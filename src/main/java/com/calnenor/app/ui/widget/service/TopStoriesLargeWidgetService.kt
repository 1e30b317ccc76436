/*
 * Hands a large top-stories collection widget its item factory: onCreate injects the preferences
 * and Picasso loader from the root component, and onGetViewFactory passes them, with the
 * application context, into a newly built data provider.
 */
package com.calnenor.app.ui.widget.service

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.RemoteViewsService
import com.squareup.picasso.Picasso
import com.calnenor.app.UpstreamApp
import com.calnenor.app.ui.widget.dataprovider.TopStoriesLargeDataProvider
import com.calnenor.app.ui.widget.preference.TopStoriesLargePreferences
import javax.inject.Inject

class TopStoriesLargeWidgetService : RemoteViewsService() {

    @Inject
    lateinit var topStoriesLargePreferences: TopStoriesLargePreferences

    @Inject
    lateinit var picasso: Picasso

    override fun onCreate() {
        super.onCreate()
        // Both lateinit fields are empty until this call, so any earlier use of them would throw.
        UpstreamApp.getInstance().rootComponent.inject(this)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return TopStoriesLargeDataProvider(
            applicationContext,
            topStoriesLargePreferences,
            picasso
        )
    }
}
