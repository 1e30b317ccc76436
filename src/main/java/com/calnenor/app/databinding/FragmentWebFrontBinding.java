/*
 * Binds the web front page layout. The root is a SwipeRefreshLayout that also serves as
 * srlWebViewFront, and two included layouts, a shadow view and the web view are found under it by
 * id. inflate builds the views and hands the root to bind. bind looks the children up in a fixed
 * order and stops at the first one that is absent. The two includes are kept as their own
 * bindings, so callers reach their views through includesError and includesProgress.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;
import com.calnenor.app.util.ui.web.GlobalWebView;

/**
 * Holds typed references to the views of the web front page layout. The root is a
 * SwipeRefreshLayout, and every field is non-null once bind returns.
 */
public final class FragmentWebFrontBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ErrorViewGeneralBinding includesError;

  @NonNull
  public final LayoutProgressLargeBinding includesProgress;

  @NonNull
  public final SwipeRefreshLayout srlWebViewFront;

  @NonNull
  public final View viewSearchShadow;

  @NonNull
  public final GlobalWebView webViewFront;

  private FragmentWebFrontBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ErrorViewGeneralBinding includesError,
      @NonNull LayoutProgressLargeBinding includesProgress,
      @NonNull SwipeRefreshLayout srlWebViewFront, @NonNull View viewSearchShadow,
      @NonNull GlobalWebView webViewFront) {
    this.rootView = rootView;
    this.includesError = includesError;
    this.includesProgress = includesProgress;
    this.srlWebViewFront = srlWebViewFront;
    this.viewSearchShadow = viewSearchShadow;
    this.webViewFront = webViewFront;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand so bind gets the
    // SwipeRefreshLayout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebFrontBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides what is reported. If both includesError and webViewFront are
      // missing, only includesError is named, because the first break ends the search.
      id = R.id.includesError;
      View includesError = ViewBindings.findChildViewById(rootView, id);
      if (includesError == null) {
        break missingId;
      }
      // An include is found as a plain View and then wrapped by its own binding, whose bind checks
      // the include's children and can throw from inside this method.
      ErrorViewGeneralBinding binding_includesError = ErrorViewGeneralBinding.bind(includesError);

      id = R.id.includesProgress;
      View includesProgress = ViewBindings.findChildViewById(rootView, id);
      if (includesProgress == null) {
        break missingId;
      }
      LayoutProgressLargeBinding binding_includesProgress = LayoutProgressLargeBinding.bind(includesProgress);

      // srlWebViewFront is the root itself, so it is cast rather than looked up.
      SwipeRefreshLayout srlWebViewFront = (SwipeRefreshLayout) rootView;

      id = R.id.viewSearchShadow;
      // Kept as a plain View, so a view of any class with this id is accepted.
      View viewSearchShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchShadow == null) {
        break missingId;
      }

      id = R.id.webViewFront;
      // The lookup is typed by assignment, so a view of another class under this id throws
      // ClassCastException here rather than reaching the missing-view exception.
      GlobalWebView webViewFront = ViewBindings.findChildViewById(rootView, id);
      if (webViewFront == null) {
        break missingId;
      }

      return new FragmentWebFrontBinding((SwipeRefreshLayout) rootView, binding_includesError,
          binding_includesProgress, srlWebViewFront, viewSearchShadow, webViewFront);
    }
    // The int id becomes a package:type/entry resource name, so a missing web view is reported as
    // an id entry named webViewFront.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
