/*
 * Returns the item factory for a medium top-stories collection widget, built from the application
 * context and from preferences and a Picasso loader injected when the service starts.
 */
package com.calnenor.app.ui.widget.service

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.RemoteViewsService
import com.squareup.picasso.Picasso
import com.calnenor.app.UpstreamApp
import com.calnenor.app.ui.widget.dataprovider.TopStoriesMediumDataProvider
import com.calnenor.app.ui.widget.preference.TopStoriesMediumPreferences
import javax.inject.Inject

class TopStoriesMediumWidgetService : RemoteViewsService() {

    @Inject
    lateinit var topStoriesMediumPreferences: TopStoriesMediumPreferences

    @Inject
    lateinit var picasso: Picasso

    override fun onCreate() {
        super.onCreate()
        // Injection has to complete here, because onGetViewFactory reads both fields and would
        // throw if they were still unset.
        UpstreamApp.getInstance().rootComponent.inject(this)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        // A new provider is made on every call, and the intent argument plays no part in it.
        return TopStoriesMediumDataProvider(
            applicationContext,
            topStoriesMediumPreferences,
            picasso
        )
    }
}
