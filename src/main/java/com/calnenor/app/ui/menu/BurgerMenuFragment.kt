/*
 * Hosts the burger menu screen: a RecyclerView of menu entries backed by BurgerMenuViewModel, plus
 * an app-bar menu that switches between search and close actions. The view model is created in
 * onCreate, and onViewCreated then builds the list, links the view model to mainVM, subscribes
 * observers and loads items. Clicking an entry records an analytics action, asks the view model
 * for a destination id matching the entry's source URL, and navigates through MainActivity. The
 * companion functions take the fragment as an argument and update the adapter, loader or scroll
 * position. The view binding is nullable between releaseViewBinding and the next onCreateView, so
 * view access uses safe calls.
 */
package com.calnenor.app.ui.menu

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator

import com.calnenor.app.R
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.ContentMenuItem
import com.calnenor.app.data.component.SettingsMenuItem
import com.calnenor.app.data.component.SubContentMenuItem
import com.calnenor.app.databinding.FragmentBurgerMenuBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.feed.FeedFragmentArgs
import com.calnenor.app.ui.feed.showFavoriteSettingsLiveData
import com.calnenor.app.ui.notification.NotificationSettingsDialogFragmentArgs
import com.calnenor.app.ui.web.GlobalWebViewFragmentArgs
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.usecase.menu.MenuView
import com.calnenor.app.usecase.menu.MenuViewHolderFactory
import com.calnenor.app.util.favorites
import com.calnenor.app.util.isBottomMenuSettings
import com.calnenor.app.util.isDestinationDialog
import com.calnenor.app.util.isDestinationFeed
import com.calnenor.app.util.isDestinationWebPage
import com.calnenor.app.util.isEpaper
import com.calnenor.app.util.isFavouriteSettings
import com.calnenor.app.util.isNotificationSettings
import com.calnenor.app.util.ui.navigation.ContentViewState
import com.calnenor.app.util.ui.recycler.WrapContentLinearLayoutManager
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent

class BurgerMenuFragment  : BaseFragment(), MenuProvider, MenuView {

    /**
     * Set in onCreateView and cleared in releaseViewBinding; every use is a safe call, so work
     * arriving without a view does nothing.
     */
    private var binding: FragmentBurgerMenuBinding? = null
    private lateinit var menuVM: BurgerMenuViewModel
    private lateinit var menuAdapter: BurgerMenuAdapter

    override val components: ArrayList<BaseComponent>
        get() = menuVM.components

    override val viewHolderFactory: MenuViewHolderFactory
        get() = menuVM.viewHolderFactory

    override val searchActionClickLiveData: SingleLiveEvent<String>
        get() = menuVM.searchActionClickLiveData

    private fun isInitialized() = this::menuVM.isInitialized

    /**
     * The state is changed before renderAppBar so the view model renders the collapsed bar; with
     * no binding, the state stays unchanged.
     */
    override fun collapseSearchBar() {
        binding?.apply {
            menuVM.contentViewState = ContentViewState.GONE
            renderAppBar()

            viewSearchShadow.visibility = View.GONE
        }
    }

    override fun expandSearchBar() {
        binding?.apply {
            // do not search if there's a content loader
            if (includedProgress.root.isVisible) return@apply

            // return@apply leaves only the apply block, but nothing follows it, so while the
            // loader is visible the state, app bar and shadow all stay unchanged.
            menuVM.contentViewState = ContentViewState.SEARCH_BAR
            renderAppBar()

            viewSearchShadow.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        menuVM = ViewModelProvider(this, viewModelFactory)[BurgerMenuViewModel::class.java]
    }

    /**
     * Calling this before onCreate assigns menuVM would make the lateinit access throw, so the
     * check leaves the menu empty in that case. In SEARCH_BAR state the close action is shown, and
     * in any other state the search action is shown.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // check that view model has been initialized
        if (isInitialized()) {
            if (menuVM.contentViewState == ContentViewState.SEARCH_BAR)
                menuInflater.inflate(R.menu.menu_close, menu)
            else
                menuInflater.inflate(R.menu.menu_search, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentBurgerMenuBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onLogoutClicked() {
        /**
         * Logout the user
         */
        menuVM.logout()
    }

