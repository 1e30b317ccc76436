/*
 * Bundles the colors and light or dark styles for the status bar, action bar and navigation bar,
 * with one factory per kind of screen. Each factory takes its colors from assets.colors. Where a
 * factory derives a style, it picks DARK when isDark reports the color as dark and LIGHT
 * otherwise. In every factory the status bar and action bar share one color, and the status bar
 * style is derived from that color or fixed with it.
 */
package com.calnenor.app.util.ui.navigation

import android.content.res.Resources
import com.calnenor.app.util.Assets

data class SystemBarTheme(
    val statusBarColor: Int,
    val statusBarStyle: SystemBarStyle,
    val actionBarColor: Int,
    val actionBarItemsColor: Int,
    val navigationBarColor: Int,
    val navigationBarStyle: SystemBarStyle
) {

    companion object {
        /**
         * Uses grayF6 for all three bars, and one style derived from it for both the status and
         * navigation bars. Action bar items use gray34.
         */
        fun dataPrivacyScreen(assets: Assets): SystemBarTheme {
            val backgroundColor = assets.colors.grayF6
            val isDarkBackgroundColor: Boolean =
                assets.colors.isDark(backgroundColor)
            val backgroundSystemTheme: SystemBarStyle =
                if (isDarkBackgroundColor) {
                    SystemBarStyle.DARK
                } else {
                    SystemBarStyle.LIGHT
                }
            val actionBarItemsColor = assets.colors.gray34

            return SystemBarTheme(
                statusBarColor = backgroundColor,
                statusBarStyle = backgroundSystemTheme,
                actionBarColor = backgroundColor,
                actionBarItemsColor = actionBarItemsColor,
                navigationBarColor = backgroundColor,
                navigationBarStyle = backgroundSystemTheme
            )
        }

        /**
         * White status and action bars with primary-colored items. The navigation bar takes its
         * color from bottomNavigationBackgroundColor for the given theme, and its style is derived
         * from that color rather than from white.
         */
        fun default(assets: Assets, theme : Resources.Theme): SystemBarTheme {
            val backgroundColor = assets.colors.white
            val isDarkBackgroundColor: Boolean =
                assets.colors.isDark(backgroundColor)
            val backgroundSystemTheme: SystemBarStyle =
                if (isDarkBackgroundColor) {
                    SystemBarStyle.DARK
                } else {
                    SystemBarStyle.LIGHT
                }
            val navigationColor = assets.colors.bottomNavigationBackgroundColor(theme)
            val isDarkNavigationColor: Boolean =
                assets.colors.isDark(navigationColor)
            val navigationSystemTheme: SystemBarStyle =
                if (isDarkNavigationColor) {
                    SystemBarStyle.DARK
                } else {
                    SystemBarStyle.LIGHT
                }
            val actionBarItemsColor = assets.colors.primary

            return SystemBarTheme(
                statusBarColor = backgroundColor,
                statusBarStyle = backgroundSystemTheme,
                actionBarColor = backgroundColor,
                actionBarItemsColor = actionBarItemsColor,
                navigationBarColor = navigationColor,
                navigationBarStyle = navigationSystemTheme
            )
        }

        /**
         * Like default, except the navigation bar color comes from backgroundColor for the given
         * theme.
         */
        fun defaultAuthScreen(assets: Assets, theme: Resources.Theme): SystemBarTheme {
            val backgroundColor = assets.colors.white
            val isDarkBackgroundColor: Boolean =
                assets.colors.isDark(backgroundColor)
            val backgroundSystemTheme: SystemBarStyle =
                if (isDarkBackgroundColor) {
                    SystemBarStyle.DARK
                } else {
                    SystemBarStyle.LIGHT
                }
            val actionBarItemsColor = assets.colors.primary
            val navigationBarColor = assets.colors.backgroundColor(theme)
            val navigationBarSystemTheme: SystemBarStyle =
                if (assets.colors.isDark(navigationBarColor)) {
                    SystemBarStyle.DARK
                } else {
                    SystemBarStyle.LIGHT
                }

            return SystemBarTheme(
                statusBarColor = backgroundColor,
                statusBarStyle = backgroundSystemTheme,
                actionBarColor = backgroundColor,
                actionBarItemsColor = actionBarItemsColor,
                navigationBarColor = navigationBarColor,
                navigationBarStyle = navigationBarSystemTheme
            )
        }

        /**
         * Primary color on all three bars with white action bar items. Both styles are fixed at
         * DARK without asking isDark.
         */
        fun defaultSplashScreen(assets: Assets): SystemBarTheme {
            val primary = assets.colors.primary
            return SystemBarTheme(
                statusBarColor = primary,
                statusBarStyle = SystemBarStyle.DARK,
                actionBarColor = primary,
                actionBarItemsColor = assets.colors.white,
                navigationBarColor = primary,
                navigationBarStyle = SystemBarStyle.DARK
            )
        }
    }
}
