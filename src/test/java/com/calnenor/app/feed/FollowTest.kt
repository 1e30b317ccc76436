/*
 * Exercises following from a section header, an author header and the favourites feed, driving the
 * real activity under Robolectric. Each test signs in through Drive and starts the activity, and
 * any follows it needs are seeded before that start. It then opens a feed with
 * FeedScreens.openFeed and taps through Drive.tap. Each alert is read by the file's alert helper,
 * which returns the dialog's title and message together with its root, so the caller can press
 * that dialog's buttons. Results are checked on the server side by polling Drive.followedOnServer
 * with Drive.until, so each step waits for the request's round trip and not only for the screen.
 */
package com.calnenor.app.feed

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.favourite.Drive
import com.calnenor.app.shell.ShellRun
import com.calnenor.app.ui.GlobalAlertDialogFragment
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.favourite.FavouriteSettingsDialogFragment
import com.calnenor.app.ui.viewholder.DefaultSwipeSectionViewHolder
import com.calnenor.app.util.author
import com.calnenor.app.util.favorites
import com.calnenor.app.util.tagSearch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The alert the feed opened: its title and message, and the root to tap its buttons in. */
private fun alert(activity: MainActivity): Pair<List<String>, View> {
    // The caller must have made the feed open its GlobalAlertDialogFragment first. The helper only
    // reads the dialog that Drive.shown finds.
    val root = Drive.root(Drive.shown(activity, GlobalAlertDialogFragment::class.java))
    // The title comes first and the message second, so callers index [0] for the title and [1] for
    // the message.
    return listOf(R.id.tvAlertTitle, R.id.tvAlertMessage).map { root.findViewById<TextView>(it).text.toString() } to root
}

/** Following from a section header. */
@RunWith(RobolectricTestRunner::class)
class FollowTest {

    /**
     * The text search is limited to the current destination's view, so labels in dialogs or the
     * bottom bar are out of reach.
     */
    private fun tapText(activity: MainActivity, text: String) =
        Drive.tap(ShellRun.find(FeedScreens.current(activity).requireView(), text))

    @Test
    fun sectionHeaderFollowsAfterTheGetAlertedDialogUnfollowsAndContactsByEmail() {
        Drive.signIn()
        val activity = Drive.start()
        // The section feed is opened straight from its tag-search URI, without going through
        // menus.
        FeedScreens.openFeed(activity, R.id.explorationFragment, tagSearch("section", "exploration"))
        tapText(activity, "Follow Exploration")
        val (getAlerted, yes) = alert(activity)
        assertEquals(listOf("Get alerted", "You now follow Exploration and will get push notifications about new articles."), getAlerted)
        // btnPositive1 accepts the follow. The follow counts only once the server's list names the
        // section, hence the wait on the next line.
        Drive.tap(yes.findViewById(R.id.btnPositive1))
        // takeIf yields null until the list contains the name, and the wait goes on while it is
        // null.
        Drive.until { Drive.followedOnServer().takeIf { "Exploration" in it } }

        // The header takes one tap per half second (of real time).
        Thread.sleep(500)
        // Finding the "Following" label also confirms that the header changed its state after the
        // follow.
        tapText(activity, "Following")
        val (following, unfollow) = alert(activity)
        assertEquals("Following", following[0])
        // On this alert the unfollow choice is btnPositive2, not btnPositive1 as on the first
        // alert.
        Drive.tap(unfollow.findViewById(R.id.btnPositive2))
        Drive.until { Drive.followedOnServer().takeIf { "Exploration" !in it } }
        // After the unfollow, the header must offer to follow again.
        ShellRun.find(FeedScreens.current(activity).requireView(), "Follow Exploration")

        // An author feed is opened in the same activity. Its header offers contact rather than
        // follow.
        FeedScreens.openFeed(activity, R.id.feedFragment, author("jane-doe"))
        tapText(activity, "Contact Jane Doe")
        // Robolectric records the activities this one starts, and the next recorded one is the
        // intent sent by the contact tap.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:jane.doe@newsportal.example", mail.dataString)
    }
}

/** The favourites feed, in a JVM of its own (see AuthScreens). */
@RunWith(RobolectricTestRunner::class)
class FavouritesFeedTest {
    @Test
    fun favouritesFeedShowsACarouselPerFavouriteRemovesOneAndOffersToAddWhenEmpty() {
        Drive.signIn()
        // Two favourites of different types are seeded before the start. The header assertion
        // below expects their carousels in this same order.
        Drive.follow(SubscriptionComponent(type = "topic", subType = "topic", identifier = "deepwater", name = "Deepwater"))
        Drive.follow(SubscriptionComponent(type = "author", identifier = "jane-doe", name = "Jane Doe"))
        // The reader has seen the add-favourite tooltip before.
        Drive.root.subscriptionManager.saveShowAddFavouriteTooltip(false)
        val activity = Drive.start()
        FeedScreens.openFeed(activity, R.id.favouritesFragment, favorites())
        // Every row of this feed is expected to be a swipe-section carousel, so the cast fails on
        // any other row type.
        fun carousels() = FeedScreens.rows(FeedScreens.feedList(activity)).map { it.first as DefaultSwipeSectionViewHolder to it.second }
        // Each carousel loads the favourite's own articles.
        val rows = TestSupport.await {
            // The wait is for both carousels and for a headline in each, because the headers can
            // show before each carousel's own articles have loaded.
            carousels().takeIf { it.size == 2 && "Deepwater well strikes oil off West Africa" in it[0].second && "Offshore wind farm wins final approval" in it[1].second }
        }
        // The first text of each row is its header, so the headers name the favourites in order.
        assertEquals(listOf("Latest from Deepwater", "Latest from Jane Doe"), rows.map { it.second[0] })

        Drive.tap(rows[0].first.itemView.findViewById(R.id.ivRemove))
        val (question, remove) = alert(activity)
        // Only the message, question[1], is checked; the title is not compared.
        assertEquals("Do you want to stop following Deepwater?", question[1])
        Drive.tap(remove.findViewById(R.id.btnPositive1))
        // The server's list must come down to exactly the one remaining author.
        Drive.until { Drive.followedOnServer().takeIf { it == listOf("Jane Doe") } }
        // The one carousel left is Jane Doe's (the removed row may still show for a moment).
        val left = TestSupport.await { carousels().takeIf { it.size == 1 && it[0].second.firstOrNull() == "Latest from Jane Doe" } }

        // Without favourites: the empty state, and the add-favourite action opens favourite settings.
        Drive.tap(left[0].first.itemView.findViewById(R.id.ivRemove))
        // Accepting the second removal leaves the reader with no favourites.
        Drive.tap(alert(activity).second.findViewById(R.id.btnPositive1))
        val empty = TestSupport.await { FeedScreens.texts(FeedScreens.current(activity).requireView()).takeIf { "No favourites yet" in it } }
        // Only the start and the end of the tip are compared, so whatever stands between them may
        // vary.
        assertTrue(empty.toString(), empty.any { it.startsWith("Tap ") && it.endsWith("to add it to your favourites.") })
        assertEquals(emptyList<String>(), Drive.followedOnServer())
        // The add-favourites action is found among the toolbar's menu item views by its id. single
        // fails if that item is missing or shown twice.
        Drive.tap(FeedScreens.find(activity.window.decorView, ActionMenuItemView::class.java).single { it.itemData.itemId == R.id.actionAddFavourites })
        Drive.shown(activity, FavouriteSettingsDialogFragment::class.java)
    }
}
