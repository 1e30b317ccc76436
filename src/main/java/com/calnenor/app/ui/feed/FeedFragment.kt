/*
 * Shows one scrollable feed screen whose kind (front, search, favourites, latest news, category)
 * comes from the URI held in a view model, and turns teaser clicks into navigation, subscription
 * dialogs and feed refreshes. The view model owns the component list, ads, pagination and loaders,
 * while the fragment owns only the view bindings and the adapter, so data outlives view
 * recreation. The view model's LiveData streams are observed through FeedFragmentObserver
 * instances tagged with integers, and the companion object's static handlers act on the host
 * fragment's private state. Subscription dialogs are two-step: a click stores the component and
 * action, and the dialog's dismiss callback later carries out the chosen button.
 */
package com.calnenor.app.ui.feed

import app.listeners.MultiListenerAdapter
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.data.component.JobHorizontalTeaser
import com.calnenor.app.data.component.LatestNewsTeaser
import com.calnenor.app.data.component.SectionHeader
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.data.preference.CategoryPreferences
import com.calnenor.app.databinding.ErrorViewFavouriteBinding
import com.calnenor.app.databinding.ErrorViewGeneralBinding
import com.calnenor.app.databinding.FragmentFeedBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.ui.GlobalAlertDialogFragment
import com.calnenor.app.ui.GlobalAlertDialogFragmentArgs
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.favourite.FavouriteSettingsDialogFragment
import com.calnenor.app.ui.favourite.FavouriteSettingsDialogFragmentArgs
import com.calnenor.app.ui.notification.NotificationSettingsDialogFragmentArgs
import com.calnenor.app.ui.web.GlobalWebViewFragmentArgs
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.usecase.ErrorType
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.usecase.feed.ClickAction
import com.calnenor.app.usecase.feed.FeedView
import com.calnenor.app.usecase.feed.FeedViewHolderFactory
import com.calnenor.app.usecase.feed.ItemChangeRange
import com.calnenor.app.usecase.web.getArticleId
import com.calnenor.app.util.ui.navigation.ContentViewState
import com.calnenor.app.util.ui.navigation.getDestinationAccordingUri
import com.calnenor.app.util.ui.recycler.SpaceItemDecoration
import com.calnenor.app.util.ui.recycler.WrapContentLinearLayoutManager
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import com.calnenor.app.util.isAnyDialogShowing
import com.calnenor.app.util.isCategory
import com.calnenor.app.util.isFavourites
import com.calnenor.app.util.isFront
import com.calnenor.app.util.isLatestNews
import com.calnenor.app.util.isSearch
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.setTextWithSpan
import com.calnenor.app.util.tagSearch
import java.util.ArrayList
import javax.inject.Inject

/**
 * Lint's ParcelCreator check is suppressed because the class has no CREATOR, even though the
 * fragment itself goes into dialog argument bundles as their callback.
 */
@SuppressLint("ParcelCreator")
class FeedFragment : BaseFragment(), FeedView, MenuProvider, DialogOnDismissListener {

    /**
     * Reads straight from the view model, so the list survives view destruction and configuration
     * changes while the adapter is rebuilt.
     */
    override val components: ArrayList<BaseComponent>
        get() = feedVM.components
    override val dfpAdComponents: ArrayList<DfpAd>
        get() = feedVM.dfpAdLoader.dfpAdComponents
    /**
     * Null hides the search action: it is withheld before feedVM exists, on search (filter) feeds
     * and on the favourites feed.
     */
    override val searchActionClickLiveData: SingleLiveEvent<String>?
        get() = if (!showOptionMenu() || isFavourites(uri)) null else feedVM.searchActionClickLiveData
    private val isFilterView get() = isSearch(uri)
    override val subscriptions: ArrayList<SubscriptionComponent>
        get() = feedVM.subscriptions

    private val args: FeedFragmentArgs by navArgs()

    /**
     * Kept so onRefreshComponents can clear the decoration's excluded indexes before a full
     * rebind.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    override val uri: Uri?
        get() = feedVM.uri

    /**
     * Set in onCreate, so its isInitialized check is the guard used by code that may run before
     * onCreate or after the view is gone.
     */
    private lateinit var feedVM: FeedViewModel
    /**
     * Rebuilt in setUpViews on every view creation, and must exist before observeLiveData, which
     * hands it to the ad loader.
     */
    private lateinit var feedAdapter: FeedAdapter
    override val feedViewHolderFactory: FeedViewHolderFactory
        get() = feedVM.feedViewHolderFactory

