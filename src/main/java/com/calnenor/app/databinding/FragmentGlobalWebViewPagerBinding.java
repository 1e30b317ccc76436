/*
 * Binds the fragment_global_web_view_pager layout, whose FrameLayout root holds a ViewPager2, a
 * search shadow view and included error and progress layouts. inflate builds the tree and calls
 * bind, which resolves each required view by id in order and wraps the includes in their own
 * bindings. It then builds the holder, or throws a NullPointerException naming the first missing
 * id. layoutWebViewPager and the private rootView are the same FrameLayout.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calnenor.app.R;

public final class FragmentGlobalWebViewPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorViewGeneralBinding includesError;

  @NonNull
  public final LayoutProgressLargeBinding includesProgress;

  @NonNull
  public final FrameLayout layoutWebViewPager;

  @NonNull
  public final View viewSearchShadow;

  @NonNull
  public final ViewPager2 vpWebViews;

  private FragmentGlobalWebViewPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorViewGeneralBinding includesError,
      @NonNull LayoutProgressLargeBinding includesProgress,
      @NonNull FrameLayout layoutWebViewPager, @NonNull View viewSearchShadow,
      @NonNull ViewPager2 vpWebViews) {
    this.rootView = rootView;
    this.includesError = includesError;
    this.includesProgress = includesProgress;
    this.layoutWebViewPager = layoutWebViewPager;
    this.viewSearchShadow = viewSearchShadow;
    this.vpWebViews = vpWebViews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalWebViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalWebViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_global_web_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalWebViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.includesError;
      View includesError = ViewBindings.findChildViewById(rootView, id);
      if (includesError == null) {
        break missingId;
      }
      ErrorViewGeneralBinding binding_includesError = ErrorViewGeneralBinding.bind(includesError);

      id = R.id.includesProgress;
      View includesProgress = ViewBindings.findChildViewById(rootView, id);
      if (includesProgress == null) {
        break missingId;
      }
      // If the included progress layout lacks one of its own required views, its bind throws
      // before this binding is built.
      LayoutProgressLargeBinding binding_includesProgress = LayoutProgressLargeBinding.bind(includesProgress);

      // Filled from the root by a cast, not by a child search, so a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout layoutWebViewPager = (FrameLayout) rootView;

      id = R.id.viewSearchShadow;
      View viewSearchShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchShadow == null) {
        break missingId;
      }

      id = R.id.vpWebViews;
      // The generic lookup is assigned to a ViewPager2, so a view with this id but of another type
      // fails with ClassCastException rather than the missing-view error.
      ViewPager2 vpWebViews = ViewBindings.findChildViewById(rootView, id);
      if (vpWebViews == null) {
        break missingId;
      }

      return new FragmentGlobalWebViewPagerBinding((FrameLayout) rootView, binding_includesError,
          binding_includesProgress, layoutWebViewPager, viewSearchShadow, vpWebViews);
    }
    // Reached only through a break. getResourceName turns the saved int id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
