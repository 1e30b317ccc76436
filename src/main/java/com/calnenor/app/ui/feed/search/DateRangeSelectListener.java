/*
 * Routes a calendar widget's date-selection callback to one of two static handlers on
 * DateRangePickerPopup, chosen by a mode fixed at construction. One listener class can thus serve
 * both the start and the end calendar of a date range.
 */
package com.calnenor.app.ui.feed.search;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

public final class DateRangeSelectListener implements OnDateSelectedListener {

    public final DateRangePickerPopup popup;
    // 0 forwards to the from-date handler, any other value to the to-date handler
    public final int mode;

    public DateRangeSelectListener(DateRangePickerPopup popup, int mode) {
        this.popup = popup;
        this.mode = mode;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // The widget, date and selected flag pass through unchanged, so the popup handler sees
        // exactly what the calendar reported, including deselections where selected is false.
        switch (mode) {
            case 0:
                DateRangePickerPopup.handleFromDateChanged(popup, widget, date, selected);
                break;
            default:
                DateRangePickerPopup.handleToDateChanged(popup, widget, date, selected);
                break;
        }
    }
}
