/*
 * Tag container whose touch handling runs the base onTouchEvent first. It then reports the base
 * onInterceptTouchEvent result for the same event as whether the touch was consumed.
 */
package com.calnenor.app.util.ui.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import co.lujun.androidtagview.TagContainerLayout

open class ScrollableTagContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TagContainerLayout(context, attrs, defStyle) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return super.onInterceptTouchEvent(event)
    }
}
