/*
 * Binds the activity_phone_operator layout's eleven required child views to typed, final fields,
 * so callers can reach them without repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind, and a caller can also hand bind a root it inflated elsewhere. bind
 * finds the children in a fixed order and builds the object only when every one exists. Otherwise
 * it throws, so a constructed binding never holds a missing view. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.galvato.plus.R;

public final class ActivityPhoneOperatorBinding {
  /**
   * Kept private with its concrete type; getRoot exposes it as a plain View and getRoot_2 as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView materialCardView;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final ImageView noPacks;

  @NonNull
  public final RecyclerView operatorsRecycler;

  @NonNull
  public final MaterialTextView profileTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores them.
   */
  private ActivityPhoneOperatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull MaterialButton closeBtn,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout header,
      @NonNull ImageView materialCardView, @NonNull NestedScrollView nested,
      @NonNull ImageView noPacks, @NonNull RecyclerView operatorsRecycler,
      @NonNull MaterialTextView profileTitle, @NonNull ProgressBar progress,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.closeBtn = closeBtn;
    this.constraintLayout2 = constraintLayout2;
    this.header = header;
    this.materialCardView = materialCardView;
    this.nested = nested;
    this.noPacks = noPacks;
    this.operatorsRecycler = operatorsRecycler;
    this.profileTitle = profileTitle;
    this.progress = progress;
    this.textView3 = textView3;
  }

  /**
   * Returns the same object as getRoot_2, widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  /**
   * Same as the three-argument form with null and false, so no parent supplies layout parameters
   * for the root.
   */
  @NonNull
  public static ActivityPhoneOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are generated for it. Attaching is not
    // forwarded: it is done by hand below, so the inflated root is returned either way. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_phone_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind on the fresh root makes a layout that lacks any required id fail here rather
    // than later.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneOperatorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Each lookup leaves this labeled block on the first null. The checks run in field order, so
    // when header and progress are both missing, header is the one reported.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      ImageView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.no_packs;
      ImageView noPacks = ViewBindings.findChildViewById(rootView, id);
      if (noPacks == null) {
        break missingId;
      }

      id = R.id.operators_recycler;
      RecyclerView operatorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (operatorsRecycler == null) {
        break missingId;
      }

      id = R.id.profile_title;
      MaterialTextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityPhoneOperatorBinding((ConstraintLayout) rootView, appCompatImageView,
          closeBtn, constraintLayout2, header, materialCardView, nested, noPacks, operatorsRecycler,
          profileTitle, progress, textView3);
    }
    // getResourceName gives the "package:type/entry" form. A missing close_btn reports "Missing
    // required view with ID: com.galvato.plus:id/close_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
