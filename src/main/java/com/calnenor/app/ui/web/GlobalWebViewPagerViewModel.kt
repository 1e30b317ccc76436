/*
 * Holds a list of article lookups for a pager of web pages, builds one web page fragment per
 * lookup and tracks which page is selected so the app bar can be redrawn for it. initialize sets
 * the list once. viewAppeared and onItemSelected store the state the app bar depends on and then
 * call renderAppBar. loadFragments builds the pages and signals through fragmentsLoadedLiveData,
 * while lookupArticleIds fetches a fresh list from the repository and publishes it. Every
 * selected* getter and app bar decision reads lookups at selectedPosition, and any URL that is
 * sent to a page first goes through the debug override in getRequestUrl.
 */
package com.calnenor.app.ui.web

import app.dispatch.RunnableDispatcher
import android.os.Handler
import android.os.Looper
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.google.android.material.appbar.AppBarLayout
import com.calnenor.app.data.component.ArticleLookup
import com.calnenor.app.data.preference.AuthPreferences
import com.calnenor.app.data.preference.DebugPreferences
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.ui.MainViewModel
import com.calnenor.app.usecase.web.getArticleId
import com.calnenor.app.usecase.web.isEpaperUrl
import com.calnenor.app.usecase.web.isParameterSupportedUrl
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.navigation.ContentViewState
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

