/*
 * Rewrites Cache-Control on successful network responses so OkHttp caches them for a configured
 * lifetime, with one lifetime for images and another for everything else.
 */
package com.calnenor.app.util.rest.interceptor

import com.calnenor.app.util.Config
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class CacheMaxAgeInterceptor(private val config: Config) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val mediaType = originalResponse.header(HEADER_CONTENT_TYPE)
        val cacheControl = originalResponse.header(HEADER_CACHE_CONTROL)
        // True when OkHttp answered from its cache without touching the network; such responses
        // are returned as they are.
        val fromCacheOnly = originalResponse.networkResponse == null && originalResponse.cacheResponse != null
        val isImageType = mediaType != null && mediaType.contains("image")
        // Only 200 network responses whose Cache-Control lacks no-cache are rewritten; non-images
        // also keep a max-age the server supplied, while images always get the configured value.
        // For example, an image with max-age=60 is rewritten, but a JSON response with max-age=60
        // is not.
        if (!fromCacheOnly && originalResponse.code == 200 &&
            (cacheControl == null || !cacheControl.contains(CACHE_CONTROL_NO_CACHE)) &&
            (isImageType || !(cacheControl != null && cacheControl.contains(CACHE_MAX_AGE))) ) {
            var cacheControl = "$CACHE_MAX_AGE=%s, $CACHE_S_MAX_AGE=%s"
            cacheControl = String.format(cacheControl, if (isImageType) config.imageCacheMaxAge else config.apiCacheMaxAge,
                if (isImageType) config.imageCacheMaxAge else config.apiCacheMaxAge)

            return originalResponse.newBuilder()
                .removeHeader(HEADER_CACHE_CONTROL)
                .header(HEADER_CACHE_CONTROL, cacheControl)
                .build()
        }

        return originalResponse
    }

    companion object {
        const val CACHE_MAX_AGE = "max-age"
        const val CACHE_S_MAX_AGE = "s-maxage"
        const val CACHE_CONTROL_NO_CACHE = "no-cache"

        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_CACHE_CONTROL = "Cache-Control"
    }
}
