/*
 * Gives typed access to the row_c_priority_teaser layout, a text-only teaser with a kicker, a
 * title and a nested footer binding on a LinearCardView root. inflate creates the tree and hands
 * it to bind, which looks up the footer, kicker and title in that order and throws on the first
 * missing one. The root itself doubles as the layoutTeaser field, and all fields are final.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mmb4rn0.linear.LinearCardView;
import com.calnenor.app.R;

public final class RowCPriorityTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearCardView rootView;

  @NonNull
  public final LayoutTeaserFooterBinding layoutFooter;

  /**
   * Same LinearCardView as rootView, taken from the cast in bind.
   */
  @NonNull
  public final LinearCardView layoutTeaser;

  @NonNull
  public final TextView tvKicker;

  @NonNull
  public final TextView tvTitle;

  private RowCPriorityTeaserBinding(@NonNull LinearCardView rootView,
      @NonNull LayoutTeaserFooterBinding layoutFooter, @NonNull LinearCardView layoutTeaser,
      @NonNull TextView tvKicker, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutFooter = layoutFooter;
    this.layoutTeaser = layoutTeaser;
    this.tvKicker = tvKicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCPriorityTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCPriorityTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is the separate addView step, which requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_c_priority_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCPriorityTeaserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layoutFooter;
      // The footer is checked first, so a layout missing both the footer and the title reports the
      // footer id.
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      // The nested footer binding is built only from a view that was found, never from null.
      LayoutTeaserFooterBinding binding_layoutFooter = LayoutTeaserFooterBinding.bind(layoutFooter);

      // The layout's root must be a LinearCardView for this cast to succeed.
      LinearCardView layoutTeaser = (LinearCardView) rootView;

      id = R.id.tvKicker;
      TextView tvKicker = ViewBindings.findChildViewById(rootView, id);
      if (tvKicker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowCPriorityTeaserBinding((LinearCardView) rootView, binding_layoutFooter,
          layoutTeaser, tvKicker, tvTitle);
    }
    // Runs only after a break; the message ends in the missing view's resource name, for example
    // one ending in id/tvKicker when only the kicker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
