/*
 * Binds a popup layout: a FrameLayout root with, below it, a content ConstraintLayout, two
 * MaterialCalendarView widgets and a separator. inflate builds the tree and passes the root to
 * bind. bind searches the two calendars, casts the root, then searches the content and the
 * separator. The holder is built only when every lookup succeeds, and otherwise the exception
 * names the first missing ID.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.calnenor.app.R;

public final class PopupDateRangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarFromDate;

  @NonNull
  public final MaterialCalendarView calendarToDate;

  @NonNull
  public final FrameLayout layoutPopup;

  @NonNull
  public final ConstraintLayout layoutPopupContent;

  @NonNull
  public final View viewSeparator;

  private PopupDateRangeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCalendarView calendarFromDate,
      @NonNull MaterialCalendarView calendarToDate, @NonNull FrameLayout layoutPopup,
      @NonNull ConstraintLayout layoutPopupContent, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.calendarFromDate = calendarFromDate;
    this.calendarToDate = calendarToDate;
    // The same object as rootView; bind casts the root for this field.
    this.layoutPopup = layoutPopup;
    this.layoutPopupContent = layoutPopupContent;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params fit it, and addView attaches the root only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDateRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the message: the from calendar, the to calendar, the content and then
      // the separator. If both calendars are absent, only calendarFromDate is named.
      id = R.id.calendarFromDate;
      // The result is cast to MaterialCalendarView at this assignment, so another view class with
      // this ID throws ClassCastException.
      MaterialCalendarView calendarFromDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarFromDate == null) {
        break missingId;
      }

      id = R.id.calendarToDate;
      MaterialCalendarView calendarToDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarToDate == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout only fails once both
      // calendars are found.
      FrameLayout layoutPopup = (FrameLayout) rootView;

      id = R.id.layoutPopupContent;
      // This is searched among the root's descendants and is a different object from the root.
      ConstraintLayout layoutPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupContent == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new PopupDateRangeBinding((FrameLayout) rootView, calendarFromDate, calendarToDate,
          layoutPopup, layoutPopupContent, viewSeparator);
    }
    // id holds whichever ID was set last before the break, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
