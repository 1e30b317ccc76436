/*
 * Binds the column_job_horizontal_teaser layout, whose LinearCardView root holds an ImageView and
 * two TextViews. inflate creates the layout and passes its root to bind. bind finds the three
 * children by id in order and throws on the first that is absent. The root is exposed both by
 * getRoot and as the layoutTeaser field.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mmb4rn0.linear.LinearCardView;
import com.calnenor.app.R;

public final class ColumnJobHorizontalTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearCardView rootView;

  @NonNull
  public final ImageView ivJobImage;

  /**
   * Same object as rootView, because bind assigns both from the root it receives.
   */
  @NonNull
  public final LinearCardView layoutTeaser;

  @NonNull
  public final TextView tvJobRecruiter;

  @NonNull
  public final TextView tvJobTitle;

  private ColumnJobHorizontalTeaserBinding(@NonNull LinearCardView rootView,
      @NonNull ImageView ivJobImage, @NonNull LinearCardView layoutTeaser,
      @NonNull TextView tvJobRecruiter, @NonNull TextView tvJobTitle) {
    this.rootView = rootView;
    this.ivJobImage = ivJobImage;
    this.layoutTeaser = layoutTeaser;
    this.tvJobRecruiter = tvJobRecruiter;
    this.tvJobTitle = tvJobTitle;
  }

  @Override
  @NonNull
  public LinearCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnJobHorizontalTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnJobHorizontalTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params without attaching it, so attaching stays under the
    // flag below.
    View root = inflater.inflate(R.layout.column_job_horizontal_teaser, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnJobHorizontalTeaserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is ivJobImage, the root cast, tvJobRecruiter, then tvJobTitle. If tvJobRecruiter is
    // absent, the message names it even when tvJobTitle is absent too.
    missingId: {
      id = R.id.ivJobImage;
      ImageView ivJobImage = ViewBindings.findChildViewById(rootView, id);
      if (ivJobImage == null) {
        break missingId;
      }

      // The root is taken by cast between the lookups. A root that is not a LinearCardView throws
      // ClassCastException after ivJobImage is found.
      LinearCardView layoutTeaser = (LinearCardView) rootView;

      id = R.id.tvJobRecruiter;
      TextView tvJobRecruiter = ViewBindings.findChildViewById(rootView, id);
      if (tvJobRecruiter == null) {
        break missingId;
      }

      id = R.id.tvJobTitle;
      TextView tvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTitle == null) {
        break missingId;
      }

      return new ColumnJobHorizontalTeaserBinding((LinearCardView) rootView, ivJobImage, layoutTeaser,
          tvJobRecruiter, tvJobTitle);
    }
    // The failing id is turned into its full resource name so the error points at the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
