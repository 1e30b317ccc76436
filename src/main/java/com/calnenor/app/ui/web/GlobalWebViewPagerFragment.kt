/*
 * Opens a pager of article pages from the navigation arguments, which carry either a URI holding
 * one article id or a list of article ids. onResume asks the view model to look these ids up, or
 * to reload its pages once it is set up. The static handlers in the companion object then toggle
 * the loader and error views and install a GlobalPagerAdapter over the view model's fragments. The
 * view model holds the selection and search-bar state across view recreation, and mainVM receives
 * the page counter text and the extended FAB visibility.
 */
package com.calnenor.app.ui.web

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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.calnenor.app.R
import com.calnenor.app.data.component.ArticleLookup
import com.calnenor.app.data.preference.DebugPreferences
import com.calnenor.app.databinding.FragmentGlobalWebViewPagerBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.ui.GlobalPagerAdapter
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.util.getArticleId
import com.calnenor.app.util.isArticles
import com.calnenor.app.util.isOnline
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.ui.navigation.ContentViewState
import com.calnenor.app.util.ui.pager.ZoomOutPageTransformer
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import javax.inject.Inject

class GlobalWebViewPagerFragment : BaseFragment(), MenuProvider {

    private val args: GlobalWebViewPagerFragmentArgs by navArgs()

    private var binding: FragmentGlobalWebViewPagerBinding? = null

    private lateinit var pagerVM: GlobalWebViewPagerViewModel

    @Inject
    lateinit var debugPreferences: DebugPreferences

    /**
     * On each page change the view model learns the new position, and the FAB text is rebuilt as
     * one-based page over total. For example, position 2 of 5 pages gives 3 and 5, and with no
     * binding it gives 1 and 0.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            pagerVM.onItemSelected(position)
            mainVM.extendedFABContentLiveData.postValue(
                getString(
                    R.string.format_viewpager_page,
                    (binding?.vpWebViews?.currentItem ?: 0) + 1,
                    binding?.vpWebViews?.adapter?.itemCount ?: 0
                )
            )
        }
    }

    /**
     * The state only changes while a view exists; onCreateMenu reads SEARCH_BAR to choose the
     * close menu over the search menu.
     */
    override fun collapseSearchBar() {
        binding?.let {
            pagerVM.contentViewState = ContentViewState.GONE
            renderAppBar()
            it.viewSearchShadow.isVisible = false
        }
    }

    override fun expandSearchBar() {
        binding?.let {
            pagerVM.contentViewState = ContentViewState.SEARCH_BAR
            renderAppBar()
            it.viewSearchShadow.isVisible = true
        }
    }

