/*
 * Binds the activity_profile layout's eighteen required child views to public final fields, so
 * code holding a binding can use each view without another lookup. Both inflate overloads inflate
 * the layout and hand the root to bind, and bind can also be called on a root inflated elsewhere.
 * bind looks the children up in field order and constructs the binding only after all eighteen are
 * found, so every field of a live instance is non-null. The root is cast to ConstraintLayout,
 * which the layout's top element must be.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.galvato.plus.R;

public final class ActivityProfileBinding {
  /**
   * Private and stored with its concrete type; getRoot hands it out as a View and getRoot_2 as a
   * ConstraintLayout, and both return the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final MaterialButton contact;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MaterialButton icBack;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final SwitchMaterial notification;

  @NonNull
  public final MaterialButton notificationLayout;

  @NonNull
  public final TextView packEnd;

  @NonNull
  public final ConstraintLayout packRoot;

  @NonNull
  public final TextView packTitle;

  @NonNull
  public final MaterialButton policy;

  @NonNull
  public final MaterialTextView profileTitle;

  @NonNull
  public final ImageView shapeableImageView;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView username;

  /**
   * Only bind calls this, after checking all eighteen views, so the constructor does no checks of
   * its own and just stores each argument.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull MaterialButton btnBuy,
      @NonNull ConstraintLayout constraintLayout2, @NonNull MaterialButton contact,
      @NonNull ConstraintLayout header, @NonNull MaterialButton icBack, @NonNull TextView idLabel,
      @NonNull MaterialButton logout, @NonNull SwitchMaterial notification,
      @NonNull MaterialButton notificationLayout, @NonNull TextView packEnd,
      @NonNull ConstraintLayout packRoot, @NonNull TextView packTitle,
      @NonNull MaterialButton policy, @NonNull MaterialTextView profileTitle,
      @NonNull ImageView shapeableImageView, @NonNull TextView userId, @NonNull TextView username) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.btnBuy = btnBuy;
    this.constraintLayout2 = constraintLayout2;
    this.contact = contact;
    this.header = header;
    this.icBack = icBack;
    this.idLabel = idLabel;
    this.logout = logout;
    this.notification = notification;
    this.notificationLayout = notificationLayout;
    this.packEnd = packEnd;
    this.packRoot = packRoot;
    this.packTitle = packTitle;
    this.policy = policy;
    this.profileTitle = profileTitle;
    this.shapeableImageView = shapeableImageView;
    this.userId = userId;
    this.username = username;
  }

  /**
   * Delegates to getRoot_2, so the two accessors always agree on the root.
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
   * Equivalent to inflate(inflater, null, false); with no parent, layout parameters on the
   * layout's top element are not applied to the returned root.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root instead of the parent, while the parent
    // still supplies layout parameters. Attaching happens in the next step, so attachToParent may
    // be true only when parent is non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root View, including one a caller inflated; the lookups search beneath rootView,
   * not rootView itself.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id of the
    // missing view.
    int id;
    // A break on any null skips the constructor and falls through to the throw below.
    // findChildViewById casts its result to the local's type without checking, so a view whose id
    // matches but whose class differs fails with ClassCastException at the assignment, not through
    // this null path.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      MaterialButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.contact;
      MaterialButton contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_back;
      MaterialButton icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.id_label;
      TextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.notification;
      SwitchMaterial notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      MaterialButton notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.pack_end;
      TextView packEnd = ViewBindings.findChildViewById(rootView, id);
      if (packEnd == null) {
        break missingId;
      }

      id = R.id.pack_root;
      ConstraintLayout packRoot = ViewBindings.findChildViewById(rootView, id);
      if (packRoot == null) {
        break missingId;
      }

      id = R.id.pack_title;
      TextView packTitle = ViewBindings.findChildViewById(rootView, id);
      if (packTitle == null) {
        break missingId;
      }

      id = R.id.policy;
      MaterialButton policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.profile_title;
      MaterialTextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if the
      // root is some other ViewGroup.
      return new ActivityProfileBinding((ConstraintLayout) rootView, appCompatImageView, btnBuy,
          constraintLayout2, contact, header, icBack, idLabel, logout, notification,
          notificationLayout, packEnd, packRoot, packTitle, policy, profileTitle, shapeableImageView,
          userId, username);
    }
    // A missing pack_end, for example, yields "Missing required view with ID:
    // com.galvato.plus:id/pack_end".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
