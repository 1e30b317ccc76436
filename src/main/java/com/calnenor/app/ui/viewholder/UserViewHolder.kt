/*
 * Shows the bound user's name and forwards taps on the log-out button to the menu view.
 */
package com.calnenor.app.ui.viewholder

import com.calnenor.app.databinding.RowUserBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.menu.MenuView
import com.calnenor.app.usecase.menu.User
import com.calnenor.app.util.Assets
import com.calnenor.app.util.setOnViewClickListener

class UserViewHolder(
    private val binding: RowUserBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val menuView: MenuView
) : RenderingViewHolder<User>(binding.root, observer, assets) {

    override fun renderInternal(component: User?) {
        if (component == null)
            return

        binding.tvUserName.text = component.username
    }

    init {
        // The tap is ignored until a user is bound, though the bound user itself is not passed on.
        binding.btnLogOut.setOnViewClickListener {
            component?.also {
                menuView.onLogoutClicked()
            }
        }
    }
}
