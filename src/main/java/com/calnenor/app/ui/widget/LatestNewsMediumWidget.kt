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
import com.calnenor.app.ui.widget.preference.LatestNewsMediumPreferences
import com.calnenor.app.ui.widget.service.LatestNewsMediumWidgetService
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Implementation of App Widget functionality.
 */
class LatestNewsMediumWidget : AppWidgetProvider() {

    @Inject
    lateinit var repository: GlobalRepository

    @Inject
    lateinit var latestNewsMediumPreferences: LatestNewsMediumPreferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Called in response to [AppWidgetManager.ACTION_APPWIDGET_UPDATE] and
     * [AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED] broadcasts when this AppWidget
     * provider is being asked to provide [RemoteViews] for a set of AppWidgets. Override
     * this method to implement your own AppWidget functionality.
     *
     * See [AppWidgetManager.EXTRA_APPWIDGET_OPTIONS] for more information.
     *
     * @param context The [Context] in which this receiver is running.
     * @param appWidgetManager A [AppWidgetManager] object you can call [AppWidgetManager.updateAppWidget] on.
     * @param appWidgetIds The appWidgetIds for which an update is needed.  Note that this
     * may be all of the AppWidget instances for this provider, or just
     * a subset of them.
     *
     * @see AppWidgetManager.ACTION_APPWIDGET_UPDATE
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        init()
        // A single RemoteViews instance is shared by every widget id in the loop below.
        val views = RemoteViews(context.packageName, R.layout.common_widget)
        views.setTextViewText(R.id.tvLabel, context.getString(R.string.latest_label))
        setSpannableString(context, views)
        // Drops any subscription this instance still holds before the new fetches start, so its
        // callbacks no longer touch these views.
        dispose()
        for (appWidgetId in appWidgetIds) {
            // All list items share this template, with request code 0 for every widget. Each item
            // supplies its own fill-in intent for clicks.
            views.setPendingIntentTemplate(
                R.id.widget_list,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(
                        context,
                        WidgetBroadCastReceiver::class.java
                    ),
                    PendingIntent.FLAG_MUTABLE
                )
            )
            views.setOnClickPendingIntent(
                R.id.tvRefresh,
                getPendingIntent(context, appWidgetId)
            )
            fetchWidgetData(context, views, appWidgetId)
            // The views are pushed right away with the loader visible. The asynchronous callback
            // pushes them again when the fetch ends.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        updateSchedulerIds(context)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Set listener for refresh widget data
     */
    private fun getPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, LatestNewsMediumWidget::class.java)
        intent.action = "WIDGET_REFRESH"
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Using the widget id as the request code keeps one PendingIntent per widget. Intents that
        // differ only in extras would otherwise be merged, and every refresh button would carry
        // the same id.
        return PendingIntent.getBroadcast(
            context, appWidgetId, intent,
            PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Set Spannable string
     */
    private fun setSpannableString(context: Context, views: RemoteViews) {
        val text = context.getString(R.string.refresh_widget)
        val spannableString = SpannableString(text)
        // The underline covers the full text, from 0 to its length.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        views.setTextViewText(R.id.tvRefresh, spannableString)
    }

    /**
     * Calling onEnabled() when you add the first instance of the AppWidget for a given AppWidget provider,
     * Process your widget as you wish
     *
     * @param context The [Context] in which this receiver is running.
     */
    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        super.onEnabled(context)
        init()
        // The repeating alarm is started only when the first instance is added, and onDisabled
        // cancels it.
        startScheduler(context)
        val analyticsModel = AnalyticsModel(context.getString(R.string.key_widget_added))
        analyticsModel.contextData.put(
            context.getString(R.string.key_widget_type),
            context.getString(R.string.widget_type_latest_medium)
        )
        analyticsManager.trackAction(analyticsModel)
    }

    /**
     * Handles the refresh action of a widget by reloading its data.
     *
     * @param context The [Context] in which this receiver is running.
     * @param intent The received broadcast
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        init()
        // super.onReceive already routes the standard widget broadcasts to onUpdate, onEnabled and
        // onDisabled. Only the custom refresh action is handled here.
        if ("WIDGET_REFRESH" == intent!!.action && context != null) {
            // Falls back to INVALID_APPWIDGET_ID when the extra is absent.
            val appWidgetId =
                intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(appWidgetId))
        }
    }

    /**
     * Calling onDisabled(android.content.Context) when you remove the last instance of
     * the AppWidget for a given AppWidget provider,
     * Process your widget as you wish
     *
     * @param context The [Context] in which this receiver is running.
     */
    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        super.onDisabled(context)
        init()
        stopScheduler(context)
        val analyticsModel = AnalyticsModel(context.getString(R.string.key_widget_removed))
        analyticsModel.contextData.put(
            context.getString(R.string.key_widget_type),
            context.getString(R.string.widget_type_latest_medium)
        )
        analyticsManager.trackAction(analyticsModel)
    }

    /**
     * Start alarm scheduler for auto refresh widget data
     *
     * @param context [Context] in which this receiver is running.
     */
    private fun startScheduler(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, LatestNewsMediumWidget::class.java)
        )
        val intent = Intent(context, LatestNewsMediumWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // The widget ids are captured here and refreshed by updateSchedulerIds on each update, so
        // every alarm broadcast carries the current array into onUpdate.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        val schedulerPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // 30 * 60 * 1000 = 1,800,000 ms, so the alarm repeats every 30 minutes.
        val minInterval = 30 * 60 * 1000
        // A repeating alarm is inexact and needs no exact-alarm access.
        alarmManager.setRepeating(
            AlarmManager.RTC,
            System.currentTimeMillis(),
            minInterval.toLong(),
            schedulerPendingIntent
        )
    }

    /**
     * Stop alarm scheduler for auto refresh widget data
     *
     * @param context [Context] in which this receiver is running.
     */
    private fun stopScheduler(context: Context) {
        // PendingIntent matching ignores extras, so this intent matches the one built in
        // startScheduler, which has the same component, action and request code 0. That lets
        // cancel() remove that alarm.
        val intent = Intent(context, LatestNewsMediumWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Refresh the widget ids carried by the scheduler broadcast without rescheduling it
     */
    private fun updateSchedulerIds(context: Context) {
        val intent = Intent(context, LatestNewsMediumWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS,
            AppWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(context, LatestNewsMediumWidget::class.java)
            )
        )
        PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Fetch widget data from API
     *
     * @param context [Context] in which this receiver is running.
     * @param remoteViews RemoteViews to be updated
     * @param widgetId Widget id
     */
    private fun fetchWidgetData(context: Context, remoteViews: RemoteViews, widgetId: Int) {
        // Hides the content and the refresh link until a callback calls hideLoader.
        showLoader(remoteViews)
        val disposable: Disposable = repository.getWidgetData(
            type = "latest",
            limit = 2,
            observer = object :
                GlobalDisposableSingleObserver<WidgetDao>() {
                override fun onSuccess(response: WidgetDao) {
                    hideLoader(remoteViews)
                    hideErrorView(remoteViews)
                    // Saved on every success so the onError path can reuse this data.
                    latestNewsMediumPreferences.saveWidgetData(response)
                    setRemoteAdapter(context, remoteViews, widgetId)
                }

                override fun onError(exception: Exception) {
                    hideLoader(remoteViews)
                    // On failure the last response saved in preferences is shown. The error view
                    // appears only when nothing is cached or the cached components are null or
                    // empty.
                    val widgetDao = latestNewsMediumPreferences.loadWidgetData()
                    if ((widgetDao != null) && !(widgetDao.components.isNullOrEmpty())) {
                        hideErrorView(remoteViews)
                        setRemoteAdapter(context, remoteViews, widgetId)
                    } else {
                        showErrorView(remoteViews)
                        // setRemoteAdapter is not called on this path, so the widget is pushed
                        // here to show the error view.
                        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
                    }
                }
            }
        )
        compositeDisposable.add(disposable)
    }

    /**
     * Unsubscribe the rx disposable
     */
    fun dispose() {
        if (!compositeDisposable.isDisposed) {
            // clear() disposes the held subscriptions but keeps the container usable for later
            // adds, unlike dispose().
            compositeDisposable.clear()
        }
    }

    /**
     * Set remote adapter to the widget view
     *
     * @param context [Context] in which this receiver is running.
     * @param remoteViews RemoteViews to be updated
     * @param widgetId Widget id
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setRemoteAdapter(context: Context, remoteViews: RemoteViews, widgetId: Int) {
        val adapter = Intent(context, LatestNewsMediumWidgetService::class.java)
        remoteViews.setRemoteAdapter(R.id.widget_list, adapter)
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
        // Attaching the adapter alone does not reload an existing list. The notify call makes the
        // list refetch its items.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, R.id.widget_list)
    }

    /**
     * Show loading view
     *
     * @param remoteViews RemoteViews to be updated
     */
    private fun showLoader(remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.content, View.GONE)
        remoteViews.setViewVisibility(R.id.tvRefresh, View.GONE)
        remoteViews.setViewVisibility(R.id.progressLayout, View.VISIBLE)
    }

    /**
     * Hide loading view
     *
     * @param remoteViews RemoteViews to be updated
     */
    private fun hideLoader(remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.content, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvRefresh, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.progressLayout, View.GONE)
    }

    /**
     * Show Error view
     *
     * @param remoteViews RemoteViews to be updated
     */
    private fun showErrorView(remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.widget_list, View.GONE)
        remoteViews.setViewVisibility(R.id.errorView, View.VISIBLE)
    }

    /**
     * Hide Error view
     *
     * @param remoteViews RemoteViews to be updated
     */
    private fun hideErrorView(remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.widget_list, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.errorView, View.GONE)
    }

    /**
     * Initialization before use
     */
    private fun init() {
        // The system creates this receiver, so nothing injects it automatically. Checking
        // repository is enough because one inject call fills all three fields.
        if (!(::repository.isInitialized)) {
            UpstreamApp.getInstance().rootComponent.inject(this)
        }
        // A disposed CompositeDisposable disposes anything added to it at once, so it is replaced
        // with a fresh one rather than reused.
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
    }
}
