/*
 * Wraps the splash layout, whose root FrameLayout is the only bound view. Because of that, bind
 * makes no id lookups and cannot fail on a missing child.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnenor.app.R;

/**
 * Holds the views of R.layout.fragment_splash. layoutSplash is the root itself, identical to
 * getRoot().
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutSplash;

  private FragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutSplash) {
    this.rootView = rootView;
    this.layoutSplash = layoutSplash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params and never attaches, so root is always
    // the layout's own FrameLayout. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // A null would pass the casts below unchanged and end up in fields declared non-null, so it is
    // rejected up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a FrameLayout.
    FrameLayout layoutSplash = (FrameLayout) rootView;

    return new FragmentSplashBinding((FrameLayout) rootView, layoutSplash);
  }
}
