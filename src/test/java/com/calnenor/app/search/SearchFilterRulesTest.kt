/*
 * Checks which query parameters the search filters produce, building FeedViewModel by hand instead
 * of through the app's screens. The setup gives the view model a search URI and attaches its
 * filter list to a FrameLayout set as a bare activity's content. It then loads the search, waits
 * for the filters and opens the filter panel. Each test changes filters through the views a user
 * touches and lets layout settle each change. It then reads sent, which has the filter list fill a
 * fresh map with the parameters. The chips in the selected-filter container are checked alongside,
 * as the reader sees them.
 */
package com.calnenor.app.search

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.Spinner
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.feed.FeedScreens
import com.calnenor.app.ui.feed.FeedViewModel
import com.calnenor.app.ui.feed.search.SearchFilterListView
import com.calnenor.app.usecase.dfpad.DfpAdLoader
import com.calnenor.app.usecase.feed.FeedViewHolderFactory
import com.calnenor.app.usecase.feed.SearchFilterViewHolderFactory
import com.calnenor.app.util.search
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.google.android.material.appbar.AppBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.GregorianCalendar

/**
 * What the search sends for the filters chosen in the filter list, as the search screen
 * builds it (the feed's view model with the stand-in's filters for "oil").
 */
@RunWith(RobolectricTestRunner::class)
class SearchFilterRulesTest {

    /**
     * These are set afresh in showFilters before every test.
     */
    private lateinit var feedVM: FeedViewModel
    private lateinit var filters: SearchFilterListView
    private lateinit var screen: FrameLayout

    @Before
    fun showFilters() {
        val app = TestSupport.useTestEnvironment()
        val root = app.rootComponent
        feedVM = FeedViewModel(root.assets, root.displayMetrics, AppBarRenderer(app, root.assets), DfpAdLoader(app),
            FeedViewHolderFactory(root.getPicassoRequestCreatorFactory(), root.assets),
            SearchFilterViewHolderFactory(root.assets, root.displayMetrics), root.subscriptionManager, root.twRepository)
        // The URI is set before the refresh below, which loads the search for this query.
        feedVM.uri = search("oil")
        val themed = ContextThemeWrapper(app, R.style.AppTheme)
        screen = FrameLayout(themed)
        // The frame is made an activity's content so that its views are attached to a window.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(screen)
        feedVM.setUpSearchFilterListView(screen)
        // setUpSearchFilterListView creates this view, and the refresh below fills it with
        // components.
        filters = feedVM.searchFilterListView!!
        feedVM.refreshFeed(forceRefresh = true)
        // The wait lasts until the load has filled the filter list with more than two components.
        TestSupport.await { filters.components.takeIf { it.size > 2 } }
        // The filter panel opens through its click handler, which is given a new AppBarLayout.
        filters.showOrHideSearchFilterClicked(AppBarLayout(themed))
        layout()
    }

    /** Lets the last choice reach the stand-in and its answer redraw the list. */
    private fun layout() {
        // A short idle first lets the choice's request start before the loading flag is read.
        FeedScreens.idle(100)
        TestSupport.await { if (feedVM.isContentLoading) null else true }
        // Two measure-and-layout passes with idles between let rows bound in the first pass be
        // laid out in the second. The 6000 height keeps every row on screen.
        repeat(2) {
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            screen.layout(0, 0, 1080, 6000)
            FeedScreens.idle(100)
        }
    }

    /** The query parameters the filters add to the search. */
    private fun sent() = HashMap<String, Any>().also { filters.setUpFilterMap(it) }

    private fun tapOption(name: String) {
        // The name is matched up to the bracketed count, so "Finance" matches a row "Finance (N)"
        // but not a longer name that only starts with Finance.
        FeedScreens.find(screen, CheckedTextView::class.java).first { it.id == R.id.tvFilterOptionName && it.text.startsWith("$name (") }.performClick()
        layout()
    }

    private fun chips() = screen.findViewById<TagContainerLayout>(R.id.selectedFilterItemContainer)

    private fun spinner(id: Int) = screen.findViewById<Spinner>(id)

    /**
     * GregorianCalendar counts months from zero, so month - 1 turns 5 into May.
     */
    private fun day(month: Int, day: Int) = GregorianCalendar(2025, month - 1, day).time

