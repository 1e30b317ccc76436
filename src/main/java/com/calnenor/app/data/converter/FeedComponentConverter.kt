/*
 * Translates feed component responses into display components. fromDao dispatches on the type
 * string to swipe sections, job teasers, ads or article teasers, and helpers replace missing or
 * unknown strings with fixed defaults while converting nested image, header and size data. Image
 * URLs are chosen for the screen width held by the app's root component, and each swipe section
 * gets a loader built from that same root component. getSwipeSectionWithTeasers later merges a
 * loaded NewsFeed page into an existing SwipeSection.
 */
package com.calnenor.app.data.converter

import android.util.DisplayMetrics
import android.webkit.URLUtil
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.data.component.DfpAdSize
import com.calnenor.app.data.component.File
import com.calnenor.app.data.component.Header
import com.calnenor.app.data.component.Image
import com.calnenor.app.data.component.JobHorizontalTeaser
import com.calnenor.app.data.component.LatestNewsTeaser
import com.calnenor.app.data.component.Layout
import com.calnenor.app.data.component.LoadMore
import com.calnenor.app.data.component.NewsFeed
import com.calnenor.app.data.component.Photographer
import com.calnenor.app.data.component.Representation
import com.calnenor.app.data.component.Size
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.data.component.SwipeSectionHeader
import com.calnenor.app.data.rest.dao.DfpAdSizeDao
import com.calnenor.app.data.rest.dao.FeedComponentDao
import com.calnenor.app.data.rest.dao.HeaderDao
import com.calnenor.app.data.rest.dao.ImageDao
import com.calnenor.app.data.rest.dao.PhotographerDao
import com.calnenor.app.data.rest.dao.RepresentationDao
import com.calnenor.app.data.rest.dao.SizeDao
import com.calnenor.app.data.rest.dao.SwipeSectionHeaderDao
import com.calnenor.app.usecase.feed.SwipeSectionLoader
import com.calnenor.app.util.bestFitImage
import com.calnenor.app.util.getLatestNewsTimeString
import com.calnenor.app.util.lastItem

/**
 * A caller gets null both for a null response and for any type not listed.
 */
fun fromDao(dao: FeedComponentDao?): BaseComponent? {
    dao ?: return null

    return when (dao.type) {
        "inline_feed" -> getSwipeSection(dao)
        "job_summry" -> getJobHorizontalTeaser(dao)
        "dfp_ad" -> getDfpAd(dao)
        "article_summary" -> getTeaserComponent(dao)
        else -> null
    }
}


fun getAdSize(dao: DfpAdSizeDao?): DfpAdSize? {

    dao ?: return null

    // A missing size type becomes "regular"; width and height pass through unchanged.
    val type = if (dao.type == null) {
        "regular"
    } else {
        dao.type
    }

    return DfpAdSize(
        type,
        dao.width,
        dao.height
    )
}

private fun getArticleTeaser(dao: FeedComponentDao, displayMetrics: DisplayMetrics): ArticleTeaser {

    val header = getHeader(dao.header)
    val id = dao.id
    val type = dao.type

    // Video presence depends only on a non-empty player id; when it is set, the teaser shows the
    // video's image instead of the article image.
    val hasVideo = !dao.video?.jw_player_id.isNullOrEmpty()
    // Use image from videoDao if it has video
    val imageDao = if (!dao.video?.jw_player_id.isNullOrEmpty()) dao.video?.image else dao.image

    val siteId = null
    val image = getImage(imageDao)
    val layout = getLayout()
    val paid = dao.paid
    val publicLink = dao.public_link
    val publishedAt = dao.published_at
    val title = dao.title
    val kicker = dao.kicker
    val priority = getPriority(dao)

    val background = getBackground(dao.background)

    val createdTime = dao.created_time

    val teaser = ArticleTeaser(
        header,
        id,
        type,
        image,
        siteId,
        layout,
        paid,
        publicLink,
        publishedAt,
        title,
        kicker,
        hasVideo,
        priority,
        background,
        createdTime
    )
    // The URL is resolved after construction with no fallback, so it stays empty when the image is
    // null or has neither a representation nor a valid file URL.
    val imageUrl = getImageUrl(displayMetrics, teaser.image)
    teaser.imageUrl = imageUrl

    return teaser
}

/**
 * Only "highlight" is kept; null or any other value maps to "none", so "dark" becomes "none".
 */
private fun getBackground(background: String?): String {
    return when (background) {
        null -> {
            "none" // Default - set no background color
        }

        "highlight" -> { // [highlight] or none
            "highlight"
        }

        else -> {
            "none" // Default - set no background color
        }
    }
}




