/*
 * Drives the small top-stories home-screen widget: each update builds one RemoteViews, shows a
 * loader, requests top_stories data through the repository and then shows either a list adapter or
 * an error view. Updates come from the system, from a repeating alarm set when the first instance
 * is added and cancelled when the last is removed, and from a per-widget refresh link that sends a
 * WIDGET_REFRESH broadcast back to this class. Each entry point calls init() so that dependencies
 * are injected before use. Pending requests are held in a CompositeDisposable that each onUpdate
 * clears first.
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
import com.calnenor.app.ui.widget.preference.TopStoriesSmallPreferences
import com.calnenor.app.ui.widget.service.TopStoriesSmallWidgetService
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.Constants
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class TopStoriesSmallWidget : AppWidgetProvider() {
    /**
     * Collects the subscriptions made by fetchWidgetData; init() replaces it if it has been
     * disposed.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var repository: GlobalRepository

    @Inject
    lateinit var topStoriesSmallPreferences: TopStoriesSmallPreferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * clear() disposes the held subscriptions but leaves the container usable, so later add calls
     * still take effect.
     */
    fun dispose(){
        if(!compositeDisposable.isDisposed){
            compositeDisposable.clear()
        }
    }

    /**
     * Runs when the first instance of this widget is placed; it starts the repeating update alarm
     * and records a widget-added event tagged with the widget type.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        init()
        startScheduler(context)
        val model = AnalyticsModel(context.getString(R.string.key_widget_added))
        model.contextData[context.getString(R.string.key_widget_type)] =
            context.getString(R.string.widget_type_top_stories_small)
        analyticsManager.trackAction(model)
    }



    private fun setSpannableString(context: Context, views: RemoteViews) {
        val text = context.getString(R.string.refresh_widget)
        val spannableString = SpannableString(text).apply {
            // Underlines the whole label, from index 0 to its full length.
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        views.setTextViewText(R.id.tvRefresh, spannableString)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super dispatches the standard widget broadcasts, including the alarm's update broadcast,
        // to onUpdate, onEnabled and onDisabled.
        super.onReceive(context, intent)
        init()
        if (intent!!.action == "WIDGET_REFRESH" && context != null) {
            // Refresh intents from getPendingIntent carry one id; if the extra is missing, the id
            // falls back to 0.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(appWidgetId))
        }
    }

    private fun startScheduler(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = ComponentName(context, TopStoriesSmallWidget::class.java)
        // The ids are read once here; onUpdate later rewrites this extra so that the alarm's list
        // follows added or removed instances.
        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

        val intent = Intent(context, TopStoriesSmallWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        }

        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE
            )

        // RTC fires on wall-clock time without waking the device; the first trigger is now, and
        // later ones follow every Constants.UPDATE_INTERVAL milliseconds.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // A repeating alarm is inexact and needs no exact-alarm access.
        alarmManager.setRepeating(
            AlarmManager.RTC,
            System.currentTimeMillis(),
            Constants.UPDATE_INTERVAL,
            pendingIntent
        )
    }

    private fun stopScheduler(context: Context) {
        // This intent carries no ids, yet it matches the alarm's PendingIntent, because matching
        // compares the action, component and request code, not the extras.
        val intent = Intent(context, TopStoriesSmallWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }

        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE
            )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Runs when the last instance is removed; it cancels the alarm and records a widget-removed
     * event.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        init()
        stopScheduler(context)

        val model = AnalyticsModel(context.getString(R.string.key_widget_removed))
        model.contextData[context.getString(R.string.key_widget_type)] =
            context.getString(R.string.widget_type_top_stories_small)
        analyticsManager.trackAction(model)
    }

    private fun init() {
        // The system may create a fresh provider object for each broadcast, so injection happens
        // on first use; only repository is checked, because the same inject call fills all the
        // @Inject fields.
        if (!::repository.isInitialized) {
            UpstreamApp.getInstance().rootComponent.inject(this)
        }

        if (compositeDisposable.isDisposed)
            compositeDisposable = CompositeDisposable()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Update all widget instances
        init()

        // One RemoteViews is shared by every id in the loop and by every fetch callback, so a
        // later callback sees the visibility changes made by earlier ones.
        val views = RemoteViews(context.packageName, R.layout.common_widget)

        views.setTextViewText(R.id.tvLabel, context.getString(R.string.topstories_label))

        setSpannableString(context, views)

        // Only the requests started below keep their callbacks; any earlier pending one is dropped.
        dispose()
        for (appWidgetId in appWidgetIds) {

            // Set up the PendingIntentTemplate
            val templateIntent = Intent(context, WidgetBroadCastReceiver::class.java)
            // List rows are sent to WidgetBroadCastReceiver; clicking a row merges that row's
            // fill-in intent into this template.
            views.setPendingIntentTemplate(
                R.id.widget_list,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    templateIntent,
                    PendingIntent.FLAG_MUTABLE
                )
            )

            val pendingIntent = getPendingIntent(context, appWidgetId)
            views.setOnClickPendingIntent(R.id.tvRefresh, pendingIntent)

            /**
             * Fetch data from server
             */
            fetchWidgetData(context, views, appWidgetId)

            // Pushes the current state of the views at once; the fetch callbacks push the final
            // layout again through setRemoteAdapter or updateAppWidget.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        // Keeps the id list of the scheduled update current.
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, TopStoriesSmallWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                // FLAG_UPDATE_CURRENT replaces the extras of the matching PendingIntent that the
                // alarm holds, since the action, component and request code 0 are the same as in
                // startScheduler.
                putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    appWidgetManager.getAppWidgetIds(ComponentName(context, TopStoriesSmallWidget::class.java))
                )
            },
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * returns the pending intent to be sent to the broadcast receiver
     */
    private fun getPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, TopStoriesSmallWidget::class.java).apply {
            action = "WIDGET_REFRESH"
            // Include the widget ID, to differentiate it from other widgets
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // Using the widget id as the request code keeps one PendingIntent per instance; with a
        // shared code the intents would match, extras ignored, and every refresh link would keep
        // the first id.
        val pendingIntent = PendingIntent.getBroadcast(
            /* context = */ context,
            /* requestCode = */ appWidgetId,
            /* intent = */ intent,
            /* flags = */
            PendingIntent.FLAG_MUTABLE
        )
        return pendingIntent
    }

    /**
     * update widget layout based on Api state
     */
    private fun hideLoader(views: RemoteViews) {
        // Shows the content and the refresh link and hides the progress layout; showLoader below
        // is its exact inverse.
        views.setViewVisibility(R.id.content, View.VISIBLE)
        views.setViewVisibility(R.id.tvRefresh, View.VISIBLE)
        views.setViewVisibility(R.id.progressLayout, View.GONE)
    }

    private fun showLoader(views: RemoteViews) {
        views.setViewVisibility(R.id.content, View.GONE)
        views.setViewVisibility(R.id.tvRefresh, View.GONE)
        views.setViewVisibility(R.id.progressLayout, View.VISIBLE)
    }

    private fun hideErrorView(views: RemoteViews) {
        views.setViewVisibility(R.id.widget_list, View.VISIBLE)
        views.setViewVisibility(R.id.errorView, View.GONE)
    }

    private fun showErrorView(views: RemoteViews) {
        views.setViewVisibility(R.id.widget_list, View.GONE)
        views.setViewVisibility(R.id.errorView, View.VISIBLE)
    }

    /**
     *  updating the widget with the data from the given value
     */

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setRemoteAdapter(context: Context, views: RemoteViews, widgetId: Int) {
        val svcIntent = Intent(context, TopStoriesSmallWidgetService::class.java)

        // Backs the list with an adapter served by TopStoriesSmallWidgetService.
        views.setRemoteAdapter(R.id.widget_list, svcIntent)

        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
        // Makes the list reload its data even when the adapter intent is unchanged, so newly saved
        // data appears.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
            widgetId, R.id.widget_list
        )
    }

    /**
     * fetches top stories widget data
     */
    private fun fetchWidgetData(context: Context, views: RemoteViews, appWidgetId: Int) {
        showLoader(views)
        // Requests page 1 of top_stories; the results arrive in this observer, which must change
        // and resend the views itself.
        val disposable = repository.getWidgetData(
            "top_stories",
            1,
            object :
                GlobalDisposableSingleObserver<WidgetDao>() {

                override fun onSuccess(widgetDao: WidgetDao) {
                    hideLoader(views)
                    hideErrorView(views)
                    // The data is saved before the adapter is attached, and this saved copy is
                    // what onError falls back to later.
                    topStoriesSmallPreferences.saveWidgetData(widgetDao)
                    setRemoteAdapter(context, views, appWidgetId)
                }

                override fun onError(exception: Exception) {
                    hideLoader(views)
                    // Load last saved data whenever api gives error
                    val lastSavedData: WidgetDao? = topStoriesSmallPreferences.loadWidgetData()
                    // A null result, or one with null or empty components, counts as no data, and
                    // the error view replaces the list.
                    if (lastSavedData != null && !lastSavedData.components.isNullOrEmpty()) {
                        hideErrorView(views)
                        setRemoteAdapter(context, views, appWidgetId)
                    } else {
                        showErrorView(views)
                        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
                    }
                }
            }
        )

        // Held so that the next onUpdate can drop this request through dispose() before starting
        // new ones.
        compositeDisposable.add(disposable)
    }
}
