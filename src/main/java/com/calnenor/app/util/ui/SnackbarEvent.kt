/*
 * Immutable description of one snackbar request: parent view, styled message, type, gravity, a
 * Snackbar length constant, and optional action text with an integer action destination.
 */
package com.calnenor.app.util.ui

import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.View
import com.google.android.material.snackbar.Snackbar

data class SnackbarEvent(
    val parent: View? = null,
    val message: Spanned = SpannableString(""),
    val snackbarType: SnackbarType,
    val gravity: Int = Gravity.CENTER,
    val duration: Int = Snackbar.LENGTH_SHORT,
    val showAction: Boolean = false,
    val actionText: String? = null,
    val actionDestination: Int = 0
)
