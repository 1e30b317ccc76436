/*
 * Binds a popup layout: a ConstraintLayout root with an included progress layout and a
 * RecyclerView below it. inflate builds the tree and calls bind. bind finds the included view and
 * binds it with LayoutProgressBinding.bind, then finds the list. The result nests one holder
 * inside the other, so the progress bar is reached through layoutSearchProgress.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class PopupFavouriteSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutSearchPopup;

  @NonNull
  public final LayoutProgressBinding layoutSearchProgress;

  @NonNull
  public final RecyclerView recyclerFavoriteSearch;

  private PopupFavouriteSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSearchPopup,
      @NonNull LayoutProgressBinding layoutSearchProgress,
      @NonNull RecyclerView recyclerFavoriteSearch) {
    this.rootView = rootView;
    this.layoutSearchPopup = layoutSearchPopup;
    // Holds a binding object, not a view, and its own getRoot gives the included progress layout.
    this.layoutSearchProgress = layoutSearchProgress;
    this.recyclerFavoriteSearch = recyclerFavoriteSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFavouriteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFavouriteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is left to addView so the binding is built the same
    // way in both cases.
    View root = inflater.inflate(R.layout.popup_favourite_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFavouriteSearchBinding bind(@NonNull View rootView) {
    // The same cast root is stored as both rootView and layoutSearchPopup. A root of another class
    // throws ClassCastException here.
    ConstraintLayout layoutSearchPopup = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.layoutSearchProgress;
      // Kept as a plain View, because it is only handed to the nested bind.
      View layoutSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchProgress == null) {
        break missingId;
      }
      // The nested bind casts this view to ConstraintLayout and requires its progressBar child. If
      // that child is missing, its exception names progressBar and leaves this method, so the
      // recycler is never searched.
      LayoutProgressBinding binding_layoutSearchProgress = LayoutProgressBinding.bind(layoutSearchProgress);

      id = R.id.recyclerFavoriteSearch;
      // This is searched only after the nested binding succeeds, and a null result breaks out with
      // id set to this recycler's ID.
      RecyclerView recyclerFavoriteSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFavoriteSearch == null) {
        break missingId;
      }

      return new PopupFavouriteSearchBinding((ConstraintLayout) rootView, layoutSearchPopup,
          binding_layoutSearchProgress, recyclerFavoriteSearch);
    }
    // This is reached only from the two breaks above. Failures inside the nested bind throw their
    // own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
