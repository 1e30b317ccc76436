/*
 * Sends the stored cookieVpwId value on each request, both as the Authorization header and as a
 * VPW_ID cookie.
 */
package com.calnenor.app.util.rest.interceptor

import com.calnenor.app.data.preference.AuthPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(private val authPreferences: AuthPreferences) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // Both headers are cleared first, so values set by the caller are replaced, and they are
        // dropped entirely when no value is stored.
        builder.removeHeader(AUTHORIZATION)
        builder.removeHeader(COOKIE)

        val cookieVpwId = authPreferences.cookieVpwId
        if (cookieVpwId.isNotEmpty()) {
            builder.addHeader(AUTHORIZATION, cookieVpwId)
            builder.addHeader(COOKIE, "VPW_ID=$cookieVpwId")
        }
        return chain.proceed(builder.build())
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val COOKIE = "Cookie"
    }
}
