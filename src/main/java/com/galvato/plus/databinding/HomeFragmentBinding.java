/*
 * Binds the home screen from R.layout.home_fragment: a ConstraintLayout root with a RecyclerView,
 * an ImageView, a ProgressBar and a SwipeRefreshLayout. Both inflate overloads end in bind. bind
 * resolves the four children in declaration order and passes them to the private constructor only
 * when none is missing. Otherwise it throws with the resource name of the first absent id.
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

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeRecycler;

  /**
   * Uses R.id.no_items, the same id FragmentPlayerBinding binds; each binding resolves it only
   * within its own tree.
   */
  @NonNull
  public final ImageView noItems;

  /**
   * A ProgressBar here; the same R.id.progress is a ConstraintLayout in FragmentPlayerBinding.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeRecycler, @NonNull ImageView noItems, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.homeRecycler = homeRecycler;
    this.noItems = noItems;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // The flag only decides whether addView runs. The view was already inflated with parent for
    // its LayoutParams, and a true flag with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Set before every lookup, so a home_recycler, no_items, progress or swipe_refresh miss is
    // reported by its own id.
    int id;
    missingId: {
      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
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

      // The root is cast to ConstraintLayout only now, so a wrong root type fails here even when
      // every child was found.
      return new HomeFragmentBinding((ConstraintLayout) rootView, homeRecycler, noItems, progress,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
