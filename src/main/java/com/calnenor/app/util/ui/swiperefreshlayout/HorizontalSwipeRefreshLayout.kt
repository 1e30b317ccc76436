/*
 * The layout holds one content view, the first child that is not its own spinner, and it adds the
 * spinner itself at the start edge. A drag to the right starts only while the content cannot
 * scroll back left. onTouchEvent then moves the spinner by half the finger's travel. On release
 * the layout either starts refreshing and calls the listener, or slides the spinner away. While
 * refreshing, both touch methods ignore input, so a new pull cannot begin until isRefreshing is
 * set to false.
 */
package com.calnenor.app.util.ui.swiperefreshlayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import kotlin.math.abs
import kotlin.math.min

/**
 * Pull to refresh for a horizontal list: dragging the list to the right while it shows its first
 * item pulls a spinner in from the left edge. Released past the trigger distance, the spinner
 * stays and the OnRefreshListener is called; it turns until isRefreshing is set to false.
 */
class HorizontalSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Sizes are in dp times density: at density 2 the spinner is 80 px and the trigger distance is
     * 128 px.
     */
    private val density = resources.displayMetrics.density
    private val spinnerSize = (40 * density).toInt()
    private val triggerDistance = 64 * density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val progress = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        setArrowEnabled(true)
    }

    private val spinner = ImageView(context).apply {
        setImageDrawable(progress)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
        }
        elevation = 4 * density
        // Shifted left by its own width, the spinner starts just outside the left edge, out of
        // sight.
        translationX = -spinnerSize.toFloat()
        visibility = View.GONE
    }

    private var listener: OnRefreshListener? = null
    private var initialX = 0f
    private var initialY = 0f
    private var dragStartX = 0f
    private var isBeingDragged = false

    private var refreshing = false

    var isRefreshing: Boolean
        get() = refreshing
        set(value) {
            // Setting the property from outside never calls the listener; only a finished pull
            // does. Setting the current value again is ignored, so the animation is not restarted.
            if (refreshing != value) setRefreshing(value, false)
        }

    init {
        // The spinner is added in init, so content added after construction comes behind it. This
        // is why target() skips the spinner rather than taking child 0.
        addView(spinner, LayoutParams(spinnerSize, spinnerSize, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        this.listener = listener
    }

    /**
     * Returns null when the spinner is the only child. canChildScrollLeft is then false, so a pull
     * can start with no content.
     */
    private fun target(): View? = (0 until childCount).map(::getChildAt).firstOrNull { it !== spinner }

    // The list can still scroll back towards its start, so the drag is the list's own.
    private fun canChildScrollLeft(): Boolean = target()?.canScrollHorizontally(-1) == true

    /**
     * The gesture is taken from the content only once startDragIfNeeded has flagged a drag. Until
     * then every event goes to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || isRefreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                isBeingDragged = false
            }
            MotionEvent.ACTION_MOVE -> startDragIfNeeded(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isBeingDragged = false
        }
        return isBeingDragged
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || isRefreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                isBeingDragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                startDragIfNeeded(ev)
                // The pull is measured from dragStartX, so the slop is not counted. A finger 200
                // px past that point gives a pull of 100 px.
                if (isBeingDragged) moveSpinner((ev.x - dragStartX) * DRAG_RATE)
            }
            MotionEvent.ACTION_UP -> {
                if (isBeingDragged) finishSpinner((ev.x - dragStartX) * DRAG_RATE)
                isBeingDragged = false
                return false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (isBeingDragged) finishSpinner(0f)
                isBeingDragged = false
                return false
            }
        }
        return true
    }

    private fun startDragIfNeeded(ev: MotionEvent) {
        // Once the content can scroll back towards its start, the drag is left to the content.
        if (isBeingDragged || canChildScrollLeft()) return
        val dx = ev.x - initialX
        // dx must exceed both the slop and the vertical travel. With a slop of 16, dx 20 and dy 30
        // starts nothing, and leftward drags never start a pull.
        if (dx > touchSlop && dx > abs(ev.y - initialY)) {
            isBeingDragged = true
            dragStartX = initialX + touchSlop
            progress.alpha = 255
            spinner.animate().cancel()
            spinner.visibility = View.VISIBLE
            // Keeps the parents, such as a vertical list, from taking the gesture for the rest of
            // the drag.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun moveSpinner(pull: Float) {
        // The distance is capped at 1.5 times the trigger, and percent reaches 1 at the trigger.
        // With a trigger of 128 and a spinner of 80, a pull of 64 gives percent 0.5, translationX
        // -16, alpha 0.65 and a trim of 0.4.
        val distance = min(pull.coerceAtLeast(0f), triggerDistance * 1.5f)
        val percent = min(1f, distance / triggerDistance)
        spinner.translationX = distance - spinnerSize
        spinner.alpha = 0.3f + 0.7f * percent
        progress.setArrowEnabled(true)
        progress.setStartEndTrim(0f, 0.8f * percent)
        progress.setArrowScale(percent)
        progress.setProgressRotation(0.5f * percent)
    }

    private fun finishSpinner(pull: Float) {
        // The raw pull is compared here. The cap in moveSpinner lies above the trigger, so the
        // outcome is the same as with the shown distance.
        if (pull > triggerDistance) {
            setRefreshing(true, true)
        } else {
            hideSpinner()
        }
    }

    private fun setRefreshing(refreshing: Boolean, notify: Boolean) {
        if (refreshing) {
            spinner.animate().cancel()
            spinner.visibility = View.VISIBLE
            spinner.alpha = 1f
            // Parks the spinner so that its right edge sits triggerDistance from the left edge.
            spinner.animate()
                .translationX(triggerDistance - spinnerSize)
                .setDuration(ANIMATION_DURATION)
                .start()
            progress.setArrowEnabled(false)
            progress.start()
        } else {
            progress.stop()
            hideSpinner()
        }
        // hideSpinner's end action reads this flag, so a refresh started while the hide is still
        // running keeps the spinner visible.
        this.refreshing = refreshing
        if (refreshing && notify) listener?.onRefresh()
    }

    private fun hideSpinner() {
        spinner.animate().cancel()
        spinner.animate()
            .translationX(-spinnerSize.toFloat())
            .alpha(0f)
            .setDuration(ANIMATION_DURATION)
            .withEndAction { if (!isRefreshing) spinner.visibility = View.GONE }
            .start()
    }

    override fun onDetachedFromWindow() {
        // The progress animation stops while the view is detached, and onAttachedToWindow restarts
        // it if a refresh is still going.
        progress.stop()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isRefreshing) progress.start()
    }

    companion object {
        private const val DRAG_RATE = 0.5f
        private const val ANIMATION_DURATION = 200L
    }
}
