/*
 * Wraps the app's REST endpoints so that callers pass request values plus a
 * GlobalDisposableSingleObserver and get the subscribed observer back. Each public method picks
 * one of seven Retrofit services built at construction, sends the request, optionally converts the
 * DAO response with a mapper object or an inline lambda, and subscribes. Several methods take a
 * caller-owned SwipeSection or subscription list and hand it to the mapping step, so that object
 * may be changed on the background thread before the observer sees it. The companion holds static
 * conversion functions with signatures that match what the mapper objects convert, and
 * getCacheControlHeader turns a CachePolicy into the header value the feed calls send.
 */
@file:Suppress("UNCHECKED_CAST")

package com.calnenor.app.data.rest

import app.dispatch.FunctionDispatcher
import app.rest.DaoResultMapper
import app.rest.NewsFeedMapper
import app.rest.SearchFilterMapper
import app.rest.SwipeSectionMapper
import com.calnenor.app.data.component.ArticleLookup
import com.calnenor.app.data.component.Category
import com.calnenor.app.data.component.NewsFeed
import com.calnenor.app.data.component.SelectedSearchFilterItemList
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.data.converter.fromDao
import com.calnenor.app.data.converter.fromDaoForPriority
import com.calnenor.app.data.converter.fromDaoList
import com.calnenor.app.data.converter.getSwipeSectionWithTeasers
import com.calnenor.app.data.rest.dao.ArticleLookupDao
import com.calnenor.app.data.rest.dao.AuthReqDao
import com.calnenor.app.data.rest.dao.CategoryDao
import com.calnenor.app.data.rest.dao.DeleteSessionReqDao
import com.calnenor.app.data.rest.dao.EpaperTokenReqDao
import com.calnenor.app.data.rest.dao.EpaperTokenResDao
import com.calnenor.app.data.rest.dao.FavouriteListDao
import com.calnenor.app.data.rest.dao.FavouriteSubscriptionListDao
import com.calnenor.app.data.rest.dao.FavouriteSubscriptionReqDao
import com.calnenor.app.data.rest.dao.FavouriteSubscriptionRespDao
import com.calnenor.app.data.rest.dao.GeneralNotificationSettingsReqDao
import com.calnenor.app.data.rest.dao.GeneralNotificationSettingsRespDao
import com.calnenor.app.data.rest.dao.HubSpotReqDao
import com.calnenor.app.data.rest.dao.HubSpotRespDao
import com.calnenor.app.data.rest.dao.MenuItemsDao
import com.calnenor.app.data.rest.dao.MenuListDao
import com.calnenor.app.data.rest.dao.NewsFeedDao
import com.calnenor.app.data.rest.dao.RegisterReqDao
import com.calnenor.app.data.rest.dao.SearchFavouriteDao
import com.calnenor.app.data.rest.dao.SpecialNotificationSettingsReqDao
import com.calnenor.app.data.rest.dao.SpecialNotificationSettingsRespDao
import com.calnenor.app.data.rest.dao.SsoConfigRespDao
import com.calnenor.app.data.rest.dao.SubscubeGeneralRespDao
import com.calnenor.app.data.rest.dao.SubscubeRegisterDao
import com.calnenor.app.data.rest.dao.SubscubeRegisterRespDao
import com.calnenor.app.data.rest.dao.UpdateProfileDao
import com.calnenor.app.data.rest.dao.UserInfoDao
import com.calnenor.app.data.rest.dao.WidgetDao
import com.calnenor.app.domain.auth.AuthCredential
import com.calnenor.app.domain.auth.SsoConfig
import com.calnenor.app.domain.subscription.processWithResponseIterator
import com.calnenor.app.domain.subscription.processWithStorageIterator
import com.calnenor.app.usecase.favourite.FavoriteList
import com.calnenor.app.util.decodedBase64
import com.calnenor.app.util.rest.CachePolicy
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.rest.RetrofitApiService
import com.calnenor.app.util.rest.RetrofitClientProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response

/**
 * One instance per app. Each service is built once from its own client, so the same interface
 * reaches different backends depending on which field is used. Every call subscribes on
 * Schedulers.io() and returns the observer, which the caller can keep and dispose to cancel. Only
 * search (its observer updates the filter views) and log-out (its callers make a WebView) observe
 * on the main thread; other observer callbacks run on a background thread.
 */
