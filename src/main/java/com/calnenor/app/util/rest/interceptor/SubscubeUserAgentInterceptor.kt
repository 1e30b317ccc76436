package com.calnenor.app.util.rest.interceptor

import android.os.Build
import com.calnenor.app.util.rest.NetworkConstants
import okhttp3.Interceptor
import okhttp3.Response

class SubscubeUserAgentInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The sign-in service keeps a session per device; this agent tells it an Android
        // smartphone (the category and os that DeleteSessionReqDao's UserAgent names).
        val builder = chain.request().newBuilder()
            .header(UserAgentInterceptor.USER_AGENT, SUBSCUBE_USER_AGENT)
        return chain.proceed(builder.build())
    }

    companion object {
        private val SUBSCUBE_USER_AGENT =
            "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}) Mobile ${NetworkConstants.API_USER_AGENT}"
    }
}
