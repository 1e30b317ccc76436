/*
 * Drives the favourite settings dialog as a signed-in reader through following, unfollowing,
 * search, reordering and the links out of the dialog. Each check looks at both the view model's
 * component list and the favourites the local backend server reports. Each test that needs a
 * reader calls Drive.signIn first, which leaves the account with no favourites. open then starts
 * MainActivity and wraps the shown dialog in a Screen. Screen treats indexes into the view model's
 * components as adapter positions, and it scrolls a row into view before reading it, because
 * RecyclerView only binds rows that are laid out.
 */
package com.calnenor.app.favourite

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.data.component.Label
import com.calnenor.app.data.component.MessageData
import com.calnenor.app.data.component.ReadMore
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.favourite.Drive.idle
import com.calnenor.app.favourite.Drive.tap
import com.calnenor.app.feed.FeedScreens
import com.calnenor.app.shell.ShellRun
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.feed.FeedFragmentArgs
import com.calnenor.app.util.favorites
import com.calnenor.app.ui.favourite.AddFavouriteTooltipDialogFragment
import com.calnenor.app.ui.favourite.FavouriteSettingsDialogFragment
import com.calnenor.app.ui.favourite.FavouriteSettingsViewModel
import com.calnenor.app.util.ui.recycler.ItemTouchHelperAdapter
import com.calnenor.app.util.ui.recycler.SimpleItemTouchHelperCallback
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** Favourite settings as a signed-in reader uses it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavouriteSettingsTest {

    /**
     * Its construction blocks until the dialog is resumed and its list has been delivered, so
     * closing and reopening the dialog needs a new Screen, as draggedOrderIsKept does.
     */
    private class Screen(val activity: MainActivity) {
        val dialog = Drive.shown(activity, FavouriteSettingsDialogFragment::class.java)
        val vm = ViewModelProvider(dialog)[FavouriteSettingsViewModel::class.java]
        val list: RecyclerView = Drive.root(dialog).findViewById(R.id.recyclerFavoriteSettings)

        init {
            // The list is built off the main thread; the app redraws it once all of it is there.
            Drive.until { vm.refreshComponentsLiveData.value }
            idle()
        }

        /**
         * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
         * scroll and the 400 ms idle come first; if the row is still missing, the !! fails the
         * test.
         */
        fun row(position: Int): View {
            list.scrollToPosition(position)
            idle(400)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        /**
         * Returns -1 when no SubscriptionComponent has that name, which makes row fail at its !!.
         */
        fun position(name: String) = vm.components.indexOfFirst { it is SubscriptionComponent && it.name == name }

        /**
         * Only taps the toggle and does not wait for the result, so callers pair it with followed.
         */
        fun follow(name: String) = tap(row(position(name)).findViewById<ToggleButton>(R.id.btnSubscription))

        /** Waits until the app has shown [name] followed: the added message is posted last, after the rows' changes. */
        fun followed(name: String) = Drive.until { vm.subscriptionComponentAddedLiveData.value?.takeIf { it == name } }
    }

    private fun open(): Screen {
        val activity = Drive.start()
        activity.navigateToDialog(R.id.favouriteSettingsDialog, null)
        return Screen(activity)
    }

    /**
     * Each popular section's label must be followed by the server's first three names, with a
     * ReadMore row right after them only when the section has more than three.
     */
    @Test
    fun popularFavouritesAreFollowedExpandedAndUnfollowed() {
        Drive.signIn()
        val screen = open()
        val popular = JsonParser.parseString(URL("http://localhost:18765/api/favourite").readText()).asJsonObject
        val sections = listOf(
            "favourite_topics" to R.string.favourite_settings_label_popular_topics,
            "favourite_authors" to R.string.favourite_settings_label_popular_authors,
            "favourite_companies" to R.string.favourite_settings_label_popular_companies)
        for ((key, label) in sections) {
            val names = popular[key].asJsonArray.map { it.asJsonObject["name"].asString }
            // indexOf compares with equals, so it finds the label only if the view model's Label
            // equals one built from the same string and 2.
            val at = screen.vm.components.indexOf(Label(Drive.app.getString(label), 2))
            assertEquals(names.take(3), screen.vm.components.subList(at + 1, at + 4).map { (it as SubscriptionComponent).name })
            // With five popular names, components[at + 4] must be ReadMore; with exactly three, it
            // must not be.
            assertEquals(names.size > 3, screen.vm.components[at + 4] is ReadMore)
        }
        val topics = popular["favourite_topics"].asJsonArray.map { it.asJsonObject["name"].asString }

        // See more: the rest of the popular topics take the place of the link.
        val more = screen.vm.components.indexOfFirst { it is ReadMore }
        tap(screen.row(more).findViewById(R.id.tvSeeMore))
        // Expanded, the remaining topics fill the indexes from the old ReadMore position on: with
        // five topics, more and more + 1 hold topics[3] and topics[4].
        assertEquals(topics.drop(3), (more until more + topics.size - 3).map { (screen.vm.components[it] as SubscriptionComponent).name })
        // Reading the row itself checks that the view was rebound, not only the view model's list.
        assertTrue(FeedScreens.texts(screen.row(more)).contains(topics[3]))

        // Follow: the topic joins the followed list, on the stand-in too.
        screen.follow(topics[0])
        screen.followed(topics[0])
        // A newly followed name is expected at index 2, the position these tests read as the top
        // of the followed list.
        assertEquals(topics[0], (screen.vm.components[2] as SubscriptionComponent).name)
        assertTrue(screen.row(2).findViewById<ToggleButton>(R.id.btnSubscription).isChecked)
        // followedOnServer flattens every favourite category, so this also shows that nothing else
        // was followed.
        assertEquals(listOf(topics[0]), Drive.followedOnServer())

        // Unfollow from the followed row.
        tap(screen.row(2).findViewById(R.id.btnSubscription))
        // With the only favourite gone, index 2 becomes a MessageData row; waiting for that type
        // confirms the removal reached the list.
        Drive.until { screen.vm.components[2] as? MessageData }
        assertTrue(screen.vm.components.none { it is SubscriptionComponent && it.subscriptionId != null })
        assertEquals(emptyList<String>(), Drive.followedOnServer())
    }

    @Test
    fun searchShowsTheStandInsFacetsAndFollowsFromThem() {
        Drive.signIn()
        val screen = open()
        val search = screen.row(0).findViewById<EditText>(R.id.etSearchView)
        search.setText("oil")
        // The results arrive asynchronously after setText, so the test polls until the list is
        // non-empty.
        val popup = Drive.until { screen.vm.searchedComponents.takeIf { it.isNotEmpty() } }
        val facets = JsonParser.parseString(URL("http://localhost:18765/api/search/facets?query=oil").readText())
            .asJsonObject["components"].asJsonArray.map { it.asJsonObject["name"].asString }
        assertEquals(facets, popup.map { it.name })

        // Follow the first result from the popup list.
        val name = popup[0].name
        // Found by reflection only once the window is showing; the measure below gives the list a
        // real size before its rows are read.
        val popupView = Drive.until { popupWindowList(screen) }
        // The popup window wraps its list: lay it out at the anchor's width as the window manager does.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(popupView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        idle(400)
        // The row's first text joins the name and more text with " · ", so only the part before
        // the separator is compared.
        assertEquals(name, FeedScreens.texts(popupView.getChildAt(0)).first().substringBefore(" · "))
        tap(popupView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnSubscription))
        screen.followed(name)
        assertEquals(listOf(name), Drive.followedOnServer())

        // Clearing the query hides the popup; the favourite is unfollowed from its row.
        search.setText("")
        // takeIf turns false into null, so Drive.until keeps polling until the empty query has
        // hidden the popup.
        Drive.until { (screen.vm.showSearchPopupLiveData.value == false).takeIf { it } }
        tap(screen.row(2).findViewById(R.id.btnSubscription))
        Drive.until { screen.vm.subscriptions.isEmpty().takeIf { it } }
    }

    /**
     * Returns null while the private popupWindow field is null or not showing, which keeps
     * Drive.until polling; getDeclaredField throws if the field does not exist.
     */
    private fun popupWindowList(screen: Screen): RecyclerView? {
        val field = FavouriteSettingsDialogFragment::class.java.getDeclaredField("popupWindow").apply { isAccessible = true }
        val window = field.get(screen.dialog) as android.widget.PopupWindow? ?: return null
        return if (window.isShowing) window.contentView.findViewById(R.id.recyclerFavoriteSearch) else null
    }

    @Test
    fun draggedOrderIsKept() {
        Drive.signIn()
        var screen = open()
        // Taken before anything is followed, so these are the first two subscription names in list
        // order.
        val topics = screen.vm.components.filterIsInstance<SubscriptionComponent>().take(2).map { it.name }
        for (name in topics) {
            screen.follow(name)
            screen.followed(name)
        }
        assertEquals(topics, screen.vm.subscriptions.map { it.name })

        // Drag the second followed row onto the first, as the touch helper reports the move.
        val callback = SimpleItemTouchHelperCallback(screen.list.adapter as ItemTouchHelperAdapter)
        // With the followed rows at indexes 2 and 3, the second row becomes the dragged holder and
        // the first becomes the target.
        val (second, first) = listOf(3, 2).map { screen.list.getChildViewHolder(screen.row(it)) }
        assertTrue(callback.onMove(screen.list, second, first))
        idle()
        assertEquals(topics.reversed(), screen.vm.subscriptions.map { it.name })

        // Closed and opened again, the list keeps the new order.
        tap(Drive.root(screen.dialog).findViewById(R.id.ivClose))
        // The old Screen holds the closed dialog and its view model, so a new Screen is built for
        // the reopened one.
        screen.activity.navigateToDialog(R.id.favouriteSettingsDialog, null)
        screen = Screen(screen.activity)
        assertEquals(topics.reversed(), (2..3).map { (screen.vm.components[it] as SubscriptionComponent).name })
    }

    @Test
    fun notificationSettingsLinkUnderTheFollowedListShowsAndLeavesTheDialog() {
        Drive.signIn()
        val screen = open()
        val name = screen.vm.components.filterIsInstance<SubscriptionComponent>().first().name
        screen.follow(name)
        screen.followed(name)
        // The row under the one followed: its link, as LinkMovementMethod runs it on a tap.
        val link = screen.row(3).findViewById<TextView>(R.id.tvNotificationSettings)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        // Any destination other than the dialog passes the check.
        Drive.until { ShellRun.nav(screen.activity).currentDestination?.id?.takeIf { it != R.id.favouriteSettingsDialog } }
    }

    /**
     * Without Drive.signIn there is no signed-in reader, so opening the dialog must end on another
     * destination with no resumed dialog.
     */
    @Test
    fun loggedOutUserIsSentAway() {
        TestSupport.useTestEnvironment()
        val activity = Drive.start()
        activity.navigateToDialog(R.id.favouriteSettingsDialog, null)
        // A fixed idle is used here because the test asserts an absence, so there is no value to
        // wait for.
        idle(2000)
        assertNotEquals(R.id.favouriteSettingsDialog, ShellRun.nav(activity).currentDestination?.id)
        assertTrue(Drive.fragments(activity).none { it is FavouriteSettingsDialogFragment && it.isResumed })
    }

    @Test
    fun addFavouriteTooltipShowsOnceOnTheFavouritesFeed() {
        Drive.signIn()
        val activity = Drive.start()
        val favourites = FeedFragmentArgs(uri = favorites().toString()).toBundle()
        activity.navigateTo(R.id.favouritesFragment, favourites)
        val tooltip = Drive.shown(activity, AddFavouriteTooltipDialogFragment::class.java)
        tap(Drive.root(tooltip).findViewById(R.id.ivDismiss))
        Drive.until { Drive.fragments(activity).none { it is AddFavouriteTooltipDialogFragment }.takeIf { it } }

        // Leaving for the front feed and returning makes a fresh visit to favourites; the longer
        // idle after it gives a tooltip time to appear before its absence is asserted.
        activity.navigateTo(R.id.frontFragment, null)
        idle()
        activity.navigateTo(R.id.favouritesFragment, favourites)
        idle(2000)
        assertEquals(R.id.favouritesFragment, ShellRun.nav(activity).currentDestination?.id)
        assertTrue(Drive.fragments(activity).none { it is AddFavouriteTooltipDialogFragment })
    }
}
