/*
 * Wraps an inflated filter option row so callers reach its check-text view and separator through
 * typed fields instead of repeated lookups. Either inflate method builds the tree from the layout
 * resource and hands it to bind. bind resolves each child by id and returns a binding only when
 * both are present.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class LayoutDefaultSearchFilterOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, exposed under the root element's own id. bind casts it
   * rather than searching for it.
   */
  @NonNull
  public final LinearLayout layoutDefaultFilterOption;

  @NonNull
  public final CheckedTextView tvFilterOptionName;

  @NonNull
  public final View viewSeparator;

  private LayoutDefaultSearchFilterOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDefaultFilterOption,
      @NonNull CheckedTextView tvFilterOptionName, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.layoutDefaultFilterOption = layoutDefaultFilterOption;
    this.tvFilterOptionName = tvFilterOptionName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultSearchFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultSearchFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated row itself rather than parent, while
    // parent still supplies layout params. Attaching is done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_default_search_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultSearchFilterOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the child that was missing. The message below then reports exactly that resource.
    missingId: {
      LinearLayout layoutDefaultFilterOption = (LinearLayout) rootView;

      id = R.id.tvFilterOptionName;
      CheckedTextView tvFilterOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterOptionName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new LayoutDefaultSearchFilterOptionBinding((LinearLayout) rootView,
          layoutDefaultFilterOption, tvFilterOptionName, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
