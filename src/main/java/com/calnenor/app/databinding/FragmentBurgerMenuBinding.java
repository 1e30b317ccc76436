/*
 * Binds the burger menu layout: a FrameLayout root holding a RecyclerView, a shadow view and an
 * included progress layout. Either inflate overload creates the tree and passes it to bind. bind
 * finds the children by id, wraps the included layout in its own binding, and throws a
 * NullPointerException naming the first id it cannot find. The root is exposed both through
 * getRoot and through layoutBurgerMenu.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class FragmentBurgerMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutProgressLargeBinding includedProgress;

  /**
   * Refers to the same FrameLayout as rootView, because bind casts the root once for both.
   */
  @NonNull
  public final FrameLayout layoutBurgerMenu;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final View viewSearchShadow;

  private FragmentBurgerMenuBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutProgressLargeBinding includedProgress, @NonNull FrameLayout layoutBurgerMenu,
      @NonNull RecyclerView recyclerMenu, @NonNull View viewSearchShadow) {
    this.rootView = rootView;
    this.includedProgress = includedProgress;
    this.layoutBurgerMenu = layoutBurgerMenu;
    this.recyclerMenu = recyclerMenu;
    this.viewSearchShadow = viewSearchShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBurgerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBurgerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, while a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_burger_menu, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBurgerMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.includedProgress;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always gets a real view.
      // The field then holds that binding rather than the view.
      LayoutProgressLargeBinding binding_includedProgress = LayoutProgressLargeBinding.bind(includedProgress);

      // Comes after the includedProgress lookup. A ViewGroup root of another type passes that
      // lookup, then throws ClassCastException here.
      FrameLayout layoutBurgerMenu = (FrameLayout) rootView;

      id = R.id.recyclerMenu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      id = R.id.viewSearchShadow;
      View viewSearchShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchShadow == null) {
        break missingId;
      }

      return new FragmentBurgerMenuBinding((FrameLayout) rootView, binding_includedProgress,
          layoutBurgerMenu, recyclerMenu, viewSearchShadow);
    }
    // If recyclerMenu and viewSearchShadow are both absent, recyclerMenu is checked first, so only
    // its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
