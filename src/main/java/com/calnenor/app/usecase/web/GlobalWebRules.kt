/*
 * Classifies and rewrites URLs for the in-app web view using host and path regular expressions.
 * The extractors for article id, category, tag, topic and author return an empty string when the
 * input is not a valid URL or nothing matches. The nullable predicates return false on null or
 * empty input. Several of them also require a global-domain host through isGlobalUrl, which relies
 * on isHostMatching. getProcessedUrl sets the fragment aside, rewrites qualifying URLs, and then
 * appends the fragment again.
 */
package com.calnenor.app.usecase.web

import android.net.Uri
import android.webkit.URLUtil
import com.calnenor.app.data.component.Category
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.util.Config
import com.calnenor.app.util.isCategory
import java.util.regex.Pattern

fun String.getArticleId() : String {
    if (URLUtil.isValidUrl(this)) {
        val string = removeSuffix("/").substring(removeSuffix("/").lastIndexOf("/"))
        val pattern = Pattern.compile(ARTICLE_ID_REGEX)
        val matcher = pattern.matcher(string)
        if (matcher.find()) {
            return matcher.group().removePrefix("/")
        }
        return ""
    }
    return ""
}

/**
 * The extension compiles to a JVM method with the same name and a single String parameter, so this
 * wrapper needs its own JVM name to avoid a clash.
 */
@JvmName("getArticleIdOf") fun getArticleId(url: String) : String = url.getArticleId()

/**
 * Returns the path segment only when the URL has exactly one segment and categories.isCategory
 * accepts it. For example, ".../economy/" parses to ["economy"]. URLs with two or more segments
 * give an empty string.
 */
fun String.getCategory(categories: List<Category>) : String {
    if (URLUtil.isValidUrl(this)) {
        val uri = Uri.parse(removeSuffix("/")) ?: return ""
        val segments = uri.pathSegments
        if (!segments.isNullOrEmpty()) {
            // Combined with the non-empty check above, this admits exactly one segment.
            if (segments.size <= 1) {
                val category = segments[0]
                if (categories.isCategory(category)) {
                    return category
                }
            }
        }
    }
    return ""
}

@JvmName("getCategoryOf") fun getCategory(url: String, categories: List<Category>) : String = url.getCategory(categories)

fun String.getTag() : String {
    if (URLUtil.isValidUrl(this)) {
        val string = removeSuffix("/")
        // TAG_REGEX_OFFSET equals the length of "tag", so the cut starts at the "t" of "tag/". A
        // negative start leaves an empty string, which cannot match.
        val stringStart = string.lastIndexOf("/") - TAG_REGEX_OFFSET
        val sliced =
            if (stringStart in 0..string.length) string.substring(stringStart)
            else ""
        val pattern = Pattern.compile(TAG_REGEX)
        val matcher = pattern.matcher(sliced)
        if (matcher.find()) {
            val slicable = matcher.group()
            val sliced = slicable.split("/")
            if (sliced.size > 1) {
                return sliced[1]
            }
            return ""
        }
        return ""
    }
    return ""
}

@JvmName("getTagOf") fun getTag(url: String) : String = url.getTag()

/**
 * Works the same way as getTag, with an offset of 5 (the length of "topic"). For example,
 * ".../topic/climate" returns "climate".
 */
fun String.getTopic() : String {
    if (URLUtil.isValidUrl(this)) {
        val string = removeSuffix("/")
        val stringStart = string.lastIndexOf("/") - TOPIC_REGEX_OFFSET
        val sliced =
            if (stringStart in 0..string.length) string.substring(stringStart)
            else ""
        val pattern = Pattern.compile(TOPIC_REGEX)
        val matcher = pattern.matcher(sliced)
        if (matcher.find()) {
            val slicable = matcher.group()
            val sliced = slicable.split("/")
            if (sliced.size > 1) {
                return sliced[1]
            }
            return ""
        }
        return ""
    }
    return ""
}

@JvmName("getTopicOf") fun getTopic(url: String) : String = url.getTopic()

/**
 * Works the same way as getTag, with an offset of 6 (the length of "author"). For example,
 * ".../author/jdoe/" returns "jdoe".
 */
fun String.getAuthor() : String {
    if (URLUtil.isValidUrl(this)) {
        val string = removeSuffix("/")
        val stringStart = string.lastIndexOf("/") - AUTHOR_REGEX_OFFSET
        val sliced =
            if (stringStart in 0..string.length) string.substring(stringStart)
            else ""
        val pattern = Pattern.compile(AUTHOR_REGEX)
        val matcher = pattern.matcher(sliced)
        if (matcher.find()) {
            val slicable = matcher.group()
            val sliced = slicable.split("/")
            if (sliced.size > 1) {
                return sliced[1]
            }
            return ""
        }
        return ""
    }
    return ""
}

