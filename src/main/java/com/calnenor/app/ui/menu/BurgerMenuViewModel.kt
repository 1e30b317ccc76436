/*
 * Builds the side menu's item list and picks navigation targets for menu links. It takes menu
 * items from saved preferences, or fetches them from the repository when none are saved, and
 * exposes the assembled list plus one-shot events for load, change and loader state. viewAppeared
 * must run first, because fetching, list building and app bar rendering read mainVM. A fetched
 * menu is saved and then rebuilt through loadSavedMenus, which makes the loader and the list
 * update in two steps. Logout and reading use their own subscriptions, and onCleared disposes them
 * along with the fetch container.
 */
package com.calnenor.app.ui.menu

import java.util.concurrent.Callable
import app.callable.CallableDispatcher
import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.ViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnenor.app.R
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.converter.fromDao
import com.calnenor.app.data.preference.MenuPrefernces
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.data.rest.dao.MenuItemsDao
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.ui.MainViewModel
import com.calnenor.app.usecase.menu.AppVersion
import com.calnenor.app.usecase.menu.MenuViewHolderFactory
import com.calnenor.app.usecase.menu.User
import com.calnenor.app.usecase.web.isEditionsUrl
import com.calnenor.app.util.isAuthor
import com.calnenor.app.util.isBottomMenuSettings
import com.calnenor.app.util.isEnergyTransition
import com.calnenor.app.util.isExploration
import com.calnenor.app.util.isFavouriteSettings
import com.calnenor.app.util.isFieldDevelopment
import com.calnenor.app.util.isFinance
import com.calnenor.app.util.isFront
import com.calnenor.app.util.isLatestNews
import com.calnenor.app.util.isLng
import com.calnenor.app.util.isNotificationSettings
import com.calnenor.app.util.isOpinion
import com.calnenor.app.util.isPage
import com.calnenor.app.util.isTagSearch
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.navigation.ContentViewState
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject

