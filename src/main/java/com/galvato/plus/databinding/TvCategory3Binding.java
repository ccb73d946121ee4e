/*
 * Holds typed references to the views of the tv_category3 layout, whose root is a CardView.
 * Inflation goes through bind, which looks up four child views by id and builds the holder through
 * the private constructor. If a child is missing, bind throws a NullPointerException naming the
 * first one not found. The card1 field and getRoot return the same root card.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import com.galvato.plus.R;

/**
 * All fields are final and set once, so a binding belongs to exactly one view tree.
 */
public final class TvCategory3Binding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final ImageView icPayed;

  @NonNull
  public final AppCompatImageButton icPlayVideo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private TvCategory3Binding(@NonNull CardView rootView, @NonNull CardView card1,
      @NonNull ImageView icPayed, @NonNull AppCompatImageButton icPlayVideo,
      @NonNull ImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.card1 = card1;
    this.icPayed = icPayed;
    this.icPlayVideo = icPlayVideo;
    this.imageView = imageView;
    this.title = title;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCategory3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCategory3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view itself. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.tv_category3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCategory3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root must be a CardView. This cast runs before any lookup, so a wrong root fails with
      // a ClassCastException rather than the missing-view error.
      CardView card1 = (CardView) rootView;

      id = R.id.ic_payed;
      ImageView icPayed = ViewBindings.findChildViewById(rootView, id);
      if (icPayed == null) {
        break missingId;
      }

      id = R.id.ic_play_video;
      AppCompatImageButton icPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (icPlayVideo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as card1, because the card is the root itself.
      return new TvCategory3Binding((CardView) rootView, card1, icPayed, icPlayVideo, imageView,
          title);
    }
    // Reaches this point only through a break, with id naming the failed lookup, for example
    // com.galvato.plus:id/ic_payed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
