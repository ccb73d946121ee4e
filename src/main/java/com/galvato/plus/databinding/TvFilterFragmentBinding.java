/*
 * Gives typed access to the four children of the tv_filter_fragment layout, under a
 * ConstraintLayout root: an image, a progress bar, a RecyclerView and a SwipeRefreshLayout. The
 * inflate overloads create the layout and pass the root to bind. bind resolves each child by id in
 * a set order and either builds the holder or throws a NullPointerException naming the first id
 * not found.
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

import com.galvato.plus.R;

/**
 * Fields are final and assigned once, so each binding is tied to the view tree bind was given.
 */
public final class TvFilterFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noFav;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView tvRecycler;

  @NonNull
  public final SwipeRefreshLayout tvRefresh;

  /**
   * Private, so the only way to get an instance is through bind, which has verified each view.
   */
  private TvFilterFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noFav,
      @NonNull ProgressBar progress, @NonNull RecyclerView tvRecycler,
      @NonNull SwipeRefreshLayout tvRefresh) {
    this.rootView = rootView;
    this.noFav = noFav;
    this.progress = progress;
    this.tvRecycler = tvRecycler;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added by hand below, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tv_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after all four lookups succeed, so a root of another
   * type surfaces as a ClassCastException at the constructor call.
   */
  @NonNull
  public static TvFilterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.no_fav;
      ImageView noFav = ViewBindings.findChildViewById(rootView, id);
      if (noFav == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_recycler;
      RecyclerView tvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      SwipeRefreshLayout tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new TvFilterFragmentBinding((ConstraintLayout) rootView, noFav, progress, tvRecycler,
          tvRefresh);
    }
    // The resource name, such as com.galvato.plus:id/tv_refresh, makes the error point at the
    // exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
