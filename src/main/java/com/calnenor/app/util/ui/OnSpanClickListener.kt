/*
 * Callback receiving the tapped view and the span's stored text.
 */
package com.calnenor.app.util.ui

import android.view.View

interface OnSpanClickListener {
    fun onSpanClick(view: View, text: String)
}
