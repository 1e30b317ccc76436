/*
 * Renders a Label row by styling the root text view for the label's type, menu or favourites, and
 * then setting its text.
 */
package com.calnenor.app.ui.viewholder

import android.util.TypedValue
import com.calnenor.app.data.component.Label
import com.calnenor.app.databinding.RowLabelBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

class LabelViewHolder(
  private val binding: RowLabelBinding, observer: ViewHolderObserver, assets: Assets
) : RenderingViewHolder<Label>(binding.root, observer, assets) {

  private fun setFavouritesLabelAttributes() {
    binding.root.apply {
      // The first favourites label, at adapter position 1, gets a larger top padding of dp20
      // instead of dp18.
      setPadding(assets.dimens.dp18, if(adapterPosition == 1) assets.dimens.dp20 else assets.dimens.dp18, assets.dimens.dp18, assets.dimens.dp6)
      typeface = assets.fonts.interSemiBold
      setTextColor(assets.colors.gray7B)
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }
  }

  private fun setMenuLabelAttributes() {
    binding.root.setPadding(assets.dimens.dp18, padding(adapterPosition), assets.dimens.dp18, assets.dimens.dp3)
  }

  /**
   * Labels at positions 0 or 1 get dp12 top padding; any later one gets dp24 to separate it from
   * the row above.
   */
  private fun padding(position: Int) : Int {
    return  if (position == 0 || position == 1) {
      assets.dimens.dp12
    } else {
      assets.dimens.dp24
    }
  }

  override fun renderInternal(component: Label?) {
    if (component == null) return

    // 1: menu label, 2: favourites label
    if (component.type == 1) {
      setMenuLabelAttributes()
    } else if (component.type == 2) {
      setFavouritesLabelAttributes()
    }

    // For types other than 1 or 2 no styling runs, so a recycled view keeps the padding and style
    // from its previous label.
    binding.root.text = component.label
  }
}
