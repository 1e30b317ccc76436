/*
 * Gives typed access to the views of the activity_main layout. Both inflate overloads create the
 * layout and pass its root to bind. bind finds each required child by id, and the first child that
 * is absent ends it with an exception. The root CoordinatorLayout is returned by getRoot and is
 * also the public container field, so both give the same object.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.calnenor.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ExtendedFloatingActionButton extendedFAB;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final View viewBottomNavShadow;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull CoordinatorLayout container,
      @NonNull ExtendedFloatingActionButton extendedFAB,
      @NonNull FragmentContainerView navHostFragment, @NonNull View viewBottomNavShadow) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.extendedFAB = extendedFAB;
    this.navHostFragment = navHostFragment;
    this.viewBottomNavShadow = viewBottomNavShadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // suit the parent. Attaching is then done in the next step, and only when the caller asks for
    // it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and id is updated before each one, so only the first absent view
    // is reported. For example, if navHostFragment is absent, the block exits with id still set to
    // R.id.navHostFragment, and extendedFAB has already been found.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The container is the root itself, which findChildViewById does not search among, so it is
      // taken by cast instead. A root of any other type throws ClassCastException here, after
      // bottomNavigation has been found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.extendedFAB;
      ExtendedFloatingActionButton extendedFAB = ViewBindings.findChildViewById(rootView, id);
      if (extendedFAB == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.viewBottomNavShadow;
      View viewBottomNavShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomNavShadow == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation, container,
          extendedFAB, navHostFragment, viewBottomNavShadow);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
