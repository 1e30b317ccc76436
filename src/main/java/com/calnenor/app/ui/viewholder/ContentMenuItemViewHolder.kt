/*
 * Renders one expandable menu row and its child entries. Tapping a row that has children flips the
 * item's expanded flag, sets isClicked and hands the adapter position to menuView. Tapping a row
 * without children reports the item to menuView as a click. Rendering sets up the title and
 * indicator, then shows or hides the child container. It animates only when isClicked is set and
 * then clears that flag. Child views are cached by index and refilled on later binds.
 */
package com.calnenor.app.ui.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import com.calnenor.app.R
import com.calnenor.app.data.component.ContentMenuItem
import com.calnenor.app.data.component.SubContentMenuItem
import com.calnenor.app.databinding.RowContentMenuItemBinding
import com.calnenor.app.ui.menu.SubContentMenuItemView
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.menu.MenuView
import com.calnenor.app.util.Assets
import com.calnenor.app.util.collapse
import com.calnenor.app.util.expand
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.ui.ViewConstants

/**
 * Renders [ContentMenuItem] and its child [SubContentMenuItem]s
 */
class ContentMenuItemViewHolder(
    private val binding: RowContentMenuItemBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val menuView: MenuView
) : RenderingViewHolder<ContentMenuItem>(binding.root, observer, assets) {

    /**
     * Child views built for this holder, one per sub-menu index, kept across binds so a rebind
     * refills them instead of inflating again.
     */
    private val subMenuViews: ArrayList<SubContentMenuItemView> = ArrayList()

    init {
        binding.root.setOnViewClickListener {
            component?.let {
                if (it.subMenus.isNotEmpty()) {
                    it.expanded = !it.expanded
                    it.isClicked = true
                    // The item is changed before menuView is told, so a re-render through
                    // renderInternal sees the new expanded value with isClicked true and animates.
                    menuView.onMenuItemChanged(adapterPosition)
                } else {
                    menuView.onMenuItemClicked(it)
                }
            }
        }
    }

    override fun renderInternal(component: ContentMenuItem?) {
        if (component == null) return
        renderMenuTitle(component)
        renderSubMenuItem(component)
    }

    private fun renderMenuTitle(menuItem: ContentMenuItem) {
        binding.tvTitle.run {
            // Only rows with children get the expand/collapse indicator.
            val drawable = if (menuItem.subMenus.isNotEmpty()) {
                ContextCompat.getDrawable(context, R.drawable.selector_expand_collapse)
            } else {
                null
            }
            if (drawable != null) {
                // The end padding drops from 18 to 11 to leave room for the indicator.
                setPadding(assets.dimens.dp18, 0, assets.dimens.dp11, 0)
                // setCompoundDrawables uses the drawable's existing bounds, so without explicit
                // bounds the indicator would be drawn with zero size.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                setPadding(assets.dimens.dp18, 0, assets.dimens.dp18, 0)
            }
            setCompoundDrawables(null, null, drawable, null)
            text = menuItem.title
            // The checked state follows expanded, and expanded rows use the medium font.
            isChecked = menuItem.expanded
            typeface = if (isChecked) assets.fonts.interMedium else assets.fonts.interLight
        }
    }

    private fun renderSubMenuItem(menuItem: ContentMenuItem) {
        binding.run {
            if (menuItem.subMenus.isNotEmpty()) {
                if (menuItem.expanded) {
                    // Animate only when a tap caused the change; otherwise jump straight to the
                    // final visibility.
                    if (menuItem.isClicked) subMenuContainer.expand(ViewConstants.MIN_ANIMATION_TIME)
                    else subMenuContainer.visibility = View.VISIBLE
                } else {
                    if (menuItem.isClicked) subMenuContainer.collapse(ViewConstants.MIN_ANIMATION_TIME)
                    else subMenuContainer.visibility = View.GONE
                }
                // Cleared so a later bind of the same item, such as after scrolling, does not
                // replay the animation.
                menuItem.isClicked = false
                // Example: with 2 cached views and 3 sub-items, views 0 and 1 are refilled through
                // setUpViews(true) and a third view is created for index 2.
                menuItem.subMenus.forEachIndexed { index, subContentMenuItem ->
                    if (index >= 0 && index < subMenuViews.size) {
                        subMenuViews[index].container = subMenuContainer
                        subMenuViews[index].item = subContentMenuItem
                        subMenuViews[index].menuView = menuView
                        subMenuViews[index].setUpViews(true)
                    } else {
                        subMenuViews.add(
                            SubContentMenuItemView(
                                subMenuContainer,
                                subContentMenuItem,
                                menuView
                            )
                        )
                    }
                }
            } else {
                // A row without children never shows the container.
                subMenuContainer.visibility = View.GONE
            }
        }
    }
}
