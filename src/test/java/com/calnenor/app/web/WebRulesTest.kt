/*
 * Robolectric tests of the top-level web URL functions and of GlobalWebViewModel's routing, each
 * run in a fresh test environment built by setUp. processed passes a URL through getProcessedUrl
 * with the app's config and analytics manager, so expected hosts follow the test environment's web
 * host. Most asserts compare whole strings, so they pin the order of the query parameters and
 * where a URL fragment ends up.
 */
package com.calnenor.app.web

import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.Category
import com.calnenor.app.ui.web.GlobalWebViewModel
import com.calnenor.app.ui.web.GlobalWebViewModel_Factory
import com.calnenor.app.usecase.web.getArticleId
import com.calnenor.app.usecase.web.getAuthor
import com.calnenor.app.usecase.web.getCategory
import com.calnenor.app.usecase.web.getProcessedUrl
import com.calnenor.app.usecase.web.getTag
import com.calnenor.app.usecase.web.isImplicitIntentUrl
import com.calnenor.app.usecase.web.isNoActionUrl
import com.calnenor.app.usecase.web.shouldOpenExternally
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GlobalWebRules: which link goes where, and how a page's URL is processed before loading. */
@RunWith(RobolectricTestRunner::class)
class WebRulesTest {

    private lateinit var app: UpstreamApp
    /**
     * The test environment's web host, which rewritten URLs are expected to carry.
     */
    private val web = "https://test.newsportal.example"

    @Before
    fun setUp() {
        app = TestSupport.useTestEnvironment()
    }

    private fun processed(url: String) =
        getProcessedUrl(url, app.rootComponent.getConfig(), app.rootComponent.analyticsManager)

    @Test
    fun pagesOfTheNewsSiteGetTheEnvironmentHostTheViewParameterAndVisitorIds() {
        // The visitor part exists only once analytics has ids. substringAfter returns "" while it
        // is missing, and ifEmpty turns that into null, so the wait keeps polling. For example,
        // "…?view=ZW1iZWQ&adobe_mc=X" yields "adobe_mc=X".
        val visitor = TestSupport.await { processed("$web/a").substringAfter("view=ZW1iZWQ&", "").ifEmpty { null } }
        assertTrue(visitor.startsWith("adobe_mc="))
        // The host prefix follows the environment; a fragment stays at the end.
        assertEquals("$web/energy/slug/2-1-7?view=ZW1iZWQ&$visitor#top", processed("https://www.newsportal.example/energy/slug/2-1-7#top"))
        // My page and privacy pages ask for the app view.
        assertEquals("$web/my-page?view=app&$visitor", processed("$web/my-page"))
        // A page on another host that is on the app-view list also gets view=app plus the visitor
        // ids.
        assertEquals("https://privacy.publisher.example/privacy?view=app&$visitor", processed("https://privacy.publisher.example/privacy"))
        // A page already in the embedded view is not marked twice.
        assertEquals("$web/a?view=ZW1iZWQ&$visitor", processed("$web/a?view=ZW1iZWQ"))
        // Markets pages and other sites are loaded as they are.
        assertEquals("https://www.newsportal.example/markets", processed("https://www.newsportal.example/markets"))
        // The other site keeps its fragment and gets no query.
        assertEquals("https://www.example.org/a#b", processed("https://www.example.org/a#b"))
    }

    @Test
    fun onlyTheHostsPrefixIsSwappedNotTheSameWordInThePath() {
        // The word in the path matches the host prefix being swapped, yet the path must come out
        // unchanged.
        assertTrue(processed("https://stage.newsportal.example/exploration/backstage-deal/2-1-7")
            .startsWith("$web/exploration/backstage-deal/2-1-7?view=ZW1iZWQ"))
    }

