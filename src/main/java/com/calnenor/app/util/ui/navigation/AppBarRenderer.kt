/*
 * Builds and configures the activity's app bar from a simple layout binding, then reports the
 * result to MainViewModel through its LiveData fields. renderSimpleAppBar either inflates a new
 * binding or rebinds an AppBarLayout it returned earlier. It then applies theme colours, the
 * toolbar icon, the title and the optional search content, and finally posts visibility, title,
 * navigation and theme values to the view model. Search interactions leave through three
 * SingleLiveEvent fields that observers subscribe to. Nothing is built until the view model holds
 * both a root view and a bottom navigation.
 */
package com.calnenor.app.util.ui.navigation

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.calnenor.app.R
import com.calnenor.app.databinding.AppbarSimpleBinding
import com.calnenor.app.di.util.ActivityContext
import com.calnenor.app.di.util.ActivityScope
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.MainViewModel
import com.calnenor.app.util.Assets
import com.calnenor.app.util.setOnTextChangedListener
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.showKeyboard
import com.calnenor.app.util.stateList
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import javax.inject.Inject

@ActivityScope
class AppBarRenderer @Inject constructor(
    @ActivityContext val context: Context,
    private val assets: Assets
) {
    /**
     * Carries the trimmed query when the SEARCH_BAR action button is tapped, or when
     * onSearchEditorAction sees a keyboard search action.
     */
    val searchActionClickedLiveDada  = SingleLiveEvent<String>()
    /**
     * Fires with the app bar root each time the filter toggle is tapped in SEARCH_BAR_WITH_FILTER
     * mode.
     */
    val showOrHideSearchFilterLiveData = SingleLiveEvent<AppBarLayout>()
    /**
     * Emits the value passed by the text-changed listener on each edit in SEARCH_BAR_WITH_FILTER
     * mode.
     */
    val queryPublisherLiveData = SingleLiveEvent<String>()
    /**
     * Returns null without changing anything if rootView or bottomNavigation is missing. Otherwise
     * it returns the configured root, which callers can pass back as savedAppBarLayout to reuse
     * the same view. The default systemBarTheme casts context to MainActivity, so that default
     * needs a MainActivity context.
     */
    fun renderSimpleAppBar(
        savedAppBarLayout: AppBarLayout?, //it's needed to restore same app bar view we had before
        mainVM: MainViewModel,
        iconState: IconState = IconState.CENTER,
        @DrawableRes icon: Int = R.drawable.ic_upstream_logo,
        title: String = "",
        showTitleInCenter: Boolean = true,
        contentViewState: ContentViewState = ContentViewState.GONE,
        searchQuery: String? = null,
        showAppBar: Boolean = true,
        showNavigation: Boolean = false,
        showBottomNavigation: Boolean = true,
        systemBarTheme: SystemBarTheme = SystemBarTheme.default(assets, (context as MainActivity).theme)
    ): AppBarLayout? {
        if (mainVM.rootView == null || mainVM.bottomNavigation == null)
            return null
        val appbar = when (savedAppBarLayout) {
            // rootView is given as parent only for layout parameters; the new view is not attached
            // here.
            null -> AppbarSimpleBinding.inflate(LayoutInflater.from(context), mainVM.rootView, false)
            else -> AppbarSimpleBinding.bind(savedAppBarLayout)
        }
        //Don't allow toolbar to change size when scroll happens
        appbar.root.apply {
            setLiftable(false)
            isLiftOnScroll = false
        }
        setColorsAccordingTheme(systemBarTheme, appbar)
        setUpToolbarIcon(appbar, iconState, icon)
        setUpToolbarTitle(appbar, title, showTitleInCenter)
        setUpContainerView(appbar, contentViewState, searchQuery)
        // With showAppBar false the view model receives null, yet the built root is still
        // returned.
        mainVM.appBarLiveData.postValue(if (showAppBar) appbar.root else null)
        mainVM.showActionBarLiveData.postValue(showAppBar)
        // The action bar title is always posted empty, because the title is drawn in
        // tvToolbarTitle instead.
        mainVM.actionBarTitleLiveData.postValue("")
        // Navigation shows only when both flags are true; for example, showNavigation true with
        // showAppBar false posts false.
        mainVM.showActionBarNavigationLiveData.postValue(showAppBar && showNavigation)
        mainVM.bottomNavVisibilityLiveData.postValue(showBottomNavigation)
        mainVM.systemBarThemeChangedLiveData.postValue(systemBarTheme)
        return appbar.root
    }

    /**
     * The toolbar background uses actionBarColor, while the title text and the icon tint share
     * actionBarItemsColor.
     */
    private fun setColorsAccordingTheme(
        systemBarTheme: SystemBarTheme,
        appbar: AppbarSimpleBinding
    ) {
        appbar.toolbar.setBackgroundColor(systemBarTheme.actionBarColor)
        appbar.tvToolbarTitle.setTextColor(systemBarTheme.actionBarItemsColor)
        appbar.ivToolbarIcon.imageTintList = systemBarTheme.actionBarItemsColor.stateList()
    }

    private fun setUpContainerView(
        appbar: AppbarSimpleBinding,
        contentViewState: ContentViewState,
        searchQuery: String?
    ) {
        // The GONE branch changes only contentView, so on a reused binding the search groups keep
        // the visibility set by an earlier call.
        when (contentViewState) {
            ContentViewState.SEARCH_BAR_WITH_FILTER -> {
                appbar.etSearchView.setText(searchQuery ?: "")
                appbar.groupSearchBar.visibility = View.VISIBLE
                appbar.groupSearchFilter.visibility = View.VISIBLE
                appbar.contentView.visibility = View.VISIBLE
                // show the clear icon only while there is text to clear
                appbar.ivSearchActionButton.setImageResource(
                    if (appbar.etSearchView.text.isNullOrEmpty())
                        R.drawable.ic_search_editable_icon
                    else
                        R.drawable.ic_close_search_editable_icon
                )
                appbar.tvShowHideSearchFilter.setOnViewClickListener {
                    showOrHideSearchFilterLiveData.postValue(appbar.root)
                }
                // Empty text shows the search icon and any text shows the close icon, matching the
                // choice made when the mode was set up.
                appbar.etSearchView.setOnTextChangedListener {
                    appbar.ivSearchActionButton.setImageResource(
                        if (appbar.etSearchView.text.isNullOrEmpty())
                            R.drawable.ic_search_editable_icon
                        else
                            R.drawable.ic_close_search_editable_icon
                    )
                    queryPublisherLiveData.postValue(it)
                }
                // In this mode the button clears rather than searches: it focuses the field, opens
                // the keyboard, resets the icon and empties the text.
                appbar.ivSearchActionButton.setOnViewClickListener {
                    appbar.etSearchView.requestFocus()
                    appbar.etSearchView.showKeyboard()
                    appbar.ivSearchActionButton.setImageResource(R.drawable.ic_search_editable_icon)
                    appbar.etSearchView.setText("")
                }
            }
            ContentViewState.SEARCH_BAR -> {
                appbar.etSearchView.setText(searchQuery ?: "")
                appbar.groupSearchBar.visibility = View.VISIBLE
                appbar.groupSearchFilter.visibility = View.GONE
                appbar.contentView.visibility = View.VISIBLE
                appbar.ivSearchActionButton.setImageResource(R.drawable.ic_search_editable_icon)
                // The keyboard action is handled by this listener, while the button posts the
                // trimmed query, so "  cats " is sent as "cats".
                appbar.etSearchView.setOnEditorActionListener(AppBarEditorActionListener(appbar, this))
                appbar.ivSearchActionButton.setOnViewClickListener {
                    searchActionClickedLiveDada.postValue(appbar.etSearchView.text.toString().trim())
                }
            }
            ContentViewState.GONE -> {
                appbar.contentView.visibility = View.GONE
            }
        }
    }
    companion object {
        @JvmStatic
        fun onSearchEditorAction(
            renderer: AppBarRenderer,
            appbar: AppbarSimpleBinding,
            view: TextView,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // Only IME_ACTION_SEARCH posts the query; every other action id is ignored. Returning
            // false in all cases marks the action as not consumed, so the default editor handling
            // still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                renderer.searchActionClickedLiveDada.postValue(appbar.etSearchView.text.toString().trim())
            }
            return false
        }
    }

    private fun setUpToolbarIcon(
        appbar: AppbarSimpleBinding,
        iconState: IconState,
        @DrawableRes icon: Int
    ) {
        when (iconState) {
            IconState.START -> {
                appbar.ivToolbarIcon.apply {
                    (layoutParams as Toolbar.LayoutParams).gravity = Gravity.START
                    setImageResource(icon)
                    visibility = View.VISIBLE
                }
            }
            IconState.CENTER -> {
                appbar.ivToolbarIcon.apply {
                    (layoutParams as Toolbar.LayoutParams).gravity = Gravity.CENTER
                    setImageResource(icon)
                    visibility = View.VISIBLE
                }
            }
            IconState.GONE -> {
                // Only hides the icon; its gravity and image keep whatever an earlier call set.
                appbar.ivToolbarIcon.visibility = View.GONE
            }
        }
    }

    private fun setUpToolbarTitle(
        appbar: AppbarSimpleBinding,
        title: String,
        showTitleInCenter: Boolean
    ) {
        appbar.tvToolbarTitle.apply {
            text = title
            // An empty title hides the view and leaves its gravity untouched. A non-empty title
            // sets center or start gravity again on every call.
            if (title.isEmpty())
                visibility = View.GONE
            else {
                (layoutParams as Toolbar.LayoutParams).gravity =
                    if (showTitleInCenter) Gravity.CENTER else Gravity.START
                visibility = View.VISIBLE
            }
        }
    }
}
