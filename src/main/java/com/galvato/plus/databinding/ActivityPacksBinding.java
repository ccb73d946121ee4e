/*
 * Binds the packs screen layout, activity_packs, to typed fields. inflate builds the tree and
 * calls bind, which resolves eleven required children by id and passes them with the root to a
 * private constructor that stores each in a final field. Callers show getRoot and work with the
 * list, progress bar, images, title and close button through those fields. Binding checks only
 * that each id exists under the root with the declared type, not how the children are nested. The
 * first missing one ends it with a NullPointerException naming its id.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.galvato.plus.R;

public final class ActivityPacksBinding{


  /**
   * The root view returned from {@link #getRoot}.
   *
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @  androidx.annotation.NonNull
  public final AppCompatImageView appCompatImageView;

  @  androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton closeBtn;

  /**
   * constraintLayout2 and header are both ConstraintLayouts found by their own ids, each a
   * separate object from rootView.
   */
  @  androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;

  @  androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout header;

  /**
   * Declared and looked up as an ImageView, so only an ImageView or subclass under id
   * materialCardView passes the cast in bind.
   */
  @  androidx.annotation.NonNull
  public final ImageView materialCardView;

  /**
   * nested is a NestedScrollView and packsRecycler a RecyclerView, each found by its own id. bind
   * does not check whether the list sits inside the scroll view.
   */
  @  androidx.annotation.NonNull
  public final NestedScrollView nested;

  @  androidx.annotation.NonNull
  public final ImageView noPacks;

  @  androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView packsRecycler;

  @  androidx.annotation.NonNull
  public final MaterialTextView profileTitle;

  @  androidx.annotation.NonNull
  public final android.widget.ProgressBar progress;

  @  androidx.annotation.NonNull
  public final android.widget.TextView textView3;

  /**
   * Private, so instances come only from bind after all eleven lookups returned non-null. The
   * constructor only stores the references.
   */
  private ActivityPacksBinding(
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @  androidx.annotation.NonNull()
      AppCompatImageView appCompatImageView,
      @  androidx.annotation.NonNull()
      com.google.android.material.button.MaterialButton closeBtn,
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout2,
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout header,
      @  androidx.annotation.NonNull()
      ImageView materialCardView,
      @  androidx.annotation.NonNull()
      NestedScrollView nested,
      @  androidx.annotation.NonNull()
      ImageView noPacks,
      @  androidx.annotation.NonNull()
      androidx.recyclerview.widget.RecyclerView packsRecycler,
      @  androidx.annotation.NonNull()
      MaterialTextView profileTitle,
      @  androidx.annotation.NonNull()
      android.widget.ProgressBar progress,
      @  androidx.annotation.NonNull()
      android.widget.TextView textView3) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.closeBtn = closeBtn;
    this.constraintLayout2 = constraintLayout2;
    this.header = header;
    this.materialCardView = materialCardView;
    this.nested = nested;
    this.noPacks = noPacks;
    this.packsRecycler = packsRecycler;
    this.profileTitle = profileTitle;
    this.progress = progress;
    this.textView3 = textView3;
  }

  /**
   * Returns the same ConstraintLayout as getRootLayout, widened to View.
   */
  @  androidx.annotation.NonNull()
  public View getRoot() {
    return getRootLayout();
  }

  @  androidx.annotation.NonNull()
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root.
   */
  @  androidx.annotation.NonNull()
  public static ActivityPacksBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @  androidx.annotation.NonNull()
  public static ActivityPacksBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater,
      @  androidx.annotation.Nullable()
      ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. The add is done separately, so parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_packs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every required id. A missing child is reported
   * before the root's type is checked by the cast.
   */
  @  androidx.annotation.NonNull()
  public static ActivityPacksBinding bind(@  androidx.annotation.NonNull() View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Some ids are camelCase (appCompatImageView, constraintLayout2, materialCardView, textView3)
    // and others snake_case. The layout ids must match these R.id names exactly, or the lookup
    // returns null and breaks out here with id set.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      com.google.android.material.button.MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.header;
      androidx.constraintlayout.widget.ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.packs_recycler;
      androidx.recyclerview.widget.RecyclerView packsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (packsRecycler == null) {
        break missingId;
      }

      id = R.id.profile_title;
      MaterialTextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView3;
      android.widget.TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. A root of another type throws
      // ClassCastException at this cast.
      return new ActivityPacksBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          appCompatImageView, closeBtn, constraintLayout2, header, materialCardView, nested, noPacks,
          packsRecycler, profileTitle, progress, textView3);
    }
    // Example: if no_packs is missing, id holds R.id.no_packs and the message ends with
    // id/no_packs. packs_recycler, profile_title, progress and textView3 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