class BurgerMenuViewModel @Inject constructor(private val appBarRenderer: AppBarRenderer
    , private val gson: Gson, val viewHolderFactory: MenuViewHolderFactory,private val authManager: AuthManager
    , private val menuPreferences: MenuPrefernces
    , private val repository: GlobalRepository) : ViewModel() {

    /**
     * Reading this before viewAppeared throws UninitializedPropertyAccessException. Only
     * renderAppBar checks isInitialised first.
     */
    private lateinit var mainVM: MainViewModel
    val searchActionClickLiveData: SingleLiveEvent<String> get() = appBarRenderer.searchActionClickedLiveDada
    /**
     * This is a var so that fetchMenuList can swap in a fresh container after onCleared has
     * disposed this one. A disposed CompositeDisposable immediately disposes anything added to it.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    val menuItemLoadedLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Carries the index of the changed item. In this class it is only ever posted with 0, for the
     * User header.
     */
    val menuItemChangedLiveData: SingleLiveEvent<Int> = SingleLiveEvent()
    val showLoaderLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private var authDisposable: Disposable? = null
    private var readerDisposable: Disposable? = null
    /**
     * Held weakly so the view model does not keep the app bar view alive after the screen is gone.
     */
    private var weakAppBarLayout: WeakReference<AppBarLayout>? = null
    var contentViewState: ContentViewState = ContentViewState.GONE
    /**
     * Order after a rebuild: an optional User header at index 0, then the loaded items, then an
     * AppVersion footer.
     */
    val components = arrayListOf<BaseComponent>()

    private fun disposeAuthDisposable() {
        authDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    private fun disposeReaderDisposable() {
        readerDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * On error only the loader is hidden, and components stay as they were.
     */
    private fun fetchMenuList() {
        if (compositeDisposable.isDisposed) {
            compositeDisposable =  CompositeDisposable()
        }
        showLoaderLiveData.postValue(true)
        compositeDisposable.add(repository.getMenuItems(mainVM.isPanicMode(), object : GlobalDisposableSingleObserver<MenuItemsDao>() {
            override fun onError(exception: Exception) {
                showLoaderLiveData.postValue(false)
            }

            override fun onSuccess(menus: MenuItemsDao) {
                // The menu is stored before the rebuild so that loadSavedMenus reads the new copy.
                menuPreferences.saveMenuItems(menus)
                loadSavedMenus()
                showLoaderLiveData.postValue(false)
            }
        }))
    }

    private fun loadSavedMenus() {
        // Cancels any read still running, so that an older result cannot overwrite a newer list.
        disposeReaderDisposable()
        // Saved menu JSON is parsed on the io scheduler, the list is rebuilt on the main thread
        readerDisposable = Single.fromCallable(CallableDispatcher(this, 4) as Callable<ArrayList<BaseComponent>>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : GlobalDisposableSingleObserver<ArrayList<BaseComponent>>() {
            override fun onError(exception: Exception) {
                exception.printStackTrace()
            }

            override fun onSuccess(components: ArrayList<BaseComponent>) {
                // Clearing first keeps repeated loads from duplicating items.
                this@BurgerMenuViewModel.components.clear()
                // The header is added only for a logged-in user outside panic mode.
                if (mainVM.isLoggedIn() && !mainVM.isPanicMode()) {
                    this@BurgerMenuViewModel.components.add(0, User(authManager.username))
                }
                this@BurgerMenuViewModel.components.addAll(components)
                this@BurgerMenuViewModel.components.add(AppVersion(appBarRenderer.context.getString(R.string.version_name_format,"2.2.6"),appBarRenderer.context.getString(R.string.version_code)))
                menuItemLoadedLiveData.postValue(true)
            }
        })
    }

    /**
     * There are three cases. With no saved JSON, it fetches from the network. If the list is
     * already built, it only refreshes the header's username: if the header shows "a" and
     * authManager now holds "b", the name is set and index 0 is posted. Otherwise it rebuilds from
     * the saved copy.
     */
    fun loadMenuItems() {
        val menuJson = menuPreferences.loadMenus()
        if (menuJson.isNullOrEmpty()) {
            fetchMenuList()
        } else if (components.isNotEmpty()) {
            val component = components[0]
            if (component is User){
                if (component.username != authManager.username) {
                    component.username = authManager.username
                    menuItemChangedLiveData.postValue(0)
                }
            }
            return
        } else {
            loadSavedMenus()
        }
    }

    /**
     * The loader is hidden on both error and success. Saved menu state and local logout change
     * only when the result is true.
     */
    fun logout() {
        showLoaderLiveData.postValue(true)
        disposeAuthDisposable()
        authDisposable = authManager.subscubeLogout(object : GlobalDisposableSingleObserver<Boolean>() {
            override fun onError(exception: Exception) {
                showLoaderLiveData.postValue(false)
            }

            override fun onSuccess(success: Boolean) {
                showLoaderLiveData.postValue(false)
                if (success) {
                    // Saved menu data is set to null before the local logout, so the next
                    // loadMenuItems sees no JSON and fetches again.
                    menuPreferences.saveMenuItems(null)
                    authManager.logout()
                }
            }
        })

    }

    public override fun onCleared() {
        super.onCleared()
        disposeAuthDisposable()
        disposeReaderDisposable()
        // After this, a later fetchMenuList replaces the disposed container instead of losing its
        // subscription.
        compositeDisposable.dispose()
    }

    fun renderAppBar() {
        if (!isInitialised()) {
            return
        }
        // The returned layout is kept so that the next render can pass it back to
        // renderSimpleAppBar.
        weakAppBarLayout = WeakReference(appBarRenderer.renderSimpleAppBar(weakAppBarLayout?.get(), mainVM, contentViewState = contentViewState))
    }

    fun viewAppeared(mainVM: MainViewModel) {
        this.mainVM = mainVM
        // Each appearance resets the content state before the app bar is drawn with it.
        contentViewState = ContentViewState.GONE
        renderAppBar()
    }

    fun isInitialised(): Boolean {
        return ::mainVM.isInitialized
    }

    /**
     * Returns 0 when the URL is null or empty, or when nothing matches. Checks run in order and
     * the first match wins. Network URLs that fail the section checks go to the editions or web
     * page screen. Other URLs reach the feed only when they are a page, a tag search or an author
     * link.
     */
    fun getDestinationAccordingSourceUrl(sourceUrl:String?): Int {
        var index = 0
        if(sourceUrl.isNullOrEmpty()){
            return index
        }
        val uri = Uri.parse(sourceUrl)
        if(isFront(uri)){
            index = R.id.frontFragment
        }else if(isLatestNews(uri)){
            index = R.id.latestNewsFragment
        }else if(isEnergyTransition(uri)){
            index = R.id.erergyTransmissionFragment
        }else if(isFieldDevelopment(uri)){
            index = R.id.fieldDevelopmentFragment
        }else if(isExploration(uri)){
            index = R.id.explorationFragment
        }
        else if(isFinance(uri)){
            index = R.id.financeFragment
        }else if(isLng(uri)){
            index = R.id.lngFragment
        }else if(isOpinion(uri)){
            index = R.id.opinionFragment
        }else if(isBottomMenuSettings(uri)){
            index = R.id.bottomMenuSettingsDialog
        }else if(isFavouriteSettings(uri)){
            index = R.id.favouriteSettingsDialog
        }else if(isNotificationSettings(uri)){
            index = R.id.notificationSettingsDialog
        }else{
            if(URLUtil.isNetworkUrl(sourceUrl))
                index = if(sourceUrl.isEditionsUrl()) R.id.editionsFragment else R.id.webPageFragment
            else{
                if (isPage(uri) || isTagSearch(uri) || isAuthor(uri)) {
                    index = R.id.feedFragment
                }
            }
        }
        return index
    }

    companion object {
        /**
         * Annotated with JvmStatic so it can be called as a static method from Java, with the view
         * model passed in to reach its Gson and preferences.
         */
        @JvmStatic fun readSavedMenuItems(model: BurgerMenuViewModel): ArrayList<BaseComponent> {
            var menuItemDao: MenuItemsDao?
            val json =model.menuPreferences.loadMenus()
            // The anonymous subclass keeps the generic type at runtime, which Gson needs in order
            // to deserialize it.
            val type = object : TypeToken<MenuItemsDao>() {

            }.type
            // Malformed saved JSON falls back to a null dao
            menuItemDao = try {
                // Gson returns null here when json is null, so missing data takes the same null
                // path as bad data.
                model.gson.fromJson<MenuItemsDao>(json, type)
            } catch (e: Exception) {
                null
            }
            return menuItemDao.fromDao()
        }
    }

}
