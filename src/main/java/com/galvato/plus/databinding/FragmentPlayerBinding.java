/*
 * Holds typed references to the views of the player screen layout, eighteen child views plus the
 * root, so callers reach them as fields instead of doing id lookups. Both inflate overloads build
 * the view tree from R.layout.fragment_player and pass it to bind. bind resolves every view and
 * hands them to the private constructor, and it can also be called on a tree inflated elsewhere.
 * The references are final, so a binding stays tied to the one tree it was built from, and getRoot
 * returns that tree's outermost ConstraintLayout.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.galvato.plus.R;

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageButton forward;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageView noItems;

  @NonNull
  public final TextView playListCount;

  @NonNull
  public final RecyclerView playListRecycler;

  @NonNull
  public final TextView playListTitle;

  @NonNull
  public final ImageView playOrPause;

  /**
   * This is not the root. bind finds it with findChildViewById, which searches only below the view
   * it is given, so playerRoot is a ConstraintLayout nested somewhere inside rootView.
   */
  @NonNull
  public final ConstraintLayout playerRoot;

  @NonNull
  public final TextView podDescription;

  @NonNull
  public final ImageView podImage;

  @NonNull
  public final TextView podTitle;

  @NonNull
  public final ImageButton prev;

  /**
   * Here R.id.progress is a ConstraintLayout, while the gallery and home bindings read the same id
   * as a ProgressBar. R.id is one app-wide namespace and the field type follows this layout, so
   * code must not assume a single view type for an id across bindings.
   */
  @NonNull
  public final ConstraintLayout progress;

  @NonNull
  public final ImageButton rollback;

  /**
   * A Material Slider, so position and range handling go through the Slider API rather than
   * android.widget.SeekBar.
   */
  @NonNull
  public final Slider seekbar;

  /**
   * Private, so the only way to get an instance is through bind, after every field has been found
   * non-null.
   */
  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView duration,
      @NonNull ImageButton forward, @NonNull TextView liveTime, @NonNull NestedScrollView nested,
      @NonNull ImageButton next, @NonNull ImageView noItems, @NonNull TextView playListCount,
      @NonNull RecyclerView playListRecycler, @NonNull TextView playListTitle,
      @NonNull ImageView playOrPause, @NonNull ConstraintLayout playerRoot,
      @NonNull TextView podDescription, @NonNull ImageView podImage, @NonNull TextView podTitle,
      @NonNull ImageButton prev, @NonNull ConstraintLayout progress, @NonNull ImageButton rollback,
      @NonNull Slider seekbar) {
    this.rootView = rootView;
    this.duration = duration;
    this.forward = forward;
    this.liveTime = liveTime;
    this.nested = nested;
    this.next = next;
    this.noItems = noItems;
    this.playListCount = playListCount;
    this.playListRecycler = playListRecycler;
    this.playListTitle = playListTitle;
    this.playOrPause = playOrPause;
    this.playerRoot = playerRoot;
    this.podDescription = podDescription;
    this.podImage = podImage;
    this.podTitle = podTitle;
    this.prev = prev;
    this.progress = progress;
    this.rollback = rollback;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams. Use the three-argument overload when the view will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater builds LayoutParams of the parent's type, but attach
    // stays false and attaching is done below. If attachToParent is true and parent is null,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // id is set before each lookup. After a break it still holds the id of the first view not
    // found, and that id is the one the error message names.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path below; the
    // block can only be left normally through its return.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageButton forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.live_time;
      TextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no_items;
      ImageView noItems = ViewBindings.findChildViewById(rootView, id);
      if (noItems == null) {
        break missingId;
      }

      id = R.id.play_list_count;
      TextView playListCount = ViewBindings.findChildViewById(rootView, id);
      if (playListCount == null) {
        break missingId;
      }

      id = R.id.play_list_recycler;
      RecyclerView playListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playListRecycler == null) {
        break missingId;
      }

      id = R.id.play_list_title;
      TextView playListTitle = ViewBindings.findChildViewById(rootView, id);
      if (playListTitle == null) {
        break missingId;
      }

      id = R.id.playOrPause;
      ImageView playOrPause = ViewBindings.findChildViewById(rootView, id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.player_root;
      ConstraintLayout playerRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerRoot == null) {
        break missingId;
      }

      id = R.id.pod_description;
      TextView podDescription = ViewBindings.findChildViewById(rootView, id);
      if (podDescription == null) {
        break missingId;
      }

      id = R.id.pod_image;
      ImageView podImage = ViewBindings.findChildViewById(rootView, id);
      if (podImage == null) {
        break missingId;
      }

      id = R.id.pod_title;
      TextView podTitle = ViewBindings.findChildViewById(rootView, id);
      if (podTitle == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.progress;
      ConstraintLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rollback;
      ImageButton rollback = ViewBindings.findChildViewById(rootView, id);
      if (rollback == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups succeed. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, not with the missing-view
      // error.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, duration, forward, liveTime,
          nested, next, noItems, playListCount, playListRecycler, playListTitle, playOrPause,
          playerRoot, podDescription, podImage, podTitle, prev, progress, rollback, seekbar);
    }
    // getResourceName gives the package:type/entry form. For example, if the seekbar lookup fails,
    // the message ends in id/seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
