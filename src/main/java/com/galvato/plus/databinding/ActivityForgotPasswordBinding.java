/*
 * Binds the views of the activity_forgot_password layout to typed fields for direct access.
 * Inflation through either inflate method always ends in bind, which can also be called on its own
 * for a view inflated elsewhere. bind looks up each required id in a fixed order and stops at the
 * first one not found. That id becomes a NullPointerException with its resource name; a complete
 * set goes to the private constructor. The binding then exposes the root through getRoot and every
 * other view through a public final field.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvato.plus.R;

/**
 * Only bind creates instances, and only after every lookup succeeded, so no field of a built
 * binding is null.
 */
public final class ActivityForgotPasswordBinding {
  /**
   * The root passed to bind, after its cast to ConstraintLayout; kept private and returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backMenu;

  @NonNull
  public final MaterialButton btnValid;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextView confirmPass;

  @NonNull
  public final TextInputEditText edConfirmPassword;

  @NonNull
  public final TextInputEditText edMail;

  @NonNull
  public final TextInputEditText edNewPass;

  @NonNull
  public final TextInputEditText edPinCode;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextInputLayout newPassLayout;

  @NonNull
  public final TextView newPassword;

  @NonNull
  public final TextInputLayout pinLayout;

  @NonNull
  public final ProgressBar progress;

  /**
   * Looked up by id under the root like every other view, so this is a descendant and not the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final ConstraintLayout updateLayout;

  @NonNull
  public final TextView welcome;

  @NonNull
  public final TextView welcome1;

  /**
   * Argument order has to match the call in bind. Five parameters are TextInputLayouts and four
   * are TextInputEditTexts, so a swap within either type compiles silently and binds the wrong
   * view.
   */
  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backMenu, @NonNull MaterialButton btnValid,
      @NonNull TextInputLayout confirmLayout, @NonNull TextView confirmPass,
      @NonNull TextInputEditText edConfirmPassword, @NonNull TextInputEditText edMail,
      @NonNull TextInputEditText edNewPass, @NonNull TextInputEditText edPinCode,
      @NonNull ImageView imgLogo, @NonNull TextInputLayout newPassLayout,
      @NonNull TextView newPassword, @NonNull TextInputLayout pinLayout,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout rootLayout,
      @NonNull TextInputLayout textInputLayout, @NonNull ConstraintLayout updateLayout,
      @NonNull TextView welcome, @NonNull TextView welcome1) {
    this.rootView = rootView;
    this.backMenu = backMenu;
    this.btnValid = btnValid;
    this.confirmLayout = confirmLayout;
    this.confirmPass = confirmPass;
    this.edConfirmPassword = edConfirmPassword;
    this.edMail = edMail;
    this.edNewPass = edNewPass;
    this.edPinCode = edPinCode;
    this.imgLogo = imgLogo;
    this.newPassLayout = newPassLayout;
    this.newPassword = newPassword;
    this.pinLayout = pinLayout;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.textInputLayout = textInputLayout;
    this.updateLayout = updateLayout;
    this.welcome = welcome;
    this.welcome1 = welcome1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only shapes the layout params,
    // and attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind is
      // reached.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.back_menu;
      ImageButton backMenu = ViewBindings.findChildViewById(rootView, id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.btn_valid;
      MaterialButton btnValid = ViewBindings.findChildViewById(rootView, id);
      if (btnValid == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      TextInputLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_pass;
      TextView confirmPass = ViewBindings.findChildViewById(rootView, id);
      if (confirmPass == null) {
        break missingId;
      }

      id = R.id.ed_confirm_password;
      TextInputEditText edConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ed_mail;
      TextInputEditText edMail = ViewBindings.findChildViewById(rootView, id);
      if (edMail == null) {
        break missingId;
      }

      id = R.id.ed_new_pass;
      TextInputEditText edNewPass = ViewBindings.findChildViewById(rootView, id);
      if (edNewPass == null) {
        break missingId;
      }

      id = R.id.ed_pin_code;
      TextInputEditText edPinCode = ViewBindings.findChildViewById(rootView, id);
      if (edPinCode == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.new_pass_layout;
      TextInputLayout newPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPassLayout == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextView newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      TextInputLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      // R.id values are shared across the app's layouts, so this same id is also used by other
      // bindings. Here it is only searched under this binding's root.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.update_layout;
      ConstraintLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      id = R.id.welcome1;
      TextView welcome1 = ViewBindings.findChildViewById(rootView, id);
      if (welcome1 == null) {
        break missingId;
      }

      // Runs only when all 18 lookups returned a view. The ConstraintLayout cast of the root comes
      // last and throws ClassCastException for a root of any other class.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, backMenu, btnValid,
          confirmLayout, confirmPass, edConfirmPassword, edMail, edNewPass, edPinCode, imgLogo,
          newPassLayout, newPassword, pinLayout, progress, rootLayout, textInputLayout,
          updateLayout, welcome, welcome1);
    }
    // id is the one assigned just before the failed lookup. If back_menu through update_layout are
    // found but welcome is not, the name looks like package:id/welcome, and welcome1 is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null result, so callers of bind never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
