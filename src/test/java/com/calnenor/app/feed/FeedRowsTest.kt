/*
 * Opens feeds from a started app through FeedScreens and checks their rows as pairs of view holder
 * and visible texts, in adapter order. Each teaser priority has its own view holder class, so
 * asserting the class sequence checks the layout, while the text lists check what each row shows.
 * Ad rows appear only after their ad loads, and carousels load their own teasers, so the tests
 * poll with TestSupport.await before asserting. The latest news test swaps Rx's io scheduler for a
 * TestScheduler so the placeholder state can be read before the fetch runs, and it resets the
 * plugins in finally.
 */
package com.calnenor.app.feed

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.ui.feed.FeedFragmentArgs
import com.calnenor.app.ui.viewholder.APlusPriorityTeaserViewHolder
import com.calnenor.app.ui.viewholder.APriorityTeaserViewHolder
import com.calnenor.app.ui.viewholder.BPriorityTeaserViewHolder
import com.calnenor.app.ui.viewholder.CPriorityTeaserViewHolder
import com.calnenor.app.ui.viewholder.DefaultSwipeSectionViewHolder
import com.calnenor.app.ui.viewholder.DfpAdViewHolder
import com.calnenor.app.ui.viewholder.JobSwipeSectionViewHolder
import com.calnenor.app.ui.viewholder.LabelViewHolder
import com.calnenor.app.ui.viewholder.LatestNewsTeaserViewHolder
import com.calnenor.app.ui.viewholder.PlaceholderViewHolder
import com.calnenor.app.ui.viewholder.SectionHeaderViewHolder
import com.calnenor.app.util.author
import com.calnenor.app.util.latestNews
import com.calnenor.app.util.tagSearch
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rows of the section (one laid out as the front), topic, tag, author and latest news feeds. */
@RunWith(RobolectricTestRunner::class)
class FeedRowsTest {

    /**
     * Checks the exploration section's header and first C teaser, then each topic, tag and author
     * feed's header, and that every later row in those feeds is a C teaser or an ad.
     */
    @Test
    fun sectionTopicTagAndAuthorFeedsShowTheirHeaderTeasersAndAds() {
        val activity = FeedScreens.start()
        val section = FeedScreens.rows(FeedScreens.openFeed(activity, R.id.explorationFragment, tagSearch("section", "exploration")))
        assertEquals(SectionHeaderViewHolder::class.java, section[0].first.javaClass)
        assertEquals(listOf("Exploration", "Discoveries, licensing and seismic.", "Follow Exploration"), section[0].second)
        // A C teaser shows its kicker, title and, in its footer, the section it belongs to.
        assertEquals(CPriorityTeaserViewHolder::class.java, section[1].first.javaClass)
        assertEquals(listOf("Discovery", "Deepwater well strikes oil off West Africa", "Exploration"), section[1].second)
        // The feed's ad row is added once its ad has loaded.
        TestSupport.await { FeedScreens.rows(FeedScreens.feedList(activity)).takeIf { rows -> rows.any { it.first is DfpAdViewHolder } } }

        // The header texts differ by feed type: the tag header has no description line and the
        // author header adds a contact link, so each expected list is compared exactly.
        for ((uri, header) in listOf(
            tagSearch("topic", "offshore-wind") to listOf("Offshore wind", "Fixed and floating wind at sea.", "Follow Offshore wind"),
            tagSearch("tag", "analysis") to listOf("Analysis", "Follow Analysis"),
            author("jane-doe") to listOf("Jane Doe", "Energy transition editor", "Follow Jane Doe", "Contact Jane Doe"))) {
            val rows = FeedScreens.rows(FeedScreens.openFeed(activity, R.id.feedFragment, uri))
            assertEquals(header, rows[0].second)
            // The uri is the failure message, so a failure names the feed.
            assertTrue(uri.toString(), rows.drop(1).all { it.first is CPriorityTeaserViewHolder || it.first is DfpAdViewHolder })
        }
    }

