/*
 * Shared helpers for navigation destination checks, picking an image size, soft keyboard control,
 * connectivity, margins and storing a consent cookie. The destination predicates compare an id
 * against fixed R.id sets, and isAnyDialogShowing feeds them the NavController's current
 * destination. The keyboard helpers share isInvalidView, so they act only on a view attached to a
 * window inside an Activity. isOnline reads the application instance's ConnectivityManager, so
 * callers need no context.
 */
@file:JvmName("UtilsKt")

package com.calnenor.app.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.Px
import androidx.navigation.NavController
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.Image
import java.net.HttpCookie
import kotlin.math.abs

/**
 * True for the nine feed-type destinations, including the generic feedFragment.
 */
fun isDestinationFeed(id: Int): Boolean {
    return id == R.id.frontFragment ||
            id == R.id.latestNewsFragment ||
            id == R.id.erergyTransmissionFragment ||
            id == R.id.fieldDevelopmentFragment ||
            id == R.id.explorationFragment ||
            id == R.id.financeFragment ||
            id == R.id.lngFragment ||
            id == R.id.opinionFragment ||
            id == R.id.feedFragment
}

fun isDestinationFeedFragment(id: Int): Boolean {
    return id == R.id.feedFragment
}

fun isDestinationWebPage(id: Int): Boolean {
    return id == R.id.webPageFragment ||
            id == R.id.editionsFragment
}

fun isDestinationWebPager(id: Int): Boolean {
    return id == R.id.webPagerFragment
}

fun isDestinationSearchFragment(id: Int): Boolean {
    return id == R.id.searchFragment
}

/**
 * Tooltip destinations count as dialogs here, as well as the dialog destinations.
 */
fun isDestinationDialog(id: Int): Boolean {
    return id == R.id.bottomMenuSettingsDialog ||
            id == R.id.favouriteSettingsDialog ||
            id == R.id.globalAlertDialog ||
            id == R.id.notificationSettingsDialog ||
            id == R.id.addFavouriteTooltip ||
            id == R.id.bottomMenuSettingsTooltip ||
            id == R.id.notificationsTooltip ||
            id == R.id.enableNotificationsReminderDialog ||
            id == R.id.viewPagerTooltip ||
            id == R.id.appUpdateDialog ||
            id == R.id.paywallDialog
}

fun isAnyDialogShowing(navController: NavController?): Boolean {
    // With no controller or no current destination the id becomes 0, which matches no generated
    // resource id, so the result is false.
    return isDestinationDialog(navController?.currentDestination?.id ?: 0)
}

/**
 * Returns the valid file whose width is nearest the requested width, and on a tie the earlier file
 * wins because the test is strict. For width 300 and files 200 and 400 wide, both differ by 100,
 * so the 200 file is kept. A null image or no valid file gives an empty File().
 */
fun Image?.bestFitImage(@Px width: Int): com.calnenor.app.data.component.File {
    val image = this
    var bestFit: com.calnenor.app.data.component.File? = null
    image?.let {
        var bestDimension = Int.MAX_VALUE
        for (file in it.files) {
            // Invalid image
            if (file.url.isNullOrEmpty() ||
                file.size?.width == null ||
                file.size?.width == 0 ||
                file.size?.height == null ||
                file.size?.height == 0
            ) continue
            // The skip above excludes null sizes, so the !! cannot throw, and height plays no part
            // in the choice.
            val newDimension = abs(file.size!!.width!! - width)
            if (newDimension < bestDimension) {
                bestFit = file
                bestDimension = newDimension
            }
        }
    }
    return bestFit ?: com.calnenor.app.data.component.File()
}

/**
 * False when the view is invalid or no input method manager is found, else the result of
 * hideSoftInputFromWindow.
 */
fun hideKeyboard(v: View): Boolean {
    if (isInvalidView(v)) return false
    val inputManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    return if (inputManager == null) {
        false
    } else {
        inputManager.hideSoftInputFromWindow(v.windowToken, 0)
    }
}

/**
 * Works on the currently focused view, and no focus gives false.
 */
