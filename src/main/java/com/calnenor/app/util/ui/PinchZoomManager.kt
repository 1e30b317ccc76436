package com.calnenor.app.util.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Pinch zoom of a teaser image. A two-finger pinch that starts on the image lifts a copy of it
 * into the root's overlay, where it grows (up to four times) around the fingers' focus and follows
 * them over the rest of the root. Lifting the fingers animates it back into place. Single taps on
 * the root keep working as before.
 */
class PinchZoomManager private constructor(
    private val imageView: ImageView,
    private val root: ViewGroup
) : ScaleGestureDetector.SimpleOnScaleGestureListener(), View.OnTouchListener {

    private val detector = ScaleGestureDetector(root.context, this)
    private val imageRect = Rect()
    private var zoomDrawable: BitmapDrawable? = null
    private var resetAnimator: ValueAnimator? = null
    private var touchOnImage = false
    private var scale = 1f
    private var pivotX = 0f
    private var pivotY = 0f
    private var startFocusX = 0f
    private var startFocusY = 0f
    private var panX = 0f
    private var panY = 0f

    companion object {
        private const val MAX_SCALE = 4f
        private const val RESET_DURATION = 200L

        @JvmStatic
        fun create(imageView: ImageView, root: ViewGroup): PinchZoomManager =
            PinchZoomManager(imageView, root).also { root.setOnTouchListener(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            finishZoom()
            updateImageRect()
            touchOnImage = imageRect.contains(event.x.toInt(), event.y.toInt())
        }
        if (!touchOnImage) return false
        detector.onTouchEvent(event)
        val zooming = zoomDrawable != null
        if (zooming && (event.actionMasked == MotionEvent.ACTION_UP ||
                    event.actionMasked == MotionEvent.ACTION_CANCEL)) {
            animateBack()
        }
        // While zooming the root's own touch handling (click, press state) is left out.
        return zooming
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (imageView.width == 0 || imageView.height == 0 || imageView.drawable == null) return false
        updateImageRect()
        val bitmap = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)
        imageView.draw(Canvas(bitmap))
        zoomDrawable = BitmapDrawable(root.resources, bitmap).also { root.overlay.add(it) }
        scale = 1f
        panX = 0f
        panY = 0f
        pivotX = detector.focusX - imageRect.left
        pivotY = detector.focusY - imageRect.top
        startFocusX = detector.focusX
        startFocusY = detector.focusY
        imageView.visibility = View.INVISIBLE
        updateZoomBounds()

        // The list around the root must not scroll away with the pinch, and the press begun on the
        // root must not turn into a click.
        root.parent?.requestDisallowInterceptTouchEvent(true)
        val cancel = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
        root.onTouchEvent(cancel)
        cancel.recycle()
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (zoomDrawable == null) return false
        scale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
        panX = detector.focusX - startFocusX
        panY = detector.focusY - startFocusY
        updateZoomBounds()
        return true
    }

    private fun updateImageRect() {
        imageRect.set(0, 0, imageView.width, imageView.height)
        root.offsetDescendantRectToMyCoords(imageView, imageRect)
    }

    private fun updateZoomBounds() {
        val drawable = zoomDrawable ?: return
        val left = imageRect.left + pivotX * (1f - scale) + panX
        val top = imageRect.top + pivotY * (1f - scale) + panY
        drawable.setBounds(
            left.toInt(),
            top.toInt(),
            (left + imageRect.width() * scale).toInt(),
            (top + imageRect.height() * scale).toInt()
        )
        root.invalidate()
    }

    private fun animateBack() {
        if (resetAnimator != null) return
        val fromScale = scale
        val fromPanX = panX
        val fromPanY = panY
        resetAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = RESET_DURATION
            addUpdateListener {
                val fraction = it.animatedValue as Float
                scale = 1f + (fromScale - 1f) * fraction
                panX = fromPanX * fraction
                panY = fromPanY * fraction
                updateZoomBounds()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (resetAnimator === animation) {
                        resetAnimator = null
                        finishZoom()
                    }
                }
            })
            start()
        }
    }

    /**
     * Removes the zoomed copy at once and shows the image in its place again.
     */
    private fun finishZoom() {
        resetAnimator?.let {
            resetAnimator = null
            it.cancel()
        }
        zoomDrawable?.let {
            root.overlay.remove(it)
            zoomDrawable = null
            imageView.visibility = View.VISIBLE
            root.invalidate()
        }
    }
}
