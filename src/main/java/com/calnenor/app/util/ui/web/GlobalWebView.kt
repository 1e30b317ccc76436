/*
 * Extends the platform WebView so it acts as a vertical nested scrolling child and tracks whether
 * a recent tap should allow navigation. Touch events go through onTouchEvent, which offers drag
 * distance to a nested scrolling parent before and after the page's own scroll, shifts the event
 * by how far the parent moved the view, and only then hands it to the WebView. A finger lift sets
 * shouldNavigateOnOverrideUrl and posts a delayed runnable on the main looper. A new press, stop()
 * or any reassignment of the flag cancels that pending runnable.
 */
package com.calnenor.app.util.ui.web

import app.dispatch.RunnableDispatcher
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import kotlin.math.max

class GlobalWebView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : WebView(context.getLollipopFixWebView(), attrs, defStyleAttr),
        NestedScrollingChild {
        // Filled by dispatch calls with how far this view moved in its window; only index 1, the
        // vertical offset, is read.
        private val mScrollOffset = IntArray(2)
        // Filled with the pixels the parent took before this view scrolls; only index 1 is read.
        private val mScrollConsumed = IntArray(2)
        // Last touch Y, corrected for view movement, from which each MOVE delta is measured.
        private var mLastMotionY = 0
        // Total vertical shift caused by the parent during the current gesture; it is reset on
        // each press and added to every incoming event's location.
        private var mNestedYOffset = 0
        private val mChildHelper = NestedScrollingChildHelper(this)
        private val ownHandler: Handler
        private val shouldNavigateRunnable: Runnable

        // Assigning any value first cancels the pending runnable, so a timer posted before the
        // assignment cannot later undo it.
        var shouldNavigateOnOverrideUrl: Boolean = false
            set(value) {
                ownHandler.removeCallbacks(shouldNavigateRunnable)
                field = value
            }

        init {
            this.isFocusable = true
            this.isClickable = true
            ownHandler =
                Handler(Looper.getMainLooper())
            // Clears the navigation flag again some time after a touch has ended.
            shouldNavigateRunnable = RunnableDispatcher(this, 2)
        }

        companion object {
            /**
             * Static entry for Java callers; going through the setter also cancels any pending
             * reset.
             */
            @JvmStatic
            fun resetShouldNavigateOnOverrideUrl(webView: GlobalWebView) {
                webView.shouldNavigateOnOverrideUrl = false
            }
        }

        // This and the other nested scrolling overrides just delegate to the helper, which finds
        // the parent and forwards calls while nested scrolling is enabled.
        override fun dispatchNestedFling(
            velocityX: Float,
            velocityY: Float,
            consumed: Boolean,
        ): Boolean = mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)

        override fun dispatchNestedPreFling(
            velocityX: Float,
            velocityY: Float,
        ): Boolean = mChildHelper.dispatchNestedPreFling(velocityX, velocityY)

        override fun dispatchNestedPreScroll(
            dx: Int,
            dy: Int,
            consumed: IntArray?,
            offsetInWindow: IntArray?,
        ): Boolean = mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

        override fun dispatchNestedScroll(
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            offsetInWindow: IntArray?,
        ): Boolean = mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

        override fun hasNestedScrollingParent(): Boolean = mChildHelper.hasNestedScrollingParent()

        override fun isNestedScrollingEnabled(): Boolean = mChildHelper.isNestedScrollingEnabled

        @SuppressLint("ClickableViewAccessibility")
        @Suppress("LongMethod")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            var result = false

            // Copy taken before the shift below; MOVE hands the WebView this copy, offset only by
            // the parent's movement during this event. It is recycled at the end.
            val event2 = MotionEvent.obtain(event)
            val actionMasked = event.actionMasked

            if (actionMasked == MotionEvent.ACTION_DOWN) {
                mNestedYOffset = 0
            }

            // The Y is read before the shift, so deltas compare unshifted positions.
            val eventY = event.y.toInt()
            // This shifts the caller's event itself, and it is what every action except MOVE
            // passes to the WebView.
            event.offsetLocation(0F, mNestedYOffset.toFloat())

            when (actionMasked) {
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_DOWN,
                MotionEvent.ACTION_POINTER_UP,
                -> {
                    // A lift, a cancel or an extra pointer ends the nested scroll.
                    stopNestedScroll()
                    result = super.onTouchEvent(event)
                    // Only a final lift sets the flag, which stays true until the runnable posted
                    // for 500 ms later runs.
                    if (event.action == MotionEvent.ACTION_UP) {
                        shouldNavigateOnOverrideUrl = true
                        ownHandler.postDelayed(shouldNavigateRunnable, 500)
                    }
                }
                // A new press starts a vertical nested scroll, cancels any pending timer and
                // clears the flag.
                MotionEvent.ACTION_DOWN -> {
                    mLastMotionY = eventY
                    startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                    result = super.onTouchEvent(event)
                    ownHandler.removeCallbacks(shouldNavigateRunnable)
                    shouldNavigateOnOverrideUrl = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Positive when the finger moves up. The parent gets the first claim, and
                    // whatever it takes is removed from the delta.
                    var deltaY = mLastMotionY - eventY
                    if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                        deltaY -= mScrollConsumed[1]
                        event2.offsetLocation(0F, mScrollOffset[1].toFloat())
                        mNestedYOffset += mScrollOffset[1]
                    }
                    // Subtracting the window offset keeps the next delta relative to where the
                    // view now sits.
                    mLastMotionY = eventY - mScrollOffset[1]

                    val oldY = scrollY
                    // This only estimates what the page will take, clamped at the top: with
                    // scrollY 10 and deltaY -30, newScrollY is 0, dyConsumed -10 and dyUnconsumed
                    // -20, which is offered to the parent.
                    val newScrollY = max(0, oldY + deltaY)
                    val dyConsumed = newScrollY - oldY
                    val dyUnconsumed = deltaY - dyConsumed

                    // If the parent moved this view while taking the leftover, the last Y and the
                    // accumulated offset are adjusted the same way.
                    if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, mScrollOffset)) {
                        mLastMotionY -= mScrollOffset[1]
                        event2.offsetLocation(0F, mScrollOffset[1].toFloat())
                        mNestedYOffset += mScrollOffset[1]
                    }

                    result = super.onTouchEvent(event2)
                }
            }

            event2.recycle()
            return result
        }

        override fun setNestedScrollingEnabled(enabled: Boolean) {
            mChildHelper.isNestedScrollingEnabled = enabled
        }

        override fun startNestedScroll(axes: Int): Boolean = mChildHelper.startNestedScroll(axes)

        // Stops loading and clears the flag and any pending reset, so taps from before the stop no
        // longer count.
        fun stop() {
            stopLoading()
            shouldNavigateOnOverrideUrl = false
            ownHandler.removeCallbacks(shouldNavigateRunnable)
        }

        override fun stopNestedScroll() = mChildHelper.stopNestedScroll()
    }

// Below API 23 the WebView gets a context created from a fresh configuration.
private fun Context.getLollipopFixWebView(): Context =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        createConfigurationContext(
            Configuration(),
        )
    } else {
        // From API 23 the passed context is used as is.
        this
    }
