/*
 * Binds the views of the dialog_bottom_menu_settings_tooltip layout to typed fields. Both inflate
 * overloads create the layout and hand its root to bind, which checks six required children by id,
 * one after another, before calling the private constructor. The root must be a RelativeLayout and
 * doubles as layoutFirstLaunchTip. If any child is absent, bind throws a NullPointerException that
 * names the first missing id instead of returning a binding.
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

public final class DialogBottomMenuSettingsTooltipBinding implements ViewBinding {
    /**
     * This is the backing field for getRoot(); it holds the same RelativeLayout as
     * layoutFirstLaunchTip.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivDismiss;
    @NonNull
    public final RelativeLayout layoutFirstLaunchTip;
    @NonNull
    public final ConstraintLayout layoutItemContainer;
    @NonNull
    public final TextView tvHeading;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final View viewContainerBg;
    @NonNull
    public final View viewDownArrow;
    /**
     * Private, so every instance comes from bind after all six lookups have succeeded.
     */
    private DialogBottomMenuSettingsTooltipBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivDismiss, @NonNull RelativeLayout layoutFirstLaunchTip,
            @NonNull ConstraintLayout layoutItemContainer, @NonNull TextView tvHeading,
            @NonNull TextView tvMessage, @NonNull View viewContainerBg,
            @NonNull View viewDownArrow) {
        this.rootView = rootView;
        this.ivDismiss = ivDismiss;
        this.layoutFirstLaunchTip = layoutFirstLaunchTip;
        this.layoutItemContainer = layoutItemContainer;
        this.tvHeading = tvHeading;
        this.tvMessage = tvMessage;
        this.viewContainerBg = viewContainerBg;
        this.viewDownArrow = viewDownArrow;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static DialogBottomMenuSettingsTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the inflated root has no layout params from a parent.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static DialogBottomMenuSettingsTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout's root as the return value; the parent, if given, only
        // shapes layout params, and attaching happens below only when asked.
        View root = inflater.inflate(R.layout.dialog_bottom_menu_settings_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogBottomMenuSettingsTooltipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        // id is updated before each lookup, so the thrown message names the failing child; if
        // ivDismiss and viewDownArrow are both missing, ivDismiss is checked first and reported.
        missingId: {
            id = R.id.ivDismiss;
            ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivDismiss == null) {
                break missingId;
            }
            // The root itself serves as this field, with no lookup; a root of another class throws
            // ClassCastException here, after ivDismiss was found.
            RelativeLayout layoutFirstLaunchTip = (RelativeLayout) rootView;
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
            id = R.id.viewDownArrow;
            View viewDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (viewDownArrow == null) {
                break missingId;
            }
            return new DialogBottomMenuSettingsTooltipBinding((RelativeLayout) rootView, ivDismiss,
                    layoutFirstLaunchTip, layoutItemContainer, tvHeading, tvMessage,
                    viewContainerBg, viewDownArrow);
        }
        // The full resource name, in package:type/entry form, is built only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
