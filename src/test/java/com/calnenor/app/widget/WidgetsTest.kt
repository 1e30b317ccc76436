package com.calnenor.app.widget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.adobe.marketing.mobile.MobileCore
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.data.rest.dao.WidgetDao
import com.calnenor.app.favourite.Drive
import com.calnenor.app.feed.FeedScreens
import com.calnenor.app.shell.ShellRun
import com.calnenor.app.ui.widget.LatestNewsLargeWidget
import com.calnenor.app.ui.widget.LatestNewsMediumWidget
import com.calnenor.app.ui.widget.LatestNewsSmallWidget
import com.calnenor.app.ui.widget.TopStoriesLargeWidget
import com.calnenor.app.ui.widget.TopStoriesMediumWidget
import com.calnenor.app.ui.widget.TopStoriesSmallWidget
import com.calnenor.app.ui.widget.service.LatestNewsLargeWidgetService
import com.calnenor.app.ui.widget.service.LatestNewsMediumWidgetService
import com.calnenor.app.ui.widget.service.LatestNewsSmallWidgetService
import com.calnenor.app.ui.widget.service.TopStoriesLargeWidgetService
import com.calnenor.app.ui.widget.service.TopStoriesMediumWidgetService
import com.calnenor.app.ui.widget.service.TopStoriesSmallWidgetService
import com.calnenor.app.util.widgetFormatDate
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAppWidgetManager
import java.net.URL
import kotlin.concurrent.thread

