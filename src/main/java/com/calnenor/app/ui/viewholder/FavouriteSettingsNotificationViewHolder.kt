package com.calnenor.app.ui.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.calnenor.app.data.component.NotificationSettings
import com.calnenor.app.databinding.RowFavouriteSettingsNotificationBinding
import com.calnenor.app.ui.favourite.FavouriteSettingsViewModel
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.notificationSettingsDialog
import com.calnenor.app.util.ui.CustomClickableSpan
import com.calnenor.app.util.ui.OnSpanClickListener

class FavouriteSettingsNotificationViewHolder(
    private val binding: RowFavouriteSettingsNotificationBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val settingsVM: FavouriteSettingsViewModel
) :
    RenderingViewHolder<NotificationSettings>(binding.root, observer, assets) {
    private var spannable: Spannable? = null
    /**
     * Makes the literal "click here." in the text a link that opens notification settings, or the
     * whole text when it has no such phrase.
     */
    private fun createClickableSpan(component: NotificationSettings): Spannable {
        val text = component.text
        val linkText = "click here."
        val linkStartIndex = text.indexOf(linkText)
        // For "To enable, click here." the span covers 11 to 22; "Notification settings" is a
        // link as a whole.
        val linkEndIndex = if (linkStartIndex < 0) text.length else linkStartIndex + linkText.length
        val linkColor =
            notificationSettingsDialog().toString()

        val spannableString = SpannableString(component.text)
        val customClickableSpan = CustomClickableSpan(
            linkColor,
            true,
            object : OnSpanClickListener {
                override fun onSpanClick(view: View, text: String) {
                    // Clicks are ignored while the search popup is showing.
                    if (settingsVM.showSearchPopupLiveData.value == true) return
                    settingsVM.onNotificationSettingsClicked()
                }
            }
        )
        spannableString.setSpan(
            customClickableSpan,
            maxOf(linkStartIndex, 0),
            linkEndIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    override fun renderInternal(component: NotificationSettings?) {
        component ?: return

        // Built from the bound component on every render so its current text is applied.
        spannable = createClickableSpan(component)
        val tv = binding.tvNotificationSettings
        spannable?.let {
            tv.text = it
            // Without LinkMovementMethod the clickable span never receives clicks.
            tv.movementMethod = LinkMovementMethod.getInstance()
        }

    }
}
