/*
 * Enumerates three caching modes: no cache, normal and forced cache.
 */
package com.calnenor.app.util.rest

enum class CachePolicy {
    NO_CACHE,
    NORMAL,
    FORCE_CACHE
}
