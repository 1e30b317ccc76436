/*
 * Three states: icon at start, at center, or gone.
 */
package com.calnenor.app.util.ui.navigation

enum class IconState {
    START,
    CENTER,
    GONE
}
