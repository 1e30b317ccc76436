/*
 * Holds typed references to the views of the appbar_simple layout: an AppBarLayout root with a
 * ConstraintLayout, Toolbar, EditText, two ImageViews, two Groups, a CheckedTextView, a TextView
 * and a plain View. inflate creates the layout and passes its root to bind. bind resolves each
 * child by id in a fixed order and throws on the first one that is absent. The root is stored
 * twice, privately for getRoot and publicly as appBarLayout, and both hold the same object.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.calnenor.app.R;

public final class AppbarSimpleBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root it is given.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final EditText etSearchView;

  /**
   * A ConstraintLayout Group lists other views by id, so visibility set on it applies to all the
   * views it refers to, not to a view of its own.
   */
  @NonNull
  public final Group groupSearchBar;

  @NonNull
  public final Group groupSearchFilter;

  @NonNull
  public final ImageView ivSearchActionButton;

  @NonNull
  public final ImageView ivToolbarIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CheckedTextView tvShowHideSearchFilter;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View underlineShowHideFilter;

  private AppbarSimpleBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout contentView, @NonNull EditText etSearchView,
      @NonNull Group groupSearchBar, @NonNull Group groupSearchFilter,
      @NonNull ImageView ivSearchActionButton, @NonNull ImageView ivToolbarIcon,
      @NonNull Toolbar toolbar, @NonNull CheckedTextView tvShowHideSearchFilter,
      @NonNull TextView tvToolbarTitle, @NonNull View underlineShowHideFilter) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentView = contentView;
    this.etSearchView = etSearchView;
    this.groupSearchBar = groupSearchBar;
    this.groupSearchFilter = groupSearchFilter;
    this.ivSearchActionButton = ivSearchActionButton;
    this.ivToolbarIcon = ivToolbarIcon;
    this.toolbar = toolbar;
    this.tvShowHideSearchFilter = tvShowHideSearchFilter;
    this.tvToolbarTitle = tvToolbarTitle;
    this.underlineShowHideFilter = underlineShowHideFilter;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout params. Attaching waits until
    // attachToParent is checked.
    View root = inflater.inflate(R.layout.appbar_simple, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarSimpleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ten children are checked in declaration order, and each check stores its id first. If, say,
    // toolbar is absent, id still holds R.id.toolbar when the block exits, and the five earlier
    // lookups are discarded.
    missingId: {
      // The root is cast before any lookup, so a root that is not an AppBarLayout throws
      // ClassCastException before any id is checked.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.etSearchView;
      EditText etSearchView = ViewBindings.findChildViewById(rootView, id);
      if (etSearchView == null) {
        break missingId;
      }

      id = R.id.groupSearchBar;
      Group groupSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchBar == null) {
        break missingId;
      }

      id = R.id.groupSearchFilter;
      Group groupSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchFilter == null) {
        break missingId;
      }

      id = R.id.ivSearchActionButton;
      ImageView ivSearchActionButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchActionButton == null) {
        break missingId;
      }

      id = R.id.ivToolbarIcon;
      ImageView ivToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvShowHideSearchFilter;
      CheckedTextView tvShowHideSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHideSearchFilter == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.underlineShowHideFilter;
      View underlineShowHideFilter = ViewBindings.findChildViewById(rootView, id);
      if (underlineShowHideFilter == null) {
        break missingId;
      }

      // The same root object fills both the rootView and appBarLayout parameters.
      return new AppbarSimpleBinding((AppBarLayout) rootView, appBarLayout, contentView, etSearchView,
          groupSearchBar, groupSearchFilter, ivSearchActionButton, ivToolbarIcon, toolbar,
          tvShowHideSearchFilter, tvToolbarTitle, underlineShowHideFilter);
    }
    // The stored id becomes a full name such as package:id/toolbar, so the error message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
