/*
 * Ad slot with an alias, a position, accepted sizes and an optional AdManagerAdView.
 */
package com.calnenor.app.data.component

import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * The insert-index bounds and adView are var, so they can be set after construction.
 */
data class DfpAd(
    val alias: String? = null,
    val position: Int? = null,
    val sizes: ArrayList<DfpAdSize> = arrayListOf(),
    var minInsertIndex: Int? = null,
    var maxInsertIndex: Int? = null,
    var adView: AdManagerAdView? = null,
) : BaseComponent()
