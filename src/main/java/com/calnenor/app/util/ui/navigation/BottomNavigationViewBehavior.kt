package com.calnenor.app.util.ui.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar

/**
 * Moves the bottom navigation down out of sight as the content scrolls down, and back up as it
 * scrolls up, following the scrolled distance between fully shown and fully hidden. The scroll
 * itself is left to the content. A snackbar is laid out on top of the shown bar, so that it shows
 * whole above it.
 */
class BottomNavigationViewBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout && child.isVisible) {
            val params = dependency.layoutParams as CoordinatorLayout.LayoutParams
            params.anchorId = child.id
            params.anchorGravity = Gravity.TOP
            params.gravity = Gravity.TOP
        }
        return super.layoutDependsOn(parent, child, dependency)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        child.translationY = (child.translationY + dy).coerceIn(0f, child.height.toFloat())
    }

    /**
     * Applies a scroll of dy as if the target had scrolled: a large negative dy shows the bar
     * fully, a positive one hides that much of it.
     */
    fun expand(coordinatorLayout: CoordinatorLayout, child: V, target: View, dy: Int) {
        onNestedPreScroll(coordinatorLayout, child, target, 0, dy, IntArray(2), ViewCompat.TYPE_TOUCH)
    }
}
