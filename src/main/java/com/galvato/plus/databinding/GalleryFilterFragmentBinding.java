/*
 * Binds the five child views of R.layout.gallery_filter_fragment into final fields: a
 * RecyclerView, an ImageView, a ProgressBar, a ConstraintLayout and a SwipeRefreshLayout. The
 * inflate overloads build the tree and delegate to bind. bind looks the views up by id in
 * declaration order and either returns a complete binding or throws for the first id it cannot
 * find. GalleryFragmentBinding matches this class field for field; only the layout resource
 * differs.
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

public final class GalleryFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView galleryRecycler;

  @NonNull
  public final ImageView noPics;

  @NonNull
  public final ProgressBar progress;

  /**
   * A ConstraintLayout found separately from the progress ProgressBar, so showing or hiding one
   * field does not change the other through this binding.
   */
  @NonNull
  public final ConstraintLayout progressView;

  /**
   * Found like the others with findChildViewById, so it must be a descendant of the root
   * ConstraintLayout, not the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private GalleryFilterFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static GalleryFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, which matters if the result is
    // later added to a container by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its LayoutParams fit, then added by hand only when asked. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gallery_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryFilterFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path below reports the first absent view in this
    // order: gallery_recycler, no_pics, progress, progress_view, swipe_refresh.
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

      // The root cast comes last, so a root of the wrong type throws ClassCastException only after
      // all five lookups pass.
      return new GalleryFilterFragmentBinding((ConstraintLayout) rootView, galleryRecycler, noPics,
          progress, progressView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
