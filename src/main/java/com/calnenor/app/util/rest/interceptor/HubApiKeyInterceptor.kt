/*
 * Replaces any Authorization header on each request with a bearer token from the configuration, so
 * this token always wins over one the caller supplied.
 */
package com.calnenor.app.util.rest.interceptor

import com.calnenor.app.util.Config
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HubApiKeyInterceptor(private val config: Config) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        builder.removeHeader(AUTHORIZATION)
        builder.addHeader(AUTHORIZATION, "Bearer ${config.hubspotAccessToken}")

        return chain.proceed(builder.build())
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
    }
}
