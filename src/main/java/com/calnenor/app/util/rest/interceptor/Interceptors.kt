/*
 * Acts as a singleton factory for the app's OkHttp interceptors, wiring each one to the shared
 * Config and AuthPreferences it needs. Every property getter builds a new interceptor instance on
 * each access, so two reads return distinct objects. The two list functions return ordered base
 * stacks: a user-agent interceptor, then the cache hint translator, then the response max-age
 * rewriter.
 */
package com.calnenor.app.util.rest.interceptor

import com.calnenor.app.data.preference.AuthPreferences
import com.calnenor.app.util.Config
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Interceptors @Inject constructor(private val config: Config,
                                       private val authPreferences: AuthPreferences) {

    val apiKeyInterceptor: Interceptor get() {
        return ApiKeyInterceptor(config)
    }

    val authInterceptor: Interceptor get() {
        return AuthInterceptor(authPreferences)
    }

    val logOutInterceptor: Interceptor get() {
        return LogOutInterceptor(authPreferences)
    }

    private fun getLoggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    val formDataInterceptor: Interceptor get() {
        return FormDataInterceptor()
    }

    /**
     * Returns a fresh list with fresh instances on every call, so different clients never share
     * these objects.
     */
    fun getDefaultInterceptors(): List<Interceptor> {
        val interceptors = arrayListOf<Interceptor>()

        interceptors.add(UserAgentInterceptor())
        interceptors.add(CacheControlInterceptor())
        interceptors.add(CacheMaxAgeInterceptor(config))

        return interceptors
    }

    /**
     * Builds the same stack as getDefaultInterceptors except for the first entry, which is
     * SubscubeUserAgentInterceptor instead of UserAgentInterceptor.
     */
    fun getSubscubeInterceptors() : List<Interceptor> {
        val interceptors = arrayListOf<Interceptor>()

        interceptors.add(SubscubeUserAgentInterceptor())
        interceptors.add(CacheControlInterceptor())
        interceptors.add(CacheMaxAgeInterceptor(config))
        return interceptors
    }

    val typeInterceptor: Interceptor get() {
        return TypeInterceptor()
    }

    val publicationInterceptor: Interceptor get() {
        return PublicationInterceptor()
    }

    val hubApiKeyInterceptor: Interceptor get() {
        return HubApiKeyInterceptor(config)
    }

    val refreshInterceptor: Interceptor get() {
        return RefreshInterceptor(authPreferences)
    }

}