    /**
     * Read through pagerVM, so it fails if accessed before onCreate assigns the view model.
     */
    override val searchActionClickLiveData: SingleLiveEvent<String>
        get() = pagerVM.searchActionClickLiveData

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment, not the view, so lookup results and selection survive view
        // recreation; it must exist before onViewCreated and onResume use it.
        pagerVM =
            ViewModelProvider(this, viewModelFactory).get(GlobalWebViewPagerViewModel::class.java)
    }

    /**
     * Share wins when title, id and url are all non-empty; search or close is shown only when
     * title and id are both empty; any other mix, such as a title with no url, inflates nothing.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        if (showOptionMenu()) {
            if (showShareMenu()) {
                menuInflater.inflate(R.menu.menu_share, menu)
            } else {
                menuInflater.inflate(
                    if (pagerVM.contentViewState == ContentViewState.SEARCH_BAR) {
                        R.menu.menu_close
                    } else {
                        R.menu.menu_search
                    }, menu
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGlobalWebViewPagerBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned just above; releaseViewBinding clears it when the
        // view goes away.
        return binding!!.root
    }

    /**
     * The share item always reports itself handled, even when nothing is shared because the view
     * model is not ready, the title is empty, the fragment is not resumed or the url is null.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.actionShare) {
            if (isInitialized() && pagerVM.isInitialized) {
                pagerVM.selectedTitle?.let {
                    if (it.isNotEmpty()) {
                        if (isAdded && isResumed) {
                            pagerVM.selectedUrl?.let { url ->
                                intentManager?.shareArticle(it, url)
                            }
                            return true
                        }
                    }
                }
            }
            return true
        }
        return onOptionMenuItemSelected(menuItem)
    }

    private fun hideErrorView() {
        binding?.includesError?.root?.isVisible = false
    }

    private fun hideLoader() {
        binding?.includesProgress?.root?.isVisible = false
    }

    /**
     * Checks the lateinit property itself, unlike pagerVM.isInitialized, which is the view model's
     * own flag.
     */
    private fun isInitialized(): Boolean = ::pagerVM.isInitialized

    private fun observeLiveData() {
        // Bound to viewLifecycleOwner so the observers detach with the view; the number tells the
        // three observers apart.
        pagerVM.showLoaderLiveData.observe(viewLifecycleOwner, GlobalWebViewPagerFragmentObserver(this, 0))
        pagerVM.lookupArticleIdsLiveData.observe(viewLifecycleOwner, GlobalWebViewPagerFragmentObserver(this, 1))
        pagerVM.fragmentsLoadedLiveData.observe(viewLifecycleOwner, GlobalWebViewPagerFragmentObserver(this, 2))
    }

    private fun setUpViews() {
        binding?.let {
            // Keeps one page built on each side of the visible one.
            it.vpWebViews.offscreenPageLimit = 1
            it.vpWebViews.setPageTransformer(ZoomOutPageTransformer())
            it.vpWebViews.registerOnPageChangeCallback(pageChangeCallback)
            // Retry only reruns the lookup before the view model is set up; an article id in the
            // URI takes precedence over articleIds, and if both are empty the button does nothing.
            it.includesError.btnRetry.setOnViewClickListener {
                if (!pagerVM.isInitialized) {
                    if (args.uri.isArticles() && args.uri.getArticleId().isNotEmpty()) {
                        pagerVM.lookupArticleIds(args.uri.getArticleId())
                    } else {
                        if (!args.articleIds.isNullOrEmpty()) {
                            pagerVM.lookupArticleIds(args.articleIds!!)
                        }
                    }
                }
            }
        }
    }

    private fun showErrorView() {
        binding?.let {
            it.includesError.apply {
                // Each of the image, title and message shows the network variant when offline and
                // the general variant otherwise.
                ivGeneralError.setImageResource(
                    if (!isOnline())
                        R.drawable.ic_network_error
                    else
                        R.drawable.ic_general_error
                )
                tvGeneralErrorTitle.setText(
                    if (!isOnline())
                        R.string.feed_network_error_title
                    else
                        R.string.feed_general_error_title
                )
                tvGeneralErrorMessage.setText(
                    if (!isOnline())
                        R.string.feed_network_error_message
                    else
                        R.string.feed_general_error_message
                )
                root.isVisible = true
            }
        }
    }

    private fun showLoader() {
        binding?.includesProgress?.root?.isVisible = true
    }

    /**
     * An options menu appears only when share or search applies; both return false until the view
     * model is set up and uses the native app bar.
     */
    private fun showOptionMenu(): Boolean {
        return showShareMenu() || showSearchMenu()
    }

    private fun showSearchMenu(): Boolean {
        if (isInitialized() && pagerVM.isInitialized) {
            if (pagerVM.showNativeAppBar()) {
                // Search is offered only while no item is selected, meaning both title and id are
                // null or empty.
                return ((pagerVM.selectedTitle.isNullOrEmpty()) && (pagerVM.selectedId.isNullOrEmpty()))
            }
        }
        return false
    }

    private fun showShareMenu(): Boolean {
        if (isInitialized() && pagerVM.isInitialized) {
            if (pagerVM.showNativeAppBar()) {
                // Sharing needs title, id and url all present, because onMenuItemSelected passes
                // the title and url to shareArticle.
                return ((!pagerVM.selectedTitle.isNullOrEmpty()) && (!pagerVM.selectedId.isNullOrEmpty()) && (!pagerVM.selectedUrl.isNullOrEmpty()))
            }
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {
        super.onMenuClosed(menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Without a login nothing is looked up or loaded.
        if (!pagerVM.isLoggedIn()) return

        if (pagerVM.isInitialized) {
            // When returning to a set-up view model, only its pages are rebuilt, without a new
            // lookup.
            pagerVM.loadFragments()
        } else {
            when {
                args.uri.isArticles() && args.uri.getArticleId().isNotEmpty() ->
                    pagerVM.lookupArticleIds(args.uri.getArticleId())
                // With no URI article id and no id list there is nothing to show, so the fragment
                // leaves.
                args.articleIds.isNullOrEmpty() -> navController?.navigateUp()
                else -> pagerVM.lookupArticleIds(args.articleIds!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        // Runs before the observers are attached.
        pagerVM.viewAppeared(mainVM)
        observeLiveData()
        (requireActivity() as MenuHost).addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun releaseViewBinding() {
        binding = null
        // The page counter FAB is hidden once this view is gone.
        mainVM.extendedFABVisibilityLiveData.postValue(false)
    }

    override fun renderAppBar() {
        // Guards callers that may run before onCreate assigns pagerVM.
        if (!isInitialized()) return
        pagerVM.renderAppBar()
    }

    companion object {
        @JvmStatic
        fun onShowLoader(fragment: GlobalWebViewPagerFragment, isVisible: Boolean): Unit = with(fragment) {
            // Showing the loader also clears any error view, but hiding it leaves the error view
            // as it is.
            if (isVisible) {
                showLoader()
                hideErrorView()
            } else {
                hideLoader()
            }
        }

        @JvmStatic
        fun onFragmentsLoaded(fragment: GlobalWebViewPagerFragment, loaded: Boolean): Unit = with(fragment) {
            // Loader and error views are cleared whatever the result, but the adapter is built
            // only on success.
            hideLoader()
            hideErrorView()
            if (loaded) {
                // A new adapter replaces any earlier one each time pages load.
                val adapter = GlobalPagerAdapter(fragment, pagerVM.fragments)
                binding?.vpWebViews?.adapter = adapter
                val maxCount = pagerVM.fragments.size
                // The saved selection is restored only if it is a valid index. For example, with 4
                // pages a selectedPosition of 4 is skipped and the pager stays on its current
                // item.
                if (pagerVM.selectedPosition in 0 until maxCount)
                    binding?.vpWebViews?.setCurrentItem(pagerVM.selectedPosition)
                val pageDisplay = getString(
                    R.string.format_viewpager_page,
                    (binding?.vpWebViews?.currentItem ?: 0) + 1,
                    binding?.vpWebViews?.adapter?.itemCount ?: 0
                )
                mainVM.extendedFABVisibilityLiveData.postValue(true)
                mainVM.extendedFABContentLiveData.postValue(pageDisplay)
                // show toolTip
                if (activity is MainActivity && debugPreferences.shouldShowViewPagerTooltip()) {
                    (activity as MainActivity).navigateToDialog(
                        R.id.viewPagerTooltip,
                        ViewPagerTooltipDialogFragmentArgs(pageDisplay).toBundle()
                    )
                }
            }
        }

        @JvmStatic
        fun onItemsChanged(fragment: GlobalWebViewPagerFragment, articleIds: ArrayList<ArticleLookup>): Unit = with(fragment) {
            // An empty lookup result shows the error view, and its content depends on
            // connectivity.
            if (articleIds.isEmpty()) {
                showErrorView()
                hideLoader()
            } else {
                pagerVM.initialize(articleIds)
                renderAppBar()
                // Recomputes the menu, since the selected title, id and url now decide between
                // share and search.
                activity?.invalidateOptionsMenu()
                pagerVM.loadFragments()
            }
        }
    }
}
