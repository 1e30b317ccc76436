/*
 * Builds and recognises the app's internal navigation URIs. Each one uses the app scheme, with the
 * authority naming the kind of destination and the path naming the item. Builders assemble these
 * with Uri.Builder. Predicates go through the private host, pageName and dialog checks, which
 * compare scheme and authority and then ask page() for the path. Extractors return an empty string
 * rather than null when a URI does not match. getProcessedAppUri and getFeedPageUri map web links
 * onto these URIs.
 */
package com.calnenor.app.util

import android.net.Uri
import androidx.core.net.toUri
import com.calnenor.app.data.preference.CategoryPreferences
import com.calnenor.app.usecase.web.getArticleId
import com.calnenor.app.usecase.web.getAuthor
import com.calnenor.app.usecase.web.getCategory
import com.calnenor.app.usecase.web.getTag
import com.calnenor.app.usecase.web.getTopic
import com.calnenor.app.usecase.web.isAlertsUrl
import com.calnenor.app.usecase.web.isFrontUrl
import com.calnenor.app.usecase.web.isLatestNewsUrl
import com.calnenor.app.usecase.web.isMyPageUrl
import com.calnenor.app.usecase.web.isSearchUrl
import java.net.URLDecoder

private const val SCHEME_HTTPS = "https"
const val SCHEME_APP = "upstreamapp"
const val PAGE_ARTICLE = "article"

private object Hosts {
    const val DIALOG = "dialog"
    const val AUTHOR = "author"
    const val PAGE = "page"
    const val ARTICLES = "articles"
    const val ARTICLE = "article"
    const val TAG_SEARCH = "tag_search"
    const val EPAPER = "epaper"
}

private object Pages {
    const val MENU = "menu"
    const val FAVOURITES = "favourites"
    const val FRONT = "front"
    const val LATEST_NEWS = "latest_news"
    const val SEARCH = "search"
}

private object Dialogs {
    const val FAVOURITE_SETTINGS = "favourite_settings"
    const val MENU_SETTINGS = "menu_settings"
    const val NOTIFICATION_SETTINGS = "notification_settings"
}

/**
 * A null URI or any other scheme, including https share links, gives false, and getProcessedAppUri
 * relies on this to pass app URIs through unchanged.
 */
fun isAppUri(uri: Uri?) = uri != null && uri.scheme == SCHEME_APP

fun favorites(): Uri = Uri.Builder().scheme(SCHEME_APP).authority(Hosts.PAGE).appendEncodedPath(Pages.FAVOURITES).build()

fun menu(): Uri = Uri.Builder().scheme(SCHEME_APP).authority(Hosts.PAGE).appendEncodedPath(Pages.MENU).build()

fun front(): Uri = Uri.Builder().scheme(SCHEME_APP).authority(Hosts.PAGE).appendEncodedPath(Pages.FRONT).build()

fun latestNews(): Uri = Uri.Builder().scheme(SCHEME_APP).authority(Hosts.PAGE).appendEncodedPath(Pages.LATEST_NEWS).build()

fun notificationSettingsDialog(): Uri =
    Uri.Builder().scheme(SCHEME_APP).authority(Hosts.DIALOG).appendEncodedPath(Dialogs.NOTIFICATION_SETTINGS).build()

fun favoriteSettingsDialog(): Uri =
    Uri.Builder().scheme(SCHEME_APP).authority(Hosts.DIALOG).appendEncodedPath(Dialogs.FAVOURITE_SETTINGS).build()

fun isFavourites(uri: Uri?) = uri.host(Hosts.PAGE) && uri.pageName(Pages.FAVOURITES)
/**
 * JvmName keeps this extension from clashing on the JVM with the top-level function of the same
 * name, since both compile to a static method taking one Uri. The other paired extensions follow
 * the same pattern.
 */
@JvmName("isFavouritesOf") fun Uri?.isFavourites() = isFavourites(this)

fun isMenu(uri: Uri?) = uri.host(Hosts.PAGE) && uri.pageName(Pages.MENU)

fun isFront(uri: Uri?) = uri.host(Hosts.PAGE) && uri.pageName(Pages.FRONT)

/**
 * True for any page-host URI, even one whose path page() would reject.
 */
