/*
 * Binds R.layout.operator_item: a ConstraintLayout root holding an ImageView and an inner
 * ConstraintLayout. The inflate overloads inflate the layout and delegate to bind. bind finds both
 * children or throws with the name of the first absent id.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvato.plus.R;

public final class OperatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView opIcon;

  /**
   * Shares the pack_root id name with PackItemBinding's packRoot. Here it is looked up below the
   * root, so it is an inner layout and not the root itself.
   */
  @NonNull
  public final ConstraintLayout packRoot;

  private OperatorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView opIcon,
      @NonNull ConstraintLayout packRoot) {
    this.rootView = rootView;
    this.opIcon = opIcon;
    this.packRoot = packRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped; list items normally use the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorItemBinding bind(@NonNull View rootView) {
    // Holds op_icon and then pack_root in turn, so the error path reports whichever lookup failed
    // first.
    int id;
    missingId: {
      id = R.id.op_icon;
      ImageView opIcon = ViewBindings.findChildViewById(rootView, id);
      if (opIcon == null) {
        break missingId;
      }

      id = R.id.pack_root;
      ConstraintLayout packRoot = ViewBindings.findChildViewById(rootView, id);
      if (packRoot == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new OperatorItemBinding((ConstraintLayout) rootView, opIcon, packRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
