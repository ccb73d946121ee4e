/*
 * Holds typed references to the message text and OK button of the update popup layout. inflate
 * builds the view tree and hands it to bind, which looks up each required child by id. It returns
 * a binding only if every child is found; otherwise it throws with the resource name of the first
 * missing id.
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

public final class UpdateAppPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton okBtn;

  private UpdateAppPopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull MaterialButton okBtn) {
    this.rootView = rootView;
    this.message = message;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the inflated layout itself and not the parent.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.update_app_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppPopupBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A break leaves the block past the return, so control reaches the throw with id still holding
    // the failed lookup.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout.
      return new UpdateAppPopupBinding((ConstraintLayout) rootView, message, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
