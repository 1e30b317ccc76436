/*
 * LinearLayoutManager whose layout pass discards any exception thrown by the base layout, leaving
 * that pass unfinished. It also turns off predictive item animations, so animations skip the
 * predictive pre-layout.
 */
package com.calnenor.app.util.ui.recycler

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class WrapContentLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (ignored: Exception) {
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
