// Stand-in for material-calendarview 2.x (MaterialCalendarView): a small month view with one
// selected day. A header with previous/next arrows (when paging is enabled) and the month name,
// a row of weekday names and six weeks of day cells. Tapping a day selects it, tapping the
// selected day deselects it; the listener hears only such taps.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MaterialCalendarView extends LinearLayout {

    private static final int TEXT_COLOR = Color.rgb(0x21, 0x21, 0x21);
    private static final int SELECTED_COLOR = Color.rgb(0x15, 0x65, 0xC0);

    private final TextView previous;
    private final TextView next;
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private final Calendar shownMonth = Calendar.getInstance();
    private CalendarDay selectedDate;
    private boolean pagingEnabled = true;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = row();
        previous = cell(header, "\u2039");
        title = cell(header, "");
        ((LayoutParams) title.getLayoutParams()).weight = 5;
        next = cell(header, "\u203A");
        // Months change here only through these arrows, while the library's month pager can also
        // be swiped.
        previous.setOnClickListener(v -> showMonth(-1));
        next.setOnClickListener(v -> showMonth(1));

        LinearLayout weekdays = row();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int firstDay = shownMonth.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            cell(weekdays, names[(firstDay - 1 + i) % 7 + 1]);
        }
        for (int week = 0; week < 6; week++) {
            LinearLayout days = row();
            for (int i = 0; i < 7; i++) {
                TextView cell = cell(days, "");
                cell.setOnClickListener(v -> onDayClicked((CalendarDay) v.getTag()));
                cells[week * 7 + i] = cell;
            }
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        int height = Math.round(40 * getResources().getDisplayMetrics().density);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(TEXT_COLOR);
        cell.setText(text);
        row.addView(cell, new LayoutParams(0, height, 1));
        return cell;
    }

    private void showMonth(int offset) {
        shownMonth.add(Calendar.MONTH, offset);
        render();
    }

    private void onDayClicked(CalendarDay day) {
        if (day == null) {
            return;
        }
        boolean selected = !day.equals(selectedDate);
        selectedDate = selected ? day : null;
        render();
        if (listener != null) {
            listener.onDateSelected(this, day, selected);
        }
    }

    private void render() {
        title.setText(new SimpleDateFormat("MMMM yyyy").format(shownMonth.getTime()));
        previous.setVisibility(pagingEnabled ? VISIBLE : INVISIBLE);
        next.setVisibility(pagingEnabled ? VISIBLE : INVISIBLE);
        int year = shownMonth.get(Calendar.YEAR);
        int month = shownMonth.get(Calendar.MONTH) + 1;
        int lead = (shownMonth.get(Calendar.DAY_OF_WEEK) - shownMonth.getFirstDayOfWeek() + 7) % 7;
        int length = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            int dayOfMonth = i - lead + 1;
            TextView cell = cells[i];
            CalendarDay day = dayOfMonth >= 1 && dayOfMonth <= length ? CalendarDay.from(year, month, dayOfMonth) : null;
            cell.setTag(day);
            cell.setText(day == null ? "" : String.valueOf(dayOfMonth));
            cell.setEnabled(day != null);
            boolean selected = day != null && day.equals(selectedDate);
            cell.setSelected(selected);
            cell.setTextColor(selected ? Color.WHITE : TEXT_COLOR);
            if (selected) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(SELECTED_COLOR);
                cell.setBackground(mark);
            } else {
                cell.setBackground(null);
            }
        }
    }

    /** Shows or hides the arrows that page to the previous and next month. */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
        render();
    }

    /** Shows the month of the given day (there is no animation either way). */
    public void setCurrentDate(CalendarDay day, boolean useSmoothScroll) {
        if (day == null) {
            return;
        }
        shownMonth.set(day.getYear(), day.getMonth() - 1, 1);
        render();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /** Makes the day the only selected one (null clears the selection); the listener is not told. */
    public void setSelectedDate(CalendarDay day) {
        selectedDate = day;
        render();
    }

    /** Selecting replaces the selected day; deselecting clears it only if it is that day. */
    public void setDateSelected(CalendarDay day, boolean selected) {
        if (selected) {
            selectedDate = day;
        } else if (day != null && day.equals(selectedDate)) {
            selectedDate = null;
        }
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
