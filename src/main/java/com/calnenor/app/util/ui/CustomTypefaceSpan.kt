/*
 * Applies one fixed typeface to span text for both measuring and drawing, so measured widths match
 * drawn text, and simulates bold or italic the previous typeface had but the new one lacks.
 */
package com.calnenor.app.util.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan constructor(
    private val customTypeface: Typeface,
) : TypefaceSpan("") {

    private fun apply(paint: Paint, typeface: Typeface) {
        // No current typeface counts as normal style, so nothing is faked.
        val oldStyle = paint.typeface?.style ?: 0

        // Styles the old typeface had but the new one lacks are faked on the paint
        val fake = oldStyle and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        apply(ds, customTypeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint, customTypeface)
    }
}
