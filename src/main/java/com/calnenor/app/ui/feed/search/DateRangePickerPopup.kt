/*
 * Drop-down popup with two month calendars for picking the start and end day of a date range. show
 * seeds fromDate and toDate from the given dates, then init inflates the layout, selects those
 * days and builds the PopupWindow below the anchor. The companion handlers set either date from a
 * picked CalendarDay at local midnight and then run the range check, which reports to the listener
 * and dismisses once the start is before the end. onPopupDismissed clears the end date, window and
 * binding, so a later show builds them anew.
 */
package com.calnenor.app.ui.feed.search

import com.calnenor.app.ui.favourite.FavouriteSettingsDismissListener
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.calnenor.app.databinding.PopupDateRangeBinding
import com.calnenor.app.util.Assets
import com.calnenor.app.util.hideKeyboard
import java.util.Calendar
import java.util.Date

class DateRangePickerPopup private constructor(private val rootView: ViewGroup, private val anchor: View, private val assets: Assets) {
    private var binding: PopupDateRangeBinding? = null
    private var popupWindow: PopupWindow? = null
    private val context: Context = rootView.context
    private lateinit var fromDate: Calendar
    private var toDate: Calendar? = null
    private lateinit var listener: OnDateRangeSelectedListener

    companion object {
        fun create(rootView: ViewGroup, anchor: View, assets: Assets): DateRangePickerPopup {
            return DateRangePickerPopup(rootView, anchor, assets)
        }

        /**
         * Takes the popup as an argument so it can write its private fields; a deselection is
         * ignored and the previous start stays.
         */
        @JvmStatic fun handleFromDateChanged(
            instance: DateRangePickerPopup,
            widget: MaterialCalendarView, date: CalendarDay, selected: Boolean,
        ) {
            if (selected) {
                instance.fromDate = instance.getFormattedDate(date)
                widget.setCurrentDate(date, true)
                instance.checkAndSendDateRangeSelectionCallback()
            }
        }

        @JvmStatic fun handleToDateChanged(
            instance: DateRangePickerPopup,
            widget: MaterialCalendarView, date: CalendarDay, selected: Boolean,
        ) {
            if (selected) {
                instance.toDate = instance.getFormattedDate(date)
                widget.setCurrentDate(date, true)
                instance.checkAndSendDateRangeSelectionCallback()
            } else {
                // Unselecting the end day clears it, so no callback fires until a new end day is
                // picked.
                instance.toDate = null
            }
        }

        /**
         * fromDate is left as is because show always sets it again.
         */
        @JvmStatic fun onPopupDismissed(instance: DateRangePickerPopup) {
            instance.toDate = null
            instance.popupWindow = null
            instance.binding = null
        }
    }

    fun show(listener: OnDateRangeSelectedListener, from: Date? = null, to: Date? = null) {
        (context as Activity).hideKeyboard()
        this.listener = listener
        // Starts from the current moment, time of day included; a given start date replaces it.
        fromDate = Calendar.getInstance()
        if (from != null) {
            fromDate.apply {
                timeInMillis = from.time
            }
        }
        // Without an end date, toDate keeps its value, which is null on a new instance or after
        // onPopupDismissed.
        if (to != null) {
            toDate = Calendar.getInstance().apply {
                timeInMillis = to.time
            }
        }
        popupWindow = init()
        popupWindow?.showAsDropDown(anchor)
    }

    private fun init(): PopupWindow {
        binding = PopupDateRangeBinding.inflate(LayoutInflater.from(context), rootView, false)
        binding?.let { bind ->
            bind.layoutPopupContent.layoutParams.width = anchor.width + assets.dimens.dp20
            bind.calendarFromDate.setPagingEnabled(true)
            fromDate.apply {
                // Calendar months are 0-based and CalendarDay months 1-based, so a Calendar.MONTH
                // of 0 becomes month 1 here; getFormattedDate subtracts the 1 again.
                val calendarDay = CalendarDay.from(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DATE))
                bind.calendarFromDate.selectedDate = calendarDay
                bind.calendarFromDate.setCurrentDate(calendarDay, false)
            }
            // Without an end date, the calendar shows today's month with nothing selected
            (toDate ?: Calendar.getInstance()).apply {
                val calendarDay = CalendarDay.from(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DATE))
                bind.calendarToDate.setDateSelected(calendarDay, toDate != null)
                bind.calendarToDate.setCurrentDate(calendarDay, false)
            }
            bind.calendarFromDate.setOnDateChangedListener(DateRangeSelectListener(this, 0))
            bind.calendarToDate.setOnDateChangedListener(DateRangeSelectListener(this, 1))
        }
        // binding was inflated just above, so it is non-null here.
        val popupWindow = PopupWindow(binding!!.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The popup needs no soft keyboard, and being focusable and outside-touchable lets a
            // tap outside close it.
            this.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            isOutsideTouchable = true
            isFocusable = true
            elevation = assets.dimens.dp8.toFloat()
            setOnDismissListener(FavouriteSettingsDismissListener(this@DateRangePickerPopup, 1))
        }
        return popupWindow
    }

    /**
     * Fires only once both dates are set and the start is strictly before the end. Picking the
     * same day for both gives equal midnights and does not fire. Dismissing afterwards runs
     * onPopupDismissed, which releases the window and binding.
     */
    private fun checkAndSendDateRangeSelectionCallback() {
        toDate?.let { toDate ->
            if (fromDate < toDate) {
                // listener is only set by show, so a pick before show reports nothing.
                if (::listener.isInitialized) {
                    listener.onDateRangeSelected(fromDate.time, toDate.time)
                    popupWindow?.dismiss()
                }
            }
        }
    }

    /**
     * Builds a local Calendar at 00:00:00.000 of the given day, so two picks compare by day alone;
     * CalendarDay month 3 is stored as Calendar.MONTH 2.
     */
    private fun getFormattedDate(day: CalendarDay): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, day.year)
        calendar.set(Calendar.MONTH, day.month - 1)
        calendar.set(Calendar.DATE, day.day)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }
}
