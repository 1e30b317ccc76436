/*
 * Replaces the request's Cookie header with one that holds only the stored cookieBlaizeSession
 * value, unlike LogOutInterceptor, which needs all three cookies.
 */
package com.calnenor.app.util.rest.interceptor

import com.calnenor.app.data.preference.AuthPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RefreshInterceptor(private val authPreferences: AuthPreferences) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        builder.removeHeader(COOKIE)
        val cookieBlaizeSession = authPreferences.cookieBlaizeSession
        // An empty stored value leaves the request with no Cookie header, since the caller's
        // header was already removed.
        if (cookieBlaizeSession.isNotEmpty()) {
            builder.addHeader(COOKIE, "blaize_session=$cookieBlaizeSession")
        }

        return chain.proceed(builder.build())
    }


    companion object {
        private const val COOKIE = "Cookie"
    }
}
