/*
 * Loads Google Ad Manager banner views for a feed's ad slots and keeps them in step with a
 * lifecycle owner. Ad lists go through a single-event LiveData that is observed on ON_CREATE, and
 * each ad is queued with a staggered delay before a view is built and loaded on the main thread.
 * Load results land in dfpAdMap, and when the request queue drains the adapter is asked to refresh
 * from that map. Pause, resume and destroy are posted to the main looper and act on both the ad's
 * own view and the newly loaded one.
 */
package com.calnenor.app.usecase.dfpad

import adloader.AdLoaderObserver
import adloader.AdLoaderRunnable
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch.ConsumerDispatcher
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.data.component.DfpAdSize
import com.calnenor.app.di.util.ActivityContext
import com.calnenor.app.ui.feed.FeedAdapter
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import view.ViewUtils
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DfpAdLoader @Inject constructor(
        @ActivityContext private val context: Context
) : LifecycleEventObserver {

    /**
     * Carries each newly added batch of ads to the observer registered in observeLiveData, which
     * starts their loads.
     */
    private val loadAdComponentsLiveData = SingleLiveEvent<List<DfpAd>>()
    /**
     * Posted with true only once no load is pending, so the adapter is refreshed once per drained
     * batch rather than once per ad.
     */
    private val refreshAdComponentsLiveData = SingleLiveEvent<Boolean>()

    private val compositeDisposable = CompositeDisposable()
    internal val dfpAdComponents = ArrayList<DfpAd>()

    private var adapter: FeedAdapter? = null

    /**
     * Ads with a pending request, in order; its size spaces out new requests, and it must empty
     * before any refresh is sent.
     */
    private val adRequestQueue: Queue<DfpAd> = LinkedList()
    /**
     * Maps an ad to its loaded view, or to null after a failed load; the ad's own adView field is
     * the view currently attached, which may differ.
     */
    private val dfpAdMap = HashMap<DfpAd, AdManagerAdView?>()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Adding the observer replays lifecycle events up to the owner's current state, so the
     * LiveData observers get registered even if the owner is already created.
     */
    internal fun addLifecycleOwner(adapter: FeedAdapter, lifecycleOwner: LifecycleOwner) {
        this.adapter = adapter
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Clearing the disposables cancels delayed loads that have not started yet, before the
     * teardown is posted to the main thread.
     */
    fun destroyAll() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }

        handler.post(AdLoaderRunnable(this, 0))
    }

    /**
     * Keeps the running total in dfpAdComponents but posts only the new batch, so earlier ads are
     * not requested again.
     */
    internal fun loadAdList(dfpAdComponents: List<DfpAd>) {
        this.dfpAdComponents.addAll(dfpAdComponents)
        loadAdComponentsLiveData.postValue(dfpAdComponents)
    }

    internal val size: Int get() {
        return dfpAdComponents.size
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> observeLiveData(source)
            Lifecycle.Event.ON_RESUME -> resumeAll()
            Lifecycle.Event.ON_PAUSE -> pauseAll()
            else -> {}
        }
    }

    private fun pauseAll() {
        handler.post(AdLoaderRunnable(this, 1))
    }

    private fun resumeAll() {
        handler.post(AdLoaderRunnable(this, 2))
    }

    /**
     * Drops all bookkeeping without destroying any views, so views still in dfpAdMap are not torn
     * down here.
     */
    internal fun resetAdComponents() {
        adRequestQueue.clear()
        dfpAdComponents.clear()
        dfpAdMap.clear()
    }

    private fun initiateAdLoad(dfpAd: DfpAd) {
        // Ads with no alias or no sizes are ignored and never enter the queue.
        if (dfpAd.alias.isNullOrEmpty() || dfpAd.sizes.isEmpty()) {
            // Do nothing
        } else {
            // A loaded view that is not yet the attached one needs no new request, only a refresh,
            // which still waits for the queue to empty.
            if (dfpAdMap[dfpAd] != null && dfpAdMap[dfpAd] != dfpAd.adView) {
                // Dfp Ad is loaded but not attached yet
                setRefreshAdComponentLiveData()
            } else {
                // Skips ads already waiting for a load, so duplicates in a batch do not start a
                // second request.
                if (adRequestQueue.isEmpty() || !adRequestQueue.contains(dfpAd)) {// Skip if the Dfp Ad is already requested for load
                    // Delay grows by half a second per queued request: with 3 ads already queued,
                    // the fourth waits 3 / 2 * 1000 = 1500 ms, and the first waits 0.
                    val delay = ((adRequestQueue.size / 2f) * 1000).toLong()
                    adRequestQueue.add(dfpAd)
                    val disposable = getAdLoadDisposable(dfpAd, delay)
                    compositeDisposable.add(disposable)
                }
            }
        }
    }

    private fun getAdLoadDisposable(dfpAd: DfpAd, delay: Long): Disposable {
        return Flowable.just(dfpAd)
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerDispatcher(this, 4))
    }

    /**
     * Accepts only "fluid" and "regular" types; a regular size missing its width or height, or any
     * other type, is dropped rather than failing.
     */
    private fun getValidAdSizes(sizes: ArrayList<DfpAdSize>): Array<AdSize?> {
        val validAdSizes = ArrayList<AdSize>()

        for (s in sizes) {
            var adSize: AdSize? = null
            if (s.type == "fluid") {
                adSize = AdSize.FLUID
            } else if (s.type == "regular") {
                if (s.width != null && s.height != null) {
                    adSize = AdSize(s.width!!,
                            s.height!!)
                }
            }

            if (adSize != null) {
                validAdSizes.add(adSize)
            }
        }

        return validAdSizes.toTypedArray()
    }

    /**
     * Both outcomes take the ad off the queue and then try to refresh, so a failure counts as done
     * and cannot block the batch's refresh.
     */
    private fun loadAdView(dfpAd: DfpAd, adView: AdManagerAdView) {
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                dfpAdMap[dfpAd] = null
                adRequestQueue.remove(dfpAd)
                setRefreshAdComponentLiveData()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                dfpAdMap[dfpAd] = adView
                adRequestQueue.remove(dfpAd)
                setRefreshAdComponentLiveData()
            }
        }

        // Every request carries the same ups_section targeting pair from the companion constants.
        val adRequest = AdManagerAdRequest.Builder()
                .addCustomTargeting(KEY_UPS_SECTION, VALUE_UPS_SECTION)
                .build()
        adView.loadAd(adRequest)
    }

    private fun observeLiveData(source: LifecycleOwner) {
        loadAdComponentsLiveData.observe(source, AdLoaderObserver(this, 0))
        refreshAdComponentsLiveData.observe(source, AdLoaderObserver(this, 1))
    }

    private fun setRefreshAdComponentLiveData() {
        if (adRequestQueue.isEmpty()) {
            refreshAdComponentsLiveData.postValue(true)
        }
    }

    companion object {
        const val KEY_UPS_SECTION = "ups_section"
        const val VALUE_UPS_SECTION = "app"

        @JvmStatic
        fun destroyAdViews(loader: DfpAdLoader): Unit = with(loader) {
            // Destroys both the attached view and the loaded one, since after a reload they can be
            // separate instances.
            for (entry in dfpAdMap) {
                val dfpAd: DfpAd = entry.key
                dfpAd.adView?.destroy()
                entry.value?.destroy()
            }
            dfpAdMap.clear()
            adRequestQueue.clear()
        }

        @JvmStatic
        fun pauseAdViews(loader: DfpAdLoader): Unit = with(loader) {
            for (entry in dfpAdMap) {
                val dfpAd: DfpAd = entry.key
                dfpAd.adView?.pause()
                entry.value?.pause()
            }
        }

        @JvmStatic
        fun resumeAdViews(loader: DfpAdLoader): Unit = with(loader) {
            for (entry in dfpAdMap) {
                val dfpAd: DfpAd = entry.key
                dfpAd.adView?.resume()
                entry.value?.resume()
            }
        }

        @JvmStatic
        fun handleLoadedAd(loader: DfpAdLoader, ad: DfpAd): Unit = with(loader) {
            // With no usable size no view is built, so the ad must leave the queue here or the
            // refresh would never be sent.
            val adSizes = getValidAdSizes(ad.sizes)
            if (adSizes.isEmpty()) {
                adRequestQueue.remove(ad)
                setRefreshAdComponentLiveData()
                return@with
            }
            val adView = AdManagerAdView(context)
            adView.setAdSizes(*adSizes)
            // Aliases were checked non-empty in initiateAdLoad, so the empty fallback only
            // satisfies the nullable type.
            adView.adUnitId = ad.alias ?: ""
            // Centering is applied only from API 23 up; older devices keep the view's default
            // placement.
            if (Build.VERSION.SDK_INT >= 23) {
                ViewUtils.centerAdView(adView)
            }
            loadAdView(ad, adView)
        }

        @JvmStatic
        fun onLoadAdComponents(loader: DfpAdLoader, list: List<DfpAd>): Unit = with(loader) {
            (context as Activity).runOnUiThread {
                // The context is cast to Activity, so injecting a non-Activity context would throw
                // a ClassCastException here.
                if (list.isNotEmpty()) {
                    for (dfpAd in list) {
                        initiateAdLoad(dfpAd)
                    }
                }
            }
        }

        @JvmStatic
        fun onRefreshAdComponents(loader: DfpAdLoader, refresh: Boolean): Unit = with(loader) {
            (context as Activity).runOnUiThread {
                if (refresh) {
                    // The whole map is handed over, including null entries for failed ads, so the
                    // adapter sees both loaded and failed slots.
                    adapter?.refreshAdComponents(dfpAdMap)
                }
            }
        }
    }
}
