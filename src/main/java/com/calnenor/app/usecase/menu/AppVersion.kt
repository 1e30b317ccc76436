/*
 * Holds a version name and a version code as a menu list component.
 */
package com.calnenor.app.usecase.menu

import com.calnenor.app.data.component.BaseComponent

data class AppVersion(
    val versionName: String,
    val versionCode: String
) : BaseComponent()
