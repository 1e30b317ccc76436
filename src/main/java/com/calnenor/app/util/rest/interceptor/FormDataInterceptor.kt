package com.calnenor.app.util.rest.interceptor

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class FormDataInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val body = original.body

        // Retrofit sends a body-less POST (logout) as an empty body with no media type; it goes
        // out as an empty form instead. A body that has a media type passes unchanged.
        if (body == null || body.contentType() != null || body.contentLength() != 0L) {
            return chain.proceed(original)
        }
        return chain.proceed(original.newBuilder()
            .method(original.method, FormBody.Builder().build())
            .build())
    }
}
