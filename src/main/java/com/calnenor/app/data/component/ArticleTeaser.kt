/*
 * Teaser model whose properties are all open, so subclasses can override them. Every field has a
 * default: layout is "default"/"default", priority is "A" and background is "none", matching
 * Background.NONE. Only imageUrl and priority stay mutable after construction.
 */
package com.calnenor.app.data.component

open class ArticleTeaser(
    open val header: Header? = null,
    open val id: String? = null,
    open val type: String? = null,
    open val image: Image? = null,
    open var imageUrl: String? = null,
    open val layout: Layout = Layout("default", "default"),
    open val paid: Boolean? = false,
    open val public_link: String? = null,
    open val published_at: String? = null,
    open val title: String? = null,
    open val kicker: String? = null,
    open val isVideo: Boolean = false,
    open var priority: String = "A",
    open val background: String = "none",
    open val created_time: String? = null
) : BaseComponent()