class GlobalWebViewPagerViewModel @Inject constructor(
        private val appBarRenderer: AppBarRenderer,
        private val debugPreferences: DebugPreferences,
        private val authCredentialPreferences: AuthPreferences,
        private val repository: GlobalRepository,
) : ViewModel() {

    val showLoaderLiveData = SingleLiveEvent<Boolean>()
    /**
     * Receives the repository result; a failed lookup also arrives here as an empty list.
     */
    val lookupArticleIdsLiveData = SingleLiveEvent<ArrayList<ArticleLookup>>()
    val fragmentsLoadedLiveData = SingleLiveEvent<Boolean>()

    val searchActionClickLiveData: SingleLiveEvent<String>
        get() = appBarRenderer.searchActionClickedLiveDada

    /**
     * Only reaches the app bar while the native bar is shown; viewAppeared resets it to GONE.
     */
    var contentViewState: ContentViewState = ContentViewState.GONE

    /**
     * Stored without a range check; the getters and showNativeAppBar check it against
     * lookups.indices before use.
     */
    var selectedPosition: Int = 0

    private var mainVM: MainViewModel? = null
    /**
     * Handed back to the renderer on each render and replaced by whatever it returns; held weakly
     * so the ViewModel keeps no strong reference to the view.
     */
    private var weakAppBarLayout: WeakReference<AppBarLayout>? = null

    /**
     * initialize must run before loadFragments, because addFragments reads this without the
     * isInitialized check.
     */
    private lateinit var lookups: ArrayList<ArticleLookup>
    /**
     * Filled in lookup order, so a pager index is also an index into lookups.
     */
    val fragments = ArrayList<Fragment>()

    val isInitialized: Boolean
        get() = this::lookups.isInitialized

    val selectedUrl: String?
        get() = if (isInitialized && lookups.isNotEmpty() && selectedPosition in lookups.indices) lookups[selectedPosition].url else null
    val selectedTitle: String?
        get() = if (isInitialized && lookups.isNotEmpty() && selectedPosition in lookups.indices) lookups[selectedPosition].title else null
    val selectedId: String?
        get() = if (isInitialized && lookups.isNotEmpty() && selectedPosition in lookups.indices) lookups[selectedPosition].id else null
    private val selectedImageUrl: String?
        get() = if (isInitialized && lookups.isNotEmpty() && selectedPosition in lookups.indices) lookups[selectedPosition].imageUrl else null

    private var lookupDisposable: Disposable? = null

    fun isLoggedIn(): Boolean
        = authCredentialPreferences.loadAuthCredential().isLoggedIn


    /**
     * Only the first call takes effect, and later lists are ignored even if they differ.
     */
    fun initialize(urls: ArrayList<ArticleLookup>) {
        if (isInitialized) {
            return
        }
        lookups = urls
    }

    fun viewAppeared(mainVM: MainViewModel) {
        this.mainVM = mainVM
        contentViewState = ContentViewState.GONE
        renderAppBar()
    }

    fun renderAppBar() {
        if (mainVM == null) {
            return
        }
        // When the native bar is hidden, the content state is forced to GONE and navigation is
        // hidden; bottom navigation is hidden for e-paper pages.
        weakAppBarLayout = WeakReference(appBarRenderer.renderSimpleAppBar(
                weakAppBarLayout?.get(),
                mainVM!!,
                showAppBar = showNativeAppBar(),
                contentViewState = if (showNativeAppBar()) contentViewState else ContentViewState.GONE,
                showNavigation = showNativeAppBar(),
                showBottomNavigation = !isEpaperUrl()
        ))
    }

    // The native app bar is shown for pages that support app parameters and for e-paper pages
    fun showNativeAppBar(): Boolean {
        // Returns false before initialize or when the position is out of range.
        if (isInitialized && selectedPosition in lookups.indices) {
            return isParameterSupportedUrl(getRequestUrl(lookups[selectedPosition].url)) ||
                    isEpaperUrl(getRequestUrl(lookups[selectedPosition].url))
        }
        return false
    }

    private fun isEpaperUrl(): Boolean {
        // The inner call takes a String and so resolves to the imported top-level function, not
        // this overload.
        return isInitialized && selectedPosition in lookups.indices &&
                isEpaperUrl(getRequestUrl(lookups[selectedPosition].url))
    }

    // Builds the pages on the main thread, then hides the loader and reports completion
    fun loadFragments() {
        Handler(Looper.getMainLooper()).post(RunnableDispatcher(this, 11))
    }

    companion object {
        @JvmStatic
        fun runLoadFragments(model: GlobalWebViewPagerViewModel) = with(model) {
            // The empty check stops a second call from adding duplicate pages, but both events are
            // still sent each time.
            if (fragments.isEmpty()) {
                addFragments()
            }
            showLoaderLiveData.value = false
            fragmentsLoadedLiveData.value = true
        }
    }

    private fun addFragments() {
        // With no lookups no page is added, so a later runLoadFragments call tries again.
        if (lookups.isEmpty()) {
            return
        }
        for (index in lookups.indices) {
            val fragment = GlobalWebViewFragment()
            // The page gets the request URL, which may be the debug override, but the article id
            // is taken from the original lookup URL.
            val navDirections = GlobalWebViewFragmentArgs(getRequestUrl(lookups[index].url), lookups[index].title, getArticleId(lookups[index].url), lookups[index].imageUrl)
            fragment.arguments = navDirections.toBundle()
            fragments.add(fragment)
        }
    }

    // A valid debug test article URL replaces the requested URL
    private fun getRequestUrl(url: String): String {
        // The debug settings are read again on every call; an invalid test URL leaves the original
        // in place.
        val debug = debugPreferences.loadDebug()
        var requestUrl = url
        if (debug.isTestArticle && !debug.testArticle.isNullOrEmpty() && URLUtil.isValidUrl(debug.testArticle)) {
            requestUrl = debug.testArticle!!
        }
        return requestUrl
    }

    fun lookupArticleIds(ids: String) {
        // Cancels any lookup still running, so only the latest request publishes a result.
        dispose()
        showLoaderLiveData.value = true
        lookupDisposable = repository.lookupArticle(ids, object : GlobalDisposableSingleObserver<ArrayList<ArticleLookup>>() {

            override fun onSuccess(lookups: ArrayList<ArticleLookup>) {
                showLoaderLiveData.value = false
                lookupArticleIdsLiveData.value = lookups
            }

            override fun onError(exception: Exception) {
                showLoaderLiveData.value = false
                lookupArticleIdsLiveData.value = ArrayList()
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending lookup from writing to LiveData after the ViewModel is gone.
        dispose()
    }

    private fun dispose() {
        if (lookupDisposable != null && !lookupDisposable!!.isDisposed) {
            lookupDisposable!!.dispose()
        }
    }

    fun onItemSelected(position: Int) {
        // Ignored before initialize; the position is stored without a range check.
        if (!isInitialized) {
            return
        }
        selectedPosition = position
        renderAppBar()
    }
}
