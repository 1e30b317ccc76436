package com.calnenor.app.data.component

/**
 * Size information.
 *
 * [height] integer - Height in DIPs
 * [width] integer - Width in DIPs
 */
class Size(val height: Int? = 0, val width: Int? = 0)
