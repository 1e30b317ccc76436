/*
 * Binds the dialog_bottom_menu_settings layout to typed fields: nine ToggleButtons, eleven
 * TextViews, and the containers, close image and background views. inflate creates the layout
 * without attaching it, optionally adds it to a parent, and passes the root to bind. bind looks up
 * 26 children by id in a fixed order and passes them, with the root, to the private constructor.
 * The root must be a RelativeLayout and is exposed twice, through getRoot() and
 * layoutBottomMenuSettings. The first missing child stops binding with a NullPointerException that
 * names its id, so a partly filled binding is never returned.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class DialogBottomMenuSettingsBinding implements ViewBinding {
    /**
     * This is the same object as layoutBottomMenuSettings, and getRoot() returns it.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * None of the nine ToggleButton fields is optional, so removing any of them from the layout
     * makes bind throw instead of leaving a null field.
     */
    @NonNull
    public final ToggleButton btnEPaperMenu;
    @NonNull
    public final ToggleButton btnEnergyTransmissionMenu;
    @NonNull
    public final ToggleButton btnExplorationMenu;
    @NonNull
    public final ToggleButton btnFavoriteMenu;
    @NonNull
    public final ToggleButton btnFieldDevelopmentMenu;
    @NonNull
    public final ToggleButton btnFinanceMenu;
    @NonNull
    public final ToggleButton btnLatestNewsMenu;
    @NonNull
    public final ToggleButton btnLngMenu;
    @NonNull
    public final ToggleButton btnOpinionMenu;
    @NonNull
    public final ConstraintLayout contentMenuItems;
    /**
     * Lookups search every descendant of the root, so a view nested inside this ScrollView is
     * found the same way as a direct child of the root.
     */
    @NonNull
    public final ScrollView contentView;
    @NonNull
    public final ImageView ivClose;
    /**
     * This field is not looked up; bind sets it to the root view cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout layoutBottomMenuSettings;
    @NonNull
    public final ConstraintLayout layoutItemContainer;
    @NonNull
    public final TextView tvEPaperMenu;
    @NonNull
    public final TextView tvEnergyTransmissionMenu;
    @NonNull
    public final TextView tvExplorationMenu;
    @NonNull
    public final TextView tvFavoriteMenu;
    @NonNull
    public final TextView tvFieldDevelopmentMenu;
    @NonNull
    public final TextView tvFinanceMenu;
    @NonNull
    public final TextView tvHeading;
    @NonNull
    public final TextView tvLatestNewsMenu;
    @NonNull
    public final TextView tvLngMenu;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvOpinionMenu;
    @NonNull
    public final View viewContainerBg;
    @NonNull
    public final View viewDownArrow;
    /**
     * Private, so instances come only from bind. Nine parameters share the type ToggleButton and
     * eleven share TextView, so the compiler cannot catch two of them passed in swapped order.
     */
    private DialogBottomMenuSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull ToggleButton btnEPaperMenu, @NonNull ToggleButton btnEnergyTransmissionMenu,
            @NonNull ToggleButton btnExplorationMenu, @NonNull ToggleButton btnFavoriteMenu,
            @NonNull ToggleButton btnFieldDevelopmentMenu, @NonNull ToggleButton btnFinanceMenu,
            @NonNull ToggleButton btnLatestNewsMenu, @NonNull ToggleButton btnLngMenu,
            @NonNull ToggleButton btnOpinionMenu, @NonNull ConstraintLayout contentMenuItems,
            @NonNull ScrollView contentView, @NonNull ImageView ivClose,
            @NonNull RelativeLayout layoutBottomMenuSettings,
            @NonNull ConstraintLayout layoutItemContainer, @NonNull TextView tvEPaperMenu,
            @NonNull TextView tvEnergyTransmissionMenu, @NonNull TextView tvExplorationMenu,
            @NonNull TextView tvFavoriteMenu, @NonNull TextView tvFieldDevelopmentMenu,
            @NonNull TextView tvFinanceMenu, @NonNull TextView tvHeading,
            @NonNull TextView tvLatestNewsMenu, @NonNull TextView tvLngMenu,
            @NonNull TextView tvMessage, @NonNull TextView tvOpinionMenu,
            @NonNull View viewContainerBg, @NonNull View viewDownArrow) {
        // Each reference is stored as given; bind has already rejected nulls, so the @NonNull
        // fields hold.
        this.rootView = rootView;
        this.btnEPaperMenu = btnEPaperMenu;
        this.btnEnergyTransmissionMenu = btnEnergyTransmissionMenu;
        this.btnExplorationMenu = btnExplorationMenu;
        this.btnFavoriteMenu = btnFavoriteMenu;
        this.btnFieldDevelopmentMenu = btnFieldDevelopmentMenu;
        this.btnFinanceMenu = btnFinanceMenu;
        this.btnLatestNewsMenu = btnLatestNewsMenu;
        this.btnLngMenu = btnLngMenu;
        this.btnOpinionMenu = btnOpinionMenu;
        this.contentMenuItems = contentMenuItems;
        this.contentView = contentView;
        this.ivClose = ivClose;
        this.layoutBottomMenuSettings = layoutBottomMenuSettings;
        this.layoutItemContainer = layoutItemContainer;
        this.tvEPaperMenu = tvEPaperMenu;
        this.tvEnergyTransmissionMenu = tvEnergyTransmissionMenu;
        this.tvExplorationMenu = tvExplorationMenu;
        this.tvFavoriteMenu = tvFavoriteMenu;
        this.tvFieldDevelopmentMenu = tvFieldDevelopmentMenu;
        this.tvFinanceMenu = tvFinanceMenu;
        this.tvHeading = tvHeading;
        this.tvLatestNewsMenu = tvLatestNewsMenu;
        this.tvLngMenu = tvLngMenu;
        this.tvMessage = tvMessage;
        this.tvOpinionMenu = tvOpinionMenu;
        this.viewContainerBg = viewContainerBg;
        this.viewDownArrow = viewDownArrow;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout the binding was built from, not a new view; when inflate was
        // called with attachToParent true, it is already in the parent.
        return rootView;
    }
    @NonNull
    public static DialogBottomMenuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static DialogBottomMenuSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout's root and not the parent;
        // a given parent only supplies layout params for it.
        View root = inflater.inflate(R.layout.dialog_bottom_menu_settings, parent, false);
        // The parent must be non-null when this is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogBottomMenuSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        // Each lookup writes id first, so after a break, id holds the child that failed. The
        // checks follow the order in which the fields are declared: if btnLngMenu and tvLngMenu
        // are both missing, btnLngMenu comes first and is the one reported, and tvLngMenu is never
        // looked up.
        missingId: {
            id = R.id.btnEPaperMenu;
            // findChildViewById returns a generic type that is cast to ToggleButton on assignment,
            // so a view of another class with this id throws ClassCastException instead of taking
            // the null path.
            ToggleButton btnEPaperMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnEPaperMenu == null) {
                break missingId;
            }
            id = R.id.btnEnergyTransmissionMenu;
            ToggleButton btnEnergyTransmissionMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnEnergyTransmissionMenu == null) {
                break missingId;
            }
            id = R.id.btnExplorationMenu;
            ToggleButton btnExplorationMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnExplorationMenu == null) {
                break missingId;
            }
            id = R.id.btnFavoriteMenu;
            ToggleButton btnFavoriteMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnFavoriteMenu == null) {
                break missingId;
            }
            id = R.id.btnFieldDevelopmentMenu;
            ToggleButton btnFieldDevelopmentMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnFieldDevelopmentMenu == null) {
                break missingId;
            }
            id = R.id.btnFinanceMenu;
            ToggleButton btnFinanceMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnFinanceMenu == null) {
                break missingId;
            }
            id = R.id.btnLatestNewsMenu;
            ToggleButton btnLatestNewsMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnLatestNewsMenu == null) {
                break missingId;
            }
            id = R.id.btnLngMenu;
            ToggleButton btnLngMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnLngMenu == null) {
                break missingId;
            }
            id = R.id.btnOpinionMenu;
            ToggleButton btnOpinionMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnOpinionMenu == null) {
                break missingId;
            }
            id = R.id.contentMenuItems;
            ConstraintLayout contentMenuItems = ViewBindings.findChildViewById(rootView, id);
            if (contentMenuItems == null) {
                break missingId;
            }
            id = R.id.contentView;
            ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            // This cast comes after the first twelve lookups, so a root of another class reports a
            // missing earlier child before it fails here with ClassCastException.
            RelativeLayout layoutBottomMenuSettings = (RelativeLayout) rootView;
            id = R.id.layoutItemContainer;
            // This view and contentMenuItems are both ConstraintLayouts; only the id decides which
            // one is returned.
            ConstraintLayout layoutItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutItemContainer == null) {
                break missingId;
            }
            id = R.id.tvEPaperMenu;
            TextView tvEPaperMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvEPaperMenu == null) {
                break missingId;
            }
            id = R.id.tvEnergyTransmissionMenu;
            TextView tvEnergyTransmissionMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvEnergyTransmissionMenu == null) {
                break missingId;
            }
            id = R.id.tvExplorationMenu;
            TextView tvExplorationMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvExplorationMenu == null) {
                break missingId;
            }
            id = R.id.tvFavoriteMenu;
            TextView tvFavoriteMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvFavoriteMenu == null) {
                break missingId;
            }
            id = R.id.tvFieldDevelopmentMenu;
            TextView tvFieldDevelopmentMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvFieldDevelopmentMenu == null) {
                break missingId;
            }
            id = R.id.tvFinanceMenu;
            TextView tvFinanceMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvFinanceMenu == null) {
                break missingId;
            }
            id = R.id.tvHeading;
            TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }
            id = R.id.tvLatestNewsMenu;
            TextView tvLatestNewsMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvLatestNewsMenu == null) {
                break missingId;
            }
            id = R.id.tvLngMenu;
            TextView tvLngMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvLngMenu == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tvOpinionMenu;
            TextView tvOpinionMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvOpinionMenu == null) {
                break missingId;
            }
            id = R.id.viewContainerBg;
            View viewContainerBg = ViewBindings.findChildViewById(rootView, id);
            if (viewContainerBg == null) {
                break missingId;
            }
            // This is the last lookup, so its id is reported only when every other child is
            // present.
            id = R.id.viewDownArrow;
            View viewDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (viewDownArrow == null) {
                break missingId;
            }
            // Arguments are positional and must follow the constructor's order exactly. The root
            // is cast again here and is also passed as layoutBottomMenuSettings, so both fields
            // hold the same object.
            return new DialogBottomMenuSettingsBinding((RelativeLayout) rootView, btnEPaperMenu,
                    btnEnergyTransmissionMenu, btnExplorationMenu, btnFavoriteMenu,
                    btnFieldDevelopmentMenu, btnFinanceMenu, btnLatestNewsMenu, btnLngMenu,
                    btnOpinionMenu, contentMenuItems, contentView, ivClose, layoutBottomMenuSettings,
                    layoutItemContainer, tvEPaperMenu, tvEnergyTransmissionMenu, tvExplorationMenu,
                    tvFavoriteMenu, tvFieldDevelopmentMenu, tvFinanceMenu, tvHeading,
                    tvLatestNewsMenu, tvLngMenu, tvMessage, tvOpinionMenu, viewContainerBg,
                    viewDownArrow);
        }
        // getResourceName gives the full package:type/entry name, so the message reads like
        // Missing required view with ID: com.calnenor.app:id/tvHeading.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing null is dereferenced;
        // callers see it as a missing view in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
