/*
 * Turns the activity_login layout into an object whose public final fields hold its views. The
 * inflate methods inflate the layout and delegate to bind; bind may also be called directly with
 * an existing root. bind looks up the required ids one after another. A missing one raises a
 * NullPointerException naming that id, and a complete set is passed in order to the private
 * constructor.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.galvato.plus.R;

/**
 * Built only by bind after all lookups succeed, so every field refers to an existing view.
 */
public final class ActivityLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextInputEditText edLogin;

  @NonNull
  public final TextInputEditText edPass;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final TextInputLayout passLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtForgotPwd;

  @NonNull
  public final MaterialTextView txtRegister;

  @NonNull
  public final MaterialTextView txtRegister1;

  /**
   * Receives views in bind's call order; the two TextInputEditTexts, the two TextInputLayouts and
   * the two MaterialTextViews each share a type, so swapping a pair would compile but bind them
   * wrongly.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnLogin,
      @NonNull TextInputEditText edLogin, @NonNull TextInputEditText edPass,
      @NonNull ImageView imgLogo, @NonNull TextInputLayout loginLayout,
      @NonNull TextInputLayout passLayout, @NonNull ProgressBar progress, @NonNull TextView title,
      @NonNull TextView txtForgotPwd, @NonNull MaterialTextView txtRegister,
      @NonNull MaterialTextView txtRegister1) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edLogin = edLogin;
    this.edPass = edPass;
    this.imgLogo = imgLogo;
    this.loginLayout = loginLayout;
    this.passLayout = passLayout;
    this.progress = progress;
    this.title = title;
    this.txtForgotPwd = txtForgotPwd;
    this.txtRegister = txtRegister;
    this.txtRegister1 = txtRegister1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params because attachToRoot is false; the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, before bind
      // runs.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ed_login;
      TextInputEditText edLogin = ViewBindings.findChildViewById(rootView, id);
      if (edLogin == null) {
        break missingId;
      }

      id = R.id.ed_pass;
      TextInputEditText edPass = ViewBindings.findChildViewById(rootView, id);
      if (edPass == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.login_layout;
      TextInputLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.pass_layout;
      TextInputLayout passLayout = ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      // This id is shared with other layouts' bindings because R.id is app-wide; the search covers
      // only this root's descendants.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_forgot_pwd;
      TextView txtForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPwd == null) {
        break missingId;
      }

      id = R.id.txt_register;
      MaterialTextView txtRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtRegister == null) {
        break missingId;
      }

      id = R.id.txt_register1;
      MaterialTextView txtRegister1 = ViewBindings.findChildViewById(rootView, id);
      if (txtRegister1 == null) {
        break missingId;
      }

      // Reached only after all 11 lookups succeeded; the root's ConstraintLayout cast is the final
      // step and throws ClassCastException for any other root class.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, edLogin, edPass,
          imgLogo, loginLayout, passLayout, progress, title, txtForgotPwd, txtRegister,
          txtRegister1);
    }
    // id holds the id whose lookup failed. For example, if txt_register1 alone is missing, every
    // earlier view is found and the message ends with a name of the form package:id/txt_register1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
