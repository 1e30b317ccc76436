/*
 * Collects a user's sector, country and position and turns them into a profile update followed by
 * two parallel requests: a HubSpot contact create-or-update and a free-article access grant.
 * requestFreeArticleAccess calls updateProfile first. Only when that succeeds does it set
 * taskCount to 2, clear the stored exception, show the loader and start both requests. Each
 * request's callback calls decrementTaskCountAndSendEvent, and the last one to finish hides the
 * loader and reports the combined outcome. loadCountries fills the country lists used to offer
 * names to the user, and getCountryCode maps a chosen name back to its code for the HubSpot call.
 */
package com.calnenor.app.ui.auth

import java.util.concurrent.Callable
import app.callable.CallableDispatcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.Country
import com.calnenor.app.data.converter.fromDao
import com.calnenor.app.data.rest.dao.CountryDao
import com.calnenor.app.data.rest.dao.HubSpotRespDao
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.util.Assets
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AboutYouViewModel @Inject constructor(
    assets: Assets,
    appBarRenderer: AppBarRenderer,
    private val gson: Gson,
    private val authManager: AuthManager
) : BaseAuthViewModel(assets, appBarRenderer, authManager) {

    /**
     * Posts true after both a successful and a failed country load, so observers learn only that
     * loading finished, not whether it worked.
     */
    val countriesLoadedLiveData = SingleLiveEvent<Boolean>()
    val showLoaderLiveData = SingleLiveEvent<Boolean>()
    val accessFreeArticlesLiveData = SingleLiveEvent<Boolean>()

    /**
     * Shared by both request callbacks, so a later failure overwrites an earlier one and only the
     * last error reaches the snackbar. It is reset only when a new batch starts.
     */
    private var exception: Exception? = null
    /**
     * Counts the outstanding requests of the current batch. 0 means idle, and
     * requestFreeArticleAccess refuses to start a batch while this is above 0.
     */
    private var taskCount = 0
    private var countryDisposable: Disposable? = null
    private var compositeDisposable = CompositeDisposable()

    private val countries = ArrayList<Country>()
    val countryNames = ArrayList<String>()

    /**
     * The guard keeps a late callback from driving the count negative or posting a second result
     * after disposeCompositeDisposable has reset it to 0. Example: two successes take the count
     * from 2 to 1, which posts nothing, then from 1 to 0, which hides the loader and posts true.
     */
    private fun decrementTaskCountAndSendEvent() {
        if (taskCount <= 0) return
        taskCount -= 1
        if (taskCount == 0) {
            showLoaderLiveData.postValue(false)
            if (exception != null) {
                accessFreeArticlesLiveData.postValue(false)
                sendSnackbarLiveData(authManager.errorHandler, exception!!)
            } else {
                authManager.trackAuthAction(UpstreamApp.instance.getString(R.string.event_additional_info_added))
                accessFreeArticlesLiveData.postValue(true)
            }
        }
    }

    private fun disposeCompositeDisposable() {
        // clear() disposes the added subscriptions but leaves the container usable, so later add
        // calls still subscribe. Zeroing the count makes any straggling callback hit the guard in
        // decrementTaskCountAndSendEvent.
        taskCount = 0
        if (!compositeDisposable.isDisposed) compositeDisposable.clear()
    }

    private fun disposeCountryDisposable() {
        countryDisposable?.let { if (!it.isDisposed) countryDisposable?.dispose() }
    }

    /**
     * A linear search by exact name. It returns an empty code when the list is not loaded yet or
     * the name is absent.
     */
    private fun getCountryCode(name: String): String {
        if (countries.isEmpty()) return ""
        for (country in countries) {
            if (country.name == name) return country.code
        }
        return ""
    }

    /**
     * Receives the country exactly as passed in, whereas setHubSpotContact converts it to a code
     * first.
     */
    private fun giveFreeArticlesAccess(sector: String, country: String, position: String?) {
        compositeDisposable.add(
            authManager.giveFreeArticlesAccess(
                sector,
                country,
                position,
                object : GlobalDisposableSingleObserver<Boolean>() {
                    override fun onError(e: Exception) {
                        exception = e
                        decrementTaskCountAndSendEvent()
                    }

                    override fun onSuccess(t: Boolean) {
                        decrementTaskCountAndSendEvent()
                    }
                }
            )
        )
    }

    private fun setHubSpotContact(appEvent: String, sector: String, country: String, position: String?) {
        compositeDisposable.add(
            authManager.createOrUpdateHubSpotContact(
                appEvent,
                sector,
                position,
                getCountryCode(country),
                object : GlobalDisposableSingleObserver<HubSpotRespDao>() {
                    override fun onError(e: Exception) {
                        exception = e
                        decrementTaskCountAndSendEvent()
                    }

                    override fun onSuccess(t: HubSpotRespDao) {
                        decrementTaskCountAndSendEvent()
                    }
                }
            )
        )
    }

    /**
     * Valid means only non-empty. No check is made against the loaded lists.
     */
    fun isValidAppEvent(appEvent: String): Boolean {
        return appEvent.isNotEmpty()
    }

    fun isValidCountry(position: String): Boolean {
        return position.isNotEmpty()
    }

    fun isValidSector(sector: String): Boolean {
        return sector.isNotEmpty()
    }

    /**
     * When both lists are already filled, this posts true without reloading. Otherwise it disposes
     * any earlier load so that only one load subscription is held at a time.
     */
    fun loadCountries() {
        if (countries.isNotEmpty() && countryNames.isNotEmpty()) {
            countriesLoadedLiveData.postValue(true)
            return
        }

        disposeCountryDisposable()
        // loadCountriesFromAssets reads the asset on the io thread and fills the lists on the main
        // thread; callbacks run on the main thread.
        countryDisposable = Single
            .fromCallable(CallableDispatcher(this, 2) as Callable<Boolean>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onError(e: Exception) {
                    countriesLoadedLiveData.postValue(true)
                }

                override fun onSuccess(t: Boolean) {
                    countriesLoadedLiveData.postValue(true)
                }
            })
    }

    /**
     * Releases both the country load and any running request batch, so no callback posts after the
     * view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposeCountryDisposable()
        disposeCompositeDisposable()
    }

    /**
     * taskCount becomes 2 only after updateProfile succeeds, so the guard applies to the two
     * follow-up requests.
     */
    fun requestFreeArticleAccess(appEvent: String, sector: String, country: String, position: String?) {
        if (taskCount > 0) return

        // Drops leftovers from a previous batch before subscribing anew.
        disposeCompositeDisposable()
        compositeDisposable.add(
            authManager.updateProfile(
                object : GlobalDisposableSingleObserver<Boolean>() {
                    // A profile failure shows the error directly. The loader is never shown and
                    // accessFreeArticlesLiveData is not posted.
                    override fun onError(e: Exception) {
                        sendSnackbarLiveData(authManager.errorHandler, e)
                    }

                    override fun onSuccess(t: Boolean) {
                        // Set before either request starts, so the first callback decrements from
                        // 2 instead of being ignored by the guard at 0.
                        taskCount = 2
                        exception = null
                        showLoaderLiveData.postValue(true)
                        setHubSpotContact(appEvent = appEvent, sector = sector, country = country, position = position)
                        giveFreeArticlesAccess(sector = sector, country = country, position = position)
                    }
                }
            )
        )
    }

    companion object {
        @JvmStatic
        fun loadCountriesFromAssets(aboutYouModel: AboutYouViewModel): Boolean {
            // use closes the reader after the whole file has been read.
            val reader = UpstreamApp.instance.assets.open("countries.json").bufferedReader()
            val countriesJson = reader.use { it.readText() }
            val type = object : TypeToken<List<CountryDao>>() {}.type
            // Malformed JSON is ignored.
            val countries = try {
                // On a parse failure the list is null, and that null is what gets passed to
                // fromDao.
                aboutYouModel.gson.fromJson<List<CountryDao>>(countriesJson, type)
            } catch (e: Exception) {
                null
            }
            val loaded = fromDao(countries)

            val names = ArrayList<String>()
            // Names are added in the same order as the loaded countries, so an index into
            // countryNames matches the same index in countries.
            for (country in loaded) names.add(country.name)

            // The lists are read on the main thread, so they are replaced there; cleared first so a
            // repeated load does not duplicate entries.
            AndroidSchedulers.mainThread().scheduleDirect {
                aboutYouModel.countries.clear()
                aboutYouModel.countryNames.clear()
                aboutYouModel.countries.addAll(loaded)
                aboutYouModel.countryNames.addAll(names)
            }

            // Always returns true. Parse failures are absorbed above, while an asset open failure
            // throws and reaches the observer's onError.
            return true
        }
    }
}