fun isPage(uri: Uri?) = uri.host(Hosts.PAGE)

fun isLatestNews(uri: Uri?) = uri.host(Hosts.PAGE) && uri.pageName(Pages.LATEST_NEWS)
@JvmName("isLatestNewsOf") fun Uri?.isLatestNews() = isLatestNews(this)

fun isSearch(uri: Uri?) = uri.host(Hosts.PAGE) && uri.pageName(Pages.SEARCH)
@JvmName("isSearchOf") fun Uri?.isSearch() = isSearch(this)

private fun isDialog(uri: Uri?) = uri.host(Hosts.DIALOG)

fun isBottomMenuSettings(uri: Uri?) = uri.dialog(Dialogs.MENU_SETTINGS)

fun isFavouriteSettings(uri: Uri?) = uri.dialog(Dialogs.FAVOURITE_SETTINGS)

fun isNotificationSettings(uri: Uri?) = uri.dialog(Dialogs.NOTIFICATION_SETTINGS)

/**
 * A null receiver yields a null scheme, which fails the comparison, so the authority is read only
 * on a non-null URI.
 */
private fun Uri?.host(host: String) = this?.scheme == SCHEME_APP && this.authority == host

private fun Uri?.pageName(name: String) = this.host(Hosts.PAGE) && this.page() == name

private fun Uri?.dialog(name: String) = isDialog(this) && this.page() == name

// Returns the path without its leading slash when it is a known page or dialog name.
private fun Uri?.page(): String? {
    // The host is not checked here, so callers pair this with host() or isDialog().
    if (this != null && this.scheme == SCHEME_APP && this.encodedPath.isNullOrEmpty().not()) {
        val page = this.encodedPath!!.removePrefix("/")
        // Only the eight listed names pass, so a deeper path such as /front/extra gives null and
        // matches nothing.
        return when (page) {
            Pages.FAVOURITES -> page
            Pages.MENU -> page
            Pages.FRONT -> page
            Pages.LATEST_NEWS -> page
            Pages.SEARCH -> page
            Dialogs.NOTIFICATION_SETTINGS -> page
            Dialogs.FAVOURITE_SETTINGS -> page
            Dialogs.MENU_SETTINGS -> page
            else -> null
        }
    }
    return null
}

fun search(query: String): Uri =
    Uri.Builder().scheme(SCHEME_APP).authority(Hosts.PAGE).appendEncodedPath(Pages.SEARCH).query(query).build()

fun getSearchQuery(uri: Uri?): String? {
    // isSearch is false for null, which makes the non-null assertion below hold.
    if (isSearch(uri).not()) return null
    return uri!!.query
}

/**
 * appendPath percent-encodes the id, unlike the app builders, which use appendEncodedPath.
 */
fun shareableArticle(articleId: String): Uri =
    Uri.Builder().scheme(SCHEME_HTTPS).authority("open.newsreader.example").appendPath(PAGE_ARTICLE).appendPath(articleId)
        .build()

fun article(id: String): Uri = Uri.Builder().scheme(SCHEME_APP).authority(Hosts.ARTICLE).appendEncodedPath(id).build()

fun getArticleId(uri: Uri?): String {
    // Both article and articles hosts qualify. Only the first path segment is used, passed through
    // URLDecoder, which also turns '+' into a space.
    if (uri != null && (isArticle(uri) || isArticles(uri))) {
        if (uri.pathSegments?.isNotEmpty() == true) {
            return URLDecoder.decode(uri.pathSegments[0], "UTF-8")
        }
    }
    return ""
}

@JvmName("articleIdOf") fun Uri?.getArticleId(): String = getArticleId(this)

fun getSharedArticleId(uri: Uri?): String {
    if (uri != null && uri.pathSegments?.isNotEmpty() == true) {
        val segments = uri.pathSegments
        return URLDecoder.decode(segments[uri.pathSegments.size - 1], "UTF-8")
    }
    return ""
}

@JvmName("sharedArticleIdOf") fun Uri?.getSharedArticleId(): String = getSharedArticleId(this)

const val EXPLICIT_URI_PREFIX = "explicit-"

/**
 * The authority becomes explicit-article, so isArticle and getArticleId do not match these URIs.
 */
