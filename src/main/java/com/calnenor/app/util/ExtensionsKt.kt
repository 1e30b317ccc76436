/*
 * Extension and top-level helpers used across the UI and data layers. They cover debounced text
 * and throttled click listeners built on RxBinding, height-animating collapse and expand, bar and
 * toolbar size lookups, string hashing and URL or Base64 encoding, system-bar styling for
 * MainActivity, lookups of subscription components and search filters, WebView scrolling, image
 * and typeface spans, and an EditText that opens a ListPopupWindow as a drop-down. Most helpers
 * have no shared state. The drop-down is the exception: its click listener, item listener,
 * DropdownUpdater and DropdownDismissListener all share the same IntRef and BooleanRef cells.
 * Several extensions have a @JvmName top-level twin that takes the receiver as a plain parameter
 * for Java callers.
 */
@file:JvmName("ExtensionsKt")

package com.calnenor.app.util

import io.reactivex.functions.Function
import app.dispatch.FunctionDispatcher
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.webkit.WebView
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.Category
import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.data.component.SearchFilterOption
import com.calnenor.app.data.component.SelectedSearchFilterItem
import com.calnenor.app.data.component.StaticSearchFilterItem
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.util.ui.CustomTypefaceSpan
import com.calnenor.app.util.ui.ViewConstants
import com.calnenor.app.util.ui.navigation.SystemBarStyle
import com.calnenor.app.util.ui.navigation.SystemBarTheme

import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Change events are emitted only after the text has been quiet for the debounce time in
 * milliseconds, and equal consecutive events are dropped. Delivery happens on the main thread, and
 * errors go to a separate consumer. The returned Disposable is not kept, so nothing here ever
 * unsubscribes.
 */
@SuppressLint("CheckResult")
fun TextView.setOnTextChangedListener(debounce: Long = ViewConstants.TEXT_CHANGE_DEBOUNCE, listener: (text: String) -> Unit) {
    WeakReference(this).get()?.let {
        RxTextView.textChangeEvents(it).debounce(debounce, TimeUnit.MILLISECONDS).distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(ViewEventConsumer(1, listener), ErrorConsumer(1))
    }
}

/**
 * Hands the listener the view's current text, or an empty string when that text is null, so
 * listeners never receive null.
 */
fun invokeTextChangeListener(listener: (text: String) -> Unit, event: TextViewTextChangeEvent) {
    listener.invoke(event.view().text?.toString() ?: "")
}

fun logTextChangeError(throwable: Throwable) {
    throwable.printStackTrace()
}

/**
 * Only the first click in each VIEW_CLICK_THROTTLE_DEFAULT window gets through, and later taps
 * inside the window are dropped. Each click event is mapped to a View before it reaches the
 * listener on the main thread.
 */
@SuppressLint("CheckResult")
fun View.setOnViewClickListener(listener: (view: View) -> Unit) {
    WeakReference(this).get()?.let { view ->
        RxView.clicks(view)
            .throttleFirst(ViewConstants.VIEW_CLICK_THROTTLE_DEFAULT, TimeUnit.MILLISECONDS)
            .map(FunctionDispatcher(view, 1) as Function<Any, View>)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(ViewEventConsumer(0, listener), ErrorConsumer(0))
    }
}

fun identityView(view: View, input: Any?) = view

fun invokeClickListener(listener: (view: View) -> Unit, next: View) {
    listener.invoke(next)
}

fun logClickError(throwable: Throwable) {
    throwable.printStackTrace()
}

/**
 * Shrinks the view from its current measured height to zero. On the final frame it hides the view
 * with GONE and shows hideView in its place.
 */
