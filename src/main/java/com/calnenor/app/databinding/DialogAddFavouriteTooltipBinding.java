/*
 * Binds the views of the dialog_add_favourite_tooltip layout to typed fields, so callers reach
 * them without their own lookups. Both inflate overloads create the layout and pass its root to
 * bind, which finds each required child by id in a fixed order and then builds the binding through
 * the private constructor. bind can also be called on a view that was inflated elsewhere. The root
 * must be a RelativeLayout, and the same object is exposed through getRoot() and
 * layoutFirstLaunchFavorite.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class DialogAddFavouriteTooltipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivDismiss;
    @NonNull
    public final RelativeLayout layoutFirstLaunchFavorite;
    @NonNull
    public final ConstraintLayout layoutItemContainer;
    @NonNull
    public final TextView tvHeading;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final View viewContainerBg;
    @NonNull
    public final View viewUpArrow;
    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before passing it here.
     */
    private DialogAddFavouriteTooltipBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivDismiss, @NonNull RelativeLayout layoutFirstLaunchFavorite,
            @NonNull ConstraintLayout layoutItemContainer, @NonNull TextView tvHeading,
            @NonNull TextView tvMessage, @NonNull View viewContainerBg,
            @NonNull View viewUpArrow) {
        this.rootView = rootView;
        this.ivDismiss = ivDismiss;
        this.layoutFirstLaunchFavorite = layoutFirstLaunchFavorite;
        this.layoutItemContainer = layoutItemContainer;
        this.tvHeading = tvHeading;
        this.tvMessage = tvMessage;
        this.viewContainerBg = viewContainerBg;
        this.viewUpArrow = viewUpArrow;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static DialogAddFavouriteTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static DialogAddFavouriteTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the call returns the layout's own root rather than the
        // parent; a given parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_add_favourite_tooltip, parent, false);
        // The parent must be non-null when this is true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogAddFavouriteTooltipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the one that
        // failed; for example, if both tvHeading and tvMessage are absent, tvHeading is checked
        // first and is the one reported.
        missingId: {
            id = R.id.ivDismiss;
            ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivDismiss == null) {
                break missingId;
            }
            // This is the root itself, not a looked-up child; a root of another class throws
            // ClassCastException here, but only after ivDismiss was found.
            RelativeLayout layoutFirstLaunchFavorite = (RelativeLayout) rootView;
            id = R.id.layoutItemContainer;
            ConstraintLayout layoutItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutItemContainer == null) {
                break missingId;
            }
            id = R.id.tvHeading;
            TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.viewContainerBg;
            View viewContainerBg = ViewBindings.findChildViewById(rootView, id);
            if (viewContainerBg == null) {
                break missingId;
            }
            id = R.id.viewUpArrow;
            View viewUpArrow = ViewBindings.findChildViewById(rootView, id);
            if (viewUpArrow == null) {
                break missingId;
            }
            return new DialogAddFavouriteTooltipBinding((RelativeLayout) rootView, ivDismiss,
                    layoutFirstLaunchFavorite, layoutItemContainer, tvHeading, tvMessage,
                    viewContainerBg, viewUpArrow);
        }
        // getResourceName returns the full package:type/entry form, such as
        // com.calnenor.app:id/tvMessage, which goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