    @Test
    fun checkedOptionsAreSentByTypeJoinedAndANewQueryDropsThem() {
        tapOption("Finance")
        tapOption("LNG")
        tapOption("Oil price")
        // Options of one type are joined with a pipe under that type's key, so two sections give
        // "finance|lng", and the topic goes under its own key.
        assertEquals(mapOf("section" to "finance|lng", "topic" to "oil-price"), sent())
        // Tapping a checked option again unchecks it and drops it from its key.
        tapOption("Finance")
        assertEquals(mapOf("section" to "lng", "topic" to "oil-price"), sent())

        // The calendar's range is sent as days; a second range takes the first one's place.
        val date = { filters.components.first { it is SearchFilterItem && it.type == "date" } as SearchFilterItem }
        // dateRangeView exists only once the date row is bound, so each try lays the list out
        // before reading it. The item is looked up again on every read because each answer redraws
        // the list.
        TestSupport.await { layout(); date().dateRangeView }.onDateRangeSelected(day(5, 30), day(6, 1))
        layout()
        // A range is sent as two day.month.year values joined by a dash.
        assertEquals("30.05.2025-01.06.2025", sent()["date"])
        TestSupport.await { layout(); date().dateRangeView }.onDateRangeSelected(day(5, 28), day(5, 29))
        layout()
        assertEquals(mapOf("section" to "lng", "topic" to "oil-price", "date" to "28.05.2025-29.05.2025"), sent())
        // The chips start with Reset and show the range with slashes; the unchecked section no
        // longer has a chip.
        assertEquals(listOf("Reset", "LNG", "Oil price", "28/05/2025 - 29/05/2025"), chips().tags)

        // The same query again keeps the filters; another query starts without them.
        feedVM.searchRenderer.onQueryTextSubmit("oil")
        // Submitting the same query again keeps all three parameters.
        assertEquals(3, sent().size)
        feedVM.searchRenderer.onQueryTextSubmit("gas")
        layout()
        assertEquals(emptyMap<String, Any>(), sent())
        // Every option is unchecked too, not only left out of the map.
        assertFalse(filters.components.filterIsInstance<SearchFilterItem>().any { item -> item.options.any { it.isChecked } })
    }

    @Test
    fun sortAndModeSendOnlyTheirChoiceOtherThanTheDefaultAndTheirChipRestoresIt() {
        // Sort position 2 sends "agea" and position 0 sends "reld". Position 1 sends nothing, so
        // it is the default.
        spinner(R.id.spinnerSortOrder).setSelection(2)
        layout()
        assertEquals(mapOf("sort" to "agea"), sent())
        spinner(R.id.spinnerSortOrder).setSelection(0)
        layout()
        assertEquals(mapOf("sort" to "reld"), sent())
        spinner(R.id.spinnerSortOrder).setSelection(1)
        layout()
        assertEquals(emptyMap<String, Any>(), sent())

        // Mode position 2 sends "phrase".
        spinner(R.id.spinnerSearchMode).setSelection(2)
        layout()
        spinner(R.id.spinnerSortOrder).setSelection(2)
        layout()
        tapOption("Finance")
        assertEquals(mapOf("searchModeOption" to "phrase", "sort" to "agea", "section" to "finance"), sent())
        // Reset is child 0 of the container, so the mode chip is child 1 and the sort chip is
        // child 2. Child 1 of each TagView is its cross.
        assertEquals(listOf("Reset", "Exact phrase", "Oldest first", "Finance"), chips().tags)

        // The sort chip's cross removes the sort alone, which shows its default again.
        (chips().getChildAt(2) as TagView).getChildAt(1).performClick()
        layout()
        assertEquals(mapOf("searchModeOption" to "phrase", "section" to "finance"), sent())
        // Removing the sort chip puts the sort spinner back on its default choice.
        assertEquals("Newest first", spinner(R.id.spinnerSortOrder).selectedItem.toString())
        (chips().getChildAt(1) as TagView).getChildAt(1).performClick()
        // With the mode chip removed, only the section is left, and the mode spinner shows its
        // default.
        layout()
        assertEquals(mapOf("section" to "finance"), sent())
        assertEquals("All words", spinner(R.id.spinnerSearchMode).selectedItem.toString())
    }
}