fun View.collapse(
    duration: Long,
    hideView: View? = null
) {
    // Captured once before the animation starts, so every frame scales from the same starting
    // height. For example, c = 300 at interpolatedTime 0.5 gives 300 - 150 = 150.
    val c = measuredHeight

    val a = object : Animation() {
        override fun applyTransformation(
            interpolatedTime: Float,
            t: Transformation?
        ) {
            if (interpolatedTime == 1f) {
                hideView?.visibility = View.VISIBLE
                visibility = View.GONE
            } else {
                layoutParams.height = c - (c * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    a.duration = duration
    startAnimation(a)
}

/**
 * Mirrors collapse. The view is measured to find a target height, started at height zero and made
 * visible, while hideView is hidden at once.
 */
fun View.expand(
    duration: Long,
    hideView: View? = null
) {
    measure(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val b = measuredHeight

    layoutParams.height = 0
    visibility = View.VISIBLE
    hideView?.visibility = View.GONE

    val a = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // Frames grow the view linearly toward b, so b = 400 at 0.25 gives 100. The last frame
            // switches to WRAP_CONTENT, so the view can later follow its content instead of
            // staying at a fixed height.
            layoutParams.height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (b * interpolatedTime).toInt()
            requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    a.duration = duration
    startAnimation(a)
}

/**
 * Returns the top of the window's visible display frame, which is the space the status bar covers.
 * It returns 0 for a null activity.
 */
fun Activity?.getStatusBarHeight(): Int {
        if (this == null) return 0

        val rectangle = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rectangle)

        return rectangle.top
    }

/**
 * Returns 0 unless the receiver is an initialized MainActivity whose bottom navigation is
 * currently visible.
 */
fun Activity?.getBottomNavigationHeight(): Int {
        var bNavHeight = 0
        if (this is MainActivity && this.isInitialized && (this.binding?.bottomNavigation?.isVisible == true)) {
            bNavHeight = this.binding?.bottomNavigation?.height ?: 0
        }
        return bNavHeight
    }

/**
 * Java-facing twins like this one just forward to the extension under a distinct JVM name.
 */
@JvmName("bottomNavigationHeightOf") fun getBottomNavigationHeight(activity: Activity?): Int = activity.getBottomNavigationHeight()

/**
 * Resolves the theme's actionBarSize attribute and converts it to pixels with the application's
 * display metrics. A null activity yields 0.
 */
fun Activity?.getActionBarSize(): Int {
        if (this == null) return 0

        val typedValue = TypedValue()
        this.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        val toolbarHeight = TypedValue.complexToDimensionPixelSize(
            typedValue.data,
            UpstreamApp.getInstance().resources.displayMetrics
        )
        return toolbarHeight
    }

@JvmName("actionBarSizeOf") fun getActionBarSize(activity: Activity?): Int = activity.getActionBarSize()

/**
 * Any Context that is not an Activity, including null, reports 0.
 */
val Context?.actionBarSize: Int
    get() = if (this is Activity) this.getActionBarSize() else 0

/**
 * Both checks are exact, case-sensitive list membership, and an empty list is always false.
 */
fun isSsoDomain(list: List<String>, domain: String): Boolean {
    return (list.isEmpty().not() && list.contains(domain))
}

fun isSsoUser(list: List<String>, email: String): Boolean {
    if (list.isEmpty()) {
        return false
    }
    return list.contains(email)
}

/**
 * Converts to Hash256, if Problem in conversion then returns an empty string
 */
fun String.hash256(): String {
    // Empty input returns an empty string without hashing, and so does any exception thrown during
    // digesting.
    if (isEmpty()) {
        return ""
    }
    return try {
        val md = MessageDigest.getInstance("SHA-256")
        // A fixed suffix is appended before hashing, so the result matches only hashes made with
        // the same suffix. Base64.DEFAULT ends its output with a newline.
        val txt = this + "HASH_SALT_PLACEHOLDER"
        val digest = md.digest(txt.toByteArray(StandardCharsets.UTF_8))
        Base64.encodeToString(digest, Base64.DEFAULT)
    } catch (ex: Exception) {
        ""
    }
}

/**
 * Null or empty gives an empty string. Otherwise the text is form-URL-encoded as UTF-8, so a space
 * becomes "+".
 */
fun String?.encoded(): String {
    if (isNullOrEmpty()) {
        return ""
    }
    return URLEncoder.encode(this, "UTF-8")
}

/**
 * Base64.DEFAULT output carries a trailing newline, and decodedBase64 accepts it back.
 */
fun encodedBase64(value: String?): String {
    if (value.isNullOrEmpty()) {
        return ""
    }
    val data = value.toByteArray(charset("UTF-8"))
    return Base64.encodeToString(data, Base64.DEFAULT)
}

fun String?.decoded(): String {
    if (isNullOrEmpty()) {
        return ""
    }
    return URLDecoder.decode(this, "UTF-8")
}

/**
 * Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException, which this
 * function does not catch.
 */
fun decodedBase64(value: String?): String {
    if (value.isNullOrEmpty()) {
        return ""
    }
    val data = Base64.decode(value, Base64.DEFAULT)
    return String(data, charset("UTF-8"))
}

/**
 * Null or empty on either side always gives false, so "" compared with "" is false and only
 * non-empty equal strings match.
 */
fun String?.isEquals(strValue: String?): Boolean {
    if (this.isNullOrEmpty() || strValue.isNullOrEmpty()) {
        return false
    }
    return this == strValue
}

@JvmName("isEqualStrings") fun isEquals(str: String?, strValue: String?): Boolean = str.isEquals(strValue)

/**
 * Acts only when the activity is initialized and the start-up fragment is showing. On the splash
 * destination the splash bar theme is used and the app bar is cleared. Elsewhere the auth theme is
 * used and the action bar is shown when an app bar layout exists. Bottom navigation is hidden in
 * both cases.
 */
fun MainActivity.setStartUpFragmentSystemBar(isNotStartUpFragment: Boolean) {
    if (this.isInitialized && !isNotStartUpFragment) {
        val authSystemBar = SystemBarTheme.defaultAuthScreen(assets, theme)

        var systemBarTheme: SystemBarTheme = authSystemBar
        if (navController?.currentDestination?.id == R.id.splash) {
            systemBarTheme =
                if (navController?.currentDestination?.id == R.id.splash) {
                    SystemBarTheme.defaultSplashScreen(assets)
                } else SystemBarTheme.dataPrivacyScreen(assets)
            mainVM.appBarLiveData.postValue(null)
        } else if (this.appBarLayout != null) {
            mainVM.showActionBarLiveData.postValue(true)
        }
        mainVM.bottomNavVisibilityLiveData.postValue(false)
        mainVM.systemBarThemeChangedLiveData.postValue(systemBarTheme)
    }
}

/**
 * Forces light mode for the whole process and applies AppTheme to both the application and this
 * activity. Calling it before content is inflated lets the theme take effect on the views.
 */
fun Activity.disableNightMode() {
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    application.setTheme(R.style.AppTheme)
    setTheme(R.style.AppTheme)
}

@JvmName("disableNightModeOf") fun disableNightMode(activity: Activity) = activity.disableNightMode()

/**
 * Applies the theme's light or dark icon styles, then the bar colors, then tints the toolbar
 * navigation icon with the primary color.
 */
fun MainActivity.setSystemBarAppearance(systemBarTheme: SystemBarTheme) {
    binding?.apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val appearance = (if (systemBarTheme.statusBarStyle == SystemBarStyle.LIGHT)
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0) or
                    (if (systemBarTheme.navigationBarStyle == SystemBarStyle.LIGHT)
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0)
            // The mask names both light flags, so each flag is either set or cleared according to
            // the theme rather than left as it was.
            root.windowInsetsController?.setSystemBarsAppearance(
                appearance,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else {
            // On M and later, the previous visibility flags are replaced by the light-bar flags
            // alone. Below M, the existing value is written back unchanged.
            var uiVisibility = root.systemUiVisibility
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiVisibility = if (systemBarTheme.statusBarStyle == SystemBarStyle.LIGHT) {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    uiVisibility = uiVisibility or
                            (if (systemBarTheme.navigationBarStyle == SystemBarStyle.LIGHT)
                                0x00000010
                            else 0)
                }
            }
            root.systemUiVisibility = uiVisibility
        }
        window.statusBarColor = systemBarTheme.statusBarColor
        window.navigationBarColor = systemBarTheme.navigationBarColor

        this@setSystemBarAppearance.toolbar?.setNavigationIconColor(assets.colors.primary)
    }
}

/**
 * A match needs the same identifier and type, ignoring case. An empty or null subType on either
 * side matches anything, so ("a", "team", null) matches an item with subType "x". The first match
 * ends the search.
 */
fun List<SubscriptionComponent>.isFollowing(
    identifier: String,
    type: String,
    subType: String?
): Boolean {
    if (this.isEmpty()) return false
    var isFollowing = false
    for (item in this) {
        val matchType = identifier.equals(item.identifier, true)
                && type.equals(item.type, true)
        if (matchType && (subType.isNullOrEmpty() || item.subType.isNullOrEmpty()
                    || subType.equals(item.subType, true))
        ) {
            isFollowing = true
            break
        }
    }
    return isFollowing
}

fun List<SubscriptionComponent>.isFollowing(component: SubscriptionComponent): Boolean {
    if (this.isEmpty()) return false
    return isFollowing(component.identifier, component.type, component.subType)
}

/**
 * Type matching is case-sensitive and the first match wins. An empty list or a null or empty type
 * returns null.
 */
fun ArrayList<SelectedSearchFilterItem>.getSelectedFilterItemByType(
    type: String?
): SelectedSearchFilterItem? {
    if (this.isEmpty() or type.isNullOrEmpty()) return null
    var item: SelectedSearchFilterItem? = null
    for (filterItem in this) {
        if (type == filterItem.type) {
            item = filterItem
            break
        }
    }
    return item
}

/**
 * Unlike the lookup by type, labels are compared ignoring case.
 */
fun getSelectedFilterItemByLabel(
    items: ArrayList<SelectedSearchFilterItem>,
    label: String?
): SelectedSearchFilterItem? {
    if (items.isEmpty() or label.isNullOrEmpty()) return null
    var item: SelectedSearchFilterItem? = null
    for (filterItem in items) {
        if (label.equals(filterItem.label, true)) {
            item = filterItem
            break
        }
    }
    return item
}

/**
 * Returns the position of the first case-sensitive type match, or -1.
 */
fun ArrayList<SelectedSearchFilterItem>.getSelectedFilterItemIndexByType(
    type: String?
): Int {
    if (this.isEmpty() or type.isNullOrEmpty()) return -1
    var index = -1
    for (i in this.indices) {
        val filterItem = this[i]
        if (type == filterItem.type) {
            index = i
            break
        }
    }
    return index
}

@JvmName("getSelectedFilterItemIndexByTypeIn") fun getSelectedFilterItemIndexByType(items: ArrayList<SelectedSearchFilterItem>, type: String?) = items.getSelectedFilterItemIndexByType(type)

/**
 * A StaticSearchFilterItem matches any request for "sort" or "searchModeOption" whatever its own
 * type. SearchFilterItem entries match their type ignoring case, and the earliest qualifying
 * element wins.
 */
fun ArrayList<BaseComponent>.getIndexOfFilterItemByType(type: String): Int {
    if (this.isEmpty()) return -1
    var index = -1
    for (i in this.indices) {
        val item = this[i]
        val condition = (item is SearchFilterItem && type.equals(item.type, true))
                || (item is StaticSearchFilterItem && (type == "sort" || type == "searchModeOption"))
        if (condition) {
            index = i
            break
        }
    }
    return index
}

@JvmName("getIndexOfFilterItemByTypeIn") fun getIndexOfFilterItemByType(components: ArrayList<BaseComponent>, type: String) = components.getIndexOfFilterItemByType(type)

/**
 * Returns the first option whose label matches ignoring case, or null.
 */
fun ArrayList<SearchFilterOption>.getFilterOptionByLabel(
    label: String
): SearchFilterOption? {
    if (this.isEmpty()) return null
    var option: SearchFilterOption? = null
    for (item in this) {
        if (label.equals(item.label, true)) {
            option = item
            break
        }
    }
    return option
}

@JvmName("getFilterOptionByLabelIn") fun getFilterOptionByLabel(options: ArrayList<SearchFilterOption>, label: String) = options.getFilterOptionByLabel(label)

/**
 * Same label rule as getFilterOptionByLabel, but returns the position, or -1 when nothing matches.
 */
fun ArrayList<SearchFilterOption>.getIndexOfFilterOptionByLabel(
    label: String
): Int {
    if (this.isEmpty()) return -1
    var index = -1
    for (i in this.indices) {
        val option = this[i]
        if (label.equals(option.label, true)) {
            index = i
            break
        }
    }
    return index
}

@JvmName("getIndexOfFilterOptionByLabelIn") fun getIndexOfFilterOptionByLabel(options: ArrayList<SearchFilterOption>, label: String) = options.getIndexOfFilterOptionByLabel(label)

//Subscription Component
fun List<BaseComponent>.getIndexOfSubscriptionComponent(
    component: SubscriptionComponent
): Int {
    // Elements that are not SubscriptionComponent are skipped. Matching uses the same identifier,
    // type and wildcard-subType rule as isFollowing.
    if (this.isEmpty()) return -1
    var index = -1
    for (i in this.indices) {
        val element = this[i]
        if (element is SubscriptionComponent) {
            val matchType = component.identifier.equals(element.identifier, true)
                    && component.type.equals(element.type, true)
            if (matchType && (component.subType.isNullOrEmpty()
                        || element.subType.isNullOrEmpty()
                        || component.subType.equals(element.subType, true))
            ) {
                index = i
                break
            }
        }
    }
    return index
}

@JvmName("getIndexOfSubscriptionComponentIn") fun getIndexOfSubscriptionComponent(list: List<BaseComponent>, component: SubscriptionComponent) = list.getIndexOfSubscriptionComponent(component)

/**
 * Index-returning form of isFollowing with the same matching rules, giving -1 when nothing
 * matches.
 */
fun List<SubscriptionComponent>.getIndexOf(
    identifier: String,
    type: String,
    subType: String?
): Int {
    if (this.isEmpty()) return -1
    var index = -1
    for (i in this.indices) {
        val sComponent = this[i]
        val matchType = identifier.equals(sComponent.identifier, true)
                && type.equals(sComponent.type, true)
        if (matchType && (subType.isNullOrEmpty() || sComponent.subType.isNullOrEmpty()
                    || subType.equals(sComponent.subType, true))
        ) {
            index = i
            break
        }
    }
    return index
}

fun List<SubscriptionComponent>.getIndexOf(
    component: SubscriptionComponent
): Int {
    return getIndexOf(component.identifier, component.type, component.subType)
}

/**
 * Returns null for an empty list rather than throwing.
 */
fun <T> List<T>.lastItem(): T? {
    return if (isEmpty()) null else get(lastIndex)
}

/**
 * Compares category ids ignoring case. An empty list or a null or empty id returns false.
 */
fun List<Category>.isCategory(id: String?): Boolean {
    if (this.isEmpty() or id.isNullOrEmpty()) return false
    return this.any {
        it.id.equals(id, true)
    }
}

@JvmName("isCategoryIn") fun isCategory(categories: List<Category>, id: String?) = categories.isCategory(id)

/**
 * Scroll duration is 0.25 ms per pixel along the longer axis, capped at 800 ms. For example, dx
 * 1000 and dy -200 give 250 ms, while dy 4000 would give 1000 ms, which is capped to 800.
 */
fun WebView.smoothScrollTo(targetX: Int, targetY: Int) {
    val startX = scrollX
    val dx = targetX - startX
    val startY = scrollY
    val dy = targetY - startY
    val distance = maxOf(abs(dx), abs(dy)).toFloat()
    val duration: Long = (distance * 0.25f).toLong()

    val a = object : Animation() {
        override fun applyTransformation(
            interpolatedTime: Float,
            t: Transformation?
        ) {
            // The last frame jumps exactly to the target so that truncation in the intermediate
            // frames leaves no error.
            if (interpolatedTime == 1f) {
                scrollTo(targetX, targetY)
            } else {
                scrollTo(startX + (dx * interpolatedTime).toInt(), startY + (dy * interpolatedTime).toInt())
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    a.duration = minOf(duration, 800L)
    a.interpolator = DecelerateInterpolator(1.25f)
    startAnimation(a)
}

fun Int.stateList(): ColorStateList {
    return ColorStateList.valueOf(this)
}

/**
 * Returns Unit when an icon was tinted and null when the toolbar has no navigation icon.
 */
fun Toolbar.setNavigationIconColor(@ColorInt color: Int): Unit? {
    val navIcon: Drawable? = this.navigationIcon
    if (navIcon != null) {
        // Mutating first keeps the tint off other users of the same drawable's shared state.
        val newIcon: Drawable? = navIcon.mutate()
        if (newIcon != null) {
            newIcon.setTint(color)
            this.navigationIcon = newIcon
            return Unit
        }
    }
    return null
}

/**
 * The span work is posted to the main dispatcher, so the text changes after this call returns
 * rather than during it.
 */
fun TextView.setTextWithSpan(
    stringText: String,
    @DrawableRes drawableId: Array<Int> = arrayOf(),
    startIndex: Int = -1,
    endIndex: Int = -1,
    typeface: Typeface? = null
) {
    WeakReference(this).get()?.also { currentView ->
        GlobalScope.launch(Dispatchers.Main) {
            val spannableString = SpannableString(stringText)
            var index = spannableString.indexOf("#image#")
            var drawableIndex = 0
            // Replaces each "#image#" placeholder with the next drawable, in order
            while (index >= 0 && index < spannableString.length && drawableId.isNotEmpty()) {
                // When there are more placeholders than drawables, the extra placeholders stay as
                // plain text. A drawable that cannot be loaded still uses up its slot, because
                // drawableIndex advances anyway.
                if (drawableIndex < drawableId.size) {
                    ContextCompat.getDrawable(currentView.context, drawableId[drawableIndex])?.also { drawable ->
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM)
                        // Each span replaces exactly the seven characters of "#image#".
                        spannableString.setSpan(imageSpan, index, (index + 7), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                drawableIndex++
                index = spannableString.indexOf("#image#", (index + 1))
            }
            // The typeface span is added only when startIndex lies inside the text and a typeface
            // is given. An endIndex outside the text runs the span to the end of the text.
            if (startIndex >= 0 && startIndex < spannableString.length && typeface != null) {
                val span = CustomTypefaceSpan(typeface)
                spannableString.setSpan(
                    span, startIndex, endIndex.takeIf { it in 0..spannableString.length } ?: spannableString.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The transformation method is cleared so the spanned text is displayed as built.
            currentView.transformationMethod = null
            currentView.text = spannableString
        }
    }
}

@SuppressLint("ClickableViewAccessibility")
fun EditText.transformIntoDropDown(
    @LayoutRes layout: Int,
    items: List<String>,
    itemChanged: (itemSelected: Boolean) -> Unit
) {
    // The visible window frame is read once, here, and the popup height is later computed from it.
    // An empty Rect is used when the context is not an Activity.
    val windowBound = Rect().also { r ->
        (context as? Activity)?.apply {
            window?.decorView?.getWindowVisibleDisplayFrame(r)
        }
    }
    // These mutable cells are shared by the item listener, DropdownUpdater, the dismiss listener
    // and the click listener, so all of them see the same remembered scroll position and pending
    // flag.
    val firstVisiblePosition: Ref.IntRef = Ref.IntRef()
    val hasPendingClickAction: Ref.BooleanRef = Ref.BooleanRef()
    val context = this@transformIntoDropDown.context
    val adapter = CheckedArrayAdapter(context, layout, items)
    val popupWindow = ListPopupWindow(context).apply {
        setAdapter(adapter)
    }
    this@transformIntoDropDown.setBackgroundResource(R.drawable.shape_bg_editable)

    popupWindow.apply {
        isModal = true
        anchorView = this@transformIntoDropDown
        setOnItemClickListener { parent, view, position, id ->
            var itemSelected = false
            // Only a valid position that differs from the current selection changes the text.
            // Tapping the already-selected row still dismisses the popup and reports false.
            if (position >= 0 && position < items.size
                && position != adapter.selectedItemIndex
            ) {
                if (view is CheckedTextView) {
                    adapter.selectedView?.isChecked = false
                    view.isChecked = true
                }
                setText(items[position])
                itemSelected = true
            }
            // The list's scroll position is remembered so that the next showing can restore it.
            firstVisiblePosition.element = parent.firstVisiblePosition
            popupWindow.dismiss()
            itemChanged.invoke(itemSelected)
        }
    }
    val showPopupRunnable = DropdownUpdater(
            items, this@transformIntoDropDown, windowBound, popupWindow, adapter,
            firstVisiblePosition, hasPendingClickAction
        )
    popupWindow.setOnDismissListener(DropdownDismissListener(
            hasPendingClickAction,
            this@transformIntoDropDown,
            showPopupRunnable
        ))
    this.setOnViewClickListener {
        // While a show is already posted, further taps are ignored, so the runnable cannot be
        // queued twice.
        if (hasPendingClickAction.element) return@setOnViewClickListener
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        } else {
            hasPendingClickAction.element = true
            var keyboardPresent = false
            (context as? Activity)?.apply {
                keyboardPresent = hideKeyboard()
            }
            // When hideKeyboard returns true, showing waits MIN_HANDLER_DELAY_TIME. Otherwise the
            // runnable is posted with no delay.
            this.postDelayed(showPopupRunnable, if (keyboardPresent) ViewConstants.MIN_HANDLER_DELAY_TIME else 0L)
        }
    }
}

internal fun showDropDownPopup(
    items: List<String>,
    text: EditText,
    windowBound: Rect,
    popupWindow: ListPopupWindow,
    adapter: CheckedArrayAdapter,
    firstVisiblePosition: Ref.IntRef,
    hasPendingClickAction: Ref.BooleanRef
) {
    // Each row is assumed to be as tall as the field itself.
    val itemsH = items.size * text.height
    // Space left below the field after the action bar and a third of the field height. For
    // example, a window 0..2000 with text.bottom 400, an action bar of 150 and a height of 120
    // gives 2000 - 400 - 150 - 40 = 1410. Ten rows (1200) then wrap their content, and fifteen
    // rows (1800) are limited to 1410.
    val available = maxOf(
        0,
        windowBound.bottom - windowBound.top - text.bottom - text.context.actionBarSize - (text.height / 3)
    )
    popupWindow.height = if (available == 0 || itemsH < available) ViewGroup.LayoutParams.WRAP_CONTENT else available
    // The field's trimmed text decides which row is checked, and text that is not in the list
    // gives -1.
    adapter.selectedItemIndex = items.indexOf(text.text.toString().trim())
    popupWindow.show()
    // The remembered scroll position is restored only after show(), and the pending flag is
    // cleared last so that taps are accepted again.
    if (firstVisiblePosition.element >= 0) {
        popupWindow.setSelection(firstVisiblePosition.element)
    }
    hasPendingClickAction.element = false
}

/**
 * Clears the pending flag and removes any queued show runnable from the field, so a dismissed
 * popup is not reopened by a late post.
 */
internal fun cancelPendingPopup(
    hasPendingClickAction: Ref.BooleanRef,
    text: EditText,
    showPopupRunnable: Runnable
) {
    hasPendingClickAction.element = false
    text.removeCallbacks(showPopupRunnable)
}

/**
 * Returns the first checked option, or null when none is checked.
 */
fun ArrayList<SearchFilterOption>.getCheckedOption(): SearchFilterOption? {
    if (this.isEmpty()) return null
    var result: SearchFilterOption? = null
    for (option in this) {
        if (option.isChecked) {
            result = option
            break
        }
    }
    return result
}

/**
 * Index form of getCheckedOption, returning -1 when no option is checked.
 */
fun ArrayList<SearchFilterOption>.getIndexOfCheckedOption(): Int {
    if (this.isEmpty()) return -1
    var result = -1
    for (index in this.indices) {
        if (this[index].isChecked) {
            result = index
            break
        }
    }
    return result
}
