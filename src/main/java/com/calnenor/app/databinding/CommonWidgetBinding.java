/*
 * Binds the common_widget layout, a RelativeLayout root holding two LinearLayouts, two TextViews
 * for error and label, a refresh TextView, an ImageView, a ProgressBar and a ListView. inflate
 * creates the layout and passes its root to bind. bind looks up all eight children in order and
 * throws on the first absent id. Unlike the other bindings, the root is not a public field and is
 * reached only through getRoot.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class CommonWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar simpleProgressBar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Its layout id is widget_list, not the field name, so error messages and any layout change
   * refer to widget_list.
   */
  @NonNull
  public final ListView widgetList;

  private CommonWidgetBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView errorView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout progressLayout, @NonNull ProgressBar simpleProgressBar,
      @NonNull TextView tvLabel, @NonNull TextView tvRefresh, @NonNull ListView widgetList) {
    this.rootView = rootView;
    this.content = content;
    this.errorView = errorView;
    this.ivLogo = ivLogo;
    this.progressLayout = progressLayout;
    this.simpleProgressBar = simpleProgressBar;
    this.tvLabel = tvLabel;
    this.tvRefresh = tvRefresh;
    this.widgetList = widgetList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.common_widget, parent, false);
    if (attachToParent) {
      // Setting attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each check stores its id before the lookup. If progressLayout and tvLabel are both absent,
    // id is R.id.progressLayout at exit, so only the first absent view is reported.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.simpleProgressBar;
      ProgressBar simpleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleProgressBar == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The id name widget_list differs from the field name, so renaming the id in the layout
      // means changing this line.
      id = R.id.widget_list;
      ListView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException only when every child is present.
      return new CommonWidgetBinding((RelativeLayout) rootView, content, errorView, ivLogo,
          progressLayout, simpleProgressBar, tvLabel, tvRefresh, widgetList);
    }
    // The failing id becomes its full resource name, such as one ending in id/widget_list, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
