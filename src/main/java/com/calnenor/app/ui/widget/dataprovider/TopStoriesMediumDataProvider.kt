/*
 * Supplies the rows of a medium story list widget as an Android RemoteViewsFactory, using stories
 * stored in TopStoriesMediumPreferences. getCount reloads the stored list into data, and getViewAt
 * then reads positions from that field. Every row uses one layout, which holds an optional inline
 * thumbnail downloaded synchronously with Picasso, the title and a topic and date footer. Each row
 * also carries a fill-in intent that opens the story either at its public URL or as an in-app
 * article.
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
import com.calnenor.app.ui.widget.preference.TopStoriesMediumPreferences
import com.calnenor.app.usecase.web.shouldOpenExternally
import com.calnenor.app.util.explicitArticle
import com.calnenor.app.util.widgetFormatDate
import java.io.IOException

class TopStoriesMediumDataProvider(
    private val context: Context,
    private val topStoriesMediumPreferences: TopStoriesMediumPreferences,
    private val picasso: Picasso
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * The safe cast turns a stored list that is not an ArrayList into null, which shows as an
     * empty widget.
     */
    var data: ArrayList<WidgetItemDao>? =
        topStoriesMediumPreferences.loadWidgetData()?.components as? ArrayList<WidgetItemDao>

    override fun onCreate() {}

    override fun onDestroy() {}

    override fun getCount(): Int {
        // Reloaded on every count so that newly stored stories appear after a data change. A null
        // list gives a count of 0.
        data = topStoriesMediumPreferences.loadWidgetData()?.components as? ArrayList<WidgetItemDao>
        return data?.size ?: 0
    }

    override fun getViewAt(position: Int): RemoteViews {
        // When data is null, item is null, so every text falls back to an empty string and no
        // image is loaded.
        val item = data?.get(position)
        val remoteViews = RemoteViews(context.packageName, R.layout.top_stories_medium)
        val inlineImage = item?.representation?.inline

        if (!inlineImage.isNullOrEmpty()) {
            // get() blocks until the download finishes, which is allowed because getViewAt runs
            // off the main thread. An IOException becomes null, and the check below then hides the
            // image view.
            val image: Bitmap? = try {
                picasso.load("$inlineImage?image_version=144")
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .get()
            } catch (e: IOException) {
                null
            }
            if (image != null) {
                remoteViews.setImageViewBitmap(R.id.ivArticleImage, image)
                remoteViews.setViewVisibility(R.id.ivArticleImage, View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(R.id.ivArticleImage, View.GONE)
            }
        } else {
            remoteViews.setViewVisibility(R.id.ivArticleImage, View.GONE)
        }

        // When the row is tapped, this intent is merged into the collection's pending-intent
        // template.
        remoteViews.setOnClickFillInIntent(
            R.id.widgetTopStoriesMediumListItem,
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
        // All rows share a single layout.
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
