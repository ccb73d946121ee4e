/*
 * Binds one card from R.layout.gallery_item: a CardView root holding an image, a title, an inner
 * ConstraintLayout and a second ImageView. bind looks up four children by id and takes the fifth
 * field, card1, straight from the root. The inflate overloads exist so a list adapter can inflate
 * each card against its parent. Passing attachToParent as false returns a detached card for the
 * adapter to place.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvato.plus.R;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView albumImg;

  @NonNull
  public final TextView albumTitle;

  /**
   * The same object as rootView, so changes made through card1 and getRoot act on one CardView.
   */
  @NonNull
  public final CardView card1;

  /**
   * A ConstraintLayout below the card root, found by lookup. It is separate from card1, which is
   * the card itself.
   */
  @NonNull
  public final ConstraintLayout galleryItem;

  /**
   * Found by id like the title and image; bind throws if the layout lacks it.
   */
  @NonNull
  public final ImageView icPayed;

  private GalleryItemBinding(@NonNull CardView rootView, @NonNull ImageView albumImg,
      @NonNull TextView albumTitle, @NonNull CardView card1,
      @NonNull ConstraintLayout galleryItem, @NonNull ImageView icPayed) {
    this.rootView = rootView;
    this.albumImg = albumImg;
    this.albumTitle = albumTitle;
    this.card1 = card1;
    this.galleryItem = galleryItem;
    this.icPayed = icPayed;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the card LayoutParams of the parent's type. This
    // matters when it is placed in a RecyclerView.
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so a break reports the first absent view among
    // album_img, album_title, gallery_item and ic_payed.
    int id;
    missingId: {
      id = R.id.album_img;
      ImageView albumImg = ViewBindings.findChildViewById(rootView, id);
      if (albumImg == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      // card1 is not looked up because findChildViewById searches only below the root, and card1
      // is the root. A root that is not a CardView throws ClassCastException here, after the
      // album_img and album_title lookups pass and before the others run.
      CardView card1 = (CardView) rootView;

      id = R.id.gallery_item;
      ConstraintLayout galleryItem = ViewBindings.findChildViewById(rootView, id);
      if (galleryItem == null) {
        break missingId;
      }

      id = R.id.ic_payed;
      ImageView icPayed = ViewBindings.findChildViewById(rootView, id);
      if (icPayed == null) {
        break missingId;
      }

      return new GalleryItemBinding((CardView) rootView, albumImg, albumTitle, card1, galleryItem,
          icPayed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
