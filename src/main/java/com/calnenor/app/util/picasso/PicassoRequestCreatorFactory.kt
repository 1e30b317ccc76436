/*
 * Builds Picasso requests from an injected Picasso instance. Drawable requests load nothing and
 * only set a placeholder, while URL requests are trimmed and restricted to the cache when the
 * device is offline.
 */
package com.calnenor.app.util.picasso

import androidx.annotation.DrawableRes
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.calnenor.app.util.isOnline
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PicassoRequestCreatorFactory @Inject constructor(
    private val picasso: Picasso
) {

    fun resourceRequestCreator(@DrawableRes resourceId: Int): RequestCreator {
        // Resource id 0 means no placeholder is set.
        return if (resourceId == 0) {
            picasso.load(null as String?)
        } else {
            picasso.load(null as String?)
                .placeholder(resourceId)
        }
    }

    fun urlRequestCreator(url: String?): RequestCreator {
        // Empty or whitespace-only URLs become null, and other URLs are trimmed.
        val parsedUrl: String? =
            url?.takeIf { s -> s.isNotEmpty() && s.trim().isNotEmpty() }?.trim()

        return picasso.load(parsedUrl).apply {
            if (!isOnline()) {
                networkPolicy(NetworkPolicy.OFFLINE)
            }
        }
    }
}
