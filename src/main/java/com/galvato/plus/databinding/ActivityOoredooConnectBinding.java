/*
 * Binds a layout with a phone entry field, two MaterialButtons and four separate PIN EditTexts to
 * typed fields. inflate builds the view tree and passes its root to bind, which resolves fourteen
 * required children by id and hands them with the root to a private constructor that stores each
 * in a final field. Callers show getRoot and work with the phone field, the PIN fields, the
 * progress bar and the two ConstraintLayout sections through those fields. Binding checks only
 * that each id exists under the root, not how the children are nested. The first missing one ends
 * it with a NullPointerException.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvato.plus.R;

public final class ActivityOoredooConnectBinding{


  /**
   * The root view returned from {@link #getRoot}.
   *
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @  androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton checkPhone;

  /**
   * edPhone and phoneLayout are separate lookups. The editable text is in edPhone, while
   * phoneLayout has the TextInputLayout type, and bind does not check that one contains the other.
   */
  @  androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputEditText edPhone;

  /**
   * initLayout and pinLayout are both ConstraintLayouts below the root, each a distinct object
   * from rootView.
   */
  @  androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout initLayout;

  @  androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputLayout phoneLayout;

  /**
   * pin1 to pin4 are four independent EditText fields. Nothing here joins their text, so a caller
   * needing a combined value must read all four in order.
   */
  @  androidx.annotation.NonNull
  public final EditText pin1;

  @  androidx.annotation.NonNull
  public final EditText pin2;

  @  androidx.annotation.NonNull
  public final EditText pin3;

  @  androidx.annotation.NonNull
  public final EditText pin4;

  @  androidx.annotation.NonNull
  public final TextView pinDescription;

  @  androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pinLayout;

  @  androidx.annotation.NonNull
  public final ImageView profileImage;

  @  androidx.annotation.NonNull
  public final android.widget.ProgressBar progress;

  @  androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton validatePhone;

  @  androidx.annotation.NonNull
  public final TextView welcome;

  /**
   * Private, so instances come only from bind once all fourteen lookups are non-null. The
   * constructor only assigns fields.
   */
  private ActivityOoredooConnectBinding(
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @  androidx.annotation.NonNull()
      com.google.android.material.button.MaterialButton checkPhone,
      @  androidx.annotation.NonNull()
      com.google.android.material.textfield.TextInputEditText edPhone,
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout initLayout,
      @  androidx.annotation.NonNull()
      com.google.android.material.textfield.TextInputLayout phoneLayout,
      @  androidx.annotation.NonNull()
      EditText pin1,
      @  androidx.annotation.NonNull()
      EditText pin2,
      @  androidx.annotation.NonNull()
      EditText pin3,
      @  androidx.annotation.NonNull()
      EditText pin4,
      @  androidx.annotation.NonNull()
      TextView pinDescription,
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout pinLayout,
      @  androidx.annotation.NonNull()
      ImageView profileImage,
      @  androidx.annotation.NonNull()
      android.widget.ProgressBar progress,
      @  androidx.annotation.NonNull()
      com.google.android.material.button.MaterialButton validatePhone,
      @  androidx.annotation.NonNull()
      TextView welcome) {
    this.rootView = rootView;
    this.checkPhone = checkPhone;
    this.edPhone = edPhone;
    this.initLayout = initLayout;
    this.phoneLayout = phoneLayout;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pinDescription = pinDescription;
    this.pinLayout = pinLayout;
    this.profileImage = profileImage;
    this.progress = progress;
    this.validatePhone = validatePhone;
    this.welcome = welcome;
  }

  /**
   * Returns the same root as getRootLayout, widened to View.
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
   * Inflates with a null parent and no attach, leaving placement of the root to the caller.
   */
  @  androidx.annotation.NonNull()
  public static ActivityOoredooConnectBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @  androidx.annotation.NonNull()
  public static ActivityOoredooConnectBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater,
      @  androidx.annotation.Nullable()
      ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ooredoo_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every required id. The cast in the return runs
   * only after all lookups pass.
   */
  @  androidx.annotation.NonNull()
  public static ActivityOoredooConnectBinding bind(@  androidx.annotation.NonNull() View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Checks run in field order, check_phone first and welcome last. For example, with both pin3
    // and welcome missing, only pin3 is reported, because the break happens at pin3.
    missingId: {
      id = R.id.check_phone;
      com.google.android.material.button.MaterialButton checkPhone = ViewBindings.findChildViewById(rootView, id);
      if (checkPhone == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      com.google.android.material.textfield.TextInputEditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.init_layout;
      androidx.constraintlayout.widget.ConstraintLayout initLayout = ViewBindings.findChildViewById(rootView, id);
      if (initLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      com.google.android.material.textfield.TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.pin1;
      EditText pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin2;
      EditText pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin3;
      EditText pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin4;
      EditText pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin_description;
      TextView pinDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinDescription == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      androidx.constraintlayout.widget.ConstraintLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Other layouts use the same progress id name, but the lookup is scoped to this rootView, so
      // it returns only a child in this tree.
      id = R.id.progress;
      android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.validate_phone;
      com.google.android.material.button.MaterialButton validatePhone = ViewBindings.findChildViewById(rootView, id);
      if (validatePhone == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root of another type throws ClassCastException
      // at this cast.
      return new ActivityOoredooConnectBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          checkPhone, edPhone, initLayout, phoneLayout, pin1, pin2, pin3, pin4, pinDescription,
          pinLayout, profileImage, progress, validatePhone, welcome);
    }
    // For instance, a layout lacking pin4 leaves id at R.id.pin4, so the message ends with id/pin4
    // even though pin1 to pin3 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
