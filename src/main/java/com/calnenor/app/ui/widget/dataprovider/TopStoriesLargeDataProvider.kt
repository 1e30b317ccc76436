/*
 * Supplies the rows of a home-screen story list widget as an Android RemoteViewsFactory, using
 * stories stored in TopStoriesLargePreferences. getCount reloads the stored list into data, and
 * getViewAt reads rows from that same field, so rows reflect whatever the latest count loaded.
 * Position 0 is built from a feature layout with a large top image and an optional badge. Every
 * later position uses a compact row layout with a small inline image, the title and a topic and
 * date footer. Images are downloaded synchronously through Picasso inside getViewAt, and each row
 * carries a fill-in intent that opens the story either at its public URL or as an in-app article.
 */
package com.calnenor.app.ui.widget.dataprovider

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.calnenor.app.R
import com.calnenor.app.data.rest.dao.WidgetItemDao
import com.calnenor.app.ui.widget.preference.TopStoriesLargePreferences
import com.calnenor.app.usecase.web.shouldOpenExternally
import com.calnenor.app.util.explicitArticle
import com.calnenor.app.util.widgetFormatDate
import java.io.IOException
import view.ViewUtils

class TopStoriesLargeDataProvider(
    private val context: Context,
    private val topStoriesLargePreferences: TopStoriesLargePreferences,
    private val picasso: Picasso
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Loaded once at construction so the field is filled before the first getCount. The cast is a
     * plain cast, so a stored components list that is not an ArrayList throws ClassCastException
     * instead of becoming null.
     */
    var data: ArrayList<WidgetItemDao>? =
        topStoriesLargePreferences.loadWidgetData()?.components as ArrayList<WidgetItemDao>?

    override fun onCreate() {}
    override fun onDestroy() {}

    override fun getCount(): Int {
        // Reloaded on every count so that stories stored since the last refresh appear after a
        // data change. A missing store gives a count of 0.
        data = topStoriesLargePreferences.loadWidgetData()?.components as ArrayList<WidgetItemDao>?
        return data?.size ?: 0
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun getViewAt(position: Int): RemoteViews {
        // When data is null, item is null too, and every text below falls back to an empty string.
        val item = data?.get(position)

        // The first item is shown as the featured article.
        if (position < 1) {
            // This layout is the second of the two view types declared in getViewTypeCount.
            val featureArticleRemoteViews =
                RemoteViews(context.packageName, R.layout.top_stories_feature_item)
            renderFeatureArticle(featureArticleRemoteViews, item)
            return featureArticleRemoteViews
        }

        val remoteViews = RemoteViews(context.packageName, R.layout.top_stories_large)
        val inlineImage = item?.representation?.inline

        if (!inlineImage.isNullOrEmpty()) {
            try {
                // get() blocks until the bitmap arrives, which is allowed here because getViewAt
                // runs off the main thread. NO_STORE keeps these bitmaps out of Picasso's memory
                // cache. List rows append image_version=144 to the inline URL, while the feature
                // image uses 720 on the top URL.
                val image: Bitmap = picasso.load(
                    "$inlineImage?image_version=144"
                )
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .get()
                remoteViews.setImageViewBitmap(R.id.ivArticleImage, image)
                remoteViews.setViewVisibility(R.id.ivArticleImage, View.VISIBLE)
            } catch (ex: IOException) {
                remoteViews.setViewVisibility(R.id.ivArticleImage, View.GONE)
            }
        } else {
            remoteViews.setViewVisibility(R.id.ivArticleImage, View.GONE)
        }

        // When the row is tapped, this intent is merged into the collection's pending-intent
        // template.
        remoteViews.setOnClickFillInIntent(
            R.id.widgetTopStoriesLargeListItem,
            handleClickEvent(item)
        )

        remoteViews.setTextViewText(R.id.tvTitle, item?.title ?: "")
        renderFooter(remoteViews, item)

        return remoteViews
    }

    /**
     * IDs are just positions (see getItemId), so the host matches rows by index, not by story.
     */
    override fun hasStableIds(): Boolean {
        return true
    }


    override fun onDataSetChanged() {
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        // One type is for the feature item at position 0 and the other is for every later row.
        return 2
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Uses public_url when shouldOpenExternally accepts it. Otherwise it builds an article link
     * from the story id, which becomes an empty string when the item or its id is missing.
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

    @RequiresApi(Build.VERSION_CODES.M)
    private fun renderBadge(remoteViewsDao: RemoteViews, item: WidgetItemDao?) {
        remoteViewsDao.setViewVisibility(R.id.tvBadge, View.VISIBLE)
        remoteViewsDao.setTextViewText(R.id.tvBadge, item?.badgeInfo?.label ?: "")

        // The badge type is compared case-insensitively with string resources. A null type matches
        // none of them, so it reaches the else branch and the badge is hidden. Each setInt call
        // invokes the named view method when the host applies the views.
        when {
            item?.badgeInfo?.type.equals(context.getString(R.string.exclusive), true) -> {
                remoteViewsDao.setInt(
                    R.id.tvBadge,
                    "setTextColor",
                    ContextCompat.getColor(context, R.color.white)
                )
                remoteViewsDao.setInt(
                    R.id.tvBadge,
                    "setBackgroundResource",
                    R.drawable.exclusive_rounded_corner_bg
                )
            }
            item?.badgeInfo?.type.equals(context.getString(R.string.breaking), true) -> {
                remoteViewsDao.setInt(
                    R.id.tvBadge,
                    "setTextColor",
                    ContextCompat.getColor(context, R.color.white)
                )
                remoteViewsDao.setInt(
                    R.id.tvBadge,
                    "setBackgroundResource",
                    R.drawable.breaking_rounded_corner_bg
                )
            }
            // Updated badges take their text color from ViewUtils.resolveBlackColor, while the
            // other two badge types use white.
            item?.badgeInfo?.type.equals(context.getString(R.string.updated), true) -> {
                remoteViewsDao.setInt(
                    R.id.tvBadge,
                    "setTextColor",
                    ViewUtils.resolveBlackColor(context)
                )
                remoteViewsDao.setInt(
                    R.id.tvBadge,
                    "setBackgroundResource",
                    R.drawable.updated_rounded_corner_bg
                )
            }
            else -> {
                remoteViewsDao.setViewVisibility(R.id.tvBadge, View.GONE)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun renderFeatureArticle(remoteViewsDao: RemoteViews, item: WidgetItemDao?) {
        val topImage = item?.representation?.top
        if (!topImage.isNullOrEmpty()) {
            // On IOException the image is null, so setImageViewBitmap clears the feature image
            // instead of hiding the view.
            val image: Bitmap? = try {
                picasso.load(
                    "$topImage?image_version=720"
                )
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .get()
            } catch (ex: IOException) {
                null
            }
            remoteViewsDao.setImageViewBitmap(R.id.ivFeatureArticleImage, image)
            // A badge is drawn only when the feature item has both a top image and a non-empty
            // label.
            if (!item?.badgeInfo?.label.isNullOrEmpty())
                renderBadge(remoteViewsDao, item)
        } else {
            // Without a top image, no image is loaded and no badge is drawn; only the title color
            // changes.
            remoteViewsDao.setTextColor(
                R.id.tvFeatureTitle,
                ContextCompat.getColor(context, R.color.gray23)
            )
        }
        remoteViewsDao.setTextViewText(R.id.tvFeatureTitle, item?.title ?: "")
        remoteViewsDao.setOnClickFillInIntent(
            R.id.widgetTopStoriesFeatureItem,
            handleClickEvent(item)
        )
    }

    /**
     * Used only by list rows, since the feature item has no footer.
     */
    private fun renderFooter(remoteViewsDao: RemoteViews, item: WidgetItemDao?) {
        remoteViewsDao.setTextViewText(R.id.tvTag, item?.topic ?: "")
        remoteViewsDao.setTextViewText(R.id.tvTime, widgetFormatDate(item?.published_at ?: ""))
    }

}