@JvmName("getAuthorOf") fun getAuthor(url: String) : String = url.getAuthor()

/**
 * Rebuilds everything after the first '#', including the '#' signs. For example, "a#b#c" gives
 * "#b#c", "a#" gives "#", and a URL without '#' gives "". Appending this to getHashProcessedUrl's
 * result restores the input.
 */
fun getHashProcessedUrlFragment(url: String) : String {
    val sliced = url.split("#")
    val fragment = with(StringBuilder()) {
        if (sliced.size > 1) {
            for (i in 1 until sliced.size) {
                append("#")
                append(sliced[i])
            }
        }
        toString()
    }
    return fragment
}

/**
 * Returns the text before the first '#', or the whole string if there is none.
 */
fun getHashProcessedUrl(url: String) : String {
    val hashProcessedUrl = url.split("#")[0]
    return hashProcessedUrl
}

/**
 * The host and query rewriting applies only to parameter-supported URLs or privacy-host URLs.
 * Other URLs come back unchanged apart from being reassembled from their two parts.
 */
fun getProcessedUrl(url: String, config: Config, analyticsManager: AnalyticsManager) : String {
    var processedUrl = url
    val fragment = getHashProcessedUrlFragment(processedUrl)
    processedUrl = getHashProcessedUrl(processedUrl)
    // isPrivacyUrl is checked on the original url, fragment included, while
    // isParameterSupportedUrl sees the fragment-free one.
    if (isParameterSupportedUrl(processedUrl) || isPrivacyUrl(url)) {
        val pattern = Pattern.compile(GLOBAL_DOMAIN_PREFIX_REGEX)
        val matcher = pattern.matcher(processedUrl)
        // The first www, stage or test found is replaced by config.webUrlHostPrefix; only that
        // occurrence is replaced.
        if (matcher.find()) {
            processedUrl = processedUrl.replaceRange(matcher.start(), matcher.end(), config.webUrlHostPrefix)
        }
        // The view parameter is added before the visitor-info step, so analyticsManager receives
        // the URL with it.
        processedUrl = getNoHeaderProcessedUrl(processedUrl)
        processedUrl = analyticsManager.getVisitorInfoProcessedUrl(processedUrl)
    }
    // The fragment is appended last so that query parameters added above stay ahead of the '#'.
    return processedUrl + fragment
}

/**
 * Appends a "view" query parameter unless the URL is a markets URL or already contains the literal
 * view value.
 */
private fun getNoHeaderProcessedUrl(url: String) : String {
    var noHeaderProcessedUrl = url
    if (isMarketsUrl(url)) {
        return noHeaderProcessedUrl
    }
    // Skipping URLs that already contain this value keeps a second pass from appending the same
    // view parameter again.
    if (url.contains("ZW1iZWQ")) {
        return noHeaderProcessedUrl
    }
    val uriBuilder = Uri.parse(noHeaderProcessedUrl).buildUpon()
    val pattern = Pattern.compile(APP_REQUEST_PARAMETER_REGEX)
    // The "app" value is used when the URL matches APP_REQUEST_PARAMETER_REGEX, such as a
    // "/my-page" or "/privacy" path. Every other URL gets the other literal.
    val matcher = pattern.matcher(url)
    if (matcher.find()) {
        uriBuilder.appendQueryParameter("view", "app")
    } else {
        uriBuilder.appendQueryParameter("view", "ZW1iZWQ")
    }
    noHeaderProcessedUrl = uriBuilder.build().toString()
    return noHeaderProcessedUrl
}

/**
 * Case-sensitive prefix checks for the "mailto:", "tel:" and "geo:" schemes.
 */
fun isImplicitIntentUrl(url: String?) : Boolean {
    url?.let {
        return it.isNotEmpty() && (isEmailUrl(it) || isPhoneUrl(it) || isGeoUrl(it))
    } ?: return false
}

private fun isGlobalUrl(url: String?) : Boolean {
    url?.let {
        return it.isNotEmpty() && !isImplicitIntentUrl(it) && isHostMatching(it, GLOBAL_DOMAIN_REGEX)
    } ?: return false
}

private fun isHostMatching(url: String, hostRegex: String) : Boolean {
    val host = Uri.parse(url).host
    if (host.isNullOrEmpty()) return false
    val pattern = Pattern.compile("(?:^|\\.)(?:$hostRegex)$")
    return pattern.matcher(host).find()
}

fun isEmailUrl(url: String) : Boolean = url.startsWith(MAIL_URL_PREFIX)

