/*
 * Light or dark; SystemBarTheme picks it from a bar color.
 */
package com.calnenor.app.util.ui.navigation

enum class SystemBarStyle {
    LIGHT,
    DARK
}
