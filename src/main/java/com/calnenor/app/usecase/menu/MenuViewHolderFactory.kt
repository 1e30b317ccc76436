/*
 * Builds the RecyclerView row holders for the menu list from the type of each data item.
 * getViewTypeForDataClass turns a component into a MenuViewType int, and getViewHolderForViewType
 * turns that int back into a holder, so the two must agree case by case. Each holder inflates its
 * own row binding and gets the injected Assets. The content, settings and user rows also get the
 * MenuView. Anything not matched falls to a default row.
 */
package com.calnenor.app.usecase.menu

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calnenor.app.data.component.ContentMenuItem
import com.calnenor.app.data.component.Label
import com.calnenor.app.data.component.SettingsMenuItem
import com.calnenor.app.databinding.RowAppVersionBinding
import com.calnenor.app.databinding.RowContentMenuItemBinding
import com.calnenor.app.databinding.RowDefaultBinding
import com.calnenor.app.databinding.RowLabelBinding
import com.calnenor.app.databinding.RowSettingsMenuItemBinding
import com.calnenor.app.databinding.RowUserBinding
import com.calnenor.app.ui.viewholder.AppVersionViewHolder
import com.calnenor.app.ui.viewholder.ContentMenuItemViewHolder
import com.calnenor.app.ui.viewholder.DefaultViewHolder
import com.calnenor.app.ui.viewholder.LabelViewHolder
import com.calnenor.app.ui.viewholder.SettingsMenuItemViewHolder
import com.calnenor.app.ui.viewholder.UserViewHolder
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

import javax.inject.Inject

/**
 * One Assets instance is shared by every holder this factory builds.
 */
class MenuViewHolderFactory @Inject constructor(private val assets: Assets) {

    private fun createAppVersionViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        // Passing false for attachToParent is needed because RecyclerView adds the row to the
        // parent itself, and the parent is used only for layout params.
        val itemBinding =
            RowAppVersionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppVersionViewHolder(
            binding = itemBinding,
            observer = observer,
            assets = assets
        )
    }

    /**
     * Unlike the label, app version and default rows, this holder also receives the MenuView.
     */
    private fun createContentMenuItemViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver,
        menuView: MenuView
    ): RecyclerView.ViewHolder {
        val itemBinding =
            RowContentMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentMenuItemViewHolder(
            binding = itemBinding,
            observer = observer,
            assets = assets,
            menuView = menuView
        )
    }

    /**
     * Fallback for any viewType with no branch in getViewHolderForViewType, including ROW_DEFAULT.
     */
    private fun createDefaultViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val itemBinding =
            RowDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DefaultViewHolder(
            binding = itemBinding,
            observer = observer,
            assets = assets
        )
    }

    private fun createLabelViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val itemBinding =
            RowLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LabelViewHolder(
            binding = itemBinding,
            observer = observer,
            assets = assets
        )
    }

    private fun createSettingsMenuItemViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver,
        menuView: MenuView
    ): RecyclerView.ViewHolder {
        val itemBinding =
            RowSettingsMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingsMenuItemViewHolder(
            binding = itemBinding,
            observer = observer,
            assets = assets,
            menuView = menuView
        )
    }

    private fun createUserViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver,
        menuView: MenuView
    ): RecyclerView.ViewHolder {
        val itemBinding =
            RowUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(
            binding = itemBinding,
            observer = observer,
            assets = assets,
            menuView = menuView
        )
    }

    /**
     * Called with the int from getViewTypeForDataClass. For example, a User item yields ROW_USER
     * (1), which selects createUserViewHolder. Any unlisted int, such as ROW_DEFAULT (0) or a
     * stray value, gets a default row instead of failing.
     */
    fun getViewHolderForViewType(
        parent: ViewGroup,
        viewType: Int,
        observer: ViewHolderObserver,
        menuView: MenuView
    ): RecyclerView.ViewHolder {
        // A new row type needs a branch here and in getViewTypeForDataClass, or its items render
        // as default rows.
        return when (viewType) {
            MenuViewType.ROW_CONTENT_MENU_ITEM -> {
                createContentMenuItemViewHolder(parent, observer, menuView)
            }
            MenuViewType.ROW_LABEL -> {
                createLabelViewHolder(parent, observer)
            }
            MenuViewType.ROW_APP_VERSION -> {
                createAppVersionViewHolder(parent, observer)
            }
            MenuViewType.ROW_SETTINGS_MENU_ITEM -> {
                createSettingsMenuItemViewHolder(parent, observer, menuView)
            }
            MenuViewType.ROW_USER -> {
                createUserViewHolder(parent, observer, menuView)
            }
            else -> {
                createDefaultViewHolder(parent, observer)
            }
        }
    }

    /**
     * Matches the exact runtime class, not subtypes, so a subclass of Label maps to ROW_DEFAULT,
     * not ROW_LABEL. A null component also maps to ROW_DEFAULT, since component?.javaClass is null
     * and no branch matches it.
     */
    fun getViewTypeForDataClass(component: Any?): Int {
        return when (component?.javaClass) {
            ContentMenuItem::class.java -> MenuViewType.ROW_CONTENT_MENU_ITEM
            Label::class.java -> MenuViewType.ROW_LABEL
            AppVersion::class.java -> MenuViewType.ROW_APP_VERSION
            SettingsMenuItem::class.java -> MenuViewType.ROW_SETTINGS_MENU_ITEM
            User::class.java -> MenuViewType.ROW_USER
            else -> MenuViewType.ROW_DEFAULT
        }
    }

}
