/*
 * Declares the HTTP endpoints the app calls for news feeds, search, user accounts, favourites,
 * notification settings, epaper tokens, sessions and contacts, as a Retrofit interface whose
 * implementation Retrofit generates from the annotations. Each path is relative, so it resolves
 * against the base URL of whichever Retrofit instance creates the service. Most methods return an
 * RxJava Single that emits one parsed body or fails on a non-2xx status. Those wrapping Response
 * emit every completed reply, so the caller reads the status and headers itself. Feed and tag
 * endpoints take the Global-Cache-Control value from the caller, while most others fix it to
 * noCache.
 */
package com.calnenor.app.util.rest

import com.calnenor.app.data.rest.dao.ArticleLookupDao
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
import com.calnenor.app.data.rest.dao.MenuListDao
import com.calnenor.app.data.rest.dao.NewsFeedDao
import com.calnenor.app.data.rest.dao.PrivacyDao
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

import io.reactivex.Single

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RetrofitApiService {
    /**
     * When cacheId is null, Retrofit leaves the Global-Cache-Control header out of the request
     * entirely rather than sending an empty value.
     */
    @GET("front")
    fun getFront(
        @Header("Global-Cache-Control") cacheId: String?
    ): Single<NewsFeedDao>

    /**
     * The caller supplies pageIndex as the page query parameter, so paging through the feed means
     * calling again with the next index.
     */
    @GET("latest")
    fun getLatestNews(
        @Query("page") pageIndex: Int,
        @Header("Global-Cache-Control") cacheId: String?
    ): Single<NewsFeedDao>

    @GET("job")
    fun getJobSection(
        @Header("Global-Cache-Control") cacheId: String?
    ): Single<NewsFeedDao>

    /**
     * Unlike its neighbours, this returns a Call, which sends nothing until the caller executes or
     * enqueues it; oneId is placed into the path as one encoded segment.
     */
    @Headers("Global-Cache-Control: noCache")
    @GET("privacy/{oneId}")
    fun getPrivacyData(@Path("oneId") oneId: String): Call<PrivacyDao>

    /**
     * The body is form-encoded from the two fields rather than JSON, and the Response wrapper
     * means a rejected login still emits, so callers must check the status code instead of relying
     * on onError.
     */
    @FormUrlEncoded @Headers("Global-Cache-Control: noCache")
    @POST("login")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String
    ): Single<Response<SubscubeGeneralRespDao>>

    @Headers("Global-Cache-Control: noCache")
    @GET("account/upstream/user")
    fun getUserInfo(): Single<UserInfoDao>

    @Headers("Global-Cache-Control: noCache")
    @GET("favourite")
    fun getFavorites(): Single<FavouriteListDao>

    @Headers("Global-Cache-Control: noCache")
    @GET("corporatesso/config")
    fun getSsoConfig(): Single<SsoConfigRespDao>

    /**
     * Each map entry becomes one query parameter whose value is the entry's toString; Retrofit
     * throws if any value is null, and HashMap keeps no order, so parameter order in the URL is
     * not fixed.
     */
    @Headers("Global-Cache-Control: noCache")
    @GET("search")
    fun getSearchedData(
        @QueryMap hashMap: HashMap<String, Any>
    ): Single<NewsFeedDao>

    @Headers("Global-Cache-Control: noCache")
    @GET("search/facets")
    fun searchFavorite(
        @Query("query") query: String
    ): Single<SearchFavouriteDao>

    @GET("tagsearch/topic/{id}")
    fun getSearchedTopic(
        @Path("id") id: String,
        @Query("page") pageIndex: Int,
        @Header("Global-Cache-Control") cacheId: String?
    ): Single<NewsFeedDao>

    /**
     * Same path and parameters as getSearchedTopic plus representation; Kotlin callers that omit
     * the last argument send representation=carousel. The tag, author and section pairs below
     * follow the same pattern.
     */
    @GET("tagsearch/topic/{id}")
    fun getSearchedTopicCarousel(
        @Path("id") id: String,
        @Query("page") pageIndex: Int,
        @Header("Global-Cache-Control") cacheId: String?,
        @Query("representation") carousel: String = "carousel"
    ): Single<NewsFeedDao>

    @GET("tagsearch/tag/{id}")
    fun getSearchedTag(
        @Path("id") id: String,
        @Query("page") pageIndex: Int,
        @Header("Global-Cache-Control") cacheId: String?
    ): Single<NewsFeedDao>

    @GET("tagsearch/tag/{id}")
    fun getSearchedTagCarousel(
        @Path("id") id: String,
        @Query("page") pageIndex: Int,
        @Header("Global-Cache-Control") cacheId: String?,
        @Query("representation") carousel: String = "carousel"
    ): Single<NewsFeedDao>

    @GET("author/{id}")
    fun getAuthor(
        @Path("id") id: String,
        @Query("page") pageIndex: Int,
        @Header("Global-Cache-Control") cacheId: String?
    ): Single<NewsFeedDao>

    @GET("author/{id}")
    fun getAuthorCarousel(
        @Path("id") id: String,
        @Query("page") pageIndex: Int,
        @Header("Global-Cache-Control") cacheId: String?,
        @Query("representation") carousel: String = "carousel"
    ): Single<NewsFeedDao>

    @GET("tagsearch/section/{id}")
    fun getSearchedSection(
        @Path("id") id: String,
        @Query("page") pageIndex: Int,
        @Header("Global-Cache-Control") cacheId: String?
    ): Single<NewsFeedDao>

    @GET("tagsearch/section/{id}")
    fun getSearchedSectionCarousel(
        @Path("id") id: String,
        @Query("page") pageIndex: Int,
        @Header("Global-Cache-Control") cacheId: String?,
        @Query("representation") carousel: String = "carousel"
    ): Single<NewsFeedDao>

    /**
     * Shares its path with getUserInfo but uses PUT, sending reqDao serialized as the body and
     * parsing the reply as UserInfoDao.
     */
    @Headers("Global-Cache-Control: noCache")
    @PUT("account/upstream/user")
    fun giveFreeArticlesAccess(@Body reqDao: RegisterReqDao): Single<UserInfoDao>

    @GET("widget")
    @Headers("Global-Cache-Control: noCache")
    fun getWidgetData(
        @Query("type") platform: String,
        @Query("limit") limit: Int
    ): Single<WidgetDao>

    /**
     * The three query values go into the URL while reqDao travels as the POST body; isDeepLink is
     * rendered as true or false.
     */
    @Headers("Global-Cache-Control: noCache")
    @POST("epaper/token")
    fun getEpaperToken(
        @Query("publication") shortCode: String,
        @Query("type") epaperType: String,
        @Query("is_deeplink") isDeepLink:Boolean,
        @Body reqDao: EpaperTokenReqDao
    ): Single<EpaperTokenResDao>

    @GET("lookup/categories")
    @Headers("Global-Cache-Control: noCache")
    fun getCategories(): Single<List<CategoryDao>>

    /**
     * Both arguments become query parameters, with panic_mode sent as the text true or false.
     */
    @GET("attributes")
    @Headers("Global-Cache-Control: noCache")
    fun getMenuList(@Query("platform") platform: String,@Query("panic_mode") panic_mode:Boolean): Single<MenuListDao>

    /**
     * ids is sent as one query value, so any joining of several ids has to happen before this
     * call.
     */
    @GET("lookup/article")
    @Headers("Global-Cache-Control: noCache")
    fun lookupArticle(@Query("ids") ids: String): Single<ArticleLookupDao>

    @GET("panic/status")
    @Headers("Global-Cache-Control: noCache")
    fun getPanicMode(): Single<SubscubeGeneralRespDao>

    @GET("favourite/subscription")
    @Headers("Global-Cache-Control: noCache")
    fun getFavouriteSubscription(): Single<FavouriteSubscriptionListDao>

    /**
     * Topic and author subscriptions each have a create, edit and delete call below, all returning
     * a list of FavouriteSubscriptionRespDao; edit and delete address one subscription by id in
     * the path.
     */
    @POST("favourite/subscription/topic")
    @Headers("Global-Cache-Control: noCache")
    fun subscribeTopic(@Body reqDao: FavouriteSubscriptionReqDao): Single<List<FavouriteSubscriptionRespDao>>

    @PUT("favourite/subscription/topic/{id}")
    @Headers("Global-Cache-Control: noCache")
    fun editTopicSubscription(@Path("id") id: String,@Body reqDao: FavouriteSubscriptionReqDao): Single<List<FavouriteSubscriptionRespDao>>

    @DELETE("favourite/subscription/topic/{id}")
    @Headers("Global-Cache-Control: noCache")
    fun deleteTopicSubscription(@Path("id") id: String): Single<List<FavouriteSubscriptionRespDao>>

    @POST("favourite/subscription/author")
    @Headers("Global-Cache-Control: noCache")
    fun subscribeAuthor(@Body reqDao: FavouriteSubscriptionReqDao): Single<List<FavouriteSubscriptionRespDao>>

    @PUT("favourite/subscription/author/{id}")
    @Headers("Global-Cache-Control: noCache")
    fun editAuthorSubscription(@Path("id") id: String,@Body reqDao: FavouriteSubscriptionReqDao): Single<List<FavouriteSubscriptionRespDao>>

    @DELETE("favourite/subscription/author/{id}")
    @Headers("Global-Cache-Control: noCache")
    fun deleteAuthorSubscription(@Path("id") id: String): Single<List<FavouriteSubscriptionRespDao>>

    /**
     * General and special settings each pair a GET with a PUT on the same path, and both
     * directions parse the same response type.
     */
    @GET("favourite/notification/generalSettings")
    @Headers("Global-Cache-Control: noCache")
    fun getGeneralSettings(): Single<GeneralNotificationSettingsRespDao>

    @GET("favourite/notification/specialSettings")
    @Headers("Global-Cache-Control: noCache")
    fun getSpecialSettings(): Single<SpecialNotificationSettingsRespDao>

    @PUT("favourite/notification/generalSettings")
    @Headers("Global-Cache-Control: noCache")
    fun updateGeneralSettings(@Body reqDao: GeneralNotificationSettingsReqDao): Single<GeneralNotificationSettingsRespDao>

    @PUT("favourite/notification/specialSettings")
    @Headers("Global-Cache-Control: noCache")
    fun updateSpecialSettings(@Body reqDao: SpecialNotificationSettingsReqDao): Single<SpecialNotificationSettingsRespDao>

    // Subscube APIs

    @POST("logout")
    @Headers("Global-Cache-Control: noCache")
    fun logout(@Query ("logout_type") type:String): Single<Response<SubscubeGeneralRespDao>>


    @GET("validate/vpwid/{vpwId}")
    @Headers("Global-Cache-Control: noCache")
    fun getLoginState(@Path ("vpwId") vpwId:String): Single<Response<SubscubeGeneralRespDao>>

    /**
     * auto_login goes in the query while reqDao is the JSON body; the Response wrapper lets a
     * failed registration be read from its status code.
     */
    @POST("user")
    @Headers("Global-Cache-Control: noCache")
    fun register(@Query("auto_login") auto_login:Boolean,@Body reqDao: SubscubeRegisterDao): Single<Response<SubscubeRegisterRespDao>>

    /**
     * This interface sets no Global-Cache-Control value here, neither fixed nor as a parameter,
     * unlike the other calls in this group.
     */
    @GET("cookies")
    fun refreshUser(): Single<Response<SubscubeGeneralRespDao>>

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP annotation with
     * hasBody set is needed to send reqDao with a DELETE.
     */
    @HTTP(method = "DELETE", path = "delete-sessions", hasBody = true)
    @Headers("Global-Cache-Control: noCache")
    fun deleteSession(@Body reqDao: DeleteSessionReqDao): Single<Response<SubscubeGeneralRespDao>>

    /**
     * A PATCH that identifies the account through the username query parameter and carries the
     * changes in the body.
     */
    @PATCH("user/update-profile")
    @Headers("Global-Cache-Control: noCache")
    fun updateProfile(@Query("username") username:String, @Body reqDao: UpdateProfileDao): Single<Response<SubscubeGeneralRespDao>>


    /**
     * email is inserted into the path as a single segment, encoded by Retrofit, and reqDao is the
     * JSON body.
     */
    @POST("contact/createOrUpdate/email/{email}")
    @Headers("Global-Cache-Control: noCache")
    fun createOrUpdateHubSpotContact(
        @Path("email") email: String,
        @Body reqDao: HubSpotReqDao
    ): Single<HubSpotRespDao>
}
