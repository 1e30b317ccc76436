package com.calnenor.app.util.rest.interceptor

import com.calnenor.app.util.rest.NetworkConstants
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Replaces any User-Agent, so every API call names the app and its version.
        val builder = chain.request().newBuilder()
            .header(USER_AGENT, NetworkConstants.API_USER_AGENT)
        return chain.proceed(builder.build())
    }

    companion object {
        const val USER_AGENT = "User-Agent"
    }
}
