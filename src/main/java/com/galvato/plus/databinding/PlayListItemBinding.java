/*
 * Holds the views of one play_list_item row: a ShapeableImageView, title, episode and length
 * TextViews, an ic_payed ImageView and a separator ImageView, all under a ConstraintLayout root.
 * Callers either inflate the row or bind an existing row view. bind fails with a
 * NullPointerException naming the first of the six children it cannot find.
 */
package com.galvato.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvato.plus.R;

public final class PlayListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPayed;

  /**
   * This view is found by the id imageView, unlike the snake_case ids of the other children.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView podEpisode;

  @NonNull
  public final TextView podLength;

  @NonNull
  public final TextView podTitle;

  @NonNull
  public final ImageView separator;

  private PlayListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icPayed,
      @NonNull ShapeableImageView imageView, @NonNull TextView podEpisode,
      @NonNull TextView podLength, @NonNull TextView podTitle, @NonNull ImageView separator) {
    this.rootView = rootView;
    this.icPayed = icPayed;
    this.imageView = imageView;
    this.podEpisode = podEpisode;
    this.podLength = podLength;
    this.podTitle = podTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and then added by hand, so bind works on the row root. A true
    // attachToParent with a null parent cannot be added.
    View root = inflater.inflate(R.layout.play_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayListItemBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one is reported by its resource name.
    int id;
    // The order of the checks decides which id is reported, from ic_payed first to separator last.
    // A row that lacks both pod_title and separator reports pod_title.
    missingId: {
      id = R.id.ic_payed;
      ImageView icPayed = ViewBindings.findChildViewById(rootView, id);
      if (icPayed == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pod_episode;
      TextView podEpisode = ViewBindings.findChildViewById(rootView, id);
      if (podEpisode == null) {
        break missingId;
      }

      id = R.id.pod_length;
      TextView podLength = ViewBindings.findChildViewById(rootView, id);
      if (podLength == null) {
        break missingId;
      }

      id = R.id.pod_title;
      TextView podTitle = ViewBindings.findChildViewById(rootView, id);
      if (podTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root must be a ConstraintLayout for
      // the cast to hold.
      return new PlayListItemBinding((ConstraintLayout) rootView, icPayed, imageView, podEpisode,
          podLength, podTitle, separator);
    }
    // The message appends the full resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
