/*
 * Holds typed references to the views of the fragment_global_web_view layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up each required child by id in a fixed order, wraps the two included layouts
 * in their own bindings and hands everything to the private constructor. If a required view is
 * absent, bind throws a NullPointerException naming it. The root is a SwipeRefreshLayout that
 * getRoot returns and that srlDnWebView also exposes, so both refer to one object.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;
import com.calnenor.app.util.ui.web.GlobalWebView;

public final class FragmentGlobalWebViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final GlobalWebView globalWebView;

  @NonNull
  public final ErrorViewGeneralBinding includesError;

  @NonNull
  public final LayoutProgressLargeBinding includesProgress;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up a child.
   */
  @NonNull
  public final SwipeRefreshLayout srlDnWebView;

  @NonNull
  public final View viewSearchShadow;

  private FragmentGlobalWebViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull GlobalWebView globalWebView, @NonNull ErrorViewGeneralBinding includesError,
      @NonNull LayoutProgressLargeBinding includesProgress, @NonNull FrameLayout layoutContent,
      @NonNull SwipeRefreshLayout srlDnWebView, @NonNull View viewSearchShadow) {
    this.rootView = rootView;
    this.globalWebView = globalWebView;
    this.includesError = includesError;
    this.includesProgress = includesProgress;
    this.layoutContent = layoutContent;
    this.srlDnWebView = srlDnWebView;
    this.viewSearchShadow = viewSearchShadow;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_global_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.globalWebView;
      GlobalWebView globalWebView = ViewBindings.findChildViewById(rootView, id);
      if (globalWebView == null) {
        break missingId;
      }

      id = R.id.includesError;
      View includesError = ViewBindings.findChildViewById(rootView, id);
      if (includesError == null) {
        break missingId;
      }
      // The included layout's root is bound through its own binding class, whose bind can fail the
      // same way if a view inside the include is absent.
      ErrorViewGeneralBinding binding_includesError = ErrorViewGeneralBinding.bind(includesError);

      id = R.id.includesProgress;
      View includesProgress = ViewBindings.findChildViewById(rootView, id);
      if (includesProgress == null) {
        break missingId;
      }
      LayoutProgressLargeBinding binding_includesProgress = LayoutProgressLargeBinding.bind(includesProgress);

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // srlDnWebView is filled from the root by a cast rather than a lookup. A layout whose root
      // is not a SwipeRefreshLayout therefore fails here with ClassCastException instead of the
      // NullPointerException below.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.viewSearchShadow;
      View viewSearchShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchShadow == null) {
        break missingId;
      }

      return new FragmentGlobalWebViewBinding((SwipeRefreshLayout) rootView, globalWebView,
          binding_includesError, binding_includesProgress, layoutContent, swipeRefreshLayout,
          viewSearchShadow);
    }
    // id still holds the id that was being checked when the block was left. For example, with both
    // includesError and viewSearchShadow absent, the checks stop at includesError, so only that
    // package-qualified name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