@Singleton
class GlobalRepository @Inject constructor(clientProvider: RetrofitClientProvider) {
    /**
     * Used for content calls: front page, author, tag, topic and section feeds and carousels,
     * latest news, search, categories, menus, widgets, article lookups, job section and
     * favourites.
     */
    private val defaultService =
        clientProvider.defaultClient.create(RetrofitApiService::class.java)
    /**
     * Used for author and topic subscriptions, notification settings and the privacy lookup inside
     * getUserInfo.
     */
    private val authService =
        clientProvider.authClient.create(RetrofitApiService::class.java)
    /**
     * Used only for user info and free-article access, both of which end in an AuthCredential.
     */
    private val ncpService =
        clientProvider.ncpClient.create(RetrofitApiService::class.java)
    /**
     * Used only by createOrUpdateHubSpotContact.
     */
    private val hubSpotService =
        clientProvider.hubSpotClient.create(RetrofitApiService::class.java)
    /**
     * Used for session, login, registration, profile, panic mode, SSO config and e-paper token
     * calls.
     */
    private val subscubeService =
        clientProvider.subscubeClient.create(RetrofitApiService::class.java)
    /**
     * Used only by getLoginState and refreshUser.
     */
    private val subscubeRefreshService =
        clientProvider.subscubeRefreshClient.create(RetrofitApiService::class.java)
    /**
     * Used only by logout.
     */
    private val subscubeLogOutService =
        clientProvider.logOutRefreshClient.create(RetrofitApiService::class.java)

