/*
 * Gives typed access to the payment_method_dialog layout: a title and a msg TextView plus bank,
 * cash and phone_operator MaterialButtons under a ConstraintLayout root. inflate creates the views
 * and hands the root to bind. bind looks up each child and builds the binding only if all five are
 * present; otherwise it throws.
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

public final class PaymentMethodDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bank;

  @NonNull
  public final MaterialButton cash;

  @NonNull
  public final TextView msg;

  @NonNull
  public final MaterialButton phoneOperator;

  @NonNull
  public final TextView title;

  private PaymentMethodDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bank, @NonNull MaterialButton cash, @NonNull TextView msg,
      @NonNull MaterialButton phoneOperator, @NonNull TextView title) {
    this.rootView = rootView;
    this.bank = bank;
    this.cash = cash;
    this.msg = msg;
    this.phoneOperator = phoneOperator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then attached with addView, so bind receives this layout's
    // root rather than the parent. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodDialogBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order (bank, cash, msg, phone_operator, title) and stop at the first
    // miss. If both cash and title are absent, only cash is reported.
    missingId: {
      id = R.id.bank;
      MaterialButton bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.cash;
      MaterialButton cash = ViewBindings.findChildViewById(rootView, id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.phone_operator;
      MaterialButton phoneOperator = ViewBindings.findChildViewById(rootView, id);
      if (phoneOperator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout.
      return new PaymentMethodDialogBinding((ConstraintLayout) rootView, bank, cash, msg,
          phoneOperator, title);
    }
    // id was set just before the failed lookup, so getResourceName names that view. For example,
    // the message carries the full resource name of cash when cash is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
