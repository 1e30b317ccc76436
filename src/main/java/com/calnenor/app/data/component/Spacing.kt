package com.calnenor.app.data.component

/**
 * Spacing component.
 *
 * [backgroundColor] - Cell background color
 * [height] - Height in DIPs
 */
data class Spacing(val backgroundColor: Int? = null, val height: Int? = null) : BaseComponent()
