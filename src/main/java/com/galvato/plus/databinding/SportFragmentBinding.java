/*
 * Gives typed access to the sport_fragment screen: a calendar RecyclerView, its
 * SwipeRefreshLayout, a no_calendar ImageView and a ProgressBar under a ConstraintLayout root.
 * inflate creates the view tree and passes its root to bind. bind looks up all four children and
 * builds the binding only when each one is found.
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

public final class SportFragmentBinding implements ViewBinding {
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

  private SportFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static SportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate followed by addView keeps bind working on the fragment's own root. When
    // attaching, parent must not be null.
    View root = inflater.inflate(R.layout.sport_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportFragmentBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one is reported by its resource name.
    int id;
    // The order is calendar_recycler, calendar_refresh, no_calendar, progress, and the first
    // absent child ends the search. For example, a missing no_calendar is reported even if
    // progress is missing too.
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

      // All four children were found at this point; the cast requires the root to be a
      // ConstraintLayout.
      return new SportFragmentBinding((ConstraintLayout) rootView, calendarRecycler,
          calendarRefresh, noCalendar, progress);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
