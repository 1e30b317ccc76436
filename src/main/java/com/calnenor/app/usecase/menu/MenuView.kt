package com.calnenor.app.usecase.menu

import com.calnenor.app.data.component.BaseComponent

/**
 * Content, settings and user rows receive this view when they are built.
 */
interface MenuView  {

    // Data
    val components: ArrayList<BaseComponent>
    val viewHolderFactory: MenuViewHolderFactory

    // Menu Item Click
    fun onMenuItemClicked(menuItem: BaseComponent)

    // On Menu Item Changed
    fun onMenuItemChanged(position: Int)

    // Logout
    fun onLogoutClicked()

}
