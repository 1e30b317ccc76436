/*
 * Supplies the rows of a home-screen collection widget from article items stored in
 * LatestNewsLargePreferences. Position 0 uses a featured layout with a large top image, title and
 * optional badge; every later position uses a compact row with a thumbnail, title, topic and time.
 * getCount reloads the item list into the shared data field, and getViewAt then reads from that
 * same list by position. Images are fetched synchronously with Picasso, and each row gets a
 * fill-in intent that opens the article either from its public URL or in the app.
 */
package com.calnenor.app.ui.widget.dataprovider

import android.annotation.SuppressLint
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
import java.io.IOException
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.calnenor.app.R
import com.calnenor.app.data.rest.dao.WidgetItemDao
import com.calnenor.app.ui.widget.preference.LatestNewsLargePreferences
import com.calnenor.app.usecase.web.shouldOpenExternally
import com.calnenor.app.util.explicitArticle
import com.calnenor.app.util.widgetFormatDate
import view.ViewUtils

class LatestNewsLargeDataProvider(
    private val context: Context,
    private val latestLargePreferences: LatestNewsLargePreferences,
    private val picasso: Picasso
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Item list shared by getCount and getViewAt; it is null when the preferences hold no widget
     * data, which makes the count 0.
     */
    var data: ArrayList<WidgetItemDao>? = null

    init {
        // Loads an initial list so data is set before the first getCount; null components leave
        // data null.
        data = latestLargePreferences.loadWidgetData()?.components as ArrayList<WidgetItemDao>?
    }

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        // Rereads preferences on every count request, so newly saved widget data shows up even
        // though onDataSetChanged is empty; getViewAt indexes into the list from this load.
        data = latestLargePreferences.loadWidgetData()?.components as ArrayList<WidgetItemDao>?
        return data?.size ?: 0
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun getViewAt(position: Int): RemoteViews {
        // Read once here and used by both the featured branch and the compact branch.
        val itemDao = data?.get(position)
        // The first item is shown as the featured article
        if (position < 1) {
            return RemoteViews(
                context.packageName,
                R.layout.latest_feature_item
            ).apply {
                renderFeatureArticle(this, itemDao)
            }
        }
        return RemoteViews(context.packageName, R.layout.latest_large_item).apply {
            // The inline representation is the thumbnail source; when it is null or empty, the
            // image slot is removed rather than shown empty.
            val inline = itemDao?.representation?.inline
            if (inline.isNullOrEmpty()) {
                setViewVisibility(R.id.ivArticleImage, View.GONE)
            } else {
                // Appends the small-size query, so an inline value of "img/a.jpg" becomes
                // "img/a.jpg?image_version=144".
                val imageUrl = "$inline?image_version=144"
                try {
                    // get() blocks until the bitmap is loaded, and NO_STORE keeps the decoded
                    // bitmap out of Picasso's memory cache.
                    val bitmap: Bitmap = picasso.load(imageUrl)
                        .memoryPolicy(MemoryPolicy.NO_STORE)
                        .placeholder(R.drawable.ic_placeholder_image)
                        .get()
                    setImageViewBitmap(R.id.ivArticleImage, bitmap)
                    setViewVisibility(R.id.ivArticleImage, View.VISIBLE)
                } catch (ex: IOException) {
                    // A failed download hides the thumbnail, so the row shows only its title and
                    // footer.
                    setViewVisibility(R.id.ivArticleImage, View.GONE)
                }
            }
            // This fill-in intent takes effect only when the host merges it into a click template
            // set on the collection view.
            setOnClickFillInIntent(R.id.widgetLatestLargeListItem, handleClickEvent(itemDao))
            setTextViewText(R.id.tvTitle, itemDao?.title ?: "")
            renderFooter(this, itemDao)
        }
    }

    /**
     * Chooses the target for a tap: if shouldOpenExternally accepts the public URL, that URL is
     * viewed directly; otherwise the URI from explicitArticle is used, with an empty id when the
     * item is null.
     */
    private fun handleClickEvent(itemDao: WidgetItemDao?): Intent {
        val id = itemDao?.id ?: ""
        return if(shouldOpenExternally(itemDao?.public_url)) {
            Intent(Intent.ACTION_VIEW, Uri.parse(itemDao?.public_url))
        } else {
            Intent(Intent.ACTION_VIEW, explicitArticle(id) )
        }
    }

    /**
     * Returning null lets the host show its default loading row while getViewAt works.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        // Two distinct layouts are returned, latest_feature_item and latest_large_item, so the
        // host must reserve two view types.
        return 2
    }

    override fun getItemId(position: Int): Long {
        // Ids are simply positions, so row 0 keeps id 0 across refreshes whichever article sits
        // there.
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(Build.VERSION_CODES.M)
    private fun renderFeatureArticle(view: RemoteViews, itemDao: WidgetItemDao?) {
        view.apply {
            // Only the top representation drives the featured image, and the badge is drawn only
            // when this source exists.
            val top = itemDao?.representation?.top
            if (!top.isNullOrEmpty()) {
                // Requests the large rendition, so "img/a.jpg" becomes
                // "img/a.jpg?image_version=720".
                val imageUrl = "$top?image_version=720"
                try {
                    val bitmap: Bitmap = picasso.load(imageUrl)
                        .memoryPolicy(MemoryPolicy.NO_STORE)
                        .placeholder(R.drawable.ic_placeholder_image)
                        .get()
                    setImageViewBitmap(R.id.ivFeatureArticleImage, bitmap)
                } catch (ex: IOException) {
                    // The featured item still renders its title and badge without the image.
                }

                // A badge is drawn only when its label is non-empty.
                if(!itemDao?.badgeInfo?.label.isNullOrEmpty()) {
                    renderBadge(view, itemDao)
                }
            } else {
                // Without a top image, the title is drawn in gray23 instead of its layout color.
                setTextColor(
                    R.id.tvFeatureTitle,
                    ContextCompat.getColor(context, R.color.gray23)
                )
            }
            // Targets the featured layout's root id, because this view comes from
            // latest_feature_item.
            setOnClickFillInIntent(R.id.widgetLatestFeatureListItem, handleClickEvent(itemDao))
            setTextViewText(R.id.tvFeatureTitle, itemDao?.title ?: "")
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun renderBadge(view: RemoteViews, itemDao: WidgetItemDao?){
        val badge = itemDao?.badgeInfo?.type
        // Matching ignores case, and a null type matches none of the three strings.
        val isExclusive = badge.equals(context.getString(R.string.exclusive), true)
        if (isExclusive) {
            view.setTextViewText(R.id.tvBadge, itemDao?.badgeInfo?.label ?: "")
            view.setInt(R.id.tvBadge, "setTextColor", ContextCompat.getColor(context, R.color.white))
            view.setInt(R.id.tvBadge, "setBackgroundColor", ContextCompat.getColor(context, R.color.primary))
        } else if (badge.equals(context.getString(R.string.breaking), true)) {
            view.setTextViewText(R.id.tvBadge, itemDao?.badgeInfo?.label ?: "")
            view.setInt(R.id.tvBadge, "setTextColor", ContextCompat.getColor(context, R.color.white))
            view.setInt(R.id.tvBadge, "setBackgroundColor", ContextCompat.getColor(context, R.color.red))
        } else if (badge.equals(context.getString(R.string.updated), true)){
            view.setTextViewText(R.id.tvBadge, itemDao?.badgeInfo?.label ?: "")
            // Updated badges invert the usual scheme, with dark text from
            // ViewUtils.resolveBlackColor on a white background.
            view.setInt(R.id.tvBadge, "setTextColor", ViewUtils.resolveBlackColor(context))
            view.setInt(R.id.tvBadge, "setBackgroundColor", ContextCompat.getColor(context, R.color.white))
        } else {
            // Any other type, including null, removes the badge from the layout.
            view.setViewVisibility(R.id.tvBadge, View.GONE)
        }
    }

    private fun renderFooter(view: RemoteViews, itemDao: WidgetItemDao?) {
        view.setTextViewText(R.id.tvTag, itemDao?.topic ?: "")
        // A missing or empty publish time leaves the time label empty instead of being passed to
        // widgetFormatDate.
        val publishedAt = itemDao?.published_at ?: ""
        view.setTextViewText(
            R.id.tvTime,
            if (publishedAt.isEmpty()) "" else publishedAt.widgetFormatDate()
        )
    }
}