fun explicitArticle(articleId: String): Uri =
    Uri.Builder().scheme(SCHEME_APP).authority("${EXPLICIT_URI_PREFIX}${Hosts.ARTICLE}").appendPath(articleId).build()

fun getAuthorId(uri: Uri?): String {
    // Unlike getArticleId, the segment is returned without URLDecoder.
    if (isAuthor(uri)) {
        if (uri!!.pathSegments?.isNotEmpty() == true) {
            return uri.pathSegments[0]
        }
    }
    return ""
}

fun getEncodedAuthorId(uri: Uri?): String {
    val authorId = getAuthorId(uri)
    if (authorId.isEmpty()) return ""
    return authorId.encoded()
}

/**
 * The identifier is lowercased and appended unencoded.
 */
fun author(identifier: String): Uri =
    Uri.Builder().scheme(SCHEME_APP).authority(Hosts.AUTHOR).appendEncodedPath(identifier.lowercase()).build()

fun isAuthor(uri: Uri?) = uri.host(Hosts.AUTHOR)
@JvmName("isAuthorOf") fun Uri?.isAuthor() = isAuthor(this)

private fun Uri?.tagSearchType(type: String): Boolean = this.host(Hosts.TAG_SEARCH) && getTagSearchType(this) == type

fun opinion() = tagSearch(TagSearchType.SECTION, "opinion")

/**
 * Only this check requires the section type. The finance, lng and other checks below accept any
 * tag-search type whose second segment matches.
 */
fun isOpinion(uri: Uri?) = uri.tagSearchType(TagSearchType.SECTION) && getTagSearchId(uri) == "opinion"

fun finance() = tagSearch(TagSearchType.SECTION, "finance")

fun isFinance(uri: Uri?) = isTagSearch(uri) && getTagSearchId(uri) == "finance"

fun lng() = tagSearch(TagSearchType.SECTION, "lng")

fun isLng(uri: Uri?) = isTagSearch(uri) && getTagSearchId(uri) == "lng"

fun fieldDevelopment() = tagSearch(TagSearchType.SECTION, "field_development")

fun isFieldDevelopment(uri: Uri?) =
    isTagSearch(uri) && getTagSearchId(uri) == "field_development"

fun energyTransition() = tagSearch(TagSearchType.SECTION, "energy_transition")

fun isEnergyTransition(uri: Uri?) =
    isTagSearch(uri) && getTagSearchId(uri) == "energy_transition"

fun exploration() = tagSearch(TagSearchType.SECTION, "exploration")

fun isExploration(uri: Uri?) =
    isTagSearch(uri) && getTagSearchId(uri) == "exploration"

fun isTag(uri: Uri?) = uri.tagSearchType(TagSearchType.TAG)

fun isTopic(uri: Uri?) = uri.tagSearchType(TagSearchType.TOPIC)

fun isSection(uri: Uri?) = uri.tagSearchType(TagSearchType.SECTION)

fun isTagSearch(uri: Uri?): Boolean = uri.host(Hosts.TAG_SEARCH)

/**
 * The type is kept as given and the identifier lowercased, so an identifier of Oil is stored, and
 * returned by getTagSearchId, as oil.
 */
fun tagSearch(type: String, identifier: String): Uri =
    Uri.Builder().scheme(SCHEME_APP).authority(Hosts.TAG_SEARCH).appendEncodedPath(type)
        .appendEncodedPath(identifier.lowercase()).build()

fun getTagSearchType(uri: Uri?): String {
    if (isTagSearch(uri)) {
        if (uri!!.pathSegments?.isNotEmpty() == true) {
            return uri.pathSegments[0]
        }
    }
    return ""
}

fun getTagSearchId(uri: Uri?): String {
    if (isTagSearch(uri)) {
        // Both the type and id segments must be present; a URI with only a type returns an empty
        // id.
        if (uri!!.pathSegments?.isNotEmpty() == true && uri.pathSegments.size >= 2) {
            return uri.pathSegments[1]
        }
    }
    return ""
}

fun isArticle(uri: Uri?) = uri.host(Hosts.ARTICLE)

fun isArticles(uri: Uri?) = uri.host(Hosts.ARTICLES)

