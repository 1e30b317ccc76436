/*
 * Builds the app's Retrofit instances, one per backend role, each on its own OkHttpClient that
 * shares the injected cache, Gson and interceptor set. Builders are layered: getDefaultBuilder and
 * getDefaultSubscubeBuilder set timeouts and a base interceptor list, and the other get*Builder
 * helpers add role-specific interceptors on top. getClientFromBuilder then fixes the base URL and
 * converters. All clients are built once, eagerly, when the singleton is constructed.
 */
package com.calnenor.app.util.rest

import com.google.gson.Gson
import com.calnenor.app.util.Config
import com.calnenor.app.util.rest.interceptor.Interceptors

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Singleton class RetrofitClientProvider @Inject constructor(
    private val config: Config,
    private val cache: Cache?,
    private val gson: Gson,
    private val interceptors: Interceptors
) {
    /**
     * These are set in declaration order, but each create function reads only constructor
     * parameters, so reordering them changes nothing. Chains: default is base plus publication;
     * auth is base, auth, publication; ncp is base, auth, apiKey, without publication.
     */
    val defaultClient: Retrofit = createDefaultClient()
    val authClient: Retrofit = createAuthClient()
    val ncpClient: Retrofit = createNcpClient()
    val hubSpotClient: Retrofit = createHubSpotClient()
    val subscubeClient: Retrofit = createSubscubeClient()
    val subscubeRefreshClient: Retrofit = createSubscubeRefreshClient()
    /**
     * Declared var, so it can be replaced after construction; its chain is subscube base,
     * publication, type, logOut, formData, while subscubeRefreshClient ends with refresh instead.
     */
    var logOutRefreshClient:Retrofit=createSubscubeLogOutClient()

    private fun createAuthClient(): Retrofit = getAuthBuilder()
        .addInterceptor(interceptors.publicationInterceptor)
        .getClientFromBuilder(config.baseUrl)

    private fun createDefaultClient(): Retrofit = getDefaultBuilder()
        .addInterceptor(interceptors.publicationInterceptor)
        .getClientFromBuilder(config.baseUrl)

    private fun createHubSpotClient(): Retrofit = getHubSpotBuilder()
        .getClientFromBuilder(config.baseUrlHubSpot)

    private fun createNcpClient(): Retrofit = getNcpBuilder()
        .getClientFromBuilder(config.baseUrl)

    private fun createSubscubeClient(): Retrofit = getSubscubeBuilder()
        .getClientFromBuilder(config.subscubeUrl)

    private fun createSubscubeLogOutClient(): Retrofit = getSubscubeLogOutBuilder()
        .getClientFromBuilder(config.subscubeUrl)

    private fun createSubscubeRefreshClient(): Retrofit = getSubscubeRefreshBuilder()
        .getClientFromBuilder(config.subscubeUrl)

    private fun getAuthBuilder() = getDefaultBuilder()
        .addInterceptor(interceptors.authInterceptor)

    private fun OkHttpClient.Builder.getClientFromBuilder(baseUrl: String): Retrofit {
        // Scalars is registered before Gson because Retrofit asks converters in order and Gson
        // accepts any type; reversed, String and primitive bodies would go through Gson.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(build())
            .build()
    }

    private fun getDefaultBuilder(): OkHttpClient.Builder {
        // A null cache turns off OkHttp's response cache. Connect and read use API_REQUEST_TIMEOUT
        // seconds, while writes get a fixed 120 seconds. A fresh builder on each call gives every
        // client its own connection pool and dispatcher.
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(NetworkConstants.API_REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(NetworkConstants.API_REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)

        // Added first, so these run before any interceptor chained on later, since OkHttp applies
        // application interceptors in insertion order.
        interceptors.getDefaultInterceptors().forEach { interceptor ->
            builder.addInterceptor(interceptor)
        }
        return builder
    }

    private fun getDefaultSubscubeBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(NetworkConstants.API_REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(NetworkConstants.API_REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)

        interceptors.getSubscubeInterceptors().forEach { interceptor ->
            builder.addInterceptor(interceptor)
        }
        return builder
    }

    private fun getHubSpotBuilder() = getDefaultBuilder()
        .addInterceptor(interceptors.hubApiKeyInterceptor)

    private fun getNcpBuilder() = getAuthBuilder()
        .addInterceptor(interceptors.apiKeyInterceptor)

    private fun getSubscubeBuilder() = getDefaultSubscubeBuilder()
        .addInterceptor(interceptors.publicationInterceptor)
        .addInterceptor(interceptors.typeInterceptor)

    private fun getSubscubeLogOutBuilder() = getSubscubeBuilder()
        .addInterceptor(interceptors.logOutInterceptor)
        .addInterceptor(interceptors.formDataInterceptor)

    private fun getSubscubeRefreshBuilder() = getSubscubeBuilder()
        .addInterceptor(interceptors.refreshInterceptor)
}
