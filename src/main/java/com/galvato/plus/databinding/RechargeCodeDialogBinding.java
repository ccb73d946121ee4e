/*
 * Exposes the recharge_code_dialog layout's title TextView and its qr_code_btn and voucher
 * MaterialButtons under a ConstraintLayout root. inflate builds the view tree and passes its root
 * to bind. bind requires all three children and throws a NullPointerException naming the first one
 * that is missing.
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
import com.galvato.plus.R;

public final class RechargeCodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton qrCodeBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton voucher;

  private RechargeCodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton qrCodeBtn, @NonNull TextView title, @NonNull MaterialButton voucher) {
    this.rootView = rootView;
    this.qrCodeBtn = qrCodeBtn;
    this.title = title;
    this.voucher = voucher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The dialog is inflated detached and then added with addView, so bind is given the dialog
    // root and not the parent. A true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.recharge_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeCodeDialogBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one is reported by its resource name.
    int id;
    // Children are checked in the order qr_code_btn, title, voucher. A layout missing both title
    // and voucher reports title.
    missingId: {
      id = R.id.qr_code_btn;
      MaterialButton qrCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voucher;
      MaterialButton voucher = ViewBindings.findChildViewById(rootView, id);
      if (voucher == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new RechargeCodeDialogBinding((ConstraintLayout) rootView, qrCodeBtn, title, voucher);
    }
    // id holds the id of the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
