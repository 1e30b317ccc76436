/*
 * Builds one row of a sub-content menu: it inflates the row layout for the given container, shows
 * the item's title and passes taps to menuView. Construction inflates, attaches and binds the row.
 * Later calls to setUpViews(false) rebind the title without attaching it again.
 */
package com.calnenor.app.ui.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calnenor.app.data.component.SubContentMenuItem
import com.calnenor.app.databinding.LayoutSubContentMenuItemBinding
import com.calnenor.app.usecase.menu.MenuView
import com.calnenor.app.util.setOnViewClickListener

class SubContentMenuItemView(
    var container: LinearLayout,
    var item: SubContentMenuItem,
    var menuView: MenuView
) {
    private val binding: LayoutSubContentMenuItemBinding =
        LayoutSubContentMenuItemBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )


    init {
        setUpViews(true)
        setUpListeners()
    }

    /**
     * Detaching the row from any current parent first lets it be added again, since Android
     * refuses to add a child that already has a parent.
     */
    private fun addView() {
        val viewParent = binding.root.parent
        if (viewParent is ViewGroup) {
            viewParent.removeView(binding.root)
        }

        container.addView(binding.root)
    }

    private fun setUpListeners() {
        // The lambda reads item when the tap happens, so a reassigned item is the one reported.
        binding.root.setOnViewClickListener {
            menuView.onMenuItemClicked(item)
        }
    }

    fun setUpViews(shouldAdd: Boolean) {
        if (shouldAdd) {
            addView()
        }

        binding.apply {
            tvTitle.text = item.title
        }
    }
}
