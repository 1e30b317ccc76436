/*
 * Builds, styles and shows Material snackbars. showError and showInfo choose white text on a red
 * or primary background and pass everything to the private show. That function creates the
 * snackbar as indefinite, styles its text and action views with fonts and colours from Assets, and
 * maps gravity to text alignment. It then converts LENGTH_SHORT and LENGTH_LONG to millisecond
 * durations from ViewConstants. Finally it shows the snackbar and returns it, so callers keep a
 * handle to it.
 */
package com.calnenor.app.util.ui

import android.annotation.SuppressLint
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.calnenor.app.R
import com.calnenor.app.util.Assets

@SuppressLint("WrongConstant")
private fun show(
    view: View,
    message: Spanned,
    textColor: Int,
    backgroundColor: Int,
    gravity: Int,
    duration: Int,
    assets: Assets,
    height: Int,
    hasAction: Boolean
): Snackbar {
    val snackbar = Snackbar.make(
        view, message,
        Snackbar.LENGTH_INDEFINITE
    )

    val sbView: View = snackbar.view
    sbView.setBackgroundColor(backgroundColor)

    // Either lookup may return null, so every styling call uses ?. and is skipped when the view is
    // absent.
    val sbActionTextView = sbView.findViewById<TextView>(R.id.snackbar_action)
    sbActionTextView?.minHeight = height
    sbActionTextView?.gravity = Gravity.CENTER_VERTICAL
    sbActionTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
    sbActionTextView?.setTextColor(textColor)
    sbActionTextView?.typeface = assets.fonts.interMedium

    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
    // With an action, the message keeps its default height and gravity, and the action view's
    // minimum height sets the row height.
    if(!hasAction) {
        textView?.minHeight = height
        // The bitwise and keeps only the vertical-centre bits: Gravity.CENTER (0x11) gives 0x10,
        // while START gives 0, so horizontal placement is left to textAlignment below.
        textView?.gravity = gravity and Gravity.CENTER_VERTICAL
    }
    textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
    textView?.setTextColor(textColor)
    textView?.typeface = assets.fonts.interLight


    // Only exact matches count here; a combined value such as START or CENTER_VERTICAL leaves the
    // default alignment.
    if (gravity == Gravity.CENTER_HORIZONTAL
        || gravity == Gravity.CENTER_VERTICAL
        || gravity == Gravity.CENTER) {
        textView?.textAlignment = View.TEXT_ALIGNMENT_CENTER
    } else if (gravity == Gravity.START) {
        textView?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    } else if (gravity == Gravity.END) {
        textView?.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
    }

    // The snackbar is created indefinite; short and long lengths get explicit millisecond durations
    when (duration) {
        Snackbar.LENGTH_SHORT -> { snackbar.duration = ViewConstants.SHORT_DURATION_SNACKBAR }
        Snackbar.LENGTH_LONG -> { snackbar.duration = ViewConstants.LONG_DURATION_SNACKBAR }
        else -> { }
    }

    // Any other duration, including LENGTH_INDEFINITE, keeps the indefinite length set at
    // creation.
    snackbar.show()

    return snackbar
}

fun showError(
    view: View?,
    message: Spanned,
    gravity: Int,
    duration: Int,
    assets: Assets,
    height: Int,
    hasAction: Boolean
): Snackbar? {

    // A null view yields null and nothing is shown.
    return view?.let { show(
        view = view,
        message = message,
        textColor = assets.colors.white,
        backgroundColor = assets.colors.red,
        gravity = gravity,
        duration = duration,
        assets = assets,
        height = height,
        hasAction = hasAction
    ) }

}

fun showInfo(
    view: View?,
    message: Spanned,
    gravity: Int,
    duration: Int,
    assets: Assets,
    height: Int,
    hasAction: Boolean
): Snackbar? {

    // Same as showError except for the primary background colour.
    return view?.let { show(
        view = view,
        message = message,
        textColor = assets.colors.white,
        backgroundColor = assets.colors.primary,
        gravity = gravity,
        duration = duration,
        assets = assets,
        height = height,
        hasAction = hasAction
    ) }

}