    @Test
    fun linksLeaveTheAppUnlessTheirHostIsWhitelisted() {
        // Only the host is judged, so the news site and other listed hosts stay in the app.
        assertFalse(shouldOpenExternally("$web/exploration"))
        assertFalse(shouldOpenExternally("https://www.conferences.example/agenda"))
        assertFalse(shouldOpenExternally("https://shop.example.net/subscribe"))
        assertTrue(shouldOpenExternally("https://www.example.org/report"))
        // The news site appearing in the path does not make the link internal; the host still
        // decides.
        assertTrue(shouldOpenExternally("https://ad.doubleclick.net/$web"))
        assertTrue(shouldOpenExternally("https://twitter.com/newsportal"))
        assertTrue(isImplicitIntentUrl("mailto:desk@newsportal.example"))
        assertTrue(isImplicitIntentUrl("tel:+4722000000"))
        assertTrue(isImplicitIntentUrl("geo:59.91,10.75"))
        // mailto only counts as the URL's scheme, not as a path segment.
        assertFalse(isImplicitIntentUrl("$web/mailto:x"))
        // Login and logout pages and the front page itself do nothing when tapped.
        val config = app.rootComponent.getConfig()
        // The same login path on a host outside the config is not a no-action URL.
        assertTrue(isNoActionUrl(config, "$web/login"))
        assertFalse(isNoActionUrl(config, "https://www.example.org/login"))
    }

    @Test
    fun idsAndFeedNamesAreReadFromTheirPathSegments() {
        assertEquals("2-1-100001", getArticleId("$web/energy_transition/slug/2-1-100001/"))
        // With no id segment the result is an empty string, not null.
        assertEquals("", getArticleId("$web/energy_transition/slug"))
        assertEquals("breaking-news", getTag("$web/tag/breaking-news"))
        assertEquals("jane-doe", getAuthor("$web/author/jane-doe/"))
        // A URL without a tag segment yields "".
        assertEquals("", getTag("http://a.b/t"))
        val categories = listOf(Category("exploration", "Exploration"))
        assertEquals("exploration", getCategory("$web/exploration/", categories))
        // A category matches only as the last path segment; one more segment gives "".
        assertEquals("", getCategory("$web/exploration/more", categories))
        // finance is not in the given category list, so it yields "".
        assertEquals("", getCategory("$web/finance", categories))
    }

    @Test
    fun linksToNativePagesOpenTheirScreens() {
        val root = app.rootComponent
        // Saving exploration as a category is what lets its URL route to the native section screen
        // below.
        root.getCategoryPreferences().saveCategories(listOf(Category("exploration", "Exploration")))
        // The view model is built through its generated factory with the real components from the
        // root component.
        val webVM: GlobalWebViewModel = GlobalWebViewModel_Factory.newInstance(
            app, AppBarRenderer(app, root.assets), root.getConfig(), root.twRepository, root.getCookieManager(),
            root.getDebugPreferences(), root.getAuthPreferences(), root.getCategoryPreferences(), root.analyticsManager
        )
        // Each route pairs the destination id with the "uri" argument, which is null when there
        // are no args.
        fun route(url: String) = webVM.getPageDestination(url) to webVM.getPageArgs(url)?.getString("uri")
        // The base URL with a trailing slash routes to the front page.
        assertEquals(R.id.frontFragment to "upstreamapp://page/front", route(root.getConfig().webBaseUrl + "/"))
        assertEquals(R.id.latestNewsFragment to "upstreamapp://page/latest_news", route("$web/latest"))
        assertEquals(R.id.searchFragment to "upstreamapp://page/search", route("$web/search?q=oil"))
        assertEquals(R.id.explorationFragment to "upstreamapp://tag_search/section/exploration", route("$web/exploration"))
        assertEquals(R.id.feedFragment to "upstreamapp://author/jane-doe", route("$web/author/jane-doe"))
        assertEquals(R.id.feedFragment to "upstreamapp://tag_search/topic/offshore-wind", route("$web/topic/offshore-wind"))
        assertEquals(R.id.feedFragment to "upstreamapp://tag_search/tag/breaking-news", route("$web/tag/breaking-news"))
        // An article link and any other page open in the web view.
        assertEquals(R.id.webPageFragment to "$web/exploration/rig/2-1-100002", route("$web/exploration/rig/2-1-100002"))
        // An article route also carries the id read from the URL's last segment as articleId.
        assertEquals("2-1-100002", webVM.getPageArgs("$web/exploration/rig/2-1-100002")!!.getString("articleId"))
        assertEquals(R.id.webPageFragment to "$web/about", route("$web/about"))
        // A string that is not a URL yields destination 0 and no args.
        assertEquals(0, webVM.getPageDestination("not a url"))
        assertNull(webVM.getPageArgs("not a url"))
    }
}
