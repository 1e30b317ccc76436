package com.calnenor.app.data.component

import android.webkit.URLUtil

data class Representation(
    private val squareRepresentation: String?,
    private val landscapeRepresentation: String?,
    private val portraitRepresentation: String?,
    private val portraitWideRepresentation: String?
) {

    companion object {
        private const val VERSION_360 = 360
        private const val VERSION_720 = 720
        private const val VERSION_1080 = 1080
    }

    /** The customized landscape URL for a specific [width] in pixels. */
    fun bestFilLandscape(width: Int): String =
        getBestFitImageUrl(this.landscapeRepresentation, width)

    /** Picks the image version (360, 720 or 1080) closest to the given [width] and sets it
     * as the image_version query parameter of the given [url].
     * @param[width] Desired width, in pixels, of the image.
     * @return [String] the best-fit image url for the given [width], or an empty string
     * if the given [url] is not a valid URL.
     */
    private fun getBestFitImageUrl(url: String?, width: Int): String {
        // Null, empty or malformed URLs return an empty string, so the !! below cannot throw.
        if (!URLUtil.isValidUrl(url)) {
            return ""
        }

        val distanceFrom360 = Math.abs(width - VERSION_360)
        val distanceFrom720 = Math.abs(width - VERSION_720)
        val distanceFrom1080 = Math.abs(width - VERSION_1080)

        // Drops any existing image_version parameter so it is replaced, keeping the others, e.g.
        // "…/a.jpg?image_version=360" becomes "…/a.jpg".
        var urlWithFilter = url!!.substringBefore("?")
        val otherParams = url.substringAfter("?", "").split("&")
            .filter { it.isNotEmpty() && !it.startsWith("image_version=") }
        if (otherParams.isNotEmpty()) urlWithFilter += "?" + otherParams.joinToString("&")

        // Ties go to the larger version: width 900 gives 1080, width 540 gives 720 and width 800
        // gives 720.
        val version = if (Math.min(distanceFrom1080, distanceFrom720) == distanceFrom1080) {
            "image_version=$VERSION_1080"
        } else if (Math.min(distanceFrom720, distanceFrom360) == distanceFrom720) {
            "image_version=$VERSION_720"
        } else {
            "image_version=$VERSION_360"
        }

        // Other query parameters are kept above, so this appends with "&" when any remain.
        urlWithFilter = if (urlWithFilter.contains("?")) {
            "$urlWithFilter&$version"
        } else {
            "$urlWithFilter?$version"
        }

        return urlWithFilter
    }
}
