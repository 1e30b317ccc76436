/*
 * Drives a home-screen list widget of top stories: it schedules periodic updates, fetches story
 * data, and shows a loader, the list or an error view. Every entry point calls init() first, which
 * injects dependencies when needed and ensures a usable disposable container. onUpdate builds one
 * RemoteViews, wires the refresh button and list clicks, then starts fetchWidgetData for each
 * widget id. The fetch's success or error callback changes visibility on that same RemoteViews and
 * pushes it again. On success the data is saved to preferences and the list adapter is bound to
 * TopStoriesLargeWidgetService; on failure the saved data is used if it has components.
 */
package com.calnenor.app.ui.widget

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.RemoteViews

import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.data.rest.dao.WidgetDao
import com.calnenor.app.ui.widget.preference.TopStoriesLargePreferences
import com.calnenor.app.ui.widget.service.TopStoriesLargeWidgetService
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Top Stories Large Widget
 */
class TopStoriesLargeWidget : AppWidgetProvider() {
    @Inject
    lateinit var repository: GlobalRepository

    @Inject
    lateinit var topStoriesLargePreferences: TopStoriesLargePreferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Holds the pending fetch subscriptions; dispose() clears it at the start of each onUpdate,
     * and init() replaces it if it was ever disposed.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The framework calls this when the last instance is removed; the alarm is cancelled and a
     * removal action tagged with the widget type is tracked.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        init()
        stopScheduler(context)
        val analyticsModel = AnalyticsModel(context.getString(R.string.key_widget_removed))
        analyticsModel.contextData[context.getString(R.string.key_widget_type)] =
            context.getString(R.string.widget_type_top_stories_large)
        analyticsManager.trackAction(analyticsModel)
    }

    /**
     * Called when the first instance is added; starts the alarm and tracks an added action using
     * the same widget-type key as onDisabled.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        init()
        startScheduler(context)
        val analyticsModel = AnalyticsModel(context.getString(R.string.key_widget_added))
        analyticsModel.contextData[context.getString(R.string.key_widget_type)] =
            context.getString(R.string.widget_type_top_stories_large)
        analyticsManager.trackAction(analyticsModel)
    }

    private fun startScheduler(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // These ids travel in the alarm's broadcast, so each periodic onUpdate receives them.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                TopStoriesLargeWidget::class.java
            )
        )
        val intent = Intent(context, TopStoriesLargeWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                appWidgetIds
            )
        }

        // Request code 0 with this action and component is what stopScheduler and the rebuild in
        // onUpdate reproduce; extras take no part in PendingIntent matching.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The repeating alarm is inexact and needs no exact-alarm access.
        // RTC does not wake the device. The first update fires at once and then repeats every
        // 30 minutes.
        alarmMgr.setRepeating(
            AlarmManager.RTC,
            System.currentTimeMillis(),
            AlarmManager.INTERVAL_HALF_HOUR,
            pendingIntent
        )

    }

    private fun stopScheduler(context: Context) {
        // No extras are needed here, because PendingIntent matching ignores extras, so action,
        // component and request code 0 find the alarm's PendingIntent to cancel.
        val intent = Intent(context, TopStoriesLargeWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmMgr.cancel(pendingIntent)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive dispatches the standard widget broadcasts, such as the alarm's
        // ACTION_APPWIDGET_UPDATE, to onUpdate, onEnabled and onDisabled; only the custom refresh
        // action is handled below.
        super.onReceive(context, intent)
        init()
        // WIDGET_REFRESH comes from the tvRefresh PendingIntent built in getPendingIntent; the !!
        // throws if the intent is null.
        if ("WIDGET_REFRESH" == intent!!.action) {
            if (context != null) {
                // If the extra is missing, INVALID_APPWIDGET_ID is passed to onUpdate as the
                // single id.
                val appWidgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(appWidgetId))
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        init()
        // clear() cancels any request still pending on this instance but leaves the container
        // usable. It runs once before the loop so each widget's request is kept.
        dispose()
        // A single RemoteViews is shared by every id in the loop and by the fetch callbacks, so
        // later visibility changes act on this same object.
        val remoteViews = RemoteViews(context.packageName, R.layout.common_widget)

        remoteViews.setTextViewText(
            R.id.tvLabel,
            context.getString(R.string.topstories_label)
        )
        setSpannableString(context, remoteViews)

        for (appWidgetId in appWidgetIds) {
            //Route list item clicks to the broadcast receiver
            val clickIntent = Intent(context, WidgetBroadCastReceiver::class.java)
            // The template is mutable so each list item's fill-in intent can add its extras;
            // request code 0 gives every widget the same template PendingIntent.
            remoteViews.setPendingIntentTemplate(
                R.id.widget_list,
                PendingIntent.getBroadcast(
                    context, 0, clickIntent,
                    PendingIntent.FLAG_MUTABLE
                )
            )

            // Each widget gets its own refresh PendingIntent because getPendingIntent uses the
            // widget id as request code.
            remoteViews.setOnClickPendingIntent(R.id.tvRefresh, getPendingIntent(context, appWidgetId))

            //Fetch data
            fetchWidgetData(context, remoteViews, appWidgetId)
            // Publishes the views as fetchWidgetData left them, which is the loader state unless a
            // callback has already run.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
        // Keeps the id list of the scheduled update current.
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, TopStoriesLargeWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    appWidgetManager.getAppWidgetIds(ComponentName(context, TopStoriesLargeWidget::class.java))
                )
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Function to get TopStoriesLargeWidget data
     */
    private fun fetchWidgetData(context: Context, views: RemoteViews, appWidgetId: Int) {
        // Both callbacks call hideLoader first, so tvRefresh stays hidden from here until an
        // outcome arrives.
        showLoader(views)
        // The returned disposable is added to compositeDisposable so that the next onUpdate can
        // drop it if it is still pending.
        val single = repository.getWidgetData(
            "top_stories",
            3,
            object : GlobalDisposableSingleObserver<WidgetDao>() {
                override fun onSuccess(widgetDao: WidgetDao) {
                    hideLoader(views)
                    hideErrorView(views)
                    // The response is saved before the adapter is bound and notified, and it is
                    // what onError falls back on later.
                    topStoriesLargePreferences.saveWidgetData(widgetDao)
                    setRemoteAdapter(context, views, appWidgetId)
                }

                override fun onError(exception: Exception) {
                    hideLoader(views)
                    val widgetData: WidgetDao? =
                        topStoriesLargePreferences.loadWidgetData()
                    // Worked cases: no saved data makes components null, and an empty components
                    // list also counts; both show the error view, while any non-empty list rebinds
                    // the adapter.
                    if (widgetData?.components.isNullOrEmpty()) {
                        showErrorView(views)
                        // This path makes no adapter call, so the error layout has to be pushed
                        // here.
                        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
                    } else {
                        hideErrorView(views)
                        setRemoteAdapter(context, views, appWidgetId)
                    }
                }
            })
        compositeDisposable.add(single)
    }

    /**
     * Show loader in widget
     */
    private fun showLoader(views: RemoteViews) {
        // hideLoader reverses exactly these three views.
        views.setViewVisibility(R.id.content, View.GONE)
        views.setViewVisibility(R.id.progressLayout, View.VISIBLE)
        views.setViewVisibility(R.id.tvRefresh, View.GONE)

    }

    /**
     * Hide loader in widget
     */
    private fun hideLoader(views: RemoteViews) {
        views.setViewVisibility(R.id.content, View.VISIBLE)
        views.setViewVisibility(R.id.progressLayout, View.GONE)
        views.setViewVisibility(R.id.tvRefresh, View.VISIBLE)
    }

    /**
     * Show error view in widget
     */
    private fun showErrorView(views: RemoteViews) {
        // errorView and widget_list are always toggled as a pair; hideErrorView restores the list.
        views.setViewVisibility(R.id.widget_list, View.GONE)
        views.setViewVisibility(R.id.errorView, View.VISIBLE)
    }

    /**
     * Hide error view in widget
     */
    private fun hideErrorView(views: RemoteViews) {
        views.setViewVisibility(R.id.widget_list, View.VISIBLE)
        views.setViewVisibility(R.id.errorView, View.GONE)
    }


    /**
     * Function to set remote adapter to set data in widget from widget service
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setRemoteAdapter(context: Context, views: RemoteViews, appWidgetId: Int) {
        val serviceIntent = Intent(context, TopStoriesLargeWidgetService::class.java)
        views.setRemoteAdapter(R.id.widget_list, serviceIntent)
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        // This makes the list's factory reload its data, which matters when the adapter intent is
        // unchanged from an earlier bind.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
            appWidgetId,
            R.id.widget_list
        )
    }

    /**
     * where init is common operations, which we need to initialize before
     * any action happen with the [TopStoriesLargeWidget]
     */
    private fun init() {
        // The lateinit repository marks whether injection has run; a single inject(this) call
        // fills all three @Inject fields.
        if (!::repository.isInitialized) {
            val app = UpstreamApp.getInstance()
            app.rootComponent.inject(this)
        }
        // A disposed CompositeDisposable disposes anything later added to it, so it is replaced
        // rather than reused.
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
    }

    /**
     * Dispose
     */
    fun dispose() {
        // When the container is already disposed, nothing is done here; init() replaces it on the
        // next entry.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    /**
     * Set spannable string to Refresh
     */
    private fun setSpannableString(context: Context, views: RemoteViews) {
        val str = context.getString(R.string.refresh_widget)
        val spannableString = SpannableString(str)
        val underlineSpan = UnderlineSpan()
        // The span runs from index 0 to the label's length, so the whole label is underlined; a
        // 7-character label spans 0 to 7.
        spannableString.setSpan(
            underlineSpan,
            0,
            spannableString.length,
            0
        )
        views.setTextViewText(R.id.tvRefresh, spannableString)

    }

    /**
     * The widget id serves both as the extra that onReceive reads back and as the request code, so
     * two widgets get distinct PendingIntents instead of one overwriting the other's id.
     */
    private fun getPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        val refreshIntent =
            Intent(context, TopStoriesLargeWidget::class.java).also {
                it.action = "WIDGET_REFRESH"
                it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
        return PendingIntent.getBroadcast(
            context,
            appWidgetId,
            refreshIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }
}
