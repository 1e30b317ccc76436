/*
 * Drives a home-screen widget that shows a list of the latest news, refreshed by a repeating alarm
 * and by a tap-to-refresh link. Each update builds one RemoteViews and shows a loader. It then
 * requests widget data from the repository and binds the list to LatestNewsSmallWidgetService when
 * fresh or cached data exists, or shows an error view when none does. Successful responses are
 * saved through LatestNewsSmallPreferences, which serves as the fallback on failure. Every entry
 * point calls init() first, and onUpdate clears pending requests held in the CompositeDisposable
 * before starting new ones.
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
import com.calnenor.app.ui.widget.preference.LatestNewsSmallPreferences
import com.calnenor.app.ui.widget.service.LatestNewsSmallWidgetService
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class LatestNewsSmallWidget : AppWidgetProvider() {

    /**
     * Filled by init() through the root component, because the system creates provider instances
     * itself and no constructor injection is possible.
     */
    @Inject
    lateinit var repository: GlobalRepository

    @Inject
    lateinit var latestNewsSmallPreferences: LatestNewsSmallPreferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * A var, so init() can swap in a fresh container if this one was disposed; holds the in-flight
     * widget-data requests that dispose() cancels.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Only starts the request: the callbacks run later, after onUpdate has already pushed the
     * loader state, so every branch ends by sending the views to the host again.
     */
    private fun fetchWidgetData(
        context: Context, views: RemoteViews, appWidgetId: Int
    ) {
        showLoader(views)
        compositeDisposable.add(
            repository.getWidgetData("latest", 1,
                object : GlobalDisposableSingleObserver<WidgetDao>() {
                    override fun onError(exception: Exception) {
                        hideLoader(views)
                        // Falls back to the copy saved by an earlier success; a null copy, or one
                        // whose components are null or empty, counts as having no data.
                        val widgetDao = latestNewsSmallPreferences.loadWidgetData()
                        if (widgetDao != null && widgetDao.components?.isNotEmpty() == true) {
                            hideErrorView(views)
                            setRemoteAdapter(context, views, appWidgetId)
                        } else {
                            showErrorView(views)
                            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
                        }
                    }

                    override fun onSuccess(widgetDao: WidgetDao) {
                        hideErrorView(views)
                        hideLoader(views)
                        // Saved so a later failed request can still show this data instead of the
                        // error view.
                        latestNewsSmallPreferences.saveWidgetData(widgetDao)
                        setRemoteAdapter(context, views, appWidgetId)
                    }
                })
        )
    }

    /**
     * The widget id doubles as the request code, because extras are ignored when PendingIntents
     * are matched. Widgets 12 and 15 therefore get separate PendingIntents, each carrying its own
     * id, rather than sharing one.
     */
    private fun getPendingIntent(
        context: Context, appWidgetId: Int
    ): PendingIntent? {
        val refreshIntent = Intent(context, LatestNewsSmallWidget::class.java).apply {
            action = "WIDGET_REFRESH"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        return PendingIntent.getBroadcast(
            context, appWidgetId, refreshIntent, PendingIntent.FLAG_MUTABLE
        )
    }

    private fun hideErrorView(views: RemoteViews) {
        views.setViewVisibility(R.id.widget_list, View.VISIBLE)
        views.setViewVisibility(R.id.errorView, View.GONE)
    }

    /**
     * Undoes showLoader, so the two must list the same views.
     */
    private fun hideLoader(views: RemoteViews) {
        views.setViewVisibility(R.id.content, View.VISIBLE)
        views.setViewVisibility(R.id.tvRefresh, View.VISIBLE)
        views.setViewVisibility(R.id.progressLayout, View.GONE)
    }

    /**
     * One inject call fills all three injected fields, so checking repository alone tells whether
     * injection already ran.
     */
    private fun init() {
        if (!this::repository.isInitialized) {
            UpstreamApp.getInstance().rootComponent.inject(this)
        }
        // A disposed CompositeDisposable disposes anything added to it at once, so later requests
        // need a new container.
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setRemoteAdapter(
        context: Context, views: RemoteViews, appWidgetId: Int
    ) {
        // Once the list is bound to the service, the data-changed notification makes the service's
        // factory reload its items.
        views.setRemoteAdapter(
            R.id.widget_list, Intent(context, LatestNewsSmallWidgetService::class.java)
        )
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        AppWidgetManager.getInstance(context)
            .notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
    }

    private fun setSpannableString(context: Context, views: RemoteViews) {
        val refresh = context.getString(R.string.refresh_widget)
        val refreshText = SpannableString(refresh)
        // Underlines the whole label, from 0 to its length, so it reads as a link.
        refreshText.setSpan(UnderlineSpan(), 0, refreshText.length, 0)
        views.setTextViewText(R.id.tvRefresh, refreshText)
    }

    private fun showErrorView(views: RemoteViews) {
        views.setViewVisibility(R.id.widget_list, View.GONE)
        views.setViewVisibility(R.id.errorView, View.VISIBLE)
    }

    private fun showLoader(views: RemoteViews) {
        views.setViewVisibility(R.id.content, View.GONE)
        views.setViewVisibility(R.id.tvRefresh, View.GONE)
        views.setViewVisibility(R.id.progressLayout, View.VISIBLE)
    }

    /**
     * Fires ACTION_APPWIDGET_UPDATE with the ids present when the first widget was added. Request
     * code 0 and the same action and component let stopScheduler and refreshSchedulerIds match
     * this PendingIntent.
     */
    private fun startScheduler(context: Context) {
        val componentName = ComponentName(context, LatestNewsSmallWidget::class.java)
        val ids: IntArray = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
        val intent = Intent(context, LatestNewsSmallWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        val pendingIntent =
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // First update fires now and then every 30 minutes (INTERVAL_HOUR / 2 = 1,800,000 ms).
        // RTC does not wake a sleeping device. A repeating alarm is inexact and needs no
        // exact-alarm access.
        alarmManager.setRepeating(
            AlarmManager.RTC,
            System.currentTimeMillis(),
            AlarmManager.INTERVAL_HOUR / 2,
            pendingIntent
        )
    }

    /**
     * Extras do not take part in matching, so this intent without ids still finds and cancels the
     * alarm set by startScheduler.
     */
    private fun stopScheduler(context: Context) {
        val intent = Intent(context, LatestNewsSmallWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val pendingIntent =
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Called on each update, so the alarm's broadcast carries the ids of widgets added after it
     * was scheduled.
     */
    private fun refreshSchedulerIds(context: Context) {
        val componentName = ComponentName(context, LatestNewsSmallWidget::class.java)
        val intent = Intent(context, LatestNewsSmallWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS,
            AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
        )
        // Only an existing alarm's PendingIntent gets the current ids; none is created here.
        PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Cancels pending requests, so their callbacks never touch the views afterwards.
     */
    fun dispose() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    /**
     * Runs when the last instance of this widget is removed; init() is needed here because
     * analyticsManager is injected lazily.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        init()
        stopScheduler(context)
        val model = AnalyticsModel(context.getString(R.string.key_widget_removed))
        model.contextData[context.getString(R.string.key_widget_type)] =
            context.getString(R.string.widget_type_latest_small)
        analyticsManager.trackAction(model)
    }

    /**
     * Runs when the first instance is added; the alarm's first broadcast fires at once.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        init()
        startScheduler(context)
        val model = AnalyticsModel(context.getString(R.string.key_widget_added))
        model.contextData[context.getString(R.string.key_widget_type)] =
            context.getString(R.string.widget_type_latest_small)
        analyticsManager.trackAction(model)
    }

    /**
     * super dispatches the standard widget broadcasts, the alarm's update included, to onUpdate;
     * only the custom refresh action is handled here, for the single widget named in the intent.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        init()
        if ("WIDGET_REFRESH" == intent!!.action && context != null) {
            // A missing extra yields INVALID_APPWIDGET_ID, which is still passed on to onUpdate.
            val widgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
            )
            onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(widgetId))
        }
    }

    /**
     * The order matters: inject, update the alarm's ids, cancel older requests, then build the
     * views and start one fetch per widget.
     */
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        init()
        refreshSchedulerIds(context)
        // Clears any request still in flight so an older response cannot overwrite these ones.
        // clear() keeps the container reusable, unlike dispose().
        dispose()
        val views = RemoteViews(
            context.packageName, R.layout.common_widget
        )
        views.setTextViewText(
            R.id.tvLabel, context.getString(R.string.latest_label)
        )
        setSpannableString(context, views)
        for (appWidgetId in appWidgetIds) {
            // Clicks on list items are routed to WidgetBroadCastReceiver; each item is expected to
            // supply its own fill-in intent.
            views.setPendingIntentTemplate(
                R.id.widget_list, PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, WidgetBroadCastReceiver::class.java),
                    PendingIntent.FLAG_MUTABLE
                )
            )
            views.setOnClickPendingIntent(R.id.tvRefresh, getPendingIntent(context, appWidgetId))
            fetchWidgetData(context, views, appWidgetId)
            // Pushes the loader state right away; the fetch callbacks push the final state once a
            // response or an error arrives.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
