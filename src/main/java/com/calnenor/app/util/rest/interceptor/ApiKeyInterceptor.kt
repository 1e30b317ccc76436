/*
 * Adds the configured API key as a query parameter to each outgoing request URL before passing the
 * request down the OkHttp chain.
 */
package com.calnenor.app.util.rest.interceptor

import com.calnenor.app.util.Config
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ApiKeyInterceptor(private val config: Config) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = chain.request().newBuilder()

        // Existing api_key values are removed first, so a key already in the URL is replaced
        // rather than sent twice.
        builder.url(original.url.newBuilder()
            .removeAllEncodedQueryParameters(QUERY_API_KEY)
            .addEncodedQueryParameter(QUERY_API_KEY, config.apiKey)
            .build())

        return chain.proceed(builder.build())
    }

    companion object {
        private const val QUERY_API_KEY = "api_key"
    }
}
