/*
 * Wraps a layout that has no required child views. inflate builds the activity_operators_deep_link
 * tree, and bind only checks the root and casts it. The binding therefore carries nothing but the
 * root ConstraintLayout, which callers obtain to display.
 */
package com.galvato.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvato.plus.R;

public final class ActivityOperatorsDeepLinkBinding{


  /**
   * The root view returned from {@link #getRoot}.
   *
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  private ActivityOperatorsDeepLinkBinding(
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @  androidx.annotation.NonNull()
  public View getRoot() {
    return getRootLayout();
  }

  @  androidx.annotation.NonNull()
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @  androidx.annotation.NonNull()
  public static ActivityOperatorsDeepLinkBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @  androidx.annotation.NonNull()
  public static ActivityOperatorsDeepLinkBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater,
      @  androidx.annotation.Nullable()
      ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_operators_deep_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @  androidx.annotation.NonNull()
  public static ActivityOperatorsDeepLinkBinding bind(@  androidx.annotation.NonNull() View rootView) {
    // With no children to look up, the only failure bind reports itself is a null root, thrown as
    // a NullPointerException with the message rootView. A root that is not a ConstraintLayout
    // instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityOperatorsDeepLinkBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
  }
}
