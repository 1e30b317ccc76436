package com.calnenor.app.data

import com.calnenor.app.Capture
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.data.component.NewsFeed
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.data.rest.dao.NewsFeedDao
import com.calnenor.app.data.converter.fromDaoForPriority
import com.calnenor.app.util.rest.CachePolicy
import com.calnenor.app.util.rest.GlobalHttpException
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer as the Dagger root component builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private lateinit var app: UpstreamApp
    private val root get() = app.rootComponent
    /**
     * Read through the root component on each access, so the getters follow the app that setUp
     * assigned.
     */
    private val repository get() = root.twRepository

    @Before
    fun setUp() {
        app = TestSupport.useTestEnvironment()
    }

    @Test
    fun frontPageJsonIsParsedAndConvertedByPriority() {
        // One component of each kind: an article teaser, an ad slot and an inline section feed.
        val json = """{"total":3,"components":[
            {"type":"article_summary","id":"1","title":"Top","priority":"A+","view_type":"default"},
            {"type":"dfp_ad","alias":"front_top","sizes":[{"type":"banner","width":320,"height":50}]},
            {"type":"inline_feed","identifier":"exploration","label":"Exploration","request_type":"section"}]}"""
        val dao = root.getGson().fromJson(json, NewsFeedDao::class.java)
        val feed = dao.fromDaoForPriority()
        assertTrue(feed.components.any { it is ArticleTeaser && it.title == "Top" })
        // Ad slots come out in a list of their own, not among the components.
        assertTrue(feed.dfpAdComponents.any { it.alias == "front_top" })
        assertTrue(feed.components.any { it is SwipeSection && it.identifier == "exploration" })
    }

    @Test
    fun httpErrorIsMappedToItsMessage() {
        val error = Capture<NewsFeed>().also {
            // NO_CACHE forces a network call, so the unknown section's 404 reaches the error path.
            repository.getSearchedSection("no-such-section", page = 0, cachePolicy = CachePolicy.NO_CACHE, observer = it)
        }.awaitError()
        assertTrue(error is GlobalHttpException)
        assertEquals(app.getString(R.string.error_message_http_not_found), root.errorHandler.localizedErrorMessage(error))
    }

    @Test
    fun interceptorsPutPublicationTypeApiKeyAndSessionOnTheRequest() {
        // A real sign-in puts a session id into the auth preferences, which authInterceptor reads.
        TestSupport.signIn(app)
        val interceptors = com.calnenor.app.util.rest.interceptor.Interceptors(root.getConfig(), root.getAuthPreferences())
        var seen: Request? = null
        // The interceptors are chained outside the app's own client. The final lambda records the
        // request as they left it and answers a fake 200, so no request reaches the network.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptors.publicationInterceptor)
            .addInterceptor(interceptors.typeInterceptor)
            .addInterceptor(interceptors.apiKeyInterceptor)
            .addInterceptor(interceptors.authInterceptor)
            .addInterceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }.build()
        // The URL already carries a different publication, and the assertion below expects the
        // interceptor to replace it.
        client.newCall(Request.Builder().url("http://localhost:18765/api/front?publication=other").build()).execute().close()
        val request = seen!!
        val vpwId = root.getAuthPreferences().loadAuthCredential().cookieVpwId
        assertEquals("upstream", request.url.queryParameter("publication"))
        assertEquals("mobile", request.url.queryParameter("type"))
        assertEquals(app.getString(R.string.api_key_test), request.url.queryParameter("api_key"))
        assertEquals(vpwId, request.header("Authorization"))
        // The same session id goes out twice: bare as Authorization and as a VPW_ID cookie.
        assertEquals("VPW_ID=$vpwId", request.header("Cookie"))
    }

    @Test
    fun offlineRequestsAreAnsweredOnlyFromTheCache() {
        // The online fetch with the NORMAL policy fills the cache for this section.
        Capture<NewsFeed>().also { repository.getSearchedSection("finance", page = 0, cachePolicy = CachePolicy.NORMAL, observer = it) }.await()
        TestSupport.setOnline(app, false)
        val cached = Capture<NewsFeed>().also { repository.getSearchedSection("finance", page = 0, cachePolicy = CachePolicy.NORMAL, observer = it) }.await()
        assertTrue(cached.components.isNotEmpty())
        // Offline, a section never fetched before has no cached copy, so the call fails.
        val error = Capture<NewsFeed>().also { repository.getSearchedSection("lng", page = 0, cachePolicy = CachePolicy.NORMAL, observer = it) }.awaitError()
        assertTrue(error is GlobalHttpException)
    }
}
