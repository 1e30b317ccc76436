/*
 * Supplies rows for the medium news widget from LatestNewsMediumPreferences, using one layout with
 * a thumbnail, title, topic and time for every position. getCount reloads the list into the shared
 * data field, and getViewAt reads that list by position. Each thumbnail is fetched synchronously
 * with Picasso, and each row gets a fill-in intent that opens the article externally or in the
 * app.
 */
package com.calnenor.app.ui.widget.dataprovider

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.calnenor.app.R
import com.calnenor.app.data.rest.dao.WidgetItemDao
import com.calnenor.app.ui.widget.preference.LatestNewsMediumPreferences
import com.calnenor.app.usecase.web.shouldOpenExternally
import com.calnenor.app.util.explicitArticle
import com.calnenor.app.util.widgetFormatDate
import java.io.IOException

class LatestNewsMediumDataProvider(
    private val context: Context,
    private val latestNewsMediumPreferences: LatestNewsMediumPreferences,
    private val picasso: Picasso
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Shared by getCount and getViewAt; it is null when no widget data is saved, which gives a
     * count of 0.
     */
    var data: ArrayList<WidgetItemDao>? = null

    init {
        data = latestNewsMediumPreferences.loadWidgetData()?.components as ArrayList<WidgetItemDao>?
    }

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        // Reloaded on each count request, so getViewAt indexes the list from the latest count.
        data = latestNewsMediumPreferences.loadWidgetData()?.components as ArrayList<WidgetItemDao>?
        return data?.size ?: 0
    }

    override fun getViewAt(position: Int): RemoteViews {
        return RemoteViews(context.packageName, R.layout.latest_medium_item).apply {
            // A position at or past the list end returns the layout unfilled; with 3 items,
            // position 3 gets a blank row.
            if (data!!.size > position) {
                val itemDao = data?.get(position)

                val inline = itemDao?.representation?.inline
                if (inline.isNullOrEmpty()){
                    setViewVisibility(R.id.ivArticleImage, View.GONE)
                } else {
                    // Appends the thumbnail size query, so "img/a.jpg" becomes
                    // "img/a.jpg?image_version=144".
                    val imageUrl = "$inline?image_version=144"
                    try {
                        // get() blocks until loaded, and NO_STORE keeps the bitmap out of
                        // Picasso's memory cache.
                        val bitmap: Bitmap = picasso.load(imageUrl)
                            .memoryPolicy(MemoryPolicy.NO_STORE)
                            .placeholder(R.drawable.ic_placeholder_image)
                            .get()
                        setImageViewBitmap(R.id.ivArticleImage, bitmap)
                        setViewVisibility(R.id.ivArticleImage, View.VISIBLE)
                    } catch (e: IOException) {
                        // If loading fails, the image slot is removed and the row shows text only.
                        setViewVisibility(R.id.ivArticleImage, View.GONE)
                    }
                }

                setOnClickFillInIntent(R.id.widgetLatestMediumListItem, handleClickEvent(itemDao))

                setTextViewText(R.id.tvTitle, itemDao?.title ?: "")
                renderFooter(this, itemDao)
            }
        }
    }

    private fun handleClickEvent(itemDao: WidgetItemDao?): Intent {
        val id = itemDao?.id ?: ""
        // Public URLs accepted by shouldOpenExternally open as they are; any other item opens the
        // URI from explicitArticle, with an empty id when the item is null.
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
        // Every row uses latest_medium_item, so one view type is enough.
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
        // Unlike the large provider, an empty publish time is still passed through
        // widgetFormatDate.
        view.setTextViewText(R.id.tvTime, (itemDao?.published_at ?: "").widgetFormatDate())
    }
}
