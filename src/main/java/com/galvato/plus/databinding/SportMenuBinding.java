/*
 * Holds typed references to the views of the sport_menu layout, so callers can reach them without
 * repeated lookups. Both inflate overloads create the layout and hand its root to bind. bind finds
 * each required child by id and builds the holder through the private constructor, or throws if a
 * child is absent. The root view doubles as the header field, so getRoot and header return the
 * same ConstraintLayout.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.galvato.plus.R;

/**
 * Every public field is final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class SportMenuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final MaterialButton footBtn;

  @NonNull
  public final MaterialButton handBtn;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageButton icHome;

  /**
   * indicator1 through indicator4 are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final View indicator4;

  @NonNull
  public final MaterialButton lang;

  @NonNull
  public final MaterialButton otherSportBtn;

  @NonNull
  public final MaterialButton profile;

  @NonNull
  public final MaterialButton volleyBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SportMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull ConstraintLayout constraintLayout3,
      @NonNull MaterialButton footBtn, @NonNull MaterialButton handBtn,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageButton icHome,
      @NonNull View indicator1, @NonNull View indicator2, @NonNull View indicator3,
      @NonNull View indicator4, @NonNull MaterialButton lang, @NonNull MaterialButton otherSportBtn,
      @NonNull MaterialButton profile, @NonNull MaterialButton volleyBtn) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.constraintLayout3 = constraintLayout3;
    this.footBtn = footBtn;
    this.handBtn = handBtn;
    this.header = header;
    this.icHome = icHome;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.lang = lang;
    this.otherSportBtn = otherSportBtn;
    this.profile = profile;
    this.volleyBtn = volleyBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static SportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params from it, but always passes false to the
   * inflater and attaches by hand. parent must be non-null when attachToParent is true, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static SportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stops at the first missing one, so the exception names
   * only that id even when several are absent. If the first four lookups pass and the root is not
   * a ConstraintLayout, the header cast throws a ClassCastException instead.
   */
  @NonNull
  public static SportMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failing lookup. The block ends in a
    // return, so the code after it is reached only through a break.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.foot_btn;
      MaterialButton footBtn = ViewBindings.findChildViewById(rootView, id);
      if (footBtn == null) {
        break missingId;
      }

      id = R.id.hand_btn;
      MaterialButton handBtn = ViewBindings.findChildViewById(rootView, id);
      if (handBtn == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the header is the root itself, and the root
      // is already known to be non-null.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.ic_home;
      AppCompatImageButton icHome = ViewBindings.findChildViewById(rootView, id);
      if (icHome == null) {
        break missingId;
      }

      id = R.id.indicator1;
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      View indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.indicator4;
      View indicator4 = ViewBindings.findChildViewById(rootView, id);
      if (indicator4 == null) {
        break missingId;
      }

      id = R.id.lang;
      MaterialButton lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.other_sport_btn;
      MaterialButton otherSportBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherSportBtn == null) {
        break missingId;
      }

      id = R.id.profile;
      MaterialButton profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.volley_btn;
      MaterialButton volleyBtn = ViewBindings.findChildViewById(rootView, id);
      if (volleyBtn == null) {
        break missingId;
      }

      return new SportMenuBinding((ConstraintLayout) rootView, appCompatImageView, constraintLayout3,
          footBtn, handBtn, header, icHome, indicator1, indicator2, indicator3, indicator4, lang,
          otherSportBtn, profile, volleyBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // com.galvato.plus:id/foot_btn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
