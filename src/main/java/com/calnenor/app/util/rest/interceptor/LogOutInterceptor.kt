/*
 * Sends the three stored session cookies together in one Cookie header, replacing any Cookie
 * header the caller set.
 */
package com.calnenor.app.util.rest.interceptor

import com.calnenor.app.data.preference.AuthPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class LogOutInterceptor(private val authPreferences: AuthPreferences) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        builder.removeHeader(COOKIE)

        val cookieBlaizeSession = authPreferences.cookieBlaizeSession
        val cookieOneIdInfo = authPreferences.cookieOneIdInfo
        val cookieVpwId = authPreferences.cookieVpwId

        // All three values must be non-empty; if any one is missing, the request goes out with no
        // Cookie header at all rather than a partial one.
        if (cookieBlaizeSession.isNotEmpty() &&
            cookieOneIdInfo.isNotEmpty() &&
            cookieVpwId.isNotEmpty()) {
            // The pairs are joined by ';' with no space after it, in the same order as the three
            // reads above.
            builder.addHeader(COOKIE, StringBuilder().append("blaize_session=")
                .append(cookieBlaizeSession)
                .append(";oneid_info=")
                .append(cookieOneIdInfo)
                .append(";VPW_ID=")
                .append(cookieVpwId)
                .toString())
        }

        return chain.proceed(builder.build())
    }


    companion object {
        private const val COOKIE = "Cookie"
    }
}
