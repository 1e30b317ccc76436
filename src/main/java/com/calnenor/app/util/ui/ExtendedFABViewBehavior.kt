package com.calnenor.app.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Hides the extended FAB while the content scrolls down and shows it again when it scrolls up.
 * Scrolling only does this while the FAB is set visible; a hidden FAB stays hidden.
 */
class ExtendedFABViewBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var isFABVisible = false

    fun setFABVisible(visible: Boolean) {
        isFABVisible = visible
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        if (!isFABVisible) return
        if (dyConsumed > 0) {
            animateScale(child, 0f)
        } else if (dyConsumed < 0) {
            animateScale(child, 1f)
        }
    }

    private fun animateScale(child: V, scale: Float) {
        if (child.scaleX == scale) return
        child.animate().cancel()
        child.animate().scaleX(scale).scaleY(scale).setDuration(ANIMATION_DURATION).start()
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
    }
}
