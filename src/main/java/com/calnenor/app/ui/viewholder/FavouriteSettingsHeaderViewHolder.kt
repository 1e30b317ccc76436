/*
 * Drives the search row at the top of the favourite settings list. Each edit of the search field
 * is trimmed and handed to the view model as the query, while the field background and the action
 * icon switch between a search look for a blank query and a close look otherwise. The action
 * button focuses the field, opens the keyboard and empties any text. The companion's editor-action
 * handler hides the keyboard for the search action, and rendering only supplies the hint.
 */
package com.calnenor.app.ui.viewholder

import android.app.Activity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.calnenor.app.R
import com.calnenor.app.data.component.FavouriteSettingsHeader
import com.calnenor.app.databinding.RowFavouriteSettingsHeaderBinding
import com.calnenor.app.ui.auth.TargetEditorActionListener
import com.calnenor.app.ui.favourite.FavouriteSettingsViewModel
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.hideKeyboard
import com.calnenor.app.util.setOnTextChangedListener
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.showKeyboard

class FavouriteSettingsHeaderViewHolder(
    private val binding: RowFavouriteSettingsHeaderBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val settingsVM: FavouriteSettingsViewModel
) : RenderingViewHolder<FavouriteSettingsHeader>(binding.root, observer, assets) {

    init {
        binding.etSearchView.setOnEditorActionListener(TargetEditorActionListener(this, 3))
        binding.etSearchView.setOnTextChangedListener { text ->
            val trimedQuery = text.trim()
            // Whitespace-only input counts as empty: "  " trims to "" and keeps the search
            // background and icon, while " ab " becomes "ab" and switches to the close icon.
            if (trimedQuery.isEmpty()) {
                binding.etSearchView.setBackgroundResource(R.drawable.shape_bg_editable)
                binding.ivSearchActionButton.setImageResource(R.drawable.ic_search_editable_icon)
            } else {
                binding.etSearchView.setBackgroundResource(R.drawable.shape_bg_editable_primary)
                binding.ivSearchActionButton.setImageResource(R.drawable.ic_close_search_editable_icon)
            }
            // This runs after the styling on every change, including when the query becomes blank,
            // so the view model also receives an empty query.
            settingsVM.onQueryTextSubmit(binding.etSearchView, trimedQuery)
        }

        binding.ivSearchActionButton.setOnViewClickListener {
            binding.etSearchView.requestFocus()
            binding.etSearchView.showKeyboard()
            // Focus and keyboard come first in both icon states; the text is reset only when
            // something is there, so tapping on an empty field leaves it untouched.
            if (!binding.etSearchView.text.isNullOrEmpty()) {
                binding.etSearchView.setText("")
            }
        }
    }

    companion object {
        // Hides the keyboard on the search action; the event is always consumed.
        @JvmStatic
        fun onEditorAction(
            holder: FavouriteSettingsHeaderViewHolder,
            v: TextView?,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // hideKeyboard is called on the Activity, so with any other context the keyboard
                // stays open, yet the action is still consumed.
                if (holder.context is Activity) {
                    (holder.context as Activity).hideKeyboard()
                }
            }
            return true
        }
    }

    override fun renderInternal(component: FavouriteSettingsHeader?) {
        // A null component sets the hint to null, which clears any earlier hint.
        binding.etSearchView.hint = component?.searchHint
    }
}
