/*
 * Forces the publication query parameter on each request URL to the fixed value "upstream",
 * dropping any publication values the caller added so that exactly one remains.
 */
package com.calnenor.app.util.rest.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class PublicationInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = chain.request().newBuilder()

        builder.url(original.url.newBuilder()
            .removeAllEncodedQueryParameters(QUERY_PUBLICATION)
            .addEncodedQueryParameter(QUERY_PUBLICATION, "upstream")
            .build())

        return chain.proceed(builder.build())
    }

    companion object {
        private const val QUERY_PUBLICATION = "publication"
    }
}