fun isPhoneUrl(url: String) : Boolean = url.startsWith(PHONE_URL_PREFIX)

fun isGeoUrl(url: String) : Boolean = url.startsWith(GEO_URL_PREFIX)

/**
 * The social domains may match anywhere in the string, query included, not only in the host.
 */
private fun isSocialUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(SOCIAL_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && !isImplicitIntentUrl(it) && matcher.find()
    } ?: return false
}

private fun isAdUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(AD_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && !isImplicitIntentUrl(it) && matcher.find()
    } ?: return false
}

private fun isSubscribeUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(SUBSCRIBE_PATH_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && matcher.find()
    } ?: return false
}

/**
 * A URL counts as whitelisted if its host is on the whitelisted list, or if "/subscribe" appears
 * anywhere in it.
 */
private fun isWhitelistedUrl(url: String?) : Boolean {
    url?.let {
        return it.isNotEmpty() &&
                (isHostMatching(it, GLOBAL_WHITELISTED_HOST_REGEX) || isSubscribeUrl(it))
    } ?: return false
}

fun shouldOpenExternally(url: String?) : Boolean {
    url?.let {
        return it.isNotEmpty() &&
                (isAdUrl(it) ||
                        isSocialUrl(it) ||
                        !isWhitelistedUrl(it))
    } ?: return false
}

/**
 * Requires a global host and excludes e-paper and markets URLs, which are the two kinds
 * getProcessedUrl leaves unrewritten.
 */
fun isParameterSupportedUrl(url: String?) : Boolean {
    url?.let {
        return isGlobalUrl(it) &&
                !isEpaperUrl(it) &&
                !isMarketsUrl(it)
    } ?: return false
}

@JvmName("isParameterSupportedUrlExt") fun String?.isParameterSupportedUrl() : Boolean = isParameterSupportedUrl(this)

/**
 * Only the "www" host with a "/markets" path matches. Stage and test hosts do not.
 */
fun isMarketsUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(MARKETS_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && !isImplicitIntentUrl(it) && matcher.find()
    } ?: return false
}

@JvmName("isMarketsUrlExt") fun String?.isMarketsUrl() : Boolean = isMarketsUrl(this)

fun isLatestNewsUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(LATEST_NEWS_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && matcher.find()
    } ?: return false
}

fun isEditionsUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(EDITIONS_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && isGlobalUrl(it) && matcher.find()
    } ?: return false
}

@JvmName("isEditionsUrlExt") fun String?.isEditionsUrl() : Boolean = isEditionsUrl(this)

fun isAlertsUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(ALERTS_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && isGlobalUrl(it) && matcher.find()
    } ?: return false
}

fun isSubscriptionUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(SUBSCRIPTION_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && isGlobalUrl(it) && matcher.find()
    } ?: return false
}

fun isPrivacyUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(PRIVACY_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && matcher.find()
    } ?: return false
}

@JvmName("isPrivacyUrlExt") fun String?.isPrivacyUrl() : Boolean = isPrivacyUrl(this)

fun isPrivacyPathUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(PRIVACY_PATH_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && isGlobalUrl(it) && matcher.find()
    } ?: return false
}

fun isPasswordResetUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(PASSWORD_RESET_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && matcher.find()
    } ?: return false
}

/**
 * isGlobalUrl returns false for null, so the non-null assertion is reached only with a non-null
 * url.
 */
fun isSsoLoginSuccessUrl(url: String?) : Boolean {
    if (!isGlobalUrl(url)) return false
    val pattern = Pattern.compile(SSO_LOGIN_SUCCESS_URL_REGEX)
    val matcher = pattern.matcher(url!!)
    return matcher.find()
}

fun isSearchUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(SEARCH_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && matcher.find()
    } ?: return false
}

fun isMyPageUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(MY_PAGE_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && matcher.find()
    } ?: return false
}

fun isEpaperUrl(url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(EPARER_URL_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && isGlobalUrl(it) && matcher.find()
    } ?: return false
}

@JvmName("isEpaperUrlExt") fun String?.isEpaperUrl() : Boolean = isEpaperUrl(this)

/**
 * Drops one trailing slash and requires an exact string match with config.webBaseUrl, so scheme
 * and host case must agree.
 */
fun isFrontUrl(config: Config, url: String?) : Boolean {
    url?.let {
        val processedUrl = if (it.endsWith("/")) it.dropLast(1) else it
        return it.isNotEmpty() && config.webBaseUrl == processedUrl
    } ?: return false
}

/**
 * Applies to global-host URLs that either equal config.frontUrl exactly or contain "/login" or
 * "/logout" anywhere.
 */
