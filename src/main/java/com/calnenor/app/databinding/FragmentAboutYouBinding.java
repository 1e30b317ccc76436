/*
 * Binds the about-you form layout under a FrameLayout root: three text inputs with their labels, a
 * yes/no radio group, two buttons, a scroller and a nested progress layout. inflate builds the
 * view tree and delegates to bind, which resolves seventeen ids one after another and casts the
 * root for the rest. Lookups stop at the first id that is not found, and that id is reported in a
 * NullPointerException, so a binding exists only when every view is present. The included progress
 * view is not kept as a View. bind wraps it in its own LayoutProgressLargeBinding.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.calnenor.app.R;

public final class FragmentAboutYouBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAccessFreeArticles;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final TextInputEditText etCountry;

  @NonNull
  public final TextInputEditText etPosition;

  @NonNull
  public final TextInputEditText etSector;

  /**
   * Holds a nested binding, not a View. bind wraps the included layout's root with
   * LayoutProgressLargeBinding.bind, so that layout's views are reached through this field.
   */
  @NonNull
  public final LayoutProgressLargeBinding includedProgress;

  /**
   * Same FrameLayout object as rootView, because bind assigns both from the cast root.
   */
  @NonNull
  public final FrameLayout layoutAboutYou;

  @NonNull
  public final ConstraintLayout layoutAboutYouContent;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rgGetAlerted;

  @NonNull
  public final ScrollView scrollerAboutYouLayout;

  @NonNull
  public final TextView tvCountryLabel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPositionLabel;

  @NonNull
  public final TextView tvSectorLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSpacer;

  /**
   * Private, and inside this class only bind calls it, so every instance has passed the null
   * checks for all its views.
   */
  private FragmentAboutYouBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAccessFreeArticles, @NonNull AppCompatButton btnCancel,
      @NonNull TextInputEditText etCountry, @NonNull TextInputEditText etPosition,
      @NonNull TextInputEditText etSector, @NonNull LayoutProgressLargeBinding includedProgress,
      @NonNull FrameLayout layoutAboutYou, @NonNull ConstraintLayout layoutAboutYouContent,
      @NonNull RadioButton rbNo, @NonNull RadioButton rbYes, @NonNull RadioGroup rgGetAlerted,
      @NonNull ScrollView scrollerAboutYouLayout, @NonNull TextView tvCountryLabel,
      @NonNull TextView tvMessage, @NonNull TextView tvPositionLabel,
      @NonNull TextView tvSectorLabel, @NonNull TextView tvTitle, @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.btnAccessFreeArticles = btnAccessFreeArticles;
    this.btnCancel = btnCancel;
    this.etCountry = etCountry;
    this.etPosition = etPosition;
    this.etSector = etSector;
    this.includedProgress = includedProgress;
    this.layoutAboutYou = layoutAboutYou;
    this.layoutAboutYouContent = layoutAboutYouContent;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rgGetAlerted = rgGetAlerted;
    this.scrollerAboutYouLayout = scrollerAboutYouLayout;
    this.tvCountryLabel = tvCountryLabel;
    this.tvMessage = tvMessage;
    this.tvPositionLabel = tvPositionLabel;
    this.tvSectorLabel = tvSectorLabel;
    this.tvTitle = tvTitle;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment is controlled solely by the flag below. A
    // given parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_about_you, parent, false);
    // attachToParent true with a null parent fails here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutYouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks follow the alphabetical order of the view names. That order decides which id is
      // reported when several are missing.
      id = R.id.btnAccessFreeArticles;
      AppCompatButton btnAccessFreeArticles = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessFreeArticles == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etCountry;
      TextInputEditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.etPosition;
      TextInputEditText etPosition = ViewBindings.findChildViewById(rootView, id);
      if (etPosition == null) {
        break missingId;
      }

      id = R.id.etSector;
      TextInputEditText etSector = ViewBindings.findChildViewById(rootView, id);
      if (etSector == null) {
        break missingId;
      }

      id = R.id.includedProgress;
      // Found as a plain View because only its presence is checked here. The null check must come
      // before wrapping so that LayoutProgressLargeBinding.bind never receives null.
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // Runs only after the first six lookups have succeeded, because any earlier failure breaks
      // out of the block first.
      LayoutProgressLargeBinding binding_includedProgress = LayoutProgressLargeBinding.bind(includedProgress);

      // A ViewGroup root that is not a FrameLayout throws ClassCastException here, after the
      // earlier lookups have passed.
      FrameLayout layoutAboutYou = (FrameLayout) rootView;

      id = R.id.layoutAboutYouContent;
      ConstraintLayout layoutAboutYouContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutYouContent == null) {
        break missingId;
      }

      id = R.id.rbNo;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rbYes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.rgGetAlerted;
      RadioGroup rgGetAlerted = ViewBindings.findChildViewById(rootView, id);
      if (rgGetAlerted == null) {
        break missingId;
      }

      id = R.id.scrollerAboutYouLayout;
      ScrollView scrollerAboutYouLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerAboutYouLayout == null) {
        break missingId;
      }

      id = R.id.tvCountryLabel;
      TextView tvCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLabel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPositionLabel;
      TextView tvPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionLabel == null) {
        break missingId;
      }

      id = R.id.tvSectorLabel;
      TextView tvSectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSectorLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSpacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      // rootView and layoutAboutYou receive the same object, and includedProgress receives the
      // nested binding rather than the looked-up View.
      return new FragmentAboutYouBinding((FrameLayout) rootView, btnAccessFreeArticles, btnCancel,
          etCountry, etPosition, etSector, binding_includedProgress, layoutAboutYou,
          layoutAboutYouContent, rbNo, rbYes, rgGetAlerted, scrollerAboutYouLayout, tvCountryLabel,
          tvMessage, tvPositionLabel, tvSectorLabel, tvTitle, viewSpacer);
    }
    // If only tvMessage and viewSpacer are missing, tvMessage is checked first, so the message
    // names tvMessage, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
