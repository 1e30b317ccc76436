/*
 * Holds a mutable, nullable username as a menu list component.
 */
package com.calnenor.app.usecase.menu

import com.calnenor.app.data.component.BaseComponent

data class User(
    var username: String?
) : BaseComponent()