    @Test
    fun aSectionLaidOutAsTheFrontShowsTeasersByPriorityWithImagesItsAdAndCarousels() {
        val activity = FeedScreens.start()
        FeedScreens.openLaidOutSection(activity)
        // The ad row is added once its ad has loaded; the carousels load their own teasers.
        val rows = TestSupport.await {
            // Polls until the ad and both carousels are present together, because each finishes
            // loading on its own and the row list changes as each one arrives.
            FeedScreens.rows(FeedScreens.feedList(activity)).takeIf { rows -> rows.any { it.first is DfpAdViewHolder } &&
                rows.any { it.first is DefaultSwipeSectionViewHolder && "Floating wind turbines pass storm test" in it.second } &&
                rows.any { it.first is JobSwipeSectionViewHolder && "Drilling supervisor" in it.second } }
        }
        // The full class sequence fixes the order: header, A+ teaser, A teaser, the ad at index 3,
        // B teaser, then the default and job carousels.
        assertEquals(listOf(SectionHeaderViewHolder::class.java, APlusPriorityTeaserViewHolder::class.java, APriorityTeaserViewHolder::class.java,
            DfpAdViewHolder::class.java, BPriorityTeaserViewHolder::class.java, DefaultSwipeSectionViewHolder::class.java,
            JobSwipeSectionViewHolder::class.java), rows.map { it.first.javaClass })
        assertEquals(listOf("Offshore wind", "Offshore wind farm wins final approval", "Energy Transition"), rows[1].second)
        assertEquals(listOf("Hydrogen", "Electrolyser factory opens in Norway", "Energy Transition"), rows[2].second)
        assertEquals(listOf("Hydrogen", "Hydrogen hub secures funding", "Energy Transition"), rows[4].second)
        // The A+ and B teasers must hold a drawable in their teaser image view once loaded.
        for (teaser in listOf(rows[1], rows[4])) assertNotNull(teaser.first.itemView.findViewById<ImageView>(R.id.ivTeaserImage).drawable)
        assertEquals("Offshore wind", rows[5].second[0])
        // containsAll leaves the carousel's other texts and their order unchecked; the row's texts
        // serve as the failure message.
        assertTrue(rows[6].second.toString(), rows[6].second.containsAll(listOf("Energy jobs", "All jobs", "Atlas Drilling")))
    }

    @Test
    fun latestNewsShowsPlaceholdersFirstThenTeasersUnderDateLabels() {
        val activity = FeedScreens.start()
        // The io work is held so the screen can be read between the placeholders and the fetch.
        val io = TestScheduler()
        // While this handler is set, work scheduled on the io scheduler runs only at
        // triggerActions, so the test decides when the fetch happens.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            FeedScreens.nav(activity).navigate(R.id.latestNewsFragment, FeedFragmentArgs(latestNews().toString()).toBundle())
            // Each poll runs pending io actions, idles the looper and lays out at 20000 px so that
            // every row binds, until the feed's list has rows.
            val skeleton = TestSupport.await {
                io.triggerActions()
                FeedScreens.idle(100)
                FeedScreens.layout(activity, 20000)
                (FeedScreens.current(activity).view?.findViewById<RecyclerView>(R.id.recyclerFeed))?.let { FeedScreens.rows(it) }?.takeIf { it.isNotEmpty() }
            }
            assertEquals(LabelViewHolder::class.java, skeleton[0].first.javaClass)
            // More than two rows, with everything after the label a placeholder, shows the
            // skeleton rather than content.
            assertTrue(skeleton.size > 2 && skeleton.drop(1).all { it.first is PlaceholderViewHolder })
            // Runs the remaining queued io work before the plugins are reset.
            io.triggerActions()
        } finally {
            // Resetting in finally stops a failed assertion from leaving the TestScheduler
            // installed for later tests.
            RxJavaPlugins.reset()
        }
        // Row 1 turning into a LatestNewsTeaserViewHolder means the placeholders have been
        // replaced by fetched content.
        val rows = TestSupport.await { FeedScreens.rows(FeedScreens.feedList(activity)).takeIf { it.getOrNull(1)?.first is LatestNewsTeaserViewHolder } }
        assertEquals(LabelViewHolder::class.java, rows[0].first.javaClass)
        assertEquals(listOf("JUNE 02, 2025"), rows[0].second)
        assertEquals(listOf("06:00 GMT", "Offshore wind farm wins final approval", "Energy Transition"), rows[1].second)
        // Row 3 holds the next date label, so the first date's group spans rows 1 and 2.
        assertEquals(listOf("JUNE 01, 2025"), rows[3].second)
    }
}
