package com.calnenor.app.feed

import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.data.component.Label
import com.calnenor.app.data.component.LatestNewsTeaser
import com.calnenor.app.data.component.LoadMore
import com.calnenor.app.shell.ShellRun
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.feed.FeedAdapter
import com.calnenor.app.ui.feed.FeedFragment
import com.calnenor.app.ui.feed.FeedFragmentArgs
import com.calnenor.app.ui.feed.FeedViewModel
import com.calnenor.app.ui.viewholder.DfpAdViewHolder
import com.calnenor.app.ui.viewholder.JobSwipeSectionViewHolder
import com.calnenor.app.ui.viewholder.LoadMoreViewHolder
import com.calnenor.app.util.latestNews
import com.calnenor.app.util.tagSearch
import com.google.android.gms.ads.admanager.AdManagerAdView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Refresh, load more, error views and retry; a feed's ads and job carousel. */
@RunWith(RobolectricTestRunner::class)
class FeedLoadingTest {

    private fun feed(activity: MainActivity) = FeedScreens.current(activity) as FeedFragment

    private fun shows(activity: MainActivity, text: String) =
        TestSupport.await { feed(activity).view?.let { FeedScreens.texts(it) }?.takeIf { text in it } }

    @Test
    fun pullFetchesAgainScrollingToTheEndLoadsTheNextPageAndErrorViewsRetry() {
        val activity = FeedScreens.start()
        FeedScreens.openFeed(activity, R.id.latestNewsFragment, latestNews())
        val teasers = { feed(activity).components.filterIsInstance<LatestNewsTeaser>() }
        // The io thread fills the list before it marks the load done; only then does scrolling load more.
        val loading = { ViewModelProvider(feed(activity))[FeedViewModel::class.java].isContentLoading }
        TestSupport.await { teasers().takeIf { it.size == 10 && !loading() } }

        // A pull fetches the first page again from the network.
        val cache = FeedScreens.app.rootComponent.getCache()
        val fetched = cache.networkCount()
        val first = teasers().first()
        FeedScreens.layout(activity)
        FeedScreens.pull(FeedScreens.find(feed(activity).requireView(), SwipeRefreshLayout::class.java).first())
        TestSupport.await { teasers().firstOrNull()?.takeIf { it !== first && teasers().size == 10 && !loading() } }
        assertTrue(cache.networkCount() > fetched)

        // Scrolled to its end in a short window, the list adds the load-more row while the next
        // page is fetched (the io work is held meanwhile), and shows it when scrolled on.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            val list = FeedScreens.feedList(activity).also { FeedScreens.layout(activity, 800) }
            list.scrollBy(0, 100000)
            FeedScreens.idle(300)
            FeedScreens.layout(activity, 800)
            list.scrollBy(0, 1000)
            FeedScreens.layout(activity, 800)
            assertTrue(list.getChildViewHolder(list.getChildAt(list.childCount - 1)) is LoadMoreViewHolder)
            io.triggerActions()
        } finally {
            RxJavaPlugins.reset()
        }
        TestSupport.await { teasers().takeIf { it.size == 20 } }
        val components = feed(activity).components
        assertTrue(components.none { it is LoadMore })
        // The second page goes on under the last date label of the first: each date is labelled once.
        assertEquals(listOf("JUNE 02, 2025", "JUNE 01, 2025", "MAY 31, 2025", "MAY 30, 2025", "MAY 29, 2025"),
            components.filterIsInstance<Label>().map { it.label })

        // A feed never fetched, offline: the network error view; online again, retry fetches it.
        TestSupport.setOnline(FeedScreens.app, false)
        FeedScreens.nav(activity).navigate(R.id.feedFragment, FeedFragmentArgs(tagSearch("topic", "north-sea").toString()).toBundle())
        shows(activity, FeedScreens.app.getString(R.string.feed_network_error_title))
        TestSupport.setOnline(FeedScreens.app, true)
        ShellRun.tap(feed(activity).requireView(), FeedScreens.app.getString(R.string.retry))
        assertEquals(listOf("North Sea", "The North Sea basin.", "Follow North Sea"), FeedScreens.rows(FeedScreens.feedList(activity))[0].second)

        // A feed the backend doesn't know: the general error view.
        FeedScreens.nav(activity).navigate(R.id.feedFragment, FeedFragmentArgs(tagSearch("tag", "no-such-tag").toString()).toBundle())
        shows(activity, FeedScreens.app.getString(R.string.feed_general_error_title))
    }

    @Test
    fun aLaidOutSectionsAdLoadsIntoItsRowAndTheJobCarouselScrollsByItselfAndOpensAllJobs() {
        val activity = FeedScreens.start()
        val list = FeedScreens.openLaidOutSection(activity)
        // The ad component is loaded through the ads SDK and shown where the feed placed it.
        val rows = TestSupport.await { FeedScreens.rows(FeedScreens.feedList(activity)).takeIf { rows -> rows.any { it.first is DfpAdViewHolder } } }
        val ad = rows.single { it.first is DfpAdViewHolder }.first
        assertEquals(3, ad.bindingAdapterPosition)
        val view = (ad.itemView as ViewGroup).getChildAt(0) as AdManagerAdView
        assertEquals("/0000/test_app/feed", view.adUnitId)
        assertTrue(view.isShown && view.height > 0)

        // The job carousel, at the top of the list at the window's own size, moves on by itself.
        FeedScreens.idle(100)
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(rows.indexOfFirst { it.first is JobSwipeSectionViewHolder }, 0)
        FeedScreens.idle(100)
        fun firstJob() = FeedScreens.rows(list).single { it.first is JobSwipeSectionViewHolder }.first.itemView
            .findViewById<RecyclerView>(R.id.recyclerJobHorizontal)
            .let { (it.adapter as FeedAdapter).getComponent((it.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) }
        val shown = firstJob()
        TestSupport.await { FeedScreens.idle(100); firstJob()?.takeIf { it != shown } }

        FeedScreens.click(activity, "All jobs")
        ShellRun.awaitDestination(activity, R.id.webPageFragment)
        val webView = TestSupport.await { FeedScreens.current(activity).view?.let { FeedScreens.find(it, WebView::class.java).firstOrNull() } }
        val url = TestSupport.await { shadowOf(webView).lastLoadedUrl }
        assertTrue(url, url.startsWith("https://test.newsportal.example/jobs"))
    }
}
