/*
 * Drives a home-screen widget that shows a list fetched through the repository, with a refresh
 * link, a loading state and an error state. onUpdate builds one RemoteViews, sets the label and
 * the underlined refresh text, then for each widget id wires the click intents, starts
 * fetchWidgetData and pushes the views. The fetch callback either caches the result in the
 * preferences and binds the list to LatestNewsLargeWidgetService, or falls back to the cached data
 * or the error view. The refresh link broadcasts a custom action back to this provider, and
 * onReceive turns it into an onUpdate for that one id. onEnabled starts a half-hourly update alarm
 * and onDisabled cancels it, each logging an analytics event; all four entry points call init
 * before using the injected fields.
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
import com.calnenor.app.ui.widget.preference.LatestNewsLargePreferences
import com.calnenor.app.ui.widget.service.LatestNewsLargeWidgetService
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class LatestNewsLargeWidget: AppWidgetProvider() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var repository: GlobalRepository

    @Inject
    lateinit var latestLargePreferences: LatestNewsLargePreferences

    /**
     * Holds the pending repository subscriptions, so that onUpdate can drop unfinished requests
     * before it starts new ones.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    // Injects dependencies on first use and recreates the disposable container if needed
    private fun init() {
        // repository serves as the check for all three injected fields, since a single inject call
        // fills them together.
        if (!::repository.isInitialized) UpstreamApp.getInstance().rootComponent.inject(this)
        if (compositeDisposable.isDisposed) compositeDisposable = CompositeDisposable()
    }

    fun dispose() {
        if (!compositeDisposable.isDisposed) compositeDisposable.clear()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        init()
        // A single RemoteViews is shared by every id in the loop and by every fetch callback, so
        // each id gets the same label, refresh text and visibility state.
        val views = RemoteViews(context.packageName, R.layout.common_widget)
        views.setTextViewText(R.id.tvLabel,context.getString(R.string.latest_label))

        setSpannableString(context,views)

        // Clearing cancels any request still pending in this instance; clear() rather than
        // dispose() keeps the container usable. It runs once, so each id's request is kept.
        dispose()
        val appWidgetId = appWidgetIds
        for ( id in appWidgetId) {


            // Collection items can fire clicks only through this template combined with their own
            // fill-in intents; here those clicks go to WidgetBroadCastReceiver.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, WidgetBroadCastReceiver::class.java),
                PendingIntent.FLAG_MUTABLE
            )
            views.setPendingIntentTemplate(R.id.widget_list, pendingIntent)

            // The refresh link carries this widget's id, so that onReceive updates only that
            // instance.
            views.setOnClickPendingIntent(R.id.tvRefresh, getPendingIntent(context, id))
            fetchWidgetData(context, views, id)

            // This pushes the views as they stand when the fetch call returns. With an
            // asynchronous request, that is the loader state set in fetchWidgetData.
            appWidgetManager.updateAppWidget(id, views)
        }
        // Keeps the id list of the scheduled update current.
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, LatestNewsLargeWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    appWidgetManager.getAppWidgetIds(ComponentName(context, LatestNewsLargeWidget::class.java))
                )
            },
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    private fun fetchWidgetData(context: Context, views: RemoteViews, appWidgetId: Int) {
        // Visibility changes on RemoteViews reach the screen only at the next updateAppWidget
        // call, which comes from onUpdate or from one of the callbacks.
        showLoader(views)
        val getWidgetData = repository.getWidgetData(
            "latest",
            3,
            object : GlobalDisposableSingleObserver<WidgetDao>() {
                override fun onError(exception: Exception) {
                    hideLoader(views)
                    val widgetData: WidgetDao? = latestLargePreferences.loadWidgetData()
                    // The condition is true only for cached data with at least one component. For
                    // example, a cache with an empty components list leads to the error view, and
                    // so does no cache at all.
                    if ((widgetData == null || widgetData.components.isNullOrEmpty()).not()) {
                        hideErrorView(views)
                        setRemoteAdapter(context, views, appWidgetId)
                    } else {
                        showErrorView(views)
                        AppWidgetManager.getInstance(context)
                            .updateAppWidget(appWidgetId, views)
                    }
                }

                override fun onSuccess(widgetDao: WidgetDao) {
                    hideLoader(views)
                    hideErrorView(views)
                    // The cache is saved before the list is bound, so that a later failed request
                    // can still show this data through the onError fallback.
                    latestLargePreferences.saveWidgetData(widgetDao)
                    setRemoteAdapter(context, views, appWidgetId)

                }
            }
        )
        compositeDisposable.add(getWidgetData)
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setRemoteAdapter(context: Context, views: RemoteViews, appWidgetId: Int) {
        // This binds the list to the service whose factory supplies the rows. The adapter is
        // attached here, only after a fetch has finished, rather than in onUpdate.
        views.setRemoteAdapter(
            R.id.widget_list,
            Intent(context, LatestNewsLargeWidgetService::class.java)
        )
        AppWidgetManager.getInstance(context)
            .updateAppWidget(appWidgetId, views)
        // This makes the list's factory reload its data. Without the call, an existing list could
        // keep showing the rows it already had.
        AppWidgetManager.getInstance(context)
            .notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
    }


    private fun setSpannableString(context: Context, views: RemoteViews) {
        val content: String = context.getString(R.string.refresh_widget)
        val spanString = SpannableString(content)
        // The underline covers the whole refresh text, from index 0 to its length, with no span
        // flags.
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
        views.setTextViewText(R.id.tvRefresh, spanString)
    }

    private fun getPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, LatestNewsLargeWidget::class.java)
        intent.action = "WIDGET_REFRESH"
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        // Using the widget id as the request code keeps one PendingIntent per widget, because
        // extras are ignored when intents are matched. With ids 5 and 7 and a shared code, the
        // second call would return the first PendingIntent, and both links would refresh id 5.
        return PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
    }

    private fun hideErrorView(views: RemoteViews) {
        views.setViewVisibility(R.id.widget_list, View.VISIBLE)
        views.setViewVisibility(R.id.errorView, View.GONE)
    }

    private fun showErrorView(views: RemoteViews) {
        views.setViewVisibility(R.id.widget_list, View.GONE)
        views.setViewVisibility(R.id.errorView, View.VISIBLE)
    }

    private fun hideLoader(views: RemoteViews) {
        views.setViewVisibility(R.id.content, View.VISIBLE)
        views.setViewVisibility(R.id.tvRefresh, View.VISIBLE)
        views.setViewVisibility(R.id.progressLayout, View.GONE)
    }

    private fun showLoader(views: RemoteViews) {
        views.setViewVisibility(R.id.content, View.GONE)
        views.setViewVisibility(R.id.tvRefresh, View.GONE)
        views.setViewVisibility(R.id.progressLayout, View.VISIBLE)
    }

    /**
     * This is called only from onEnabled. The alarm broadcasts the standard update action with the
     * ids that exist at scheduling time; onUpdate keeps that list current later.
     */
    private fun startScheduler(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val appWidgetIds = manager.getAppWidgetIds(
            ComponentName(context, LatestNewsLargeWidget::class.java)
        )

        val intent = Intent(context, LatestNewsLargeWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The repeating alarm is inexact and needs no exact-alarm access. The first update fires
        // now and then every half hour; RTC does not wake the device.
        alarmManager.setRepeating(
            AlarmManager.RTC,
            System.currentTimeMillis(),
            AlarmManager.INTERVAL_HALF_HOUR,
            pendingIntent
        )
    }

    private fun stopScheduler(context: Context) {
        val intent = Intent(context, LatestNewsLargeWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        // The component, action and request code 0 match those in startScheduler. Extras play no
        // part in matching, so this PendingIntent identifies the alarm set there and cancel
        // removes it.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    override fun onEnabled(context: Context) {
        // The platform calls onEnabled when the first instance of this widget is added, so the
        // alarm is set up once for all instances.
        super.onEnabled(context)

        init()
        startScheduler(context)
        analyticsManager.trackAction(
            AnalyticsModel(context.getString(R.string.key_widget_added)).apply {
                contextData[context.getString(R.string.key_widget_type)] =
                    context.getString(R.string.widget_type_latest_large)
            }
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class handles the standard widget broadcasts, including ACTION_APPWIDGET_UPDATE
        // from the alarm, and calls the matching callbacks.
        super.onReceive(context, intent)

        init()

        // The custom refresh action is not handled by the base class, so it is caught here and run
        // through onUpdate with the single id it carries.
        if ("WIDGET_REFRESH" == intent!!.action && context != null) {
            val appWidgetId =
                intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(appWidgetId))
        }
    }

    override fun onDisabled(context: Context) {
        // The platform calls onDisabled when the last instance is removed, so the shared alarm is
        // cancelled only after no widget is left to update.
        super.onDisabled(context)
        init()
        stopScheduler(context)
        analyticsManager.trackAction(
            AnalyticsModel(context.getString(R.string.key_widget_removed)).apply {
                contextData[context.getString(R.string.key_widget_type)] =
                    context.getString(R.string.widget_type_latest_large)
            }
        )

    }

}
