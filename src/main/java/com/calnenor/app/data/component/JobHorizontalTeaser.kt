/*
 * A BaseComponent carrying a job teaser's nullable image URL, title, recruiter and public link.
 */
package com.calnenor.app.data.component

data class JobHorizontalTeaser(
    val imageUrl: String? = null,
    val title: String? = null,
    val recruiter: String? = null,
    val publicLink: String? = null
) : BaseComponent()