    /**
     * The contact response reaches the observer as received, with no mapping; the email and the
     * request body go to the service as separate arguments.
     */
    fun createOrUpdateHubSpotContact(
        email: String,
        reqDao: HubSpotReqDao,
        observer: GlobalDisposableSingleObserver<HubSpotRespDao>
    ) = hubSpotService.createOrUpdateHubSpotContact(email, reqDao)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * The numeric id is turned into a String before the call, so the service receives its decimal
     * text, e.g. 42 becomes "42". The cast only fixes the input and output types for RxJava; the
     * file-wide UNCHECKED_CAST suppression covers it and the same casts below.
     */
    fun deleteAuthorSubscription(
        authorSubscriptionId: Int,
        observer: GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>>
    ) = authService.deleteAuthorSubscription(authorSubscriptionId.toString())
        .map(DaoResultMapper(5) as Function<List<FavouriteSubscriptionRespDao>, ArrayList<SubscriptionComponent>>).subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * The observer receives the whole Retrofit Response, so it can read the HTTP status and
     * headers, not only the parsed body.
     */
    fun deleteSession(
        deleteSessionReqDao: DeleteSessionReqDao,
        observer: GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>
    ) = subscubeService.deleteSession(deleteSessionReqDao)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * Same shape as deleteAuthorSubscription: the id goes out as text and the returned list of
     * subscription DAOs is converted into an ArrayList of SubscriptionComponent.
     */
    fun deleteTopicSubscription(
        topicSubscriptionId: Int,
        observer: GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>>
    ) = authService.deleteTopicSubscription(topicSubscriptionId.toString())
        .map(DaoResultMapper(7) as Function<List<FavouriteSubscriptionRespDao>, ArrayList<SubscriptionComponent>>)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * The subscription id for the path is read from the request body itself, so
     * reqDao.subscriptionId must already hold the id of the author subscription being edited.
     */
    fun editAuthor(
        reqDao: FavouriteSubscriptionReqDao,
        observer: GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>>
    ) =
        authService.editAuthorSubscription(
            reqDao.subscriptionId.toString(),
            reqDao
        )
            .map(DaoResultMapper(13) as Function<List<FavouriteSubscriptionRespDao>, ArrayList<SubscriptionComponent>>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Mirrors editAuthor for topics: the path id comes from reqDao.subscriptionId and the same
     * body is sent.
     */
    fun editTopic(
        reqDao: FavouriteSubscriptionReqDao,
        observer: GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>>
    ) =
        authService.editTopicSubscription(
            reqDao.subscriptionId.toString(),
            reqDao
        )
            .map(DaoResultMapper(9) as Function<List<FavouriteSubscriptionRespDao>, ArrayList<SubscriptionComponent>>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * componentSizeOffset and adSizeOffset default to 0 and go only to the mapper, not to the
     * request; page and the cache header go to the service.
     */
    fun getAuthor(
        identifier: String,
        componentSizeOffset: Int = 0,
        adSizeOffset: Int = 0,
        page: Int,
        cachePolicy: CachePolicy,
        observer: GlobalDisposableSingleObserver<NewsFeed>
    ) = defaultService.getAuthor(
        identifier,
        page,
        getCacheControlHeader(cachePolicy)
    )
        .map(NewsFeedMapper(componentSizeOffset, adSizeOffset, 1) as Function<NewsFeedDao, NewsFeed>)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * The caller's existing swipeSection and the loadMore flag go to the mapper together, so the
     * mapped result can be built on what that section already holds.
     */
    fun getAuthorCarousel(
        swipeSection: SwipeSection,
        identifier: String,
        page: Int,
        loadMore: Boolean,
        cachePolicy: CachePolicy,
        observer: GlobalDisposableSingleObserver<SwipeSection>
    ) = defaultService.getAuthorCarousel(
        identifier,
        page,
        getCacheControlHeader(cachePolicy)
    )
        .map(SwipeSectionMapper(loadMore, 0, swipeSection) as Function<NewsFeedDao, SwipeSection>)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * Takes no arguments and sends no cache header, unlike the feed calls.
     */
    fun getCategories(observer: GlobalDisposableSingleObserver<List<Category>>) =
        defaultService.getCategories()
            .map(DaoResultMapper(2) as Function<List<CategoryDao>, List<Category>>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * The first three service arguments are fixed ("upstream", "mobile", true); only the request
     * body varies between calls.
     */
    fun getEpaperToken(
        reqDao: EpaperTokenReqDao,
        observer: GlobalDisposableSingleObserver<EpaperTokenResDao>
    ) =
        subscubeService.getEpaperToken(
            "upstream",
            "mobile",
            true,
            reqDao
        )
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * The favourites DAO is converted into a FavoriteList before the observer sees it.
     */
    fun getFavorites(observer: GlobalDisposableSingleObserver<FavoriteList>) =
        defaultService.getFavorites()
            .map(DaoResultMapper(3) as Function<FavouriteListDao, FavoriteList>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * The caller's subscriptions list is given to the dispatcher along with the response.
     * mergeFavouriteSubscriptions in the companion has the matching signature and changes that
     * same list in place, so the caller should expect its list object to be modified.
     */
    fun getFavouriteSubscriptions(
        subscriptions: ArrayList<SubscriptionComponent>,
        observer: GlobalDisposableSingleObserver<List<SubscriptionComponent>>
    ) =
        authService.getFavouriteSubscription()
            .map(FunctionDispatcher(subscriptions, 2) as Function<FavouriteSubscriptionListDao, List<SubscriptionComponent>>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Only the cache header is sent; the front-page DAO is converted into a NewsFeed.
     */
    fun getFront(cachePolicy: CachePolicy, observer: GlobalDisposableSingleObserver<NewsFeed>) =
        defaultService.getFront(getCacheControlHeader(cachePolicy))
            .map(DaoResultMapper(4) as Function<NewsFeedDao, NewsFeed>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Returns the general settings DAO unmapped.
     */
    fun getGeneralNotificationSettings(observer: GlobalDisposableSingleObserver<GeneralNotificationSettingsRespDao>) =
        authService.getGeneralSettings()
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)


    /**
     * Builds the job carousel by filling the caller's swipeSection in place on the background
     * thread and returning that same object.
     */
    fun getJobSection(
        swipeSection: SwipeSection,
        maxItemCount: Int,
        cachePolicy: CachePolicy,
        observer: GlobalDisposableSingleObserver<SwipeSection>
    ) =
        defaultService.getJobSection(getCacheControlHeader(cachePolicy))
            .map { newsFeedResDao ->
                // Convert the successful response to a NewsFeed.
                val newsFeed = newsFeedResDao.fromDaoForPriority()
                // With an empty response the section is returned untouched, so what was shown
                // before stays on screen.
                if (newsFeed.components.isEmpty()) {
                    // If the response is empty, don't overwrite the existing section.
                    swipeSection
                } else {
                    // Clearing first means old items never mix with the new ones.
                    swipeSection.components.clear()
                    swipeSection.components.addAll(newsFeed.components)
                    // Appends full copies of the response until the count reaches maxItemCount, so
                    // the result can overshoot. Example: 3 components A, B, C with maxItemCount 7
                    // give 3, then 6, then 9 items. If the first add already reaches maxItemCount,
                    // no copy is appended.
                    while (swipeSection.components.size < maxItemCount) {
                        swipeSection.components.addAll(newsFeed.components)
                    }
                    // Move the last component to the start, then return.
                    val sectionTitle = swipeSection.components.removeAt(swipeSection.components.lastIndex)
                    // Continuing the example, A B C A B C A B C loses its last C and gets it at
                    // the front: C A B C A B C A B, still 9 items.
                    swipeSection.components.add(0, sectionTitle)
                    swipeSection
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * lastTeaserDate defaults to null and, like the two offsets, goes only to the mapper; the
     * request carries just the page and the cache header.
     */
    fun getLatestNews(
        componentSizeOffset: Int = 0,
        adSizeOffset: Int = 0,
        lastTeaserDate: String? = null,
        page: Int,
        cachePolicy: CachePolicy,
        observer: GlobalDisposableSingleObserver<NewsFeed>
    ) = defaultService.getLatestNews(
        page,
        getCacheControlHeader(cachePolicy)
    )
        .map(SearchFilterMapper(componentSizeOffset, adSizeOffset, lastTeaserDate) as Function<NewsFeedDao, NewsFeed>)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * Runs on the refresh client rather than the main subscube one; vpwId is passed straight
     * through.
     */
    fun getLoginState(vpwId: String, observer: GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>) =
        subscubeRefreshService.getLoginState(vpwId)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * The platform argument is fixed to "android"; panicMode is forwarded, so callers can request
     * the menu variant for that mode.
     */
    fun getMenuItems(
        panicMode: Boolean,
        observer: GlobalDisposableSingleObserver<MenuItemsDao>
    ) =
        defaultService.getMenuList("android", panicMode)
            .map(DaoResultMapper(11) as Function<MenuListDao, MenuItemsDao>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Returns the panic-mode response body unmapped; its result can then be fed into getMenuItems.
     */
    fun getPanicMode(observer: GlobalDisposableSingleObserver<SubscubeGeneralRespDao>) =
        subscubeService.getPanicMode()
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * queryMap is sent as given, so every key and value in it becomes part of the request. The
     * selected filter list goes to the mapper, not to the server.
     */
    fun getSearchedData(
        componentSizeOffset: Int = 0,
        lazyContentSizeOffset: Int = 0,
        queryMap: HashMap<String, Any>,
        selectedFilterItemList: SelectedSearchFilterItemList,
        observer: GlobalDisposableSingleObserver<NewsFeed>
    ) = defaultService.getSearchedData(queryMap)
        .map(SearchFilterMapper(selectedFilterItemList, componentSizeOffset, lazyContentSizeOffset) as Function<NewsFeedDao, NewsFeed>)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(observer)

    /**
     * Same as getAuthor but on the section endpoint, with a different mode value for
     * NewsFeedMapper.
     */
    fun getSearchedSection(
        identifier: String,
        componentSizeOffset: Int = 0,
        adSizeOffset: Int = 0,
        page: Int,
        cachePolicy: CachePolicy,
        observer: GlobalDisposableSingleObserver<NewsFeed>
    ) = defaultService.getSearchedSection(
        identifier,
        page,
        getCacheControlHeader(cachePolicy)
    )
        .map(NewsFeedMapper(componentSizeOffset, adSizeOffset, 3) as Function<NewsFeedDao, NewsFeed>)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * Same as getAuthorCarousel but on the section carousel endpoint, with a different mode value
     * for SwipeSectionMapper.
     */
    fun getSearchedSectionCarousel(
        swipeSection: SwipeSection,
        identifier: String,
        page: Int,
        loadMore: Boolean,
        cachePolicy: CachePolicy,
        observer: GlobalDisposableSingleObserver<SwipeSection>
    ) = defaultService.getSearchedSectionCarousel(
        identifier,
        page,
        getCacheControlHeader(cachePolicy)
    )
        .map(SwipeSectionMapper(loadMore, 3, swipeSection) as Function<NewsFeedDao, SwipeSection>)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * Same as getAuthor but on the tag endpoint.
     */
    fun getSearchedTag(
        identifier: String,
        componentSizeOffset: Int = 0,
        adSizeOffset: Int = 0,
        page: Int,
        cachePolicy: CachePolicy,
        observer: GlobalDisposableSingleObserver<NewsFeed>
    ) = defaultService.getSearchedTag(
        identifier,
        page,
        getCacheControlHeader(cachePolicy)
    )
        .map(NewsFeedMapper(componentSizeOffset, adSizeOffset, 2) as Function<NewsFeedDao, NewsFeed>)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * Same as getAuthorCarousel but on the tag carousel endpoint.
     */
    fun getSearchedTagCarousel(
        swipeSection: SwipeSection,
        identifier: String,
        page: Int,
        loadMore: Boolean,
        cachePolicy: CachePolicy,
        observer: GlobalDisposableSingleObserver<SwipeSection>
    ) = defaultService.getSearchedTagCarousel(
        identifier,
        page,
        getCacheControlHeader(cachePolicy)
    )
        .map(SwipeSectionMapper(loadMore, 1, swipeSection) as Function<NewsFeedDao, SwipeSection>)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * Same as getAuthor but on the topic endpoint.
     */
    fun getSearchedTopic(
        identifier: String,
        componentSizeOffset: Int = 0,
        adSizeOffset: Int = 0,
        page: Int,
        cachePolicy: CachePolicy,
        observer: GlobalDisposableSingleObserver<NewsFeed>
    ) = defaultService.getSearchedTopic(
        identifier,
        page,
        getCacheControlHeader(cachePolicy)
    )
        .map(NewsFeedMapper(componentSizeOffset, adSizeOffset, 0) as Function<NewsFeedDao, NewsFeed>)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * Same as getAuthorCarousel but on the topic carousel endpoint.
     */
    fun getSearchedTopicCarousel(
        swipeSection: SwipeSection,
        identifier: String,
        page: Int,
        loadMore: Boolean,
        cachePolicy: CachePolicy,
        observer: GlobalDisposableSingleObserver<SwipeSection>
    ) = defaultService.getSearchedTopicCarousel(
        identifier,
        page,
        getCacheControlHeader(cachePolicy)
    )
        .map(SwipeSectionMapper(loadMore, 2, swipeSection) as Function<NewsFeedDao, SwipeSection>)
        .subscribeOn(Schedulers.io())
        .subscribeWith(observer)

    /**
     * Returns the special settings DAO unmapped.
     */
    fun getSpecialNotificationSettings(observer: GlobalDisposableSingleObserver<SpecialNotificationSettingsRespDao>) =
        authService.getSpecialSettings()
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * The SSO config DAO is converted into the domain SsoConfig.
     */
    fun getSsoConfig(observer: GlobalDisposableSingleObserver<SsoConfig>) =
        subscubeService.getSsoConfig()
            .map(DaoResultMapper(8) as Function<SsoConfigRespDao, SsoConfig>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Builds the user's credential from the user info response, then tries a second, blocking
     * privacy request in the same mapping step to set the tracking flag.
     */
    fun getUserInfo(
        authCredential: AuthCredential,
        observer: GlobalDisposableSingleObserver<AuthCredential>
    ) =
        ncpService.getUserInfo()
            .map { userInfoResDao ->
                val userCredential = authCredential.fromDao(userInfoResDao)
                // Fetch the user's tracking toggle info.
                val encodedTrackingUserId = decodedBase64(authCredential.cookieOneId)
                // Null when the decoded cookie value has fewer than three "|"-separated parts.
                val trackingUserId = encodedTrackingUserId.split("|").getOrNull(2) // Pull it out of the cookie value.
                // The privacy lookup is skipped when the user info or the cookie gives no id.
                if (userCredential.id.isNotEmpty() && trackingUserId != null) {
                    // execute() runs synchronously, which works here because the map step already
                    // runs on the io scheduler.
                    try {
                        // Any exception from the request or body parsing is caught, leaving
                        // isTrackingEnabled as fromDao set it, and the credential is still
                        // returned.
                        val privacyResponse = authService.getPrivacyData(trackingUserId).execute()
                        val privacyData = privacyResponse.body()
                        // A missing body or a null action counts as true, so tracking ends up
                        // enabled unless the server explicitly says false. Retrofit gives a null
                        // body for unsuccessful responses, so an HTTP error also leads to true.
                        userCredential.isTrackingEnabled = privacyData?.action ?: true
                    } catch (exception: Exception) { }
                }
                // The credential is returned whether or not the privacy lookup ran.
                userCredential
            }
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * type and limit are forwarded unchanged.
     */
    fun getWidgetData(
        type: String,
        limit: Int,
        observer: GlobalDisposableSingleObserver<WidgetDao>
    ) =
        defaultService.getWidgetData(type, limit)
            .map(DaoResultMapper(10) as Function<WidgetDao, WidgetDao>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * The caller's authCredential goes to the dispatcher with the response. toFreeAccessCredential
     * in the companion has the matching signature and builds the result with the same fromDao used
     * in getUserInfo, but without the privacy lookup.
     */
    fun giveFreeArticlesAccess(
        authCredential: AuthCredential,
        registerReqDao: RegisterReqDao,
        observer: GlobalDisposableSingleObserver<AuthCredential>
    ) =
        ncpService.giveFreeArticlesAccess(registerReqDao)
            .map(FunctionDispatcher(authCredential, 3) as Function<UserInfoDao, AuthCredential>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Only the username and password fields of authReqDao are sent, as separate arguments rather
     * than as the whole object.
     */
    fun login(
        authReqDao: AuthReqDao,
        observer: GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>
    ) =
        subscubeService.login(authReqDao.username, authReqDao.password)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Uses its own log-out client. The answer comes on the main thread: its callers then log out
     * locally, which makes a WebView to clear its cache.
     */
    fun logout(observer: GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>) =
        subscubeLogOutService.logout("JUST_HERE")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)

    /**
     * ids is passed as a single string; its format is whatever the service expects.
     */
    fun lookupArticle(
        ids: String,
        observer: GlobalDisposableSingleObserver<ArrayList<ArticleLookup>>
    ) =
        defaultService.lookupArticle(ids)
            .map(DaoResultMapper(12) as Function<ArticleLookupDao, ArrayList<ArticleLookup>>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Shares the refresh client with getLoginState; the observer receives the full Response.
     */
    fun refreshUser(observer: GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>) =
        subscubeRefreshService.refreshUser()
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * The flag is always true; the observer receives the full Response.
     */
    fun register(
        registerReqDao: SubscubeRegisterDao,
        observer: GlobalDisposableSingleObserver<Response<SubscubeRegisterRespDao>>
    ) =
        subscubeService.register(true, registerReqDao)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * The search result DAO is converted into subscription components for display.
     */
    fun searchFavorite(query: String, observer: GlobalDisposableSingleObserver<List<SubscriptionComponent>>) =
        defaultService.searchFavorite(query).map(DaoResultMapper(0) as Function<SearchFavouriteDao, List<SubscriptionComponent>>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * The response list is converted with the same list fromDao used by the other subscription
     * calls.
     */
    fun subscribeAuthor(
        reqDao: FavouriteSubscriptionReqDao,
        observer: GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>>
    ) =
        authService.subscribeAuthor(reqDao)
            .map(DaoResultMapper(6) as Function<List<FavouriteSubscriptionRespDao>, ArrayList<SubscriptionComponent>>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Topic counterpart of subscribeAuthor.
     */
    fun subscribeTopic(
        reqDao: FavouriteSubscriptionReqDao,
        observer: GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>>
    ) =
        authService.subscribeTopic(reqDao)
            .map(DaoResultMapper(1) as Function<List<FavouriteSubscriptionRespDao>, ArrayList<SubscriptionComponent>>)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Returns the server's settings response unmapped.
     */
    fun updateGeneralNotificationSettings(
        reqDao: GeneralNotificationSettingsReqDao,
        observer: GlobalDisposableSingleObserver<GeneralNotificationSettingsRespDao>
    ) =
        authService.updateGeneralSettings(reqDao)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * username and the profile body go to the service as separate arguments.
     */
    fun updateProfile(
        username: String,
        updateProfileDao: UpdateProfileDao,
        observer: GlobalDisposableSingleObserver<Response<SubscubeGeneralRespDao>>
    ) =
        subscubeService.updateProfile(username, updateProfileDao)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Returns the server's settings response unmapped.
     */
    fun updateSpecialNotificationSettings(
        reqDao: SpecialNotificationSettingsReqDao,
        observer: GlobalDisposableSingleObserver<SpecialNotificationSettingsRespDao>
    ) =
        authService.updateSpecialSettings(reqDao)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)

    /**
     * Maps NO_CACHE to "noCache" and FORCE_CACHE to "forceCache"; every other CachePolicy value
     * gives null, and that null is what the service receives.
     */
    private fun getCacheControlHeader(cachePolicy: CachePolicy): String? {
        return when(cachePolicy) {
            CachePolicy.NO_CACHE -> "noCache"
            CachePolicy.FORCE_CACHE -> "forceCache"
            else -> null
        }
    }

    /**
     * The mappers that the dispatchers in app.rest and app.dispatch hand on to map.
     */
    companion object {
        /**
         * Converts the favourite search DAO with its fromDao extension.
         */
        @JvmStatic
        fun toSearchFavoriteComponents(searchFavouriteDao: SearchFavouriteDao) = searchFavouriteDao.fromDao()

        /**
         * All list-based subscription converters in this companion make the same fromDao call and
         * differ only in name.
         */
        @JvmStatic
        fun toSubscribedTopicComponents(respDaos: List<FavouriteSubscriptionRespDao>) = respDaos.fromDao()

        /**
         * Uses fromDaoList rather than fromDao.
         */
        @JvmStatic
        fun toCategoryList(categoryDaos: List<CategoryDao>) = categoryDaos.fromDaoList()

        /**
         * Converts the favourites DAO into a FavoriteList.
         */
        @JvmStatic
        fun toFavoriteList(favouriteListDao: FavouriteListDao) = favouriteListDao.fromDao()

        /**
         * Uses fromDaoForPriority with no label, the same call getJobSection makes inline.
         */
        @JvmStatic
        fun toFrontFeed(newsFeedDao: NewsFeedDao) = newsFeedDao.fromDaoForPriority()

        /**
         * Same conversion as toSubscribedTopicComponents.
         */
        @JvmStatic
        fun mapAuthorDeletion(respDaos: List<FavouriteSubscriptionRespDao>) = respDaos.fromDao()

        /**
         * Same conversion as toSubscribedTopicComponents.
         */
        @JvmStatic
        fun toSubscribedAuthorComponents(respDaos: List<FavouriteSubscriptionRespDao>) = respDaos.fromDao()

        /**
         * Same conversion as toSubscribedTopicComponents.
         */
        @JvmStatic
        fun toDeletedTopicComponents(respDaos: List<FavouriteSubscriptionRespDao>) = respDaos.fromDao()

        /**
         * Converts the SSO config DAO into the domain type.
         */
        @JvmStatic
        fun toSsoConfig(ssoConfigRespDao: SsoConfigRespDao) = ssoConfigRespDao.fromDao()

        /**
         * Same conversion as toSubscribedTopicComponents.
         */
        @JvmStatic
        fun toEditedTopicComponents(respDaos: List<FavouriteSubscriptionRespDao>) = respDaos.fromDao()

        /**
         * Returns its argument unchanged, so widget data reaches the observer exactly as parsed.
         */
        @JvmStatic
        fun passWidgetData(widgetDao: WidgetDao) = widgetDao

        /**
         * Returns only the menuItems field and drops the rest of the menu list DAO.
         */
        @JvmStatic
        fun extractMenuItems(menuListDao: MenuListDao) = menuListDao.menuItems

        /**
         * Converts the lookup DAO into a list of ArticleLookup.
         */
        @JvmStatic
        fun toArticleLookupList(articleLookupDao: ArticleLookupDao) = articleLookupDao.fromDao()

        /**
         * Same conversion as toSubscribedTopicComponents.
         */
        @JvmStatic
        fun toEditedAuthorComponents(respDaos: List<FavouriteSubscriptionRespDao>) = respDaos.fromDao()

        /**
         * Passes the "TAG" label, the same as toAuthorFeed and toSearchedTagFeed, so the three
         * give the same NewsFeed for the same input.
         */
        @JvmStatic
        fun toSearchedTopicFeed(componentSizeOffset: Int, adSizeOffset: Int, newsFeedDao: NewsFeedDao) =
            newsFeedDao.fromDao("TAG", componentSizeOffset, adSizeOffset)

        /**
         * Same call as toSearchedTopicFeed.
         */
        @JvmStatic
        fun toAuthorFeed(componentSizeOffset: Int, adSizeOffset: Int, newsFeedDao: NewsFeedDao) =
            newsFeedDao.fromDao("TAG", componentSizeOffset, adSizeOffset)

        /**
         * Same call as toSearchedTopicFeed.
         */
        @JvmStatic
        fun toSearchedTagFeed(componentSizeOffset: Int, adSizeOffset: Int, newsFeedDao: NewsFeedDao) =
            newsFeedDao.fromDao("TAG", componentSizeOffset, adSizeOffset)

        /**
         * Differs from the tag variants only in its "SECTION" label.
         */
        @JvmStatic
        fun toSearchedSectionFeed(componentSizeOffset: Int, adSizeOffset: Int, newsFeedDao: NewsFeedDao) =
            newsFeedDao.fromDao("SECTION", componentSizeOffset, adSizeOffset)

        /**
         * Uses the fromDao overload that takes the selected filters and a lazy-content offset
         * instead of an ad offset.
         */
        @JvmStatic
        fun toSearchedDataFeed(
            selectedFilterItemList: SelectedSearchFilterItemList,
            componentSizeOffset: Int,
            lazyContentSizeOffset: Int,
            newsFeedDao: NewsFeedDao
        ) = newsFeedDao.fromDao(
                selectedFilterItemList,
                componentSizeOffset,
                lazyContentSizeOffset
            )

        /**
         * Adds lastTeaserDate as a fourth argument to fromDao, under the "LATEST_NEWS" label.
         */
        @JvmStatic
        fun toLatestNewsFeed(componentSizeOffset: Int, adSizeOffset: Int, lastTeaserDate: String?, newsFeedDao: NewsFeedDao) =
            newsFeedDao.fromDao(
                "LATEST_NEWS",
                componentSizeOffset,
                adSizeOffset,
                lastTeaserDate
            )

        /**
         * Converts the response with the "DEFAULT_SWIPE_SECTION" label, then lets
         * getSwipeSectionWithTeasers combine it with the existing section according to loadMore.
         * The three swipe functions below make the identical call.
         */
        @JvmStatic
        fun toAuthorSwipe(swipeSection: SwipeSection, loadMore: Boolean, newsFeedDao: NewsFeedDao) =
            getSwipeSectionWithTeasers(newsFeedDao.fromDaoForPriority("DEFAULT_SWIPE_SECTION"), swipeSection, loadMore)

        /**
         * Same call as toAuthorSwipe.
         */
        @JvmStatic
        fun toSearchedTagSwipe(swipeSection: SwipeSection, loadMore: Boolean, newsFeedDao: NewsFeedDao) =
            getSwipeSectionWithTeasers(newsFeedDao.fromDaoForPriority("DEFAULT_SWIPE_SECTION"), swipeSection, loadMore)

        /**
         * Same call as toAuthorSwipe.
         */
        @JvmStatic
        fun toSearchedTopicSwipe(swipeSection: SwipeSection, loadMore: Boolean, newsFeedDao: NewsFeedDao) =
            getSwipeSectionWithTeasers(newsFeedDao.fromDaoForPriority("DEFAULT_SWIPE_SECTION"), swipeSection, loadMore)

        /**
         * Same call as toAuthorSwipe.
         */
        @JvmStatic
        fun toSearchedSectionSwipe(swipeSection: SwipeSection, loadMore: Boolean, newsFeedDao: NewsFeedDao) =
            getSwipeSectionWithTeasers(newsFeedDao.fromDaoForPriority("DEFAULT_SWIPE_SECTION"), swipeSection, loadMore)

        /**
         * Reconciles the caller's stored subscriptions with the server's current list and returns
         * that same list object, changed in place.
         */
        @JvmStatic
        fun mergeFavouriteSubscriptions(
            subscriptions: ArrayList<SubscriptionComponent>,
            favouriteSubscriptionListDao: FavouriteSubscriptionListDao
        ): ArrayList<SubscriptionComponent> {
            // The conversion runs first so that the emptiness checks below look at components, not
            // the raw DAO.
            val recentSubscriptions = favouriteSubscriptionListDao.fromDao()
            // Three cases follow. An empty response clears the local list: local [X, Y] with
            // response [] becomes []. Empty local storage takes the whole response: [] with [A, B]
            // becomes [A, B]. When both have items, the two iterator passes run.
            if (recentSubscriptions.isNotEmpty()) {
                if (subscriptions.isEmpty()) {
                    // No local items yet - add all received items.
                    subscriptions.addAll(recentSubscriptions)
                } else {
                    // The storage pass runs first, and the response pass then receives the local
                    // list as the storage pass left it, so swapping these two calls can change the
                    // result.
                    subscriptions.processWithStorageIterator(recentSubscriptions)
                    recentSubscriptions.processWithResponseIterator(subscriptions)
                }
            } else {
                // Empty response - clear the local list.
                subscriptions.clear()
            }
            // The returned value is the caller's own list, not a copy, so the caller already holds
            // the result.
            return subscriptions
        }

        /**
         * Converts with fromDao only; unlike getUserInfo, no privacy lookup is made and the
         * tracking flag is left as fromDao sets it.
         */
        @JvmStatic
        fun toFreeAccessCredential(authCredential: AuthCredential, userInfoDao: UserInfoDao) = authCredential.fromDao(userInfoDao)
    }
}
