/*
 * Marks each request as coming from a mobile client by forcing type=mobile in the URL, and asks
 * for JSON by replacing the Accept header.
 */
package com.calnenor.app.util.rest.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class TypeInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = chain.request().newBuilder()

        // Existing type parameters are removed first so that exactly one remains, which overrides
        // any type value the caller set.
        builder.url(original.url.newBuilder()
            .removeAllEncodedQueryParameters(TYPE_HEADER)
            .addEncodedQueryParameter(TYPE_HEADER, "mobile")
            .build())

        builder.removeHeader(SUBSCUBE_HEADER_ACCEPT)
        builder.addHeader(SUBSCUBE_HEADER_ACCEPT, SUBSCUBE_HEADER_ACCEPT_VALUE)
        return chain.proceed(builder.build())
    }

    companion object {
        private const val TYPE_HEADER= "type"
        const val SUBSCUBE_HEADER_ACCEPT = "Accept"
        const val SUBSCUBE_HEADER_ACCEPT_VALUE = "application/json"

    }
}
