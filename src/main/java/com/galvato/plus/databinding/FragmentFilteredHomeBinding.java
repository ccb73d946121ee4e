/*
 * Holds the fragment_filtered_home layout's ConstraintLayout root and four child views: a list, an
 * empty-state image, a progress bar and a swipe-refresh container. inflate builds the view tree
 * and hands its root to bind. bind looks up each child by id and constructs the binding only if
 * all four are found. It keeps no state beyond these view references.
 */
package com.galvato.plus.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.galvato.plus.R;

public final class FragmentFilteredHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final ImageView noFav;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentFilteredHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeRecycler, @NonNull ImageView noFav, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.homeRecycler = homeRecycler;
    this.noFav = noFav;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilteredHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, and the caller places it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilteredHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout root rather than
    // the parent. When attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.fragment_filtered_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilteredHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in order, and the first one that returns null leaves its id in id for the error
    // message.
    missingId: {
      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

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

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentFilteredHomeBinding((ConstraintLayout) rootView, homeRecycler, noFav,
          progress, swipeRefresh);
    }
    // getResourceName turns the id into its package:type/name form so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
