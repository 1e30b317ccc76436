/*
 * Supplies text-only rows for the small news widget. Each item from LatestNewsSmallPreferences
 * becomes a row with a title, topic and time, and a tap on the row opens the article. getCount
 * reloads the shared data list, and getViewAt reads from it by position.
 */
package com.calnenor.app.ui.widget.dataprovider

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.squareup.picasso.Picasso
import com.calnenor.app.R
import com.calnenor.app.data.rest.dao.WidgetItemDao
import com.calnenor.app.ui.widget.preference.LatestNewsSmallPreferences
import com.calnenor.app.usecase.web.shouldOpenExternally
import com.calnenor.app.util.explicitArticle
import com.calnenor.app.util.widgetFormatDate

class LatestNewsSmallDataProvider(
    private val context: Context,
    private val latestNewsSmallPreferences: LatestNewsSmallPreferences,
    private val picasso: Picasso
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Null when no widget data is saved, in which case getCount reports 0.
     */
    var data: ArrayList<WidgetItemDao>? = null

    init {
        data = latestNewsSmallPreferences.loadWidgetData()?.components as ArrayList<WidgetItemDao>?
    }

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        // Refreshed on each count, so getViewAt reads the most recently saved list.
        data = latestNewsSmallPreferences.loadWidgetData()?.components as ArrayList<WidgetItemDao>?
        return data?.size ?: 0
    }

    override fun getViewAt(position: Int): RemoteViews {
        // Every position uses the same layout, so position 0 gets no special treatment here.
        val itemDao = data?.get(position)
        return RemoteViews(context.packageName, R.layout.latest_small_item).apply {
            // The fill-in intent takes effect only when merged into a click template set on the
            // collection view.
            setOnClickFillInIntent(R.id.widgetLatestSmallListItem, handleClickEvent(itemDao))

            setTextViewText(R.id.tvTitle, itemDao?.title ?: "")
            renderFooter(this, itemDao)
        }
    }

    private fun handleClickEvent(itemDao: WidgetItemDao?): Intent {
        val id = itemDao?.id ?: ""
        // Public URLs accepted by shouldOpenExternally open directly; otherwise the URI from
        // explicitArticle is used, with an empty id for a null item.
        return if(shouldOpenExternally(itemDao?.public_url)) {
            Intent(Intent.ACTION_VIEW, Uri.parse(itemDao?.public_url))
        } else {
            Intent(Intent.ACTION_VIEW, explicitArticle(id) )
        }
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        // Only latest_small_item is ever returned.
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    private fun renderFooter(view: RemoteViews, itemDao: WidgetItemDao?) {
        view.setTextViewText(R.id.tvTag, itemDao?.topic ?: "")
        // When no publish time exists, an empty string is still passed to widgetFormatDate.
        view.setTextViewText(R.id.tvTime, (itemDao?.published_at ?: "").widgetFormatDate())
    }
}
