/*
 * Span that draws its text in the primary color, underlined only when asked, and passes taps with
 * its stored string to an optional listener.
 */
package com.calnenor.app.util.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp

class CustomClickableSpan(
    private val clickableSpan: String,
    private val underline: Boolean = false,
    private val listener: OnSpanClickListener? = null
) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener?.onSpanClick(widget, clickableSpan)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Color comes from the app-wide instance, so the span holds no Context.
        ds.color = ContextCompat.getColor(UpstreamApp.instance.baseContext, R.color.primary)
        ds.linkColor = ContextCompat.getColor(UpstreamApp.instance.baseContext, R.color.primary)
        ds.isUnderlineText = underline
    }
}
