/*
 * Runs a home-screen list widget of top stories. Each update fetches fresh data, caches it in
 * preferences and binds the list to TopStoriesMediumWidgetService; if the request fails, it falls
 * back to the cache or shows an error view. The system may create the provider anew for each
 * broadcast, so every entry point calls init() first to prepare the injected fields and the
 * disposable container. onEnabled and onDisabled start and cancel one shared repeating alarm that
 * rebroadcasts ACTION_APPWIDGET_UPDATE. The refresh label sends a WIDGET_REFRESH broadcast, which
 * onReceive turns into onUpdate for one widget id.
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
import com.calnenor.app.ui.widget.preference.TopStoriesMediumPreferences
import com.calnenor.app.ui.widget.service.TopStoriesMediumWidgetService
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.Constants
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class TopStoriesMediumWidget : AppWidgetProvider() {

    /**
     * This field and the other two injected fields are filled by init() through the app's root
     * component, so they must not be read before init() runs.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Holds the pending fetch subscriptions. It is a var because init() replaces it once it is
     * disposed, since a disposed container would dispose any later addition at once.
     */
    private var compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var repository: GlobalRepository

    @Inject
    lateinit var topStoriesMediumPreferences: TopStoriesMediumPreferences
    /**
     * Starts a request whose result updates this widget's views.
     */
    private fun fetchWidgetData(context: Context, views: RemoteViews, appWidgetId: Int) {
        showLoader(views)
        val widgetDataMap = repository.getWidgetData(
            "top_stories",
            2,
            object : GlobalDisposableSingleObserver<WidgetDao>() {
                // Restores the content and clears any earlier error state, then caches the data
                // before rebinding the list.
                override fun onSuccess(widgetDao: WidgetDao) {
                    hideLoader(views)
                    hideErrorView(views)
                    topStoriesMediumPreferences.saveWidgetData(widgetDao)
                    setRemoteAdapter(context, views, appWidgetId)
                }

                override fun onError(exception: Exception) {
                    hideLoader(views)
                    // Reuses data cached by an earlier success. A null cache gives null
                    // components, which isNullOrEmpty treats as empty, so only then is the error
                    // view shown and pushed; otherwise the list is rebound to show the cached
                    // items.
                    val savedData =  topStoriesMediumPreferences.loadWidgetData()
                    if(savedData?.components.isNullOrEmpty()){
                        showErrorView(views)
                        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
                    }else{
                        hideErrorView(views)
                        setRemoteAdapter(context, views, appWidgetId)
                    }

                }
            })
        // Adding the request here lets the next onUpdate cancel it through dispose().
        compositeDisposable.add(widgetDataMap)

    }


    /**
     * Uses the widget id as the request code so each widget gets its own PendingIntent. With one
     * shared code, intents that differ only in extras would match, and every label would carry the
     * first id.
     */
    private fun getPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, TopStoriesMediumWidget::class.java)
        intent.action = "WIDGET_REFRESH"
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        return PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Toggles only the list and the error view; the loader pair toggles the content separately, so
     * the success and failure paths call both pairs.
     */
    private fun hideErrorView(views: RemoteViews) {
        views.setViewVisibility(R.id.widget_list, View.VISIBLE)
        views.setViewVisibility(R.id.errorView, View.GONE)
    }

    private fun hideLoader(views: RemoteViews) {
        views.setViewVisibility(R.id.content, View.VISIBLE)
        views.setViewVisibility(R.id.tvRefresh, View.VISIBLE)
        views.setViewVisibility(R.id.progressLayout, View.GONE)
    }

    /**
     * Injects only when repository is unset, taking that as the sign that all three injected
     * fields are still empty.
     */
    private fun init() {
        if (!this::repository.isInitialized)
            UpstreamApp.getInstance().rootComponent.inject(this)
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setRemoteAdapter(context: Context, views: RemoteViews, appWidgetId: Int) {
        // Re-sending the same adapter intent alone would keep the existing items. Calling
        // notifyAppWidgetViewDataChanged after the update makes an already-bound list reload its
        // data.
        views.setRemoteAdapter(
            R.id.widget_list,
            Intent(context, TopStoriesMediumWidgetService::class.java)
        )
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId,R.id.widget_list)
    }

    /**
     * RemoteViews keeps the spans of a CharSequence, so the refresh label is underlined across its
     * whole text, from 0 to its length.
     */
    private fun setSpannableString(context: Context, views: RemoteViews) {
        val refreshStr = context.getString(R.string.refresh_widget)
        val refreshSpannable = SpannableString(refreshStr)
        refreshSpannable.setSpan(UnderlineSpan(), 0, refreshSpannable.length, 0)
        views.setTextViewText(R.id.tvRefresh, refreshSpannable)
    }


    private fun showErrorView(views: RemoteViews) {
        views.setViewVisibility(R.id.widget_list, View.GONE)
        views.setViewVisibility(R.id.errorView, View.VISIBLE)
    }

    /**
     * Hides the content and the refresh label while a fetch runs, so the label can't be tapped
     * mid-request; hideLoader reverses all three.
     */
    private fun showLoader(views: RemoteViews) {
        views.setViewVisibility(R.id.content, View.GONE)
        views.setViewVisibility(R.id.tvRefresh, View.GONE)
        views.setViewVisibility(R.id.progressLayout, View.VISIBLE)

    }

    /**
     * Repeats every 1800000 ms (30 minutes), starting now, with RTC, which does not wake the
     * device. The ids are captured when the alarm is set and kept current by onUpdate. A
     * repeating alarm is inexact and needs no exact-alarm access.
     */
    private fun startScheduler(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = ComponentName(context, TopStoriesMediumWidget::class.java)
        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)
        val updateIntent = Intent(context, TopStoriesMediumWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        }
        // stopScheduler and onUpdate rebuild request code 0 with this component and action to
        // reach this same PendingIntent.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_MUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(
            AlarmManager.RTC,
            System.currentTimeMillis(),
            Constants.UPDATE_INTERVAL,
            pendingIntent
        )
    }

    /**
     * The intent carries no ids, yet cancel still matches the alarm, because PendingIntent
     * matching ignores extras and compares the action, the component and the request code.
     */
    private fun stopScheduler(context: Context) {
        val intent = Intent(context, TopStoriesMediumWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0, intent, PendingIntent.FLAG_MUTABLE
        )

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    /**
     * clear() rather than dispose() cancels the pending requests but keeps the container usable
     * for new ones.
     */
    fun dispose() {
        if (!compositeDisposable.isDisposed) compositeDisposable.clear()
    }

    /**
     * Runs when the last instance of this widget is removed. It cancels the shared alarm and then
     * tracks a removal event with the widget type, which needs the analyticsManager that init()
     * injects.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        init()
        stopScheduler(context)
        val analyticsModel = AnalyticsModel(context.getString(R.string.key_widget_removed))
        analyticsModel.contextData[context.getString(R.string.key_widget_type)] =
            context.getString(R.string.widget_type_top_stories_medium)
        analyticsManager.trackAction(analyticsModel)
    }

    /**
     * Runs when the first instance is placed, so one alarm serves all instances. An added event
     * with the widget type is tracked after the schedule starts.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        init()
        startScheduler(context)
        val analyticsModel = AnalyticsModel(context.getString(R.string.key_widget_added))
        analyticsModel.contextData[context.getString(R.string.key_widget_type)] =
            context.getString(R.string.widget_type_top_stories_medium)
        analyticsManager.trackAction(analyticsModel)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        init()
        // super.onReceive already routes the standard widget actions to onUpdate, onEnabled and
        // onDisabled. Only the custom refresh action from getPendingIntent is handled here, as an
        // update of that one id; a missing extra falls back to id 0.
        if (intent!!.action == "WIDGET_REFRESH") {
            context?.let {
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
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
        // Cancels requests left from an earlier update on this instance before new ones start.
        dispose()
        // One RemoteViews is built for the whole id list and shared by every iteration and every
        // fetch callback.
        val views = RemoteViews(context.packageName, R.layout.common_widget)
        views.setTextViewText(R.id.tvLabel, context.getString(R.string.topstories_label))
        setSpannableString(context, views)
        // Each id gets the list-item click template, which targets WidgetBroadCastReceiver, its
        // own refresh intent and a fetch. The loader state is pushed at once below, and the fetch
        // callbacks push the views again when the request finishes.
        for (appWidgetId in appWidgetIds) {
            //Click Template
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

            // Tapping the refresh label reloads this widget
            views.setOnClickPendingIntent(R.id.tvRefresh, getPendingIntent(context, appWidgetId))
            fetchWidgetData(context, views, appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        // Keeps the id list of the scheduled update current.
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, TopStoriesMediumWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    appWidgetManager.getAppWidgetIds(ComponentName(context, TopStoriesMediumWidget::class.java))
                )
            },
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

}
