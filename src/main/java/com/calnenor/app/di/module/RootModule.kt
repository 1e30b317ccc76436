/*
 * Builds the application-wide objects shared through RootComponent: contexts, resources, cookie
 * and JSON helpers, an HTTP cache and a Picasso instance with its own OkHttp client. Every
 * provider is @Singleton, so each object is made once per RootComponent. Resources feeds
 * DisplayMetrics, and the application Context and Config feed both caches.
 */
package com.calnenor.app.di.module

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.webkit.CookieManager

import com.google.gson.Gson
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.calnenor.app.UpstreamApp
import com.calnenor.app.di.util.ApplicationContext
import com.calnenor.app.util.Config
import com.calnenor.app.util.rest.NetworkConstants
import com.calnenor.app.util.rest.defaultGson
import com.calnenor.app.util.rest.interceptor.Interceptors

import dagger.Module
import dagger.Provides

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient

@Module
class RootModule(
        private val application: UpstreamApp
) {

    @Provides
    @Singleton
    @ApplicationContext
    internal fun provideApplicationContext(): Context = application.applicationContext

    @Provides
    @Singleton
    internal fun provideCookieManager(): CookieManager = CookieManager.getInstance()

    @Provides
    @Singleton
    internal fun provideDisplayMetrics(resources: Resources): DisplayMetrics = resources.displayMetrics

    @Provides
    @Singleton
    internal fun provideGson(): Gson = defaultGson()

    /**
     * The OkHttp cache is capped at config.httpFileCacheSize bytes and kept in its own directory
     * apart from the image cache, since two caches must not share one directory.
     */
    @Provides
    @Singleton
    internal fun provideOkHttpCache(
        @ApplicationContext context: Context,
        config: Config
    ) = Cache(File(context.cacheDir, "http-cache"), config.httpFileCacheSize)

    /**
     * The image cache stays private to this client and is never bound in the graph. Interceptors
     * are added as application interceptors in the order returned, and connect, read and write
     * each time out after IMAGE_LOAD_REQUEST_TIMEOUT seconds.
     */
    @Provides
    @Singleton
    internal fun providePicasso(
            @ApplicationContext context: Context,
            interceptors: Interceptors,
            config: Config
    ): Picasso {

        // create cache instance
        val cache = Cache(File(context.cacheDir, "image-cache"), config.imageFileCacheSize)

        // create client builder
        val builder = OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(NetworkConstants.IMAGE_LOAD_REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(NetworkConstants.IMAGE_LOAD_REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(NetworkConstants.IMAGE_LOAD_REQUEST_TIMEOUT, TimeUnit.SECONDS)

        // add interceptors
        interceptors.getDefaultInterceptors().forEach { builder.addInterceptor(it) }

        // create downloader
        val downloader = OkHttp3Downloader(builder.build())

        return Picasso
                .Builder(context)
                .downloader(downloader)
                .build()
                .apply {
                    setIndicatorsEnabled(false)
                    setLoggingEnabled(false)
                }

    }

    @Provides
    @Singleton
    internal fun provideResources(@ApplicationContext context: Context): Resources = context.resources
}