/**
 * Null size entries are skipped, and a null or empty size list leaves dfpAd.sizes as DfpAd created
 * it.
 */
private fun getDfpAd(dao: FeedComponentDao): DfpAd {

    val alias = dao.alias
    val position = dao.position

    val dfpAd = DfpAd(
        alias = alias,
        position = position
    )

    val daoSizes = dao.sizes
    if (!daoSizes.isNullOrEmpty()) {
        daoSizes.forEach { sizeDao ->
            val adSize = getAdSize(sizeDao)
            adSize?.let {
                dfpAd.sizes.add(adSize)
            }
        }
    }

    return dfpAd
}


/**
 * external_source defaults to false when absent.
 */
private fun getHeader(headerDao: HeaderDao?): Header? {
    return if (headerDao == null)
        null
    else
        Header(headerDao.html_text, headerDao.id, headerDao.external_source ?: false)
}


/**
 * Each file entry becomes a File appended to image.files in response order; a null file size gives
 * a null Size.
 */
fun getImage(imageDao: ImageDao?): Image? {
    imageDao ?: return null

    val photographer = getPhotographer(imageDao.photographer)
    val representation = getRepresentation(imageDao.representation)

    val image = Image(
        imageDao.alignment,
        imageDao.caption,
        photographer = photographer,
        representation = representation
    )

    if (!imageDao.files.isNullOrEmpty()) {
        imageDao.files?.forEach { fileDao ->
            val file = File(
                getSize(fileDao.size),
                fileDao.url
            )

            image.files.add(file)
        }
    }

    return image
}


/**
 * Starts from the fallback and overwrites it at most once. A representation, when present, decides
 * the URL through bestFilLandscape for the screen width; otherwise the best-fitting file is used
 * only if URLUtil accepts its URL. Example: no representation and a best file URL that fails
 * validation leaves the fallback.
 */
fun getImageUrl(
    displayMetrics: DisplayMetrics,
    image: Image?,
    fallbackImageUrl: String = ""
): String? {

    var imageUrl: String? = fallbackImageUrl

    image?.let { imageObj->


        imageObj.representation?.let { representation->
            // Image REPRESENTATIONS
            imageUrl = representation.bestFilLandscape(displayMetrics.widthPixels)
        } ?: kotlin.run  {
            // Image FILES
            val bestImage = imageObj.bestFitImage(displayMetrics.widthPixels)
            if (URLUtil.isValidUrl(bestImage.url)) {
                imageUrl = bestImage.url
            }
        }

    }

    return imageUrl
}

/**
 * Logo, recruiter, title and url are copied directly, with no defaults.
 */
fun getJobHorizontalTeaser(dao: FeedComponentDao): JobHorizontalTeaser {
    return JobHorizontalTeaser(
        imageUrl = dao.logo,
        recruiter = dao.recruiter,
        title = dao.title,
        publicLink = dao.url
    )
}



/**
 * Unlike article teasers, this carries the raw view_type and a formatted time string from
 * published_at, and has no image.
 */
private fun getLatestNewsTeaser(dao: FeedComponentDao): LatestNewsTeaser {

    val header = getHeader(dao.header)
    val id = dao.id
    val viewType = dao.view_type

    val layout = getLayout()
    val paid = dao.paid

    val publicLink = dao.public_link
    val title = dao.title
    val kicker = dao.kicker
    val background = getBackground(dao.background)
    val publishedAt = dao.published_at

    val timeString = getLatestNewsTimeString(dao.published_at)

    return LatestNewsTeaser(
        header,
        id,
        viewType,
        layout,
        paid,
        publicLink,
        publishedAt,
        timeString,
        title,
        kicker,
        background
    )

}

/**
 * Every teaser gets the same fixed default layout.
 */
private fun getLayout(): Layout {

    return Layout("default", "default")
}

private fun getPhotographer(photographerDao: PhotographerDao?): Photographer? {
    return if (photographerDao == null)
        null
    else
        Photographer(photographerDao.name)
}

/**
 * Known priorities pass through; null or anything else becomes "C", so "B+" gives "C".
 */
private fun getPriority(dao: FeedComponentDao): String {

    return when (dao.priority) {
        null -> "C"
        "DEFAULT_SWIPE_SECTION" -> {
            "DEFAULT_SWIPE_SECTION"
        }

        "A+" -> {
            "A+"
        }

        "A" -> {
            "A"
        }

        "B" -> {
            "B"
        }

        else -> "C"
    }
}

