/*
 * Binds the activity_sign_up layout's twelve required views to public final fields. Among them are
 * three TextInputLayout fields, three TextInputEditText fields, a CountryCodePicker and a
 * carrier-number EditText. inflate creates the view tree and passes its root to bind, which
 * resolves each child by id in a fixed order and throws on the first one not found. A binding
 * therefore exists only when all twelve views were present, and its root is always a
 * ConstraintLayout because bind casts to it.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.galvato.plus.R;

public final class ActivitySignUpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final LinearLayout ccpRootLayout;

  @NonNull
  public final TextInputEditText edMail;

  @NonNull
  public final TextInputEditText edName;

  @NonNull
  public final TextInputEditText edPass;

  /**
   * Declared as a plain EditText, unlike the three TextInputEditText fields; the view under this
   * id must be an EditText or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final EditText editTextCarrierNumber;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextInputLayout mailLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout passLayout;

  @NonNull
  public final ProgressBar progress;

  /**
   * Called only from bind once all twelve views are found, so it simply stores the arguments.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRegister, @NonNull CountryCodePicker ccp,
      @NonNull LinearLayout ccpRootLayout, @NonNull TextInputEditText edMail,
      @NonNull TextInputEditText edName, @NonNull TextInputEditText edPass,
      @NonNull EditText editTextCarrierNumber, @NonNull ImageView imgLogo,
      @NonNull TextInputLayout mailLayout, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout passLayout, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.ccp = ccp;
    this.ccpRootLayout = ccpRootLayout;
    this.edMail = edMail;
    this.edName = edName;
    this.edPass = edPass;
    this.editTextCarrierNumber = editTextCarrierNumber;
    this.imgLogo = imgLogo;
    this.mailLayout = mailLayout;
    this.nameLayout = nameLayout;
    this.passLayout = passLayout;
    this.progress = progress;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): nothing is attached and no parent layout
   * parameters are applied.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater, so the returned root is always the layout's own
    // top view. addView runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Set before every lookup so the throw after the block can name exactly the view that failed.
    int id;
    // The first null ends the block. Order matters for the report: if both ed_name and pass_layout
    // are missing, ed_name is named, because it is checked earlier.
    missingId: {
      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.ccp_root_layout;
      LinearLayout ccpRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (ccpRootLayout == null) {
        break missingId;
      }

      id = R.id.ed_mail;
      TextInputEditText edMail = ViewBindings.findChildViewById(rootView, id);
      if (edMail == null) {
        break missingId;
      }

      id = R.id.ed_name;
      TextInputEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_pass;
      TextInputEditText edPass = ViewBindings.findChildViewById(rootView, id);
      if (edPass == null) {
        break missingId;
      }

      id = R.id.editText_carrierNumber;
      EditText editTextCarrierNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextCarrierNumber == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.mail_layout;
      TextInputLayout mailLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.pass_layout;
      TextInputLayout passLayout = ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, btnRegister, ccp, ccpRootLayout,
          edMail, edName, edPass, editTextCarrierNumber, imgLogo, mailLayout, nameLayout,
          passLayout, progress);
    }
    // A missing ed_pass, for example, reports "Missing required view with ID:
    // com.galvato.plus:id/ed_pass".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