    override fun onMenuClosed(menu: Menu) {

    }

    override fun onMenuItemChanged(position: Int) {
        menuAdapter.notifyItemChanged(position)
    }

    override fun onMenuItemClicked(menuItem: BaseComponent) {
        // Only the three handled item types set this; any other component leaves it null and goes
        // straight to the destination lookup.
        var sourceUrl: String? = null

        when (menuItem) {
            is SettingsMenuItem -> {
                trackMenuAction(menuItem.eventName, menuItem.eventValue)
                sourceUrl = menuItem.sourceUrl
            }
            is ContentMenuItem -> {
                trackMenuAction(menuItem.eventName, menuItem.eventValue)
                sourceUrl = menuItem.sourceUrl
            }
            is SubContentMenuItem -> {
                trackMenuAction(menuItem.eventName, menuItem.eventValue)
                sourceUrl = menuItem.sourceUrl
            }
        }

        if (!sourceUrl.isNullOrEmpty()) {
            // An ePaper link opens its dialog and returns early, so the view model's destination
            // lookup is skipped for it.
            if (isEpaper(Uri.parse(sourceUrl))) {
                /**
                 * Load ePaper dialog
                 */
                (activity as MainActivity).navigateToDialog(R.id.epaperDialog, null)

                return
            }
        }

        /**
         * Dispatch navigation to destination value.
         * Destination value is provided by the menu ViewModel
         */
        val destination = menuVM.getDestinationAccordingSourceUrl(sourceUrl)

        // A destination of 0 means no match, and a host activity that is not MainActivity also
        // means nothing happens.
        if (destination != 0 && activity is MainActivity) {
            val activity = activity as MainActivity

            // The branches are checked in order, dialog then feed then web page, and only the
            // first match runs.
            when {
                /**
                 * Dialog destination
                 */
                isDestinationDialog(destination) -> {
                    // A dialog destination with a source URL outside these three kinds opens
                    // nothing.
                    when {

                        /**
                         * Load Menu settings
                         */
                        isBottomMenuSettings(sourceUrl) -> {
                            val bundle = BottomMenuSettingsDialogFragmentArgs(
                                activity.getString(R.string.action_menu), activity
                            ).toBundle()

                            activity.navigateToDialog(destination, bundle)
                        }

                        /**
                         * Load the Favourite feed
                         */
                        isFavouriteSettings(sourceUrl) -> {

                            // This opens favouritesFragment with the favorites() URI rather than
                            // the destination returned by the view model.
                            activity.navigateTo(
                                R.id.favouritesFragment, FeedFragmentArgs(uri = favorites().toString()).toBundle()
                            )

                            // Alert VMs that favourite settings should be redisplayed again
                            showFavoriteSettingsLiveData.postValue(true)
                        }

                        /**
                         * Load the Notification settings
                         */
                        isNotificationSettings(sourceUrl) -> {
                            activity.navigateTo(
                                R.id.notificationSettingsDialog,
                                NotificationSettingsDialogFragmentArgs(false).toBundle()
                            )
                        }
                    }
                }

                /**
                 * Feed destination
                 */
                isDestinationFeed(destination) -> {
                    activity.navigateTo(destination, FeedFragmentArgs(uri = sourceUrl).toBundle())
                }

                /**
                 * WebPage destination (in global web view)
                 */
                isDestinationWebPage(destination) -> {
                    activity.navigateTo(destination, GlobalWebViewFragmentArgs(uri = sourceUrl).toBundle())
                }
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return onOptionMenuItemSelected(menuItem)
    }

    override fun onPrepareMenu(menu: Menu) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setUpViews must run before the observers are added, because the item-loaded and
        // item-changed paths use the lateinit menuAdapter it assigns.
        setUpViews()

        // associate fragment view to its view model
        menuVM.viewAppeared(mainVM)

        observeLiveData()

        // load menu items when user is logged in or in panic mode
        if (isLoggedIn() || isPanicMode()) {
            // Without a login or panic mode no items are requested, so the list keeps whatever
            // components the view model already holds.
            menuVM.loadMenuItems()
        }

        // needed to support menu options
        val menuHost = requireActivity() as MenuHost
        // Tying the provider to viewLifecycleOwner at RESUMED shows the menu items only while the
        // fragment is resumed and removes the provider when the view is destroyed.
        menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun releaseViewBinding() {
        binding = null
    }

    private fun trackMenuAction(name: String?, value: String?) {
        // The event is sent only when both name and value are non-empty; the value is stored under
        // the key_submenu string, and a null analyticsManager sends nothing.
        if (name.isNullOrEmpty() || value.isNullOrEmpty()) return

        analyticsManager?.trackAction(AnalyticsModel(event = name).apply {
            contextData[getString(R.string.key_submenu)] = value
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeLiveData() {
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and a new one is added on the next onViewCreated.
        with(menuVM) {
            // listen to the menu items loaded live data
            menuItemLoadedLiveData.observe(viewLifecycleOwner, BurgerMenuObserver(this@BurgerMenuFragment, 0))

            // listen to the item change live data
            menuItemChangedLiveData.observe(viewLifecycleOwner, BurgerMenuObserver(this@BurgerMenuFragment, 1))

            // listen to a request that shows the loader
            showLoaderLiveData.observe(viewLifecycleOwner, BurgerMenuObserver(this@BurgerMenuFragment, 2))
        }

        // scroll the burger menu to the top when requested
        mainVM.scrollToTopLiveData.observe(viewLifecycleOwner, BurgerMenuObserver(this, 3))
    }

    companion object {
        @JvmStatic
        fun onMenuItemsLoaded(fragment: BurgerMenuFragment, itemsLoaded: Boolean) {
            // A false value is ignored; a true one rebinds the whole list instead of individual
            // rows.
            if (itemsLoaded) {
                fragment.menuAdapter.notifyDataSetChanged()
            }
        }

        @JvmStatic
        fun dispatchMenuItemChanged(fragment: BurgerMenuFragment, position: Int) {
            fragment.onMenuItemChanged(position)
        }

        @JvmStatic
        fun setProgressVisible(fragment: BurgerMenuFragment, progressVisible: Boolean) {
            // Before onCreateView or after the binding is released, this does nothing.
            fragment.binding?.includedProgress?.root?.isVisible = progressVisible
        }

        @JvmStatic
        fun scrollMenuToTop(fragment: BurgerMenuFragment, scrollToTop: Boolean?) {
            // A null or false value is ignored, and so is a request that arrives while the
            // fragment is not resumed.
            if (scrollToTop == true && fragment.isResumed) {
                fragment.binding?.recyclerMenu?.smoothScrollToPosition(0)
            }
        }
    }


    private fun setUpViews() {
        /**
         * Setup the menu recycler view
         */
        binding?.recyclerMenu?.apply {

            // With a zero change duration and change animations off, rows refreshed through
            // notifyItemChanged redraw in place without a cross-fade. The cast relies on the item
            // animator still being a DefaultItemAnimator.
            setHasFixedSize(true)

            // Disable animations when recycler view items are updated
            itemAnimator?.changeDuration = 0L
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

            // Set layout manager of the recycler Menu
            val wrappingLayoutManager = WrapContentLinearLayoutManager(requireContext())
            layoutManager = wrappingLayoutManager

            // Attach menu adapter to the recycler view
            menuAdapter = BurgerMenuAdapter(this@BurgerMenuFragment)
            adapter = menuAdapter
        }

        /**
         * Progress loader setup
         */
        binding?.includedProgress?.run {
            // The translucent white background lets the list show faintly behind the loader.
            root.setBackgroundColor(assets.colors.colorWhiteOpacity80)
        }
    }


    override fun renderAppBar() {
        // This can be reached before onCreate has created the view model, so the call is skipped
        // until then.
        if (!isInitialized()) return

        menuVM.renderAppBar()
    }

    /**
     * Left empty, so this fragment requests nothing from the activity component.
     */
    override fun injectDependencies(activityComponent: ActivityComponent) {}
}
