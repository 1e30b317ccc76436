/*
 * Binds a section-header row laid out as a LinearLayout holding four TextViews. inflate goes
 * through bind, which casts the root, looks each TextView up once in a fixed order and builds the
 * binding only when all four exist. Otherwise it throws naming the first missing ID.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class RowSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view, not a separate child: bind casts rootView and uses it for both fields.
   */
  @NonNull
  public final LinearLayout layoutSectionHeader;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTitle;

  private RowSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSectionHeader, @NonNull TextView tvContact,
      @NonNull TextView tvDescription, @NonNull TextView tvSubscription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutSectionHeader = layoutSectionHeader;
    this.tvContact = tvContact;
    this.tvDescription = tvDescription;
    this.tvSubscription = tvSubscription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout parameters; attachToParent true adds the root
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSectionHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException
      // rather than with the missing-ID message.
      LinearLayout layoutSectionHeader = (LinearLayout) rootView;

      // Lookups run in alphabetical field order, and that order decides which ID the error reports
      // when several are absent. findChildViewById searches below rootView, not rootView itself.
      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowSectionHeaderBinding((LinearLayout) rootView, layoutSectionHeader, tvContact,
          tvDescription, tvSubscription, tvTitle);
    }
    // Example: a layout lacking tvDescription and tvTitle breaks at tvDescription, so the message
    // names only that ID, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
