/*
 * Wraps R.layout.goal_item, whose only view is the TextView root, so goalHolder and getRoot return
 * the same object. No child lookups take place. bind only checks for null and casts the root.
 */
package com.galvato.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvato.plus.R;

public final class GoalItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView goalHolder;

  private GoalItemBinding(@NonNull TextView rootView, @NonNull TextView goalHolder) {
    this.rootView = rootView;
    this.goalHolder = goalHolder;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalItemBinding bind(@NonNull View rootView) {
    // There is no lookup here that could fail on null, so this check keeps a null view failing
    // with a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView goalHolder = (TextView) rootView;

    return new GoalItemBinding((TextView) rootView, goalHolder);
  }
}
