/*
 * Binds one favourite row of the notification settings screen. The row is a LinearLayout root
 * holding a subscription switch and name, a settings image button, email and push checkboxes,
 * three radio buttons, three spinners, and nested containers. The inflate overloads create the
 * tree from the layout resource and pass it to bind. bind performs fifteen lookups by id in
 * declared order and builds the binding only if all succeed. This class only collects references.
 * It sets no checked state, selection, adapter or listener on any view, so that is left to
 * whatever code holds the binding.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class LayoutNotificationSettingsFavouriteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final AppCompatCheckBox cbEmail;

  @NonNull
  public final AppCompatCheckBox cbPush;

  /**
   * This is a nested LinearLayout found by id, distinct from the root. The root is stored as
   * layoutNotificationFavoriteItem, spelled differently, so the two names are easy to mix up.
   */
  @NonNull
  public final LinearLayout layoutFavouriteItem;

  /**
   * This holds the root itself, cast from the view passed to bind. It is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutNotificationFavoriteItem;

  @NonNull
  public final LinearLayout layoutWeeklySpinnerContainer;

  /**
   * rbDaily, rbImmediately and rbWeekly are only checked for presence by bind. Nothing here links
   * them to each other or to the spinners.
   */
  @NonNull
  public final RadioButton rbDaily;

  @NonNull
  public final RadioButton rbImmediately;

  @NonNull
  public final RadioButton rbWeekly;

  @NonNull
  public final LinearLayout settingsContainerView;

  @NonNull
  public final Spinner spinnerDayTime;

  @NonNull
  public final Spinner spinnerWeekDay;

  @NonNull
  public final Spinner spinnerWeekDayTime;

  @NonNull
  public final SwitchCompat switchSubscriptionItem;

  @NonNull
  public final TextView tvSubscriptionItemName;

  /**
   * viewSeparator shares its id name with a field in the filter option row binding.
   * findChildViewById only searches inside the rootView given, so each binding finds its own
   * separator.
   */
  @NonNull
  public final View viewSeparator;

  private LayoutNotificationSettingsFavouriteItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSettings, @NonNull AppCompatCheckBox cbEmail,
      @NonNull AppCompatCheckBox cbPush, @NonNull LinearLayout layoutFavouriteItem,
      @NonNull LinearLayout layoutNotificationFavoriteItem,
      @NonNull LinearLayout layoutWeeklySpinnerContainer, @NonNull RadioButton rbDaily,
      @NonNull RadioButton rbImmediately, @NonNull RadioButton rbWeekly,
      @NonNull LinearLayout settingsContainerView, @NonNull Spinner spinnerDayTime,
      @NonNull Spinner spinnerWeekDay, @NonNull Spinner spinnerWeekDayTime,
      @NonNull SwitchCompat switchSubscriptionItem, @NonNull TextView tvSubscriptionItemName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.cbEmail = cbEmail;
    this.cbPush = cbPush;
    this.layoutFavouriteItem = layoutFavouriteItem;
    this.layoutNotificationFavoriteItem = layoutNotificationFavoriteItem;
    this.layoutWeeklySpinnerContainer = layoutWeeklySpinnerContainer;
    this.rbDaily = rbDaily;
    this.rbImmediately = rbImmediately;
    this.rbWeekly = rbWeekly;
    this.settingsContainerView = settingsContainerView;
    this.spinnerDayTime = spinnerDayTime;
    this.spinnerWeekDay = spinnerWeekDay;
    this.spinnerWeekDayTime = spinnerWeekDayTime;
    this.switchSubscriptionItem = switchSubscriptionItem;
    this.tvSubscriptionItemName = tvSubscriptionItemName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationSettingsFavouriteItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the row gets no parent layout params. The caller must attach
    // getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationSettingsFavouriteItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's own LinearLayout, which bind then casts.
    // parent only contributes layout params here, and a true attachToParent needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_notification_settings_favourite_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationSettingsFavouriteItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below first writes its id, then breaks out on null. So after the block, id
    // identifies the first child not found among the fifteen searched.
    missingId: {
      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.cbEmail;
      AppCompatCheckBox cbEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbEmail == null) {
        break missingId;
      }

      id = R.id.cbPush;
      AppCompatCheckBox cbPush = ViewBindings.findChildViewById(rootView, id);
      if (cbPush == null) {
        break missingId;
      }

      id = R.id.layoutFavouriteItem;
      LinearLayout layoutFavouriteItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavouriteItem == null) {
        break missingId;
      }

      // The root is not searched for. It is cast directly after layoutFavouriteItem is found, and
      // a root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      LinearLayout layoutNotificationFavoriteItem = (LinearLayout) rootView;

      id = R.id.layoutWeeklySpinnerContainer;
      LinearLayout layoutWeeklySpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeeklySpinnerContainer == null) {
        break missingId;
      }

      id = R.id.rbDaily;
      RadioButton rbDaily = ViewBindings.findChildViewById(rootView, id);
      if (rbDaily == null) {
        break missingId;
      }

      id = R.id.rbImmediately;
      RadioButton rbImmediately = ViewBindings.findChildViewById(rootView, id);
      if (rbImmediately == null) {
        break missingId;
      }

      id = R.id.rbWeekly;
      RadioButton rbWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekly == null) {
        break missingId;
      }

      id = R.id.settingsContainerView;
      LinearLayout settingsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainerView == null) {
        break missingId;
      }

      id = R.id.spinnerDayTime;
      Spinner spinnerDayTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDayTime == null) {
        break missingId;
      }

      id = R.id.spinnerWeekDay;
      Spinner spinnerWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWeekDay == null) {
        break missingId;
      }

      id = R.id.spinnerWeekDayTime;
      Spinner spinnerWeekDayTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWeekDayTime == null) {
        break missingId;
      }

      id = R.id.switchSubscriptionItem;
      SwitchCompat switchSubscriptionItem = ViewBindings.findChildViewById(rootView, id);
      if (switchSubscriptionItem == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionItemName;
      TextView tvSubscriptionItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionItemName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast root is passed both as rootView and as layoutNotificationFavoriteItem. The
      // remaining arguments follow the constructor's parameter order, which differs from nothing
      // else but must stay aligned with it when fields are added.
      return new LayoutNotificationSettingsFavouriteItemBinding((LinearLayout) rootView, btnSettings,
          cbEmail, cbPush, layoutFavouriteItem, layoutNotificationFavoriteItem,
          layoutWeeklySpinnerContainer, rbDaily, rbImmediately, rbWeekly, settingsContainerView,
          spinnerDayTime, spinnerWeekDay, spinnerWeekDayTime, switchSubscriptionItem,
          tvSubscriptionItemName, viewSeparator);
    }
    // Reached only through a break. The resource name of the missing id, for example
    // com.calnenor.app:id/spinnerWeekDay, is appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
