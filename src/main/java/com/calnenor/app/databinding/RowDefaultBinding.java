/*
 * Wraps the row_default layout, a CardView holding a single placeholder text view, with typed
 * references. inflate creates the tree and calls bind, which casts the root and checks for the one
 * child, throwing with its resource name when it is absent.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class RowDefaultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root CardView itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvDefaultPlaceholder;

  private RowDefaultBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView tvDefaultPlaceholder) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvDefaultPlaceholder = tvDefaultPlaceholder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDefaultBinding bind(@NonNull View rootView) {
    // The root must be a CardView, otherwise this cast throws before the placeholder lookup.
    CardView cardView = (CardView) rootView;

    int id = R.id.tvDefaultPlaceholder;
    TextView tvDefaultPlaceholder = ViewBindings.findChildViewById(rootView, id);
    // With only one child to check, a direct throw takes the place of the labeled block used by
    // the other row bindings.
    if (tvDefaultPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new RowDefaultBinding((CardView) rootView, cardView, tvDefaultPlaceholder);
  }
}
