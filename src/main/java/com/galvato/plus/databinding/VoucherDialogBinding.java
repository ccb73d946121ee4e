/*
 * Holds typed references to the code input layout, its edit field, the title and the validate
 * button of the voucher dialog layout. inflate creates the view tree and passes it to bind. bind
 * looks up each child in the fixed order code_layout, ed_code, title, validate_btn and builds the
 * binding only when all four exist. The first lookup that fails stops the search, and its resource
 * name goes into the exception message.
 */
package com.galvato.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvato.plus.R;

public final class VoucherDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final TextInputEditText edCode;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton validateBtn;

  private VoucherDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout codeLayout, @NonNull TextInputEditText edCode,
      @NonNull TextView title, @NonNull MaterialButton validateBtn) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.edCode = edCode;
    this.title = title;
    this.validateBtn = validateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root, then adds it to parent by hand when
    // asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.voucher_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each failed lookup breaks out with id set to that lookup's id. For example, if ed_code is
    // absent, the error names ed_code even when title is also missing.
    missingId: {
      id = R.id.code_layout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.ed_code;
      TextInputEditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validate_btn;
      MaterialButton validateBtn = ViewBindings.findChildViewById(rootView, id);
      if (validateBtn == null) {
        break missingId;
      }

      // All four views are non-null here, and the root is cast on the assumption that the layout's
      // top element is a ConstraintLayout.
      return new VoucherDialogBinding((ConstraintLayout) rootView, codeLayout, edCode, title,
          validateBtn);
    }
    // The id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
