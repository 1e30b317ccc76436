/*
 * Supplies the text-only rows of a small story list widget as an Android RemoteViewsFactory, using
 * stories stored in TopStoriesSmallPreferences. getCount reloads the stored list into data before
 * getViewAt reads positions from it. Each row shows the title and a topic and date footer, and it
 * carries a fill-in intent that opens the story externally or as an in-app article. No image is
 * loaded for these rows.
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
import com.calnenor.app.ui.widget.preference.TopStoriesSmallPreferences
import com.calnenor.app.usecase.web.shouldOpenExternally
import com.calnenor.app.util.explicitArticle
import com.calnenor.app.util.widgetFormatDate

class TopStoriesSmallDataProvider(
    private val context: Context,
    private val topStoriesSmallPreferences: TopStoriesSmallPreferences,
    private val picasso: Picasso
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * The safe cast turns a stored list that is not an ArrayList into null, which shows as an
     * empty widget.
     */
    var data: ArrayList<WidgetItemDao>? =
        topStoriesSmallPreferences.loadWidgetData()?.components as? ArrayList<WidgetItemDao>

    override fun onCreate() {}

    override fun onDestroy() {}

    override fun getCount(): Int {
        // Reloaded on every count so that newly stored stories appear after a data change. A null
        // list gives a count of 0.
        data = topStoriesSmallPreferences.loadWidgetData()?.components as? ArrayList<WidgetItemDao>
        return data?.size ?: 0
    }

    override fun getViewAt(position: Int): RemoteViews {
        // When data is null, item is null, so every text becomes empty and the click intent uses
        // an empty id.
        val item = data?.get(position)
        val remoteViews = RemoteViews(context.packageName, R.layout.top_stories_small)

        // When the row is tapped, this intent is merged into the collection's pending-intent
        // template.
        remoteViews.setOnClickFillInIntent(
            R.id.widgetTopStoriesSmallListItem,
            handleClickEvent(item)
        )
        remoteViews.setTextViewText(R.id.tvTitle, item?.title ?: "")
        renderFooter(remoteViews, item)

        return remoteViews
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onDataSetChanged() {}

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * IDs are positions, so the host matches rows by index, not by story.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Uses public_url when shouldOpenExternally accepts it. Otherwise it builds an article link
     * from the id, which becomes an empty string when the id is missing.
     */
    private fun handleClickEvent(item: WidgetItemDao?): Intent {
        val storyId = item?.id ?: ""
        return when {
            shouldOpenExternally(item?.public_url) -> {
                Intent(Intent.ACTION_VIEW, Uri.parse(item?.public_url))
            }
            else -> {
                Intent(Intent.ACTION_VIEW, explicitArticle(storyId))
            }
        }
    }

    private fun renderFooter(remoteViewsDao: RemoteViews, item: WidgetItemDao?) {
        remoteViewsDao.setTextViewText(R.id.tvTag, item?.topic ?: "")
        remoteViewsDao.setTextViewText(R.id.tvTime, widgetFormatDate(item?.published_at ?: ""))
    }
}