    private val isInitialized get() = this::feedVM.isInitialized

    /**
     * Holds the component and action from the click that opened a global alert dialog, so
     * onDialogDismiss can act on the button chosen; both are reset once that dialog closes.
     */
    private var actionComponent: BaseComponent? = null
    private var clickAction: Int = 0

    @Inject
    lateinit var categoryPreferences: CategoryPreferences

    /**
     * Non-null only between onCreateView and releaseViewBinding, so code that may run outside that
     * window reaches views through binding?.
     */
    private var binding: FragmentFeedBinding? = null
    private var generalErrorViewBinding: ErrorViewGeneralBinding? = null
    private var favouriteErrorViewBinding: ErrorViewFavouriteBinding? = null

    /**
     * The options menu is offered only once the view model exists and the feed is not a search
     * feed.
     */
    private fun showOptionMenu() = isInitialized && isFilterView.not()

    /**
     * Set when a request to show favourite settings arrives while the fragment is not resumed;
     * onResume then shows the dialog and clears the flag.
     */
    private var showFavouriteSettingsOnResume = false

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned across view
        // recreation until the fragment is finally destroyed.
        feedVM = ViewModelProvider(this, viewModelFactory).get(FeedViewModel::class.java)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Favourites get the add action; other feeds toggle between close and search depending on
        // whether the search bar is expanded, which collapseSearchBar and expandSearchBar record.
        if (showOptionMenu()) {
            if (isFavourites(uri)) {
                menuInflater.inflate(R.menu.menu_add_favourites, menu)
            } else {
                if (feedVM.contentViewState == ContentViewState.SEARCH_BAR) {
                    menuInflater.inflate(R.menu.menu_close, menu)
                } else {
                    menuInflater.inflate(R.menu.menu_search, menu)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The favourite settings dialog either hands over to notification settings (dismiss action 4)
     * or triggers a feed refresh plus the tooltip check; global alerts run the stored pending
     * action and then clear it.
     */
    override fun onDialogDismiss(dialogFragment: DialogFragment, dismissAction: Int, countScore: Boolean) {
        if (dialogFragment is FavouriteSettingsDialogFragment) {
            if (dismissAction == 4) showNotificationSettingsDialog()
            else {
                refreshFeedLiveData.postValue(true)
                showAddFavouriteTooltip()
            }
        } else if (dialogFragment is GlobalAlertDialogFragment) {
            // 1 = first positive button, 2 = second positive button
            when (dismissAction) {
                1 -> handlePositive1Action()
                2 -> handlePositive2Action()
            }
            actionComponent = null
            clickAction = 0
        }
    }

    /**
     * Builds the subscription key from the stored component: a SectionHeader supplies all fields
     * from its alertInfo and marks the removal as singular, while a SwipeSection maps its request
     * type, e.g. "category" becomes type "topic" with subtype "category", and "author" sets type
     * "author" with subtype left null.
     */
    private fun handlePositive1Action() {
        var id: String? = null
        var name: String? = null
        var singular = false
        var type: String? = null
        var subtype: String? = null

        val actionComponent = actionComponent
        if (actionComponent is SectionHeader) {
            id = actionComponent.alertInfo.identifier
            name = actionComponent.alertInfo.name
            type = actionComponent.alertInfo.type
            subtype = actionComponent.alertInfo.sub_type
            singular = true
        } else if (actionComponent is SwipeSection) {
            name = actionComponent.name
            id = actionComponent.identifier
            // An unknown request type leaves type null, so the check below skips every action.
            when (actionComponent.requestType) {
                "section" -> {
                    type = "topic"
                    subtype = "topic"
                }
                "topic" -> {
                    type = "topic"
                    subtype = "topic"
                }
                "category" -> {
                    type = "topic"
                    subtype = "category"
                }
                "tag" -> {
                    type = "topic"
                    subtype = "tag"
                }
                "author" -> {
                    type = "author"
                }
            }
        }
        // Name is required here even for CHANGE_FAVOURITES, so a header with an empty name opens
        // the alert but its change-settings button does nothing.
        if (!id.isNullOrEmpty() && !type.isNullOrEmpty() && !name.isNullOrEmpty()) {
            when (clickAction) {
                ClickAction.ADD_FAVOURITES -> feedVM.favouritesRenderer.addSubscription(
                    id,
                    type,
                    subtype,
                    name
                )
                ClickAction.CHANGE_FAVOURITES -> showNotificationSettingsDialog()
                ClickAction.REMOVE_FAVOURITES -> feedVM.favouritesRenderer.removeSubscription(
                    id,
                    type,
                    subtype,
                    singular
                )
            }
        }
    }

    /**
     * The second positive button exists only on the "already subscribed" alert, where it
     * unsubscribes a SectionHeader; name is checked but not passed on.
     */
    private fun handlePositive2Action() {
        val actionComponent = actionComponent
        if (actionComponent is SectionHeader) {
            val id = actionComponent.alertInfo.identifier
            val name = actionComponent.alertInfo.name
            val type = actionComponent.alertInfo.type
            val subtype = actionComponent.alertInfo.sub_type
            if (!id.isNullOrEmpty() && !type.isNullOrEmpty() && !name.isNullOrEmpty()) {
                if (clickAction == ClickAction.CHANGE_FAVOURITES) {
                    feedVM.favouritesRenderer.removeSubscription(id, type, subtype, singular = true)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeLiveData() {
        // Uses feedAdapter and viewLifecycleOwner, so this must run after setUpViews in
        // onViewCreated; every observer is tied to the view lifecycle and stops when the view is
        // destroyed.
        feedVM.dfpAdLoader.addLifecycleOwner(feedAdapter, viewLifecycleOwner)
        feedVM.showLoaderLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 0))
        feedVM.refreshComponentsLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 3))
        feedVM.itemInsertLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 7))
        feedVM.itemRemoveLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 6))
        feedVM.itemChangeLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 8))
        feedVM.loadAdsLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 9))
        feedVM.showErrorViewLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 10))
        mainVM.scrollToTopLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 11))
        // The search query and filter streams are observed only on search feeds, and the favourite
        // settings and refresh streams only on the favourites feed.
        if (isSearch(uri)) {
            feedVM.queryPublisherLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 1))
            feedVM.showOrHideSearchFilterLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 2))
        }

        if (isFavourites(uri)) {
            showFavoriteSettingsLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 4))
            refreshFeedLiveData.observe(viewLifecycleOwner, FeedFragmentObserver(this, 5))
        }
    }

    /**
     * Reads uri to pick search setup, padding and spacing, so feedVM.uri must already be set;
     * onViewCreated does that first.
     */
    private fun setUpViews() {
        binding?.run {
            if (isSearch(uri)) {
                feedVM.setUpSearchFilterListView(layoutFeed, srlFeed)
            }
            srlFeed.apply {
                isRefreshing = false
                isEnabled = true
                setProgressBackgroundColorSchemeColor(assets.colors.white)
                setColorSchemeColors(assets.colors.gray34)
                isEnabled = true
                setOnRefreshListener(MultiListenerAdapter(this@FeedFragment, 12))
            }
            recyclerFeed.apply {
                // Spacing by feed type: favourites get dp24 top padding and dp8 gaps, latest news
                // dp12 gaps, and all others no padding and dp2 gaps.
                val topPadding = if (isFavourites(uri)) assets.dimens.dp24 else 0
                val itemSpace = when {
                    isFavourites(uri) -> assets.dimens.dp8
                    isLatestNews(uri) -> assets.dimens.dp12
                    else -> assets.dimens.dp2
                }
                setPadding(0, topPadding, 0, 0)
                itemDecoration = SpaceItemDecoration(itemSpace, RecyclerView.VERTICAL, excludeLastEdgeVIew = true)
                addItemDecoration(itemDecoration!!)
                setHasFixedSize(false)
                // Change animations are turned off so notifyItemChanged and notifyItemRangeChanged
                // rebind rows in place without a cross-fade.
                itemAnimator?.changeDuration = 0L
                with(itemAnimator as DefaultItemAnimator) { supportsChangeAnimations = false }
                layoutManager = WrapContentLinearLayoutManager(requireContext())
                // Removing first keeps the view model's single pagination listener from being
                // attached twice when a new view is created.
                removeOnScrollListener(feedVM.paginationListener)
                if (isInitialized) {
                    addOnScrollListener(feedVM.paginationListener)
                }
                feedAdapter = FeedAdapter(this@FeedFragment)
                adapter = feedAdapter
            }
        }
    }

    /**
     * The tooltip is marked as shown before navigating, and it is skipped while any dialog is
     * already on the navigation stack.
     */
    private fun showAddFavouriteTooltip() {
        if (activity is MainActivity) {
            if (feedVM.shouldShowAddFavouriteTooltip() && navController != null &&
                !isAnyDialogShowing(navController!!)
            ) {
                feedVM.onAddFavouriteTooltipShown()
                (activity as MainActivity).navigateToDialog(R.id.addFavouriteTooltip, null)
            }
        }
    }

    /**
     * Error bindings are inflated once and reused; the root is detached from any earlier parent
     * before being added, since a view with a parent cannot be added again.
     */
    private fun showErrorView(errorType: ErrorType) {
        binding?.run {
            // Clearing first leaves at most one error layout in the container.
            layoutErrorViewContainer.removeAllViews()
            when (errorType) {
                // Network and general errors share one layout and differ only in icon, title and
                // message.
                ErrorType.GENERAL, ErrorType.NETWORK -> {
                    if (generalErrorViewBinding == null) {
                        generalErrorViewBinding = ErrorViewGeneralBinding.inflate(
                            LayoutInflater.from(context), layoutErrorViewContainer, false
                        )
                    }
                    generalErrorViewBinding?.run {
                        (root.parent as? ViewGroup)?.removeView(root)
                        layoutErrorViewContainer.addView(root)
                        ivGeneralError.setImageResource(
                            if (errorType == ErrorType.NETWORK) R.drawable.ic_network_error
                            else R.drawable.ic_general_error
                        )
                        tvGeneralErrorTitle.setText(
                            if (errorType == ErrorType.NETWORK) R.string.feed_network_error_title
                            else R.string.feed_general_error_title
                        )
                        tvGeneralErrorMessage.setText(
                            if (errorType == ErrorType.NETWORK) R.string.feed_network_error_message
                            else R.string.feed_general_error_message
                        )
                        // Retry forces a full refresh of the feed.
                        btnRetry.setOnViewClickListener {
                            feedVM.refreshFeed(true)
                        }
                    }
                }
                ErrorType.FAVORITE -> {
                    if (favouriteErrorViewBinding == null) {
                        favouriteErrorViewBinding = ErrorViewFavouriteBinding.inflate(
                            LayoutInflater.from(context), layoutErrorViewContainer, false
                        )
                    }
                    favouriteErrorViewBinding?.run {
                        (root.parent as? ViewGroup)?.removeView(root)
                        layoutErrorViewContainer.addView(root)
                        tvFavouriteErrorMessage.setTextWithSpan(
                            getString(R.string.error_favorite_feed_message),
                            arrayOf(R.drawable.ic_plus_spannable)
                        )
                    }
                }
                else -> {}
            }
            layoutErrorViewContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The fragment passes itself as the dialog's argument, so the dismissal comes back through
     * onDialogDismiss.
     */
    private fun showFavouriteSettingsDialog() {
        if (activity is MainActivity) {
            (activity as MainActivity).navigateToDialog(
                R.id.favouriteSettingsDialog,
                FavouriteSettingsDialogFragmentArgs(this).toBundle()
            )
        }
    }

    /**
     * Null counts as hidden. While showing, the swipe spinner is stopped so only one progress
     * indicator appears, and the overlay is opaque during a content refresh but transparent
     * otherwise.
     */
    private fun showHideLoader(visible: Boolean?) {
        binding?.run {
            if (visible == true) {
                srlFeed.isRefreshing = false
                includedProgress.root.run {
                    val colors = assets.colors
                    val themeVar = binding!!.root.context.theme
                    if (feedVM.isContentRefreshing) {
                        setBackgroundColor(colors.run { progressBgColor(themeVar) })
                    } else {
                        setBackgroundColor(colors.run { progressColorTransparent(themeVar) })
                    }
                }
            }
            includedProgress.root.visibility = if (visible == true) View.VISIBLE else View.GONE
        }
    }

    private fun showNotificationSettingsDialog() {
        (activity as MainActivity).navigateToDialog(
            R.id.notificationSettingsDialog,
            NotificationSettingsDialogFragmentArgs(isFavourites(uri)).toBundle()
        )
    }

    /**
     * Routes by action: SELECTED opens a web page, TAG opens a tag or section search, the
     * favourite actions open a global alert whose outcome is handled in onDialogDismiss, CONTACT
     * sends an email, and SHOW_ALL_JOBS opens the section header's link.
     */
    override fun onItemClicked(
        selectedComponent: BaseComponent, sectionPosition: Int, position: Int, action: Int
    ) {
        if (action == ClickAction.SELECTED && activity is MainActivity) {
            // open the teaser's article page
            var url: String? = null
            var title: String? = null
            var imageUrl: String? = null
            // Only ArticleTeaser supplies an image URL; a JobHorizontalTeaser passes only its
            // link, so title and image stay null.
            when (selectedComponent) {
                is ArticleTeaser -> {
                    url = selectedComponent.public_link
                    title = selectedComponent.title
                    imageUrl = selectedComponent.imageUrl
                }
                is LatestNewsTeaser -> {
                    url = selectedComponent.public_link
                    title = selectedComponent.title
                }
                is JobHorizontalTeaser -> {
                    url = selectedComponent.publicLink
                }
            }
            if (!url.isNullOrEmpty()) {
                (activity as MainActivity).navigateTo(
                    getDestinationAccordingUri((Uri.parse(url))),
                    GlobalWebViewFragmentArgs(url, title, getArticleId(url), imageUrl).toBundle()
                )
            }
        } else if (action == ClickAction.TAG) {
            // open a search for the teaser's header tag or section
            var headerSlug: String? = null
            var uriSlug: Uri? = null
            var requestType: String? = null
            if (selectedComponent is ArticleTeaser) {
                // A header that points to an external source is opened directly as a web page,
                // using its id as the URL.
                if (selectedComponent.header?.external_source == true) {
                    (activity as MainActivity).navigateTo(
                        getDestinationAccordingUri((Uri.parse(selectedComponent.header?.id))),
                        GlobalWebViewFragmentArgs(selectedComponent.header?.id, null, null, null).toBundle()
                    )
                } else {
                    // The slug is lowercased before it is matched against saved categories; for
                    // example a header id "Sport" becomes "sport" and is searched as a section
                    // when it is a known category, and as a tag otherwise.
                    headerSlug = selectedComponent.header?.id?.lowercase()
                    requestType =
                        if (isCategory(categoryPreferences.loadCategories(), (headerSlug))) {
                            "section"
                        } else "tag"
                }
            } else if (selectedComponent is LatestNewsTeaser) {
                headerSlug = selectedComponent.header?.id?.lowercase()
                requestType = if (isCategory(categoryPreferences.loadCategories(), (headerSlug))) {
                    "section"
                } else "tag"
            }
            if (!headerSlug.isNullOrEmpty() && !requestType.isNullOrEmpty()) {
                uriSlug = tagSearch(requestType, headerSlug)
            }
            // When the URI maps to no destination (0), the search opens in a new instance of this
            // feed fragment.
            if (uriSlug != null && activity is MainActivity) {
                (activity as MainActivity).navigateTo(
                    getDestinationAccordingUri(uriSlug).takeIf { it != 0 } ?: R.id.feedFragment,
                    FeedFragmentArgs(uriSlug.toString()).toBundle()
                )
            }
        } else if (action == ClickAction.CHANGE_FAVOURITES) {
            // Only headers with an id and type qualify; the component and action are stored before
            // the dialog opens so the button chosen can be applied later.
            if (selectedComponent is SectionHeader && activity is MainActivity) {
                val id = selectedComponent.alertInfo.identifier
                val type = selectedComponent.alertInfo.type
                if (id.isNullOrEmpty() || type.isNullOrEmpty()) return
                actionComponent = selectedComponent
                clickAction = action
                val message =
                    getString(R.string.alert_message_already_subscribed)
                (activity as MainActivity).navigateToDialog(
                    R.id.globalAlertDialog,
                    buildGlobalAlertArgs(
                        icon = 0,
                        title = getString(R.string.already_subscribed),
                        message = message,
                        positive1 = getString(R.string.alert_positive_btn_change_settings),
                        positive2 = getString(R.string.unsubscribe),
                        negative = getString(R.string.negative_button_continue)
                    )
                )
            }
        } else if (action == ClickAction.ADD_FAVOURITES) {
            if (selectedComponent is SectionHeader && activity is MainActivity) {
                val id = selectedComponent.alertInfo.identifier
                val name = selectedComponent.alertInfo.name
                val type = selectedComponent.alertInfo.type
                if (id.isNullOrEmpty() || type.isNullOrEmpty() || name.isNullOrEmpty()) return
                actionComponent = selectedComponent
                clickAction = action
                // "PUSH_EMAIL" selects the combined label and "PUSH" the push label; any other
                // value, including "NO_ALERT", selects the email label, but for "NO_ALERT" the
                // message uses a text that does not include it.
                val notificationType =
                    if (feedVM.subscriptionManager.defaultNotificationType == "PUSH_EMAIL") {
                        R.string.email_push_alert
                    } else {
                        if (feedVM.subscriptionManager.defaultNotificationType == "PUSH") {
                            R.string.push_alert
                        } else R.string.email_alert
                    }
                val alertType = getString(notificationType)
                val message =
                    if (feedVM.subscriptionManager.defaultNotificationType == "NO_ALERT") {
                        getString(R.string.alert_message_get_alerted_no_alerts, name)
                    } else {
                        getString(R.string.alert_message_get_alerted, name, alertType)
                    }

                (activity as MainActivity).navigateToDialog(
                    R.id.globalAlertDialog,
                    buildGlobalAlertArgs(
                        icon = 0,
                        title = getString(R.string.get_alerted),
                        message = message,
                        positive1 = getString(R.string.yes),
                        positive2 = null,
                        negative = getString(R.string.no)
                    )
                )
            }
        } else if (action == ClickAction.REMOVE_FAVOURITES) {
            // Both SwipeSection and SectionHeader can be removed; any other component, or an empty
            // name, returns without opening a dialog.
            if (activity is MainActivity) {
                val name: String?
                if (selectedComponent is SwipeSection) name = selectedComponent.name
                else if (selectedComponent is SectionHeader) name = selectedComponent.alertInfo.name
                else return
                if (name.isNullOrEmpty()) return
                actionComponent = selectedComponent
                clickAction = action
                val msg = getString(R.string.alert_message_remove_subscription, name)

                (activity as MainActivity).navigateToDialog(
                    R.id.globalAlertDialog,
                    buildGlobalAlertArgs(
                        icon = R.drawable.ic_favourites,
                        title = null,
                        message = msg,
                        positive1 = getString(R.string.alert_positive_btn_yes_remove),
                        positive2 = null,
                        negative = getString(R.string.alert_negative_btn_no_cancel)
                    )
                )
            }
        } else if (action == ClickAction.CONTACT) {
            if (selectedComponent is SectionHeader) {
                // The address is used as it stands inside a mailto URI.
                intentManager?.sendEmail("mailto:${selectedComponent.email}")
            }
        } else if (action == ClickAction.SHOW_ALL_JOBS && selectedComponent is SwipeSection) {
            val section = selectedComponent
            if (!section.header?.link_url.isNullOrEmpty() && activity is MainActivity) {
                (activity as MainActivity).navigateTo(
                    R.id.webPageFragment,
                    GlobalWebViewFragmentArgs(
                        section.header?.link_url
                    ).toBundle()
                )
            }
        }
    }

    /**
     * Only the add-favourites item is handled here; every other item goes to the shared handler.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.actionAddFavourites) {
            analyticsManager?.trackAction(AnalyticsModel(getString(R.string.event_add_favourite_selected)))
            showFavouriteSettingsDialog()
            return true
        }
        return onOptionMenuItemSelected(menuItem)
    }

    override fun onPause() {
        super.onPause()
        // Section loader state is saved on every pause so onResume or onViewStateRestored can
        // restore it.
        feedVM.onSaveAllSectionLoadersInstanceState()
    }

    override fun onResume() {
        super.onResume()
        // Nothing below runs unless the user is logged in or panic mode is on, so the favourites
        // dialog and tooltip handling are skipped as well.
        if (!isLoggedIn() && !isPanicMode()) return
        val front = isFront(uri)
        // The app-wide flag is cleared before the forced refresh, so only one front feed consumes
        // it; in that case section loader state is not restored because everything is reloaded.
        if (front && AppLifecycleTracker.shouldRefreshFront) {
            AppLifecycleTracker.shouldRefreshFront = false
            feedVM.refreshFeed(true)
        } else {
            feedVM.onRestoreAllSectionLoadersInstanceState()
            // Favourites reload with changed parameters when their flag was set; otherwise a
            // normal, non-forced refresh runs.
            if (isFavourites(uri) && AppLifecycleTracker.shouldRefreshFavourites) {
                AppLifecycleTracker.shouldRefreshFavourites = false
                feedVM.refreshFeed(false, true)
            } else feedVM.refreshFeed(false)
        }
        if (isFavourites(uri)) {
            // A settings request that arrived while paused takes priority over the tooltip.
            if (showFavouriteSettingsOnResume) {
                showFavouriteSettingsDialog()
                showFavouriteSettingsOnResume = false
            } else showAddFavouriteTooltip()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set only when empty, so the URI kept by the retained view model wins over the navigation
        // argument after view recreation.
        if (feedVM.uri == null) {
            feedVM.uri = args.uri?.toUri()
        }
        feedVM.pageTitle = args.pageTitle
        setUpViews()
        feedVM.viewAppeared(mainVM, parentFragment)
        observeLiveData()
        val menuHost: MenuHost = requireActivity() as MenuHost
        // The menu provider is bound to the view lifecycle at RESUMED, so the menu is shown only
        // while this view is resumed.
        menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Restores section loaders before the framework restores view state, and only once feedVM
        // exists.
        if (isInitialized) {
            feedVM.onRestoreAllSectionLoadersInstanceState()
        }
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Re-enables swipe refresh and records the GONE state, so the next menu build shows the search
     * action.
     */
    override fun collapseSearchBar() {
        binding?.run {
            srlFeed.isRefreshing = false
            srlFeed.isEnabled = true
            feedVM.contentViewState = ContentViewState.GONE
            renderAppBar()
            viewSearchShadow.visibility = View.GONE
        }
    }

    /**
     * Swipe refresh is disabled while the search bar is open, and the SEARCH_BAR state makes the
     * menu show the close action.
     */
    override fun expandSearchBar() {
        binding?.run {
            srlFeed.isRefreshing = false
            srlFeed.isEnabled = false
            feedVM.contentViewState = ContentViewState.SEARCH_BAR
            renderAppBar()
            viewSearchShadow.visibility = View.VISIBLE
        }
    }

    /**
     * Detaches the pagination listener from the old RecyclerView and drops every binding, so the
     * view model and fragment hold no destroyed views.
     */
    override fun releaseViewBinding() {
        if (isInitialized) {
            binding?.recyclerFeed?.removeOnScrollListener(feedVM.paginationListener)
            feedVM.onDestroyView()
        }
        binding = null
        generalErrorViewBinding = null
        favouriteErrorViewBinding = null
    }

    override fun renderAppBar() {
        if (isInitialized) {
            // The view model has its own initialised flag, separate from this fragment's lateinit
            // check.
            if (feedVM.isInitialised) {
                feedVM.renderAppBar()
            }
        }
    }

    /**
     * Rebuilds the options menu once startup work completes; a resumed favourites feed is
     * refreshed with changed parameters and its pending flag is cleared, so onResume does not
     * repeat the reload.
     */
    internal fun startupTaskFinished() {
        if (!isInitialized) return
        activity?.invalidateOptionsMenu()
        if (isResumed) {
            if (isFavourites(uri)) {
                AppLifecycleTracker.shouldRefreshFavourites = false
                feedVM.refreshFeed(forceRefresh = false, paramsChanged = true)
            }
        }
    }

    /**
     * Both Parcelable methods only delegate to the superclass and add no fields of their own.
     */
    override fun describeContents(): Int {
        return super.describeContents()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    /**
     * The fragment itself goes into the bundle as the dialog's callback, which routes every button
     * press to onDialogDismiss.
     */
    private fun buildGlobalAlertArgs(
        icon: Int = 0,
        title: String? = null,
        message: String,
        positive1: String?,
        positive2: String? = null,
        negative: String?
    ): Bundle {
        return GlobalAlertDialogFragmentArgs(
            icon,
            message,
            this,
            title,
            positive1,
            positive2,
            negative,
            true
        ).toBundle()
    }

    companion object {
        /**
         * A swipe-to-refresh always forces a full reload.
         */
        @JvmStatic fun FeedFragment.refreshFeedFromSwipe() {
            feedVM.refreshFeed(true)
        }

        @JvmStatic fun onProgressChanged(host: FeedFragment, visible: Boolean) {
            host.showHideLoader(visible)
        }

        /**
         * Null or empty ad lists are ignored.
         */
        @JvmStatic fun onLoadAds(host: FeedFragment, ads: List<DfpAd>?) {
            if (!ads.isNullOrEmpty()) host.feedVM.dfpAdLoader.loadAdList(ads)
        }

        /**
         * Before a full rebind, the spacing decoration's excluded indexes are cleared so stale
         * positions are not skipped.
         */
        @JvmStatic fun onRefreshComponents(host: FeedFragment, show: Boolean) {
            if (show) {
                host.binding?.srlFeed?.isRefreshing = false
                if (host.itemDecoration is SpaceItemDecoration) {
                    (host.itemDecoration as SpaceItemDecoration).clearExcludedViewIndexes()
                }
                host.feedAdapter.notifyDataSetChanged()
            }
        }

        @JvmStatic fun onErrorChanged(host: FeedFragment, errorType: ErrorType?) {
            if (errorType == null || errorType == ErrorType.NONE) {
                host.binding?.layoutErrorViewContainer?.removeAllViews()
                host.binding?.layoutErrorViewContainer?.visibility = View.GONE
            } else host.showErrorView(errorType)
        }

        /**
         * Only the resumed feed scrolls, so a hidden fragment that shares mainVM ignores the
         * event.
         */
        @JvmStatic fun onScrollToTop(host: FeedFragment, isScrollToTopReady: Boolean?) {
            if (isScrollToTopReady == true && host.isResumed) {
                host.binding?.recyclerFeed?.smoothScrollToPosition(0)
            }
        }

        @JvmStatic fun onItemRangeInserted(host: FeedFragment, range: ItemChangeRange) {
            host.binding?.run {
                if (recyclerFeed == null) return
                host.feedAdapter.notifyItemRangeInserted(range.position, range.count)
            }
        }

        /**
         * Besides removing the range, rebinds every later row so position-dependent content stays
         * correct; for example, if the adapter reports 8 items after 2 are removed at position 4,
         * positions 4 through 7 are rebound.
         */
        @JvmStatic fun onItemRangeRemoved(host: FeedFragment, range: ItemChangeRange) {
            host.binding?.run {
                if (recyclerFeed == null) return

                // Checked before the removal: if the last fully visible row was the first removed
                // one, the list is scrolled back to that position afterwards so the view stays at
                // the end.
                val isNeedToScrollToEnd = when (val lm = recyclerFeed.layoutManager) {
                    is LinearLayoutManager -> {
                        lm.findLastCompletelyVisibleItemPosition() == range.position
                    }
                    else -> false
                }
                host.feedAdapter.notifyItemRangeRemoved(range.position, range.count)

                if (host.feedAdapter.itemCount > 0) {
                    val count = host.feedAdapter.itemCount - range.position
                    if (count > 0) {
                        host.feedAdapter.notifyItemRangeChanged(range.position, count)
                    }
                }

                if (isNeedToScrollToEnd) recyclerFeed.scrollToPosition(range.position)
            }
        }

        @JvmStatic fun onItemChanged(host: FeedFragment, position: Int) {
            host.feedAdapter.notifyItemChanged(position)
        }

        @JvmStatic fun onQuerySubmitted(host: FeedFragment, query: String) {
            host.feedVM.searchRenderer.onQueryTextSubmit(query)
        }

        @JvmStatic fun onShowOrHideSearchFilter(host: FeedFragment, view: AppBarLayout) {
            host.feedVM.searchFilterListView?.showOrHideSearchFilterClicked(view)
        }

        /**
         * When not resumed, the dialog is deferred through showFavouriteSettingsOnResume, because
         * navigating to a dialog from a paused fragment is not attempted.
         */
        @JvmStatic fun onShowFavouriteSettings(host: FeedFragment, show: Boolean) {
            if (show) {
                if (host.isResumed.not()) {
                    host.showFavouriteSettingsOnResume = true
                } else {
                    host.showFavouriteSettingsOnResume = false
                    host.showFavouriteSettingsDialog()
                }
            }
        }

        /**
         * The refresh runs only while resumed; when the fragment is not resumed the request is
         * dropped here.
         */
        @JvmStatic fun onRefreshFeed(host: FeedFragment, refreshFavorites: Boolean) {
            if (refreshFavorites && host.isResumed) {
                host.feedVM.refreshFeed(forceRefresh = false, paramsChanged = true)
            }
        }
    }
}
