package com.calnenor.app.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.feed.FeedScreens
import com.calnenor.app.shell.ShellRun
import com.calnenor.app.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search from the app bar, with filters, date range, sort and mode, chips and paging. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    private lateinit var activity: MainActivity

    private fun feed() = FeedScreens.current(activity).requireView().findViewById<RecyclerView>(R.id.recyclerFeed)
    private fun filters() = activity.findViewById<RecyclerView>(R.id.recyclerSearchFilter)
    private fun chips() = filters().findViewById<TagContainerLayout>(R.id.selectedFilterItemContainer)

    /** The results once the count row reads [count] and the first result is [first]: each result's title. */
    private fun awaitResults(count: String, first: String): List<String> {
        var rows = emptyList<List<String>>()
        try {
            return TestSupport.await {
                FeedScreens.layout(activity, 20000)
                rows = FeedScreens.rows(feed()).map { it.second }
                // Every result row bound with its texts, not only the first.
                if (rows.firstOrNull() == listOf(count) && rows.getOrNull(1)?.contains(first) == true && rows.drop(1).all { it.size > 1 }) rows.drop(1).map { it[1] } else null
            }
        } catch (e: AssertionError) {
            throw AssertionError("shown: $rows", e)
        }
    }

    /** Taps the shown text [text] in [root], laid out as the screen is. */
    private fun tap(root: View, text: String) {
        TestSupport.await {
            FeedScreens.layout(activity, 20000)
            FeedScreens.find(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString() == text }
        }.performClick()
        FeedScreens.idle()
    }

    /** Pages the calendar to [month] ("May 2025") and taps the [day]. */
    private fun pick(calendar: MaterialCalendarView, month: String, day: String) {
        val title = FeedScreens.find(calendar, TextView::class.java)[1]
        while (title.text.toString() != month) FeedScreens.find(calendar, TextView::class.java)[0].performClick()
        FeedScreens.find(calendar, TextView::class.java).drop(3).first { it.text.toString() == day }.performClick()
    }

    @Test
    fun searchFromTheAppBarThenFilterSortChipsResetAndLoadMore() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        activity = ShellRun.start(ShellRun.launcher(app)).get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bar.findViewById<View>(bar.menu.getItem(2).itemId).performClick()
        TestSupport.await { activity.toolbar?.findViewById<View>(R.id.actionSearch) }.performClick()
        val field = TestSupport.await { activity.findViewById<EditText>(R.id.etSearchView)?.takeIf { it.isShown } }
        field.setText("north oil")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ShellRun.awaitDestination(activity, R.id.feedFragment)
        assertEquals(3, awaitResults("3 results", "Subsea tieback starts production ahead of plan").size)

        // The filters the stand-in counted for these results, then the mode and sort spinners.
        tap(activity.window.decorView, "Show filters")
        FeedScreens.layout(activity, 20000)
        filters().findViewById<Spinner>(R.id.spinnerSearchMode).setSelection(1)
        assertEquals(10, awaitResults("16 results", "Offshore wind farm wins final approval").size)
        filters().findViewById<Spinner>(R.id.spinnerSortOrder).setSelection(2)
        awaitResults("16 results", "Bond issue funds offshore wind pipeline")

        tap(filters(), "Section")
        tap(filters(), "Finance (4)")
        awaitResults("4 results", "Bond issue funds offshore wind pipeline")

        // A date range from the calendar popup: from May 30 to June 1, 2025.
        tap(filters(), "Date")
        FeedScreens.layout(activity, 20000)
        filters().findViewById<View>(R.id.ivDateRangePicker).performClick()
        FeedScreens.idle()
        val popup = shadowOf(activity.application).latestPopupWindow.contentView
        pick(popup.findViewById(R.id.calendarFromDate), "May 2025", "30")
        pick(popup.findViewById(R.id.calendarToDate), "June 2025", "1")
        assertEquals(listOf("Producer raises dividend after strong quarter", "Merger talks between mid-size producers",
            "Oil price climbs on supply worries"), awaitResults("3 results", "Producer raises dividend after strong quarter"))
        assertEquals(listOf("Reset", "Any word", "Oldest first", "Finance", "30/05/2025 - 01/06/2025"), chips().tags)

        // The chip's cross removes its filter alone; the rest of the results come with the next page.
        chips().tags.indexOf("Finance").let { (chips().getChildAt(it) as TagView).getChildAt(1).performClick() }
        assertEquals(10, awaitResults("11 results", "Producer raises dividend after strong quarter").size)
        assertEquals(listOf("Reset", "Any word", "Oldest first", "30/05/2025 - 01/06/2025"), chips().tags)
        FeedScreens.layout(activity, 800)
        feed().scrollBy(0, 20000)
        TestSupport.await { FeedScreens.layout(activity, 20000); FeedScreens.rows(feed()).map { it.second }.takeIf { it.size == 12 && it.drop(1).all { row -> row.size > 1 } } }
            .let { assertEquals("Oil price climbs on supply worries", it.last()[1]) }

        // Reset clears every filter and the spinners show their defaults again.
        chips().getChildAt(0).performClick()
        awaitResults("3 results", "Subsea tieback starts production ahead of plan")
        assertEquals(listOf("Reset"), chips().tags)
        assertEquals(listOf("Newest first", "All words"), listOf(R.id.spinnerSortOrder, R.id.spinnerSearchMode)
            .map { filters().findViewById<Spinner>(it).selectedItem.toString() })
    }
}
