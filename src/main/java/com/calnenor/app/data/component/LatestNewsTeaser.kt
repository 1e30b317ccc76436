/*
 * An open BaseComponent holding a news teaser's nullable header, id, type, link, timestamps, title
 * and kicker.
 */
package com.calnenor.app.data.component

/**
 * layout and background are non-null and default to Layout("default","default") and "none", while
 * paid defaults to false but still accepts null.
 */
open class LatestNewsTeaser(
        val header : Header? = null,
        val id : String? = null,
        val type: String? = null,
        val layout: Layout = Layout("default","default"),
        val paid: Boolean? = false,
        val public_link: String? = null,
        val published_at: String? = null,
        val published_time:String? = null,
        val title: String? = null,
        val kicker: String? = null,
        val background: String = "none"
):BaseComponent()
