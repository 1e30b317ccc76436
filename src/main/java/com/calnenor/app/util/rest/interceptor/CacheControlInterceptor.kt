/*
 * Turns a per-request hint header into OkHttp cache directives, choosing network-only or
 * cache-only by its value, and falls back to the connectivity reported by isOnline when the hint
 * is absent.
 */
package com.calnenor.app.util.rest.interceptor

import com.calnenor.app.util.isOnline
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Sets the request's cache control from the Global-Cache-Control header, if present;
 * otherwise forces the cache while offline.
 */
class CacheControlInterceptor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val cacheControl: String? = chain.request().header(GLOBAL_CACHE_CONTROL_HEADER)
        val builder = chain.request().newBuilder()

        // The hint is removed in every case, so it never reaches the server.
        builder.removeHeader(GLOBAL_CACHE_CONTROL_HEADER)

        // With no hint, online requests keep their own cache policy and offline ones are served
        // only from cache; an unrecognised value also leaves the policy unchanged.
        if (cacheControl == null || cacheControl.isEmpty()) {
            if (!isOnline()) {
                builder.cacheControl(CacheControl.FORCE_CACHE)
            }
        } else if (GLOBAL_CACHE_CONTROL_NO_CACHE == cacheControl) {
            builder.cacheControl(CacheControl.FORCE_NETWORK)
        } else if (GLOBAL_CACHE_CONTROL_FORCE_CACHE == cacheControl) {
            builder.cacheControl(CacheControl.FORCE_CACHE)
        }

        return chain.proceed(builder.build())

    }

    companion object {
        const val GLOBAL_CACHE_CONTROL_HEADER = "Global-Cache-Control"

        const val GLOBAL_CACHE_CONTROL_NO_CACHE = "noCache"
        const val GLOBAL_CACHE_CONTROL_FORCE_CACHE = "forceCache"
    }
}