// Turns a shareable https link into the equivalent app-scheme URI; other non-app URIs give null.
fun getProcessedAppUri(uri: Uri?): Uri? {
    if (uri != null && isAppUri(uri).not()) {
        if (uri.scheme == SCHEME_HTTPS && uri.host == "open.newsreader.example") {
            return Uri.parse(uri.toString().replace("https://open.newsreader.example/", "upstreamapp://"))
        }
        return null
    }
    // Reached for null, which is returned as null, and for URIs already in the app scheme, which
    // pass unchanged.
    return uri
}

@JvmName("processedAppUriOf") fun Uri?.getProcessedAppUri(): Uri? = getProcessedAppUri(this)

fun isEpaper(uri: Uri?) = uri.host(Hosts.EPAPER)

/**
 * Needs a non-empty last segment, then returns the one before it, e.g. segments [news, oil-prices,
 * 42] give oil-prices, while a single segment gives empty.
 */
fun getArticleTitle(uri: Uri?): String {
    val articleId = getSharedArticleId(uri)
    if (articleId.isNotEmpty()) {
        val segments = uri?.pathSegments
        if (segments != null && segments.size > 1) {
            return segments[segments.size - 2]
        }
    }
    return ""
}

@JvmName("articleTitleOf") fun Uri?.getArticleTitle(): String = getArticleTitle(this)

/**
 * Branch order sets priority. Article links and my-page URLs come back as the original URL, and
 * known web pages map to app pages. Only then are section, author, topic and tag tried in that
 * order, with null when none matches.
 */
fun getFeedPageUri(url: String, categoryPreferences: CategoryPreferences, config: Config): Uri? {
    if (getArticleId(url).isNotEmpty()) {
        return url.toUri()
    } else if (isMyPageUrl(url)) {
        return url.toUri()
    } else if (isFrontUrl(config, url)) {
        return front()
    } else if (isLatestNewsUrl(url)) {
        return latestNews()
    } else if (isSearchUrl(url)) {
        // A missing q parameter gives an empty search query rather than null.
        return search(url.toUri().getQueryParameter("q") ?: "")
    } else if (isAlertsUrl(url)) {
        return notificationSettingsDialog()
    } else {
        // All four lookups run before any is tested, and the section lookup needs the saved
        // categories.
        val sectionId = getCategory(url, categoryPreferences.loadCategories())
        val authorId = getAuthor(url)
        val topicId = getTopic(url)
        val tagId = getTag(url)

        if (sectionId.isNotEmpty()) {
            return tagSearch(TagSearchType.SECTION, sectionId)
        } else if (authorId.isNotEmpty()) {
            return author(authorId)
        } else if (topicId.isNotEmpty()) {
            return tagSearch(TagSearchType.TOPIC, topicId)
        } else if (tagId.isNotEmpty()) {
            return tagSearch(TagSearchType.TAG, tagId)
        } else {
            return null
        }
    }
}

fun isArticle(uriStr: String?): Boolean {
    // Null or empty strings are rejected before parsing, and the string overloads below do the
    // same.
    if (uriStr.isNullOrEmpty()) return false
    return isArticle(uriStr.toUri())
}

@JvmName("isArticleString") fun String?.isArticle(): Boolean = isArticle(this)

fun isArticles(uriStr: String?): Boolean {
    if (uriStr.isNullOrEmpty()) return false
    return isArticles(uriStr.toUri())
}

@JvmName("isArticlesString") fun String?.isArticles(): Boolean = isArticles(this)

fun isBottomMenuSettings(uriStr: String?): Boolean {
    if (uriStr.isNullOrEmpty()) return false
    return isBottomMenuSettings(uriStr.toUri())
}

fun isNotificationSettings(uriStr: String?): Boolean {
    if (uriStr.isNullOrEmpty()) return false
    return isNotificationSettings(uriStr.toUri())
}

fun isFavouriteSettings(uriStr: String?): Boolean {
    if (uriStr.isNullOrEmpty()) return false
    return isFavouriteSettings(uriStr.toUri())
}

fun getArticleId(uriStr: String?): String {
    if (uriStr.isNullOrEmpty()) return ""
    return getArticleId(uriStr.toUri())
}

@JvmName("articleIdOfString") fun String?.getArticleId(): String = getArticleId(this)