/** The six home-screen widgets as Android's widget host runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private class Kind(
        val provider: Class<out AppWidgetProvider>,
        val service: Class<out RemoteViewsService>,
        val limit: Int,
        val saved: () -> WidgetDao?,
        val save: (WidgetDao) -> Boolean,
    )

    private val app = TestSupport.useTestEnvironment()
    private val root = app.rootComponent
    private val manager = AppWidgetManager.getInstance(app)
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val providers = listOf(LatestNewsSmallWidget::class.java, LatestNewsMediumWidget::class.java, LatestNewsLargeWidget::class.java,
        TopStoriesSmallWidget::class.java, TopStoriesMediumWidget::class.java, TopStoriesLargeWidget::class.java)

    /**
     * One widget on the home screen. Adding it is Robolectric's host: it binds an id and sends the
     * provider APPWIDGET_ENABLED and APPWIDGET_UPDATE. Its list is filled as Android's collection
     * adapter does: the widget's RemoteViewsService gives the rows off the main thread, and a tap on
     * a row merges the row's fill-in intent into the list's pending intent template.
     */
    private inner class Widget(val kind: Kind) {
        // Robolectric's host sends APPWIDGET_ENABLED once per test; Android sends it for each
        // provider's first widget. It also draws an update on the thread that sends it: the fetch
        // that the first update starts is held until that update is drawn, as its answer, drawn
        // from the io thread in the middle of it, would leave the loader showing.
        val id = ShadowAppWidgetManager.reset().let {
            val io = TestScheduler()
            RxJavaPlugins.setIoSchedulerHandler { io }
            try { shadowOf(manager).createWidget(kind.provider, R.layout.common_widget) }
            finally { RxJavaPlugins.reset(); thread { io.triggerActions() } }
        }
        val view: View get() = shadowOf(manager).getViewFor(id)

        fun rows(): List<RemoteViews> {
            val factory = Robolectric.setupService(kind.service).onGetViewFactory(Intent())
            var rows: List<RemoteViews> = emptyList()
            thread { factory.onDataSetChanged(); rows = (0 until factory.count).map { factory.getViewAt(it) } }.join()
            return rows
        }

        fun row(remote: RemoteViews): View = remote.apply(app, FrameLayout(app))

        fun tap(position: Int) {
            val rows = rows()
            val collectionChild = RemoteViews::class.java.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null)
            val addFlags = RemoteViews::class.java.getMethod("addFlags", Int::class.java)
            val list = view.findViewById<ListView>(R.id.widget_list)
            list.adapter = object : BaseAdapter() {
                override fun getCount() = rows.size
                override fun getItem(position: Int) = rows[position]
                override fun getItemId(position: Int) = position.toLong()
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                    rows[position].also { addFlags.invoke(it, collectionChild) }.apply(app, parent)
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2220, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2220)
            list.performItemClick(list.getChildAt(position), position, position.toLong())
            Drive.idle(400)
        }

        /** Removing the last one: the host sends APPWIDGET_DELETED, then APPWIDGET_DISABLED. */
        fun remove() {
            val provider = ComponentName(app, kind.provider)
            app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
            app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(provider))
            Drive.idle(400)
        }
    }

    private fun endpoint(type: String, limit: Int) = JsonParser.parseString(
        URL("http://localhost:18765/api/widget?type=$type&limit=$limit").readText()).asJsonObject["components"].asJsonArray
        .map { it.asJsonObject }

    /**
     * Adds each widget and checks what it shows against the stand-in's widget endpoint, refreshes it,
     * taps its first row and removes it. The first tap is followed into the app.
     */
    private fun runWidgets(type: String, kinds: List<Kind>) {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        for (kind in kinds) {
            val widget = Widget(kind)
            assertEquals(1, alarms.scheduledAlarms.size)
            val expected = endpoint(type, kind.limit)
            val saved = Drive.until { kind.saved()?.components?.takeIf { it.isNotEmpty() } }
            assertEquals(expected.map { it["id"].asString }, saved.map { it.id })
            Drive.until { FeedScreens.texts(widget.view).takeIf { "Refresh" in it } }

            // The rows: title, topic and time; images where the layout has them; the first row's badge.
            val rows = widget.rows().map { widget.row(it) }
            for ((i, row) in rows.withIndex()) {
                val texts = FeedScreens.texts(row)
                val item = expected[i]
                assertTrue(texts.toString(), item["title"].asString in texts)
                if (i > 0 || kind.limit < 3) {
                    assertTrue(texts.toString(), item["topic"].asString in texts)
                    assertTrue(texts.toString(), widgetFormatDate(item["published_at"].asString) in texts)
                }
                row.findViewById<ImageView?>(R.id.ivArticleImage)?.let { assertTrue(it.drawable is BitmapDrawable) }
            }
            if (kind.limit == 3) {
                val badge = expected[0]["badge_info"]?.asJsonObject?.get("label")?.asString
                assertTrue(FeedScreens.texts(rows[0]).toString(), badge == null || badge in FeedScreens.texts(rows[0]))
            }

            // Refresh fetches the list again.
            kind.save(WidgetDao(emptyList()))
            widget.view.findViewById<View>(R.id.tvRefresh).performClick()
            Drive.until { kind.saved()?.components?.takeIf { it.size == expected.size } }

            // A tap on a row opens the article in the app.
            widget.tap(0)
            val opened = shadowOf(app).nextStartedActivity
            assertEquals("upstreamapp://explicit-article/${expected[0]["id"].asString}", opened?.dataString)
            val event = MobileCore.getTrackedActions().last()
            assertEquals(app.getString(R.string.key_article_open_from_widget), event.key)

            widget.remove()
            assertEquals(0, alarms.scheduledAlarms.size)
            assertEquals(app.getString(R.string.key_widget_removed), MobileCore.getTrackedActions().last().key)
            if (kind === kinds.first()) openInApp(opened!!, expected[0]["id"].asString)
        }
    }

    /** The link the receiver started, as Android hands it to the app: the article shows. */
    private fun openInApp(link: Intent, articleId: String) {
        Drive.signIn()
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        val activity = ShellRun.start(Intent(link).setClassName(app, target.name)).get()
        ShellRun.awaitDestination(activity, R.id.webPageFragment)
        val shown = ShellRun.nav(activity).currentBackStackEntry!!.arguments!!
        assertEquals(articleId to "upstreamapp://article/$articleId", shown.getString("articleId") to shown.getString("uri"))
    }

    @Test
    fun latestNewsWidgetsFetchShowRefreshOpenAndRemove() = runWidgets("latest", listOf(
        Kind(LatestNewsSmallWidget::class.java, LatestNewsSmallWidgetService::class.java, 1, root.getLatestNewsSmallPreferences()::loadWidgetData, root.getLatestNewsSmallPreferences()::saveWidgetData),
        Kind(LatestNewsMediumWidget::class.java, LatestNewsMediumWidgetService::class.java, 2, root.getLatestNewsMediumPreferences()::loadWidgetData, root.getLatestNewsMediumPreferences()::saveWidgetData),
        Kind(LatestNewsLargeWidget::class.java, LatestNewsLargeWidgetService::class.java, 3, root.getLatestNewsLargePreferences()::loadWidgetData, root.getLatestNewsLargePreferences()::saveWidgetData)))

    @Test
    fun topStoriesWidgetsFetchShowRefreshOpenAndRemove() = runWidgets("top_stories", listOf(
        Kind(TopStoriesSmallWidget::class.java, TopStoriesSmallWidgetService::class.java, 1, root.getTopStoriesSmallPreferences()::loadWidgetData, root.getTopStoriesSmallPreferences()::saveWidgetData),
        Kind(TopStoriesMediumWidget::class.java, TopStoriesMediumWidgetService::class.java, 2, root.getTopStoriesMediumPreferences()::loadWidgetData, root.getTopStoriesMediumPreferences()::saveWidgetData),
        Kind(TopStoriesLargeWidget::class.java, TopStoriesLargeWidgetService::class.java, 3, root.getTopStoriesLargePreferences()::loadWidgetData, root.getTopStoriesLargePreferences()::saveWidgetData)))

    /** One update for two widgets of a kind, as after a restart: each one leaves the loader for its list. */
    @Test
    fun everyWidgetOfOneUpdateShowsItsList() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        for (provider in providers) {
            ShadowAppWidgetManager.reset()
            val io = TestScheduler()
            RxJavaPlugins.setIoSchedulerHandler { io }
            val ids = try { shadowOf(manager).createWidgets(provider, R.layout.common_widget, 2) }
            finally { RxJavaPlugins.reset(); thread { io.triggerActions() } }
            for (id in ids) Drive.until { FeedScreens.texts(shadowOf(manager).getViewFor(id)).takeIf { "Refresh" in it } }
        }
    }

    /** Without exact-alarm access, which Android 14 does not grant by default, each widget still sets its 30-minute update. */
    @Test
    fun widgetsScheduleUpdatesWithoutExactAlarmAccess() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        for ((i, provider) in providers.withIndex()) {
            ShadowAppWidgetManager.reset()
            RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
            try { shadowOf(manager).createWidget(provider, R.layout.common_widget) } finally { RxJavaPlugins.reset() }
            assertEquals(i + 1, alarms.scheduledAlarms.size)
        }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