fun isNoActionUrl(config: Config, url: String?) : Boolean {
    url?.let {
        val pattern = Pattern.compile(NO_ACTION_REGEX)
        val matcher = pattern.matcher(it)
        return it.isNotEmpty() && isGlobalUrl(it) && (it == config.frontUrl || matcher.find())
    } ?: return false
}

private const val TAG_REGEX = "tag/\\b.+\\b"

/**
 * Each offset equals the length of its keyword ("tag", "topic", "author"), so the slice in the
 * matching extractor starts at the keyword.
 */
private const val TAG_REGEX_OFFSET = 3

private const val TOPIC_REGEX = "topic/\\b.+\\b"

private const val TOPIC_REGEX_OFFSET = 5

private const val AUTHOR_REGEX = "author/\\b.+\\b"

private const val AUTHOR_REGEX_OFFSET = 6

private const val ARTICLE_ID_REGEX = """/(\w-\w-\w+)"""

/**
 * Used through isHostMatching, which anchors these alternatives to the end of the host.
 */
private const val GLOBAL_DOMAIN_REGEX = """\bwww.newsportal.example\b|\bstage.newsportal.example\b|\btest.newsportal.example\b"""

/**
 * Unanchored, so getProcessedUrl replaces the first "www", "stage" or "test" anywhere in the URL.
 */
private const val GLOBAL_DOMAIN_PREFIX_REGEX = """www|stage|test"""

const val SSO_LOGIN_SUCCESS_URL_REGEX =
    """\b/auth/user/api/mobile/sso/finish-authentication\b"""

private const val PASSWORD_RESET_URL_REGEX =
    """\b/auth/user/api/mobile/password/reset|\b/auth/user/api/mobile/password/reset\b"""

private const val MY_PAGE_URL_REGEX = """\b/my-page|\b/my-page\b"""

private const val SEARCH_URL_REGEX =
    """\bwww.newsportal.example/archive|\bwww.newsportal.example/archive\b|\bstage.newsportal.example/archive|\bstage.newsportal.example/archive\b|\btest.newsportal.example/archive|\btest.newsportal.example/archive\b|\bwww.newsportal.example/search|\bwww.newsportal.example/search\b|\bstage.newsportal.example/search|\bstage.newsportal.example/search\b|\btest.newsportal.example/search|\btest.newsportal.example/search\b"""

private const val NO_ACTION_REGEX = """\b/login|\b/login\b|\b/logout|\b/logout\b"""

private const val EPARER_URL_REGEX = """\b/epaper|\b/epaper\b"""

private const val SUBSCRIPTION_URL_REGEX = """\b/subscription|\b/subscription\b"""

private const val ALERTS_URL_REGEX = """\b/alerts|\b/alerts\b"""

private const val EDITIONS_URL_REGEX = """\b/editions|\b/editions\b"""

private const val LATEST_NEWS_URL_REGEX =
    """\bwww.newsportal.example/latest|\bwww.newsportal.example/latest\b|\bstage.newsportal.example/latest|\bstage.newsportal.example/latest\b|\btest.newsportal.example/latest|\btest.newsportal.example/latest\b"""

private const val MARKETS_URL_REGEX = """\bwww.newsportal.example/markets\b"""

private const val APP_REQUEST_PARAMETER_REGEX = """\b/my-page|\b/my-page\b/privacy|\b/privacy\b"""

/**
 * Unlike GLOBAL_DOMAIN_REGEX, this list also admits the external hosts that should stay inside the
 * web view.
 */
private const val GLOBAL_WHITELISTED_HOST_REGEX =
    """\bwww.newsportal.example\b|\bstage.newsportal.example\b|\btest.newsportal.example\b|\bnewsportal.us1.list-manage.com\b|\bwww.conferences.example\b|\badsales.example\b|\bprivacy.publisher.example\b"""

private const val PRIVACY_PATH_REGEX = """\b/privacy|\b/privacy\b"""

private const val PRIVACY_URL_REGEX =
    """\bprivacy.publisher.example\b"""

private const val SUBSCRIBE_PATH_REGEX =
    """\b/subscribe|\b/subscribe\b"""

private const val AD_URL_REGEX =
    """\bdoubleclick.net|\bdoubleclick.net\b"""

private const val SOCIAL_URL_REGEX =
    """\btwitter.com\b|\bfacebook.com\b|\binstagram.com\b|\blinkedin.com\b"""

const val MAIL_URL_PREFIX = "mailto:"

private const val PHONE_URL_PREFIX = "tel:"

private const val GEO_URL_PREFIX = "geo:"