private fun getRepresentation(dao: RepresentationDao?): Representation? {
    return if (dao == null)
        null
    else
        Representation(
            dao.squareRepresentation,
            dao.landscapeRepresentation,
            dao.portraitRepresentation,
            dao.portraitWideRepresentation
        )
}

/**
 * Null, empty or unlisted request types fall back to "section".
 */
private fun getRequestType(requestType: String?): String {
    return when (requestType) {
        null,
        "" -> "section"
        "tag" -> {
            "tag"
        }

        "category" -> {
            "category"
        }

        "topic" -> {
            "topic"
        }

        "job" -> {
            "job"
        }

        "author" -> {
            "author"
        }

        else -> "section"
    }
}

/**
 * Only "job" is kept; anything else, including null, becomes "default".
 */
private fun getSectionType(sectionType: String?): String {
    // section_type: "default", "job"

    return if (sectionType.isNullOrEmpty()) {
        "default"
    } else {
        if (sectionType == "job") {
            "job"
        } else {
            "default"
        }
    }
}

/**
 * Size takes height before width here.
 */
private fun getSize(sizeDao: SizeDao?): Size? {
    return if (sizeDao == null)
        null
    else
        Size(sizeDao.height, sizeDao.width)
}

/**
 * Both label and name come from dao.label, and a missing identifier or label becomes an empty
 * string. The header is built only when feed_header is present.
 */
private fun getSwipeSection(dao: FeedComponentDao): SwipeSection {

    val twLoader = SwipeSectionLoader(
        UpstreamApp.instance.rootComponent.assets,
        UpstreamApp.instance.rootComponent.displayMetrics,
        UpstreamApp.instance.rootComponent.twRepository,
        true
    )

    val id = dao.identifier ?: ""
    val label = dao.label ?: ""
    val title = dao.label ?: ""
    val sectionType = getSectionType(dao.section_type)
    val requestType = getRequestType(dao.request_type)



    val headerDao = dao.feed_header
    val headerComponent = headerDao?.let {
        getSwipeSectionHeader(it)
    }

    return SwipeSection(
        identifier = id,
        label = label,
        name = title,
        sectionType = sectionType,
        requestType = requestType,
        swipeSectionLoader = twLoader,
        header = headerComponent
    )
}

private fun getSwipeSectionHeader(dao: SwipeSectionHeaderDao): SwipeSectionHeader {
    return SwipeSectionHeader(dao.title ?: "", dao.link_title, dao.link_url)
}


/**
 * Copies paging totals from the page, then appends or replaces. With loadMore, a trailing LoadMore
 * item is removed before the new components are added; otherwise the existing components are
 * cleared first. Example: [a, b, LoadMore] plus page [c] with loadMore gives [a, b, c]. The same
 * section instance is mutated and returned.
 */
fun getSwipeSectionWithTeasers(
    newsFeed: NewsFeed,
    swipeSection: SwipeSection,
    loadMore: Boolean
): SwipeSection {

    swipeSection.total = newsFeed.total
    swipeSection.size = newsFeed.size
    swipeSection.offset = newsFeed.offset

    if (loadMore) {

        val lastItem = swipeSection.components.lastItem()
        if (lastItem is LoadMore) {
            swipeSection.components.remove(lastItem)
        }

    } else {
        swipeSection.components.clear()
    }

    if (newsFeed.components.isNotEmpty()) {
        swipeSection.components.addAll(newsFeed.components)
    }

    return swipeSection
}


/**
 * LATEST_NEWS gets the compact teaser; SEARCH and every other view type produce a full article
 * teaser.
 */
private fun getTeaserComponent(dao: FeedComponentDao): BaseComponent {

    val displayMetrics = UpstreamApp.instance.rootComponent.displayMetrics

    return when (dao.view_type) {
        "LATEST_NEWS" -> {
            getLatestNewsTeaser(dao)
        }
        "SEARCH" -> {
            getArticleTeaser(dao, displayMetrics)
        }
        else -> {
            getArticleTeaser(dao, displayMetrics)
        }

    }

}

/**
 * Null, empty or unlisted values become "DEFAULT".
 */
fun getViewType(viewTypeStr: String?): String {

    return when (viewTypeStr) {
        null,
        "" -> "DEFAULT"
        "LATEST_NEWS" -> {
            "LATEST_NEWS"
        }

        "SEARCH" -> {
            "SEARCH"
        }

        else -> "DEFAULT"
    }

}
