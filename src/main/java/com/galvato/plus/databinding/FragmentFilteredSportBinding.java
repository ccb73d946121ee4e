/*
 * Holds the fragment_filtered_sport layout's ConstraintLayout root and four child views: a
 * calendar list, its swipe-refresh container, an empty-state image and a progress bar. inflate
 * builds the view tree and hands its root to bind. bind finds each child by id and throws a
 * NullPointerException naming the first child it cannot find. The class keeps only these view
 * references.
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

public final class FragmentFilteredSportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView calendarRecycler;

  @NonNull
  public final SwipeRefreshLayout calendarRefresh;

  @NonNull
  public final ImageView noCalendar;

  @NonNull
  public final ProgressBar progress;

  private FragmentFilteredSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView calendarRecycler, @NonNull SwipeRefreshLayout calendarRefresh,
      @NonNull ImageView noCalendar, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.calendarRecycler = calendarRecycler;
    this.calendarRefresh = calendarRefresh;
    this.noCalendar = noCalendar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilteredSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilteredSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind always receives the layout
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_filtered_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilteredSportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each lookup updates id before it runs, so breaking out leaves the id of the missing view.
    missingId: {
      id = R.id.calendar_recycler;
      RecyclerView calendarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecycler == null) {
        break missingId;
      }

      id = R.id.calendar_refresh;
      SwipeRefreshLayout calendarRefresh = ViewBindings.findChildViewById(rootView, id);
      if (calendarRefresh == null) {
        break missingId;
      }

      id = R.id.no_calendar;
      ImageView noCalendar = ViewBindings.findChildViewById(rootView, id);
      if (noCalendar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentFilteredSportBinding((ConstraintLayout) rootView, calendarRecycler,
          calendarRefresh, noCalendar, progress);
    }
    // The id is turned into its package:type/name form so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
