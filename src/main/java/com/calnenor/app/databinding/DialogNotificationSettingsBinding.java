/*
 * Turns the notification-settings dialog layout into one object that holds typed references to its
 * views, so callers read fields instead of repeating id lookups. Either inflate overload inflates
 * the layout resource and passes the result to bind, or a caller hands an already inflated view
 * straight to bind. bind looks up each required child by id in a fixed order and wraps the
 * progress sub-layout in its own binding. It calls the private constructor only when every lookup
 * succeeds, and otherwise throws with the first absent view's resource name, so an instance never
 * holds a null field.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mmbarno.relativecard.RelativeCardView;
import com.calnenor.app.R;

/**
 * Instances do not change once built: every field is final and set once by the private
 * constructor, and only bind calls it, after all of its null checks pass.
 */
public final class DialogNotificationSettingsBinding
    implements
      ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object as
     * layoutNotificationSettings, because bind uses the root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbDefaultEmail;

    @NonNull
    public final AppCompatCheckBox cbDefaultPush;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final ImageView ivDismiss;

    /**
     * Not found by a child lookup: bind casts the root view itself into this field, so it is
     * identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout layoutNotificationSettings;

    /**
     * Holds a nested binding rather than a View, so views inside the progress sub-layout are
     * reached through that object's own fields.
     */
    @NonNull
    public final LayoutProgressBinding layoutProgress;

    @NonNull
    public final ScrollView scrollerSettings;

    @NonNull
    public final LinearLayout subscriptionItemContainer;

    @NonNull
    public final SwitchCompat switchBreakingNews;

    @NonNull
    public final SwitchCompat switchFavourites;

    @NonNull
    public final SwitchCompat switchRecommended;

    @NonNull
    public final TextView tvDefaultAlertTypeMsg;

    @NonNull
    public final TextView tvDefaultAlertTypeTitle;

    @NonNull
    public final TextView tvFavouritesSettingsMsg;

    @NonNull
    public final TextView tvHeading;

    @NonNull
    public final TextView tvLabelFavorite;

    @NonNull
    public final TextView tvLabelNews;

    @NonNull
    public final TextView tvLabelRecommended;

    @NonNull
    public final TextView tvNewsSettingsMsg;

    @NonNull
    public final TextView tvRecommendedSettingsMsg;

    @NonNull
    public final RelativeCardView viewContainer;

    @NonNull
    public final View viewContainerBg;

    @NonNull
    public final View viewSeparatorFavourites;

    @NonNull
    public final View viewSeparatorNews;

    @NonNull
    public final View viewSeparatorRecommended;

    /**
     * Arguments are matched by position, and many share a type (TextView, View, SwitchCompat).
     * Reordering parameters here or at the call in bind would still compile but would silently
     * swap fields.
     */
    private DialogNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatCheckBox cbDefaultEmail, @NonNull AppCompatCheckBox cbDefaultPush,
        @NonNull ConstraintLayout contentView, @NonNull ImageView ivDismiss,
        @NonNull ConstraintLayout layoutNotificationSettings,
        @NonNull LayoutProgressBinding layoutProgress, @NonNull ScrollView scrollerSettings,
        @NonNull LinearLayout subscriptionItemContainer, @NonNull SwitchCompat switchBreakingNews,
        @NonNull SwitchCompat switchFavourites, @NonNull SwitchCompat switchRecommended,
        @NonNull TextView tvDefaultAlertTypeMsg, @NonNull TextView tvDefaultAlertTypeTitle,
        @NonNull TextView tvFavouritesSettingsMsg, @NonNull TextView tvHeading,
        @NonNull TextView tvLabelFavorite, @NonNull TextView tvLabelNews,
        @NonNull TextView tvLabelRecommended, @NonNull TextView tvNewsSettingsMsg,
        @NonNull TextView tvRecommendedSettingsMsg, @NonNull RelativeCardView viewContainer,
        @NonNull View viewContainerBg, @NonNull View viewSeparatorFavourites,
        @NonNull View viewSeparatorNews, @NonNull View viewSeparatorRecommended) {
        this.rootView = rootView;
        this.cbDefaultEmail = cbDefaultEmail;
        this.cbDefaultPush = cbDefaultPush;
        this.contentView = contentView;
        this.ivDismiss = ivDismiss;
        this.layoutNotificationSettings = layoutNotificationSettings;
        this.layoutProgress = layoutProgress;
        this.scrollerSettings = scrollerSettings;
        this.subscriptionItemContainer = subscriptionItemContainer;
        this.switchBreakingNews = switchBreakingNews;
        this.switchFavourites = switchFavourites;
        this.switchRecommended = switchRecommended;
        this.tvDefaultAlertTypeMsg = tvDefaultAlertTypeMsg;
        this.tvDefaultAlertTypeTitle = tvDefaultAlertTypeTitle;
        this.tvFavouritesSettingsMsg = tvFavouritesSettingsMsg;
        this.tvHeading = tvHeading;
        this.tvLabelFavorite = tvLabelFavorite;
        this.tvLabelNews = tvLabelNews;
        this.tvLabelRecommended = tvLabelRecommended;
        this.tvNewsSettingsMsg = tvNewsSettingsMsg;
        this.tvRecommendedSettingsMsg = tvRecommendedSettingsMsg;
        this.viewContainer = viewContainer;
        this.viewContainerBg = viewContainerBg;
        this.viewSeparatorFavourites = viewSeparatorFavourites;
        this.viewSeparatorNews = viewSeparatorNews;
        this.viewSeparatorRecommended = viewSeparatorRecommended;
    }

    /**
     * Returns the layout root that inflate produced or that bind was given; this is the view a
     * caller attaches to a window or parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes from the XML are not turned into
     * LayoutParams; whoever attaches the root later must supply them.
     */
    @NonNull
    public static DialogNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater builds the root's LayoutParams from its XML attributes.
     * The parent must be non-null whenever attachToParent is true, since addView dereferences it.
     */
    @NonNull
    public static DialogNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than the parent, which
        // is the view bind needs; attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.dialog_notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If attachToParent was true, the root has already been added to the parent by the time
        // bind runs, so it stays there even if bind throws.
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout. Its runtime class must be ConstraintLayout, or
     * the casts below throw ClassCastException.
     */
    @NonNull
    public static DialogNotificationSettingsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the first missing view can be reported by name.
        int id;
        // Each lookup records its id first, so a break leaves id on the first absent view in this
        // order. Success returns from inside the block, so code after the block runs only after a
        // break.
        missingId: {
            id = R.id.cbDefaultEmail;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // The result's type comes from the assignment, so a view found under the id but of
            // another class throws ClassCastException here instead of reaching the missing-id
            // message.
            AppCompatCheckBox cbDefaultEmail = ViewBindings.findChildViewById(rootView, id);
            if (cbDefaultEmail == null) {
                break missingId;
            }

            id = R.id.cbDefaultPush;
            AppCompatCheckBox cbDefaultPush = ViewBindings.findChildViewById(rootView, id);
            if (cbDefaultPush == null) {
                break missingId;
            }

            id = R.id.contentView;
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.ivDismiss;
            ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivDismiss == null) {
                break missingId;
            }

            // No lookup happens here, so id keeps its previous value and this step can never break
            // out; the root itself is reused.
            ConstraintLayout layoutNotificationSettings = (ConstraintLayout) rootView;

            id = R.id.layoutProgress;
            // Found as a plain View because the next step wraps it in its own binding.
            View layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // Lookups inside the sub-layout are left to LayoutProgressBinding.bind. Any exception
            // it raises propagates out of this method unchanged and bypasses the message below.
            LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

            id = R.id.scrollerSettings;
            ScrollView scrollerSettings = ViewBindings.findChildViewById(rootView, id);
            if (scrollerSettings == null) {
                break missingId;
            }

            id = R.id.subscriptionItemContainer;
            LinearLayout subscriptionItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionItemContainer == null) {
                break missingId;
            }

            id = R.id.switchBreakingNews;
            SwitchCompat switchBreakingNews = ViewBindings.findChildViewById(rootView, id);
            if (switchBreakingNews == null) {
                break missingId;
            }

            id = R.id.switchFavourites;
            SwitchCompat switchFavourites = ViewBindings.findChildViewById(rootView, id);
            if (switchFavourites == null) {
                break missingId;
            }

            id = R.id.switchRecommended;
            SwitchCompat switchRecommended = ViewBindings.findChildViewById(rootView, id);
            if (switchRecommended == null) {
                break missingId;
            }

            id = R.id.tvDefaultAlertTypeMsg;
            TextView tvDefaultAlertTypeMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultAlertTypeMsg == null) {
                break missingId;
            }

            id = R.id.tvDefaultAlertTypeTitle;
            TextView tvDefaultAlertTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultAlertTypeTitle == null) {
                break missingId;
            }

            id = R.id.tvFavouritesSettingsMsg;
            TextView tvFavouritesSettingsMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvFavouritesSettingsMsg == null) {
                break missingId;
            }

            id = R.id.tvHeading;
            TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }

            id = R.id.tvLabelFavorite;
            TextView tvLabelFavorite = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelFavorite == null) {
                break missingId;
            }

            id = R.id.tvLabelNews;
            TextView tvLabelNews = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelNews == null) {
                break missingId;
            }

            id = R.id.tvLabelRecommended;
            TextView tvLabelRecommended = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelRecommended == null) {
                break missingId;
            }

            id = R.id.tvNewsSettingsMsg;
            TextView tvNewsSettingsMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsSettingsMsg == null) {
                break missingId;
            }

            id = R.id.tvRecommendedSettingsMsg;
            TextView tvRecommendedSettingsMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendedSettingsMsg == null) {
                break missingId;
            }

            id = R.id.viewContainer;
            RelativeCardView viewContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            id = R.id.viewContainerBg;
            View viewContainerBg = ViewBindings.findChildViewById(rootView, id);
            if (viewContainerBg == null) {
                break missingId;
            }

            id = R.id.viewSeparatorFavourites;
            View viewSeparatorFavourites = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorFavourites == null) {
                break missingId;
            }

            id = R.id.viewSeparatorNews;
            View viewSeparatorNews = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorNews == null) {
                break missingId;
            }

            id = R.id.viewSeparatorRecommended;
            View viewSeparatorRecommended = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorRecommended == null) {
                break missingId;
            }

            // Every local passed here was checked non-null above, which is what makes the @NonNull
            // field annotations hold. The root is cast again for the rootView field.
            return new DialogNotificationSettingsBinding((ConstraintLayout) rootView, cbDefaultEmail,
                cbDefaultPush, contentView, ivDismiss, layoutNotificationSettings,
                binding_layoutProgress, scrollerSettings, subscriptionItemContainer,
                switchBreakingNews, switchFavourites, switchRecommended, tvDefaultAlertTypeMsg,
                tvDefaultAlertTypeTitle, tvFavouritesSettingsMsg, tvHeading, tvLabelFavorite,
                tvLabelNews, tvLabelRecommended, tvNewsSettingsMsg, tvRecommendedSettingsMsg,
                viewContainer, viewContainerBg, viewSeparatorFavourites, viewSeparatorNews,
                viewSeparatorRecommended);
        }
        // Reached only through a break. getResourceName turns the integer id into a
        // "package:type/entry" name, so if tvHeading were absent the message would end in
        // ":id/tvHeading" rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
