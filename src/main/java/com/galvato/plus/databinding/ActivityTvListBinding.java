/*
 * Binds the activity_tv_list layout's eight required child views, including a SwipeRefreshLayout,
 * a RecyclerView, a ProgressBar and the noItems ImageView, to public final fields. Callers obtain
 * a binding from inflate, which inflates the layout and calls bind, or from bind on an existing
 * root. bind checks each id in field order and throws on the first absent view, so an instance
 * always carries all eight views. The root must be a ConstraintLayout because bind casts it.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.galvato.plus.R;

public final class ActivityTvListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final MaterialTextView categoryName;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final MaterialButton icBack;

  @NonNull
  public final ImageView noItems;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Reached only through bind after all eight lookups succeed, so it stores the arguments without
   * checking them.
   */
  private ActivityTvListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull MaterialTextView categoryName,
      @NonNull ConstraintLayout header, @NonNull RecyclerView homeRecycler,
      @NonNull MaterialButton icBack, @NonNull ImageView noItems, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.categoryName = categoryName;
    this.header = header;
    this.homeRecycler = homeRecycler;
    this.icBack = icBack;
    this.noItems = noItems;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityTvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the new root; attaching is done
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error after the block reports the view that was
    // missing.
    int id;
    // Each null breaks out to the throw below. Since lookups follow field order, with both header
    // and no_items absent, header is reported.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.category_name;
      MaterialTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.ic_back;
      MaterialButton icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.no_items;
      ImageView noItems = ViewBindings.findChildViewById(rootView, id);
      if (noItems == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // All eight views were found by this point; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityTvListBinding((ConstraintLayout) rootView, appCompatImageView,
          categoryName, header, homeRecycler, icBack, noItems, progress, swipeRefresh);
    }
    // For example, a missing swipe_refresh reports "Missing required view with ID:
    // com.galvato.plus:id/swipe_refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
