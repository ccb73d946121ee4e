/*
 * Binds the login screen layout to typed fields. inflate builds the activity_new_login tree and
 * calls bind, which resolves eleven required children by id and passes them with the root to a
 * private constructor that stores each in a final field. Callers show getRoot and then work with
 * the sign-in buttons, the LoginButton, the logo, the progress bar and the text views through
 * those fields. Binding checks only that each id exists under the root and that its view matches
 * the declared type. The first missing child ends binding with a NullPointerException naming its
 * id.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.galvato.plus.R;

public final class ActivityNewLoginBinding{


  /**
   * The root view returned from {@link #getRoot}.
   *
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @  androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton btnLogin;

  @  androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton facebookBtn;

  @  androidx.annotation.NonNull()
  public final com.facebook.login.widget.LoginButton facebookRegistrationButton;

  @  androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton googleBtn;

  @  androidx.annotation.NonNull
  public final android.widget.ImageView imgLogo;

  @  androidx.annotation.NonNull
  public final android.widget.TextView or;

  @  androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton phoneBtn;

  @  androidx.annotation.NonNull
  public final android.widget.ProgressBar progress;

  @  androidx.annotation.NonNull
  public final MaterialTextView txtRegister;

  @  androidx.annotation.NonNull
  public final MaterialTextView txtRegister1;

  /**
   * Typed as plain View, so any widget under id view passes the lookup without a narrower cast.
   */
  @  androidx.annotation.NonNull
  public final View view;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; it only
   * stores the references.
   */
  private ActivityNewLoginBinding(
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @  androidx.annotation.NonNull()
      com.google.android.material.button.MaterialButton btnLogin,
      @  androidx.annotation.NonNull()
      com.google.android.material.button.MaterialButton facebookBtn,
      @  androidx.annotation.NonNull()
      com.facebook.login.widget.LoginButton facebookRegistrationButton,
      @  androidx.annotation.NonNull()
      com.google.android.material.button.MaterialButton googleBtn,
      @  androidx.annotation.NonNull()
      android.widget.ImageView imgLogo,
      @  androidx.annotation.NonNull()
      android.widget.TextView or,
      @  androidx.annotation.NonNull()
      com.google.android.material.button.MaterialButton phoneBtn,
      @  androidx.annotation.NonNull()
      android.widget.ProgressBar progress,
      @  androidx.annotation.NonNull()
      MaterialTextView txtRegister,
      @  androidx.annotation.NonNull()
      MaterialTextView txtRegister1,
      @  androidx.annotation.NonNull()
      View view) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.facebookBtn = facebookBtn;
    this.facebookRegistrationButton = facebookRegistrationButton;
    this.googleBtn = googleBtn;
    this.imgLogo = imgLogo;
    this.or = or;
    this.phoneBtn = phoneBtn;
    this.progress = progress;
    this.txtRegister = txtRegister;
    this.txtRegister1 = txtRegister1;
    this.view = view;
  }

  /**
   * Returns the same ConstraintLayout as getRootLayout, widened to View.
   */
  @  androidx.annotation.NonNull()
  public View getRoot() {
    return getRootLayout();
  }

  @  androidx.annotation.NonNull()
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the caller is responsible for placing the root.
   */
  @  androidx.annotation.NonNull()
  public static ActivityNewLoginBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @  androidx.annotation.NonNull()
  public static ActivityNewLoginBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater,
      @  androidx.annotation.Nullable()
      ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params. The add is done separately below, so parent must be
    // non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast in the return comes only after all eleven
   * lookups succeed, so a missing child is reported before a wrong root type.
   */
  @  androidx.annotation.NonNull()
  public static ActivityNewLoginBinding bind(@  androidx.annotation.NonNull() View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A null result breaks out of this block with id left on the id just tried. Falling through to
    // the end of the block means every lookup succeeded.
    missingId: {
      id = R.id.btn_login;
      com.google.android.material.button.MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.facebook_btn;
      com.google.android.material.button.MaterialButton facebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = R.id.facebook_registration_button;
      // findChildViewById returns the found view cast to the declared type, so a view of another
      // class under this id fails with ClassCastException, not the NullPointerException below.
      com.facebook.login.widget.LoginButton facebookRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookRegistrationButton == null) {
        break missingId;
      }

      id = R.id.google_btn;
      com.google.android.material.button.MaterialButton googleBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleBtn == null) {
        break missingId;
      }

      id = R.id.img_logo;
      android.widget.ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.or;
      android.widget.TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.phone_btn;
      com.google.android.material.button.MaterialButton phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityNewLoginBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          btnLogin, facebookBtn, facebookRegistrationButton, googleBtn, imgLogo, or, phoneBtn,
          progress, txtRegister, txtRegister1, view);
    }
    // Example: if txt_register is missing but txt_register1 is present, id is R.id.txt_register
    // here and the message ends with id/txt_register. txt_register1 and view are not checked at
    // all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