fun Activity.hideKeyboard(): Boolean {
    val inputManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return false
    val currentFocusView = currentFocus
    return if (isInvalidView(currentFocusView)) {
        false
    } else {
        // The !! cannot throw: isInvalidView returns true for a null view.
        inputManager.hideSoftInputFromWindow(currentFocusView!!.windowToken, 0)
    }
}

fun showKeyboard(v: View) {
    if (isInvalidView(v)) return
    val inputManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (inputManager == null) return
    inputManager.showSoftInput(v, 0)
}

@JvmName("showViewKeyboard") fun View.showKeyboard() = showKeyboard(this)

/**
 * Returns true if the view is null, its context is not an activity,
 * or it is not attached to a window.
 */
private fun isInvalidView(view: View?): Boolean {
    return (view == null
            || view.context !is Activity
            || view.windowToken == null)
}

fun isOnline(): Boolean {
    val connectivityManager =
        UpstreamApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    var hasConnection = false

    // From API 23 the active network counts only if it has internet and has been validated. Older
    // levels accept a network that is still connecting. No manager or no active network gives
    // false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Check the capabilities of the active network
        connectivityManager?.activeNetwork?.also { network ->
            connectivityManager.getNetworkCapabilities(network)?.also { networkCapabilities ->
                hasConnection =
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        }
    } else {
        // Fall back to the active network info on older API levels
        connectivityManager?.activeNetworkInfo?.also { networkInfo ->
            hasConnection = networkInfo.isConnectedOrConnecting
        }
    }
    return hasConnection
}

/**
 * A null start or end keeps the current margin, but a null top or bottom resets it to 0. For
 * example setMargins(v, null, null, 16, null) keeps start, sets end to 16, and sets top and bottom
 * to 0. Nothing happens unless the layout params support margins.
 */
fun setMargins(view: View, marginStart: Int?, marginTop: Int?, marginEnd: Int?, marginBottom: Int?) {
    if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = view.layoutParams as ViewGroup.MarginLayoutParams
        val l = marginStart ?: p.marginStart
        val t = marginTop ?: 0
        val r = marginEnd ?: p.marginEnd
        val b = marginBottom ?: 0
        p.marginStart = l
        p.marginEnd = r
        // Also writes l and r as the left and right margins. requestLayout makes the new margins
        // take effect.
        p.setMargins(l, t, r, b)
        view.requestLayout()
    }
}

/**
 * Arguments named left and right are passed on as start and end.
 */
@JvmName("setViewMargins") fun View.setMargins(leftMargin: Int?, topMargin: Int?, rightMargin: Int?, bottomMargin: Int?) = setMargins(this, leftMargin, topMargin, rightMargin, bottomMargin)

/**
 * This function, saveOneTrustCookie, takes a context and a cookieStr as parameters.
 * It retrieves the consent string from the cookieStr and saves it to the shared preferences.
 */
fun saveOneTrustCookie(context: Context, cookieStr: String) {
    val cookies = mutableListOf<String>()

    // Each ;-separated piece is re-parsed by HttpCookie.parse and its cookies are rejoined with ";
    // ", so the loop below reads only the part before the first ;.
    cookieStr
        .split(";")
        .forEach { cookie ->
            val cookieSplits = HttpCookie.parse(cookie)
                .joinToString("; ")
            cookies.add(cookieSplits)
        }

    cookies.forEach { cookie ->
        val cookieSplits = cookie.split(";")
        val cookieArgs = cookieSplits[0].split("=")
        // The cookie name is matched ignoring case. If several entries match, each one writes and
        // the last one stays.
        if (cookieArgs[0].equals("eupubconsent-v2", true)) {
            val consentStr = cookieArgs[1].trim()
            context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
                ?.edit()
                ?.run {
                    // Store the consent string under the IAB TCF keys
                    putString("IABTCF_TCString", consentStr)
                    putInt("IABTCF_gdprApplies", 1)
                }
                ?.apply()
        }
    }
}

@JvmName("saveOneTrustCookieIn") fun Context.saveOneTrustCookie(cookieStr: String) = saveOneTrustCookie(this, cookieStr)
