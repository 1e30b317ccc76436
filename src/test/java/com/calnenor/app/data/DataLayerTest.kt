package com.calnenor.app.data

import android.content.Context
import com.calnenor.app.Capture
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.data.component.NewsFeed
import com.calnenor.app.data.component.SectionHeader
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.data.rest.dao.NewsFeedDao
import com.calnenor.app.data.rest.dao.SubscubeRegisterDao
import com.calnenor.app.data.rest.dao.SubscubeRegisterRespDao
import com.calnenor.app.data.component.SelectedSearchFilterItemList
import com.calnenor.app.data.converter.fromDaoForPriority
import com.calnenor.app.domain.auth.AuthCredential
import com.calnenor.app.domain.auth.LoginCredential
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
    private val repository get() = root.twRepository

    @Before
    fun setUp() {
        app = TestSupport.useTestEnvironment()
    }

    private fun login(email: String = "reader@newsportal.example", password: String = "Reader2024") =
        TestSupport.signIn(app, email, password)

    @Test
    fun frontPageJsonIsParsedAndConvertedByPriority() {
        val json = """{"total":3,"components":[
            {"type":"article_summary","id":"1","title":"Top","priority":"A+","view_type":"default"},
            {"type":"dfp_ad","alias":"front_top","sizes":[{"type":"banner","width":320,"height":50}]},
            {"type":"inline_feed","identifier":"exploration","label":"Exploration","request_type":"section"}]}"""
        val dao = root.getGson().fromJson(json, NewsFeedDao::class.java)
        val feed = dao.fromDaoForPriority()
        assertTrue(feed.components.any { it is ArticleTeaser && it.title == "Top" })
        assertTrue(feed.dfpAdComponents.any { it.alias == "front_top" })
        assertTrue(feed.components.any { it is SwipeSection && it.identifier == "exploration" })
    }

    @Test
    fun frontAndSectionFeedsComeBackConverted() {
        val front = Capture<NewsFeed>().also { repository.getFront(CachePolicy.NO_CACHE, it) }.await()
        assertTrue(front.components.count { it is ArticleTeaser } > 3)
        assertTrue(front.components.any { it is SwipeSection })

        val section = Capture<NewsFeed>().also {
            repository.getSearchedSection("exploration", page = 0, cachePolicy = CachePolicy.NO_CACHE, observer = it)
        }.await()
        assertTrue(section.components.first() is SectionHeader)
        assertTrue(section.components.filterIsInstance<ArticleTeaser>().isNotEmpty())
    }

    @Test
    fun loginStoresTheCredentialAndTheUserIsRead() {
        login()
        val stored = root.getAuthPreferences().loadAuthCredential()
        assertTrue(stored.isLoggedIn)
        assertTrue(stored.cookieVpwId.isNotEmpty())
        val user = Capture<AuthCredential>().also { repository.getUserInfo(stored, it) }.await()
        assertEquals("reader@newsportal.example", user.email)
        assertTrue(user.firstName.isNotEmpty())
    }

    @Test
    fun registeredUserIsSignedInAndADuplicateIsRefused() {
        val email = "new.user.${System.nanoTime()}@newsportal.example"
        val created = Capture<retrofit2.Response<SubscubeRegisterRespDao>>().also {
            repository.register(SubscubeRegisterDao(email, "Register2024"), it)
        }.await()
        assertTrue(created.isSuccessful)
        assertTrue(created.headers().values("Set-Cookie").any { it.startsWith("VPW_ID=") })
        val again = Capture<retrofit2.Response<SubscubeRegisterRespDao>>().also {
            repository.register(SubscubeRegisterDao(email, "Register2024"), it)
        }.await()
        assertTrue(again.errorBody()!!.string().contains("DUPLICATE_USERNAME"))
        login(email, "Register2024")
    }

    @Test
    fun searchWithAFilterNarrowsTheResults() {
        fun search(query: HashMap<String, Any>) = Capture<NewsFeed>().also {
            repository.getSearchedData(queryMap = query, selectedFilterItemList = SelectedSearchFilterItemList(), observer = it)
        }.await().components.filterIsInstance<ArticleTeaser>()
        val all = search(hashMapOf("query" to "oil", "page" to 0))
        val finance = search(hashMapOf("query" to "oil", "page" to 0, "section" to "finance"))
        assertTrue(finance.isNotEmpty())
        assertTrue(finance.size < all.size)
    }

    @Test
    fun subscriptionAddedShowsInTheListAndIsGoneAfterDelete() {
        login()
        val added = Capture<ArrayList<SubscriptionComponent>>().also {
            repository.subscribeTopic(
                com.calnenor.app.domain.subscription.getFavouriteSubscriptionReqDao(
                    SubscriptionComponent(type = "topic", subType = "topic", identifier = "shipping", name = "Shipping"),
                    "PUSH"
                ), it)
        }.await()
        val subscription = added.first { it.identifier == "shipping" }
        val list = Capture<List<SubscriptionComponent>>().also { repository.getFavouriteSubscriptions(arrayListOf(), it) }.await()
        assertTrue(list.any { it.identifier == "shipping" })
        Capture<ArrayList<SubscriptionComponent>>().also { repository.deleteTopicSubscription(subscription.subscriptionId!!, it) }.await()
        val after = Capture<List<SubscriptionComponent>>().also { repository.getFavouriteSubscriptions(arrayListOf(), it) }.await()
        assertTrue(after.none { it.identifier == "shipping" })
    }

    @Test
    fun httpErrorIsMappedToItsMessage() {
        val error = Capture<NewsFeed>().also {
            repository.getSearchedSection("no-such-section", page = 0, cachePolicy = CachePolicy.NO_CACHE, observer = it)
        }.awaitError()
        assertTrue(error is GlobalHttpException)
        assertEquals(app.getString(R.string.error_message_http_not_found), root.errorHandler.localizedErrorMessage(error))
    }

    @Test
    fun interceptorsPutPublicationTypeApiKeyAndSessionOnTheRequest() {
        login()
        val interceptors = com.calnenor.app.util.rest.interceptor.Interceptors(root.getConfig(), root.getAuthPreferences())
        var seen: Request? = null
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
        client.newCall(Request.Builder().url("http://localhost:18765/api/front?publication=other").build()).execute().close()
        val request = seen!!
        val vpwId = root.getAuthPreferences().loadAuthCredential().cookieVpwId
        assertEquals("upstream", request.url.queryParameter("publication"))
        assertEquals("mobile", request.url.queryParameter("type"))
        assertEquals(app.getString(R.string.api_key_test), request.url.queryParameter("api_key"))
        assertEquals(vpwId, request.header("Authorization"))
        assertEquals("VPW_ID=$vpwId", request.header("Cookie"))
    }

    @Test
    fun offlineRequestsAreAnsweredOnlyFromTheCache() {
        Capture<NewsFeed>().also { repository.getSearchedSection("finance", page = 0, cachePolicy = CachePolicy.NORMAL, observer = it) }.await()
        TestSupport.setOnline(app, false)
        val cached = Capture<NewsFeed>().also { repository.getSearchedSection("finance", page = 0, cachePolicy = CachePolicy.NORMAL, observer = it) }.await()
        assertTrue(cached.components.isNotEmpty())
        val error = Capture<NewsFeed>().also { repository.getSearchedSection("lng", page = 0, cachePolicy = CachePolicy.NORMAL, observer = it) }.awaitError()
        assertTrue(error is GlobalHttpException)
    }

    @Test
    fun loginPasswordIsStoredEncryptedAndReadBack() {
        val preferences = root.getLoginCredentialPreferences()
        preferences.saveLoginCredential(LoginCredential("reader@newsportal.example", "Reader2024"))
        val raw = app.getSharedPreferences("LoginCredentialPreferences", Context.MODE_PRIVATE).all.values.map { it.toString() }
        assertTrue(raw.none { it.contains("Reader2024") })
        assertEquals("Reader2024", preferences.loadLoginCredential().password)
    }
}
