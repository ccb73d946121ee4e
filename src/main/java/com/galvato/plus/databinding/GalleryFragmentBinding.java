/*
 * Gives typed access to the gallery screen built from R.layout.gallery_fragment. That screen has a
 * ConstraintLayout root holding a RecyclerView, an ImageView, a ProgressBar, a second
 * ConstraintLayout and a SwipeRefreshLayout. The inflate overloads inflate the layout and pass the
 * tree to bind. bind resolves the five children in a fixed order and builds the binding only when
 * all are present. Apart from the layout it inflates, the class is the same as
 * GalleryFilterFragmentBinding, so a change to one layout's ids may need the same change in the
 * other.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galvato.plus.R;

public final class GalleryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView galleryRecycler;

  @NonNull
  public final ImageView noPics;

  /**
   * R.id.progress is a ProgressBar in this layout, unlike FragmentPlayerBinding, where the same id
   * names a ConstraintLayout.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Kept apart from progress. Callers may toggle the container and the bar independently.
   */
  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private GalleryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView galleryRecycler, @NonNull ImageView noPics,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout progressView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.galleryRecycler = galleryRecycler;
    this.noPics = noPics;
    this.progress = progress;
    this.progressView = progressView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_width, layout_height and margins are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and attaching happens only through the explicit addView. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryFragmentBinding bind(@NonNull View rootView) {
    // Each assignment comes before its lookup, so a failed lookup leaves id pointing at the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.gallery_recycler;
      RecyclerView galleryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecycler == null) {
        break missingId;
      }

      id = R.id.no_pics;
      ImageView noPics = ViewBindings.findChildViewById(rootView, id);
      if (noPics == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ConstraintLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when none of the five lookups returned null. The ConstraintLayout cast on the
      // root then decides whether construction succeeds.
      return new GalleryFragmentBinding((ConstraintLayout) rootView, galleryRecycler, noPics,
          progress, progressView, swipeRefresh);
    }
    // Converts the numeric id into its resource name so the exception says which view is absent,
    // not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
