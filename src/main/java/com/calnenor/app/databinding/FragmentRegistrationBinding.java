/*
 * Holds typed references to every view of the fragment_registration layout, so callers avoid
 * repeated findViewById. inflate creates the view tree and bind walks it. Each required child is
 * looked up by id in a fixed order, the two included layouts are wrapped in their own binding
 * classes, and the root itself serves as layoutRegistration. The first missing child stops the
 * walk and raises a NullPointerException naming that id, so a binding object exists only when
 * every view was found. All fields are final and are set once in the private constructor.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calnenor.app.R;

/**
 * Binding for fragment_registration. layoutRegistration is the root itself, so it and getRoot()
 * return the same view.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatCheckBox cbTermsAndConditions;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etPassword;

  /**
   * A nested binding, not a raw view: bind runs LayoutNhstMediaGroupBinding.bind on the included
   * view, so that layout's own required views are checked too.
   */
  @NonNull
  public final LayoutNhstMediaGroupBinding includedNhstLayout;

  @NonNull
  public final LayoutProgressLargeBinding includedProgress;

  @NonNull
  public final FrameLayout layoutRegistration;

  @NonNull
  public final ScrollView scrollerRegistrationLayout;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvConfirmPasswordLabel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final TextView tvTermsAndConditions;

  /**
   * Private, so an instance can only come from bind, which passes each argument only after its
   * lookup returned non-null.
   */
  private FragmentRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnRegister,
      @NonNull AppCompatCheckBox cbTermsAndConditions, @NonNull TextInputEditText etConfirmPassword,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etPassword,
      @NonNull LayoutNhstMediaGroupBinding includedNhstLayout,
      @NonNull LayoutProgressLargeBinding includedProgress, @NonNull FrameLayout layoutRegistration,
      @NonNull ScrollView scrollerRegistrationLayout, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilPassword,
      @NonNull TextView tvConfirmPasswordLabel, @NonNull TextView tvMessage,
      @NonNull TextView tvNameLabel, @NonNull TextView tvPasswordLabel,
      @NonNull TextView tvTermsAndConditions) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRegister = btnRegister;
    this.cbTermsAndConditions = cbTermsAndConditions;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.includedNhstLayout = includedNhstLayout;
    this.includedProgress = includedProgress;
    this.layoutRegistration = layoutRegistration;
    this.scrollerRegistrationLayout = scrollerRegistrationLayout;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilPassword = tilPassword;
    this.tvConfirmPasswordLabel = tvConfirmPasswordLabel;
    this.tvMessage = tvMessage;
    this.tvNameLabel = tvNameLabel;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvTermsAndConditions = tvTermsAndConditions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater ignores the root's layout_ attributes. Set the layout
    // params separately or use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than the
    // parent, and bind receives the right view. The parent, if given, only supplies layout params;
    // attaching is done below by hand.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still names the view that was not found.
    int id;
    // A labeled block used as a jump. Any break skips past the return to the error code at the
    // end, while reaching the return means every view was found.
    missingId: {
      id = R.id.btnCancel;
      // Searches the views below rootView for this id; null means the inflated layout has no such
      // view.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cbTermsAndConditions;
      AppCompatCheckBox cbTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.includedNhstLayout;
      View includedNhstLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedNhstLayout == null) {
        break missingId;
      }
      // Binding the included layout here means a missing view inside it throws from
      // LayoutNhstMediaGroupBinding.bind, with that layout's id, before the remaining views of
      // this layout are checked.
      LayoutNhstMediaGroupBinding binding_includedNhstLayout = LayoutNhstMediaGroupBinding.bind(includedNhstLayout);

      id = R.id.includedProgress;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // Same for the progress layout. It is bound before the scroller and input layouts, so its
      // errors surface first.
      LayoutProgressLargeBinding binding_includedProgress = LayoutProgressLargeBinding.bind(includedProgress);

      // No lookup is needed because the root is layoutRegistration. If the layout's root is not a
      // FrameLayout, this cast and the one in the return throw ClassCastException instead of the
      // missing-view error.
      FrameLayout layoutRegistration = (FrameLayout) rootView;

      id = R.id.scrollerRegistrationLayout;
      ScrollView scrollerRegistrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerRegistrationLayout == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvConfirmPasswordLabel;
      TextView tvConfirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvPasswordLabel;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The arguments must follow the
      // constructor's order; many parameters share a type, so a swap would compile yet wire the
      // wrong views.
      return new FragmentRegistrationBinding((FrameLayout) rootView, btnCancel, btnRegister,
          cbTermsAndConditions, etConfirmPassword, etEmail, etFirstName, etLastName, etPassword,
          binding_includedNhstLayout, binding_includedProgress, layoutRegistration,
          scrollerRegistrationLayout, tilConfirmPassword, tilEmail, tilFirstName, tilLastName,
          tilPassword, tvConfirmPasswordLabel, tvMessage, tvNameLabel, tvPasswordLabel,
          tvTermsAndConditions);
    }
    // Turns the numeric id into its resource name; for example, a missing etEmail gives a name
    // ending in id/etEmail, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
