/*
 * Binds one settings menu row: a title with an optional leading icon, plus a row click that passes
 * the bound item to the menu view.
 */
package com.calnenor.app.ui.viewholder

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.calnenor.app.data.component.SettingsMenuItem
import com.calnenor.app.databinding.RowSettingsMenuItemBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.menu.MenuView
import com.calnenor.app.util.Assets
import com.calnenor.app.util.setOnViewClickListener

class SettingsMenuItemViewHolder(
    private val binding: RowSettingsMenuItemBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val menuView: MenuView
) : RenderingViewHolder<SettingsMenuItem>(binding.root, observer, assets) {

    init {
        binding.root.setOnViewClickListener {
            component?.also {
                menuView.onMenuItemClicked(it)
            }
        }
    }

    override fun renderInternal(component: SettingsMenuItem?) {
        if (component == null)
            return

        // A null icon resource yields no drawable, which selects the icon-less padding below.
        val drawable: Drawable? =
            component.icon?.let { ContextCompat.getDrawable(binding.root.context, it) }

        if (drawable != null) {
            binding.tvTitle.setPadding(
                assets.dimens.dp11,
                0,
                assets.dimens.dp18,
                0
            )
            // Bounds are set by hand because setCompoundDrawables draws with the drawable's
            // existing bounds, not its intrinsic size.
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
        } else {
            binding.tvTitle.setPadding(
                assets.dimens.dp18,
                0,
                assets.dimens.dp18,
                0
            )
        }
        // Passing a null drawable also clears any icon left from an earlier item on a recycled
        // row.
        binding.tvTitle.setCompoundDrawables(drawable, null, null, null)
        binding.tvTitle.text = component.title
    }
}
