/*
 * Wraps the views of the activity_details layout in typed fields, so callers read them directly
 * instead of looking each one up. Both inflate methods inflate the layout and then hand the root
 * to bind. bind can also be called alone on an already inflated view. It looks up every required
 * id under the root. If all are found, it builds the binding through the private constructor;
 * otherwise it throws and names the first id it could not find. The references are final, so a
 * binding always points at the view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvato.plus.R;

/**
 * The constructor is private, so instances come only from bind. bind calls it only after every
 * lookup returned non-null, so each public field of a built binding refers to a view that was
 * present in the tree.
 */
public final class ActivityDetailsBinding {
  /**
   * Holds the exact view passed to bind, typed as ConstraintLayout because bind casts it. It is
   * private and read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPayed1;

  @NonNull
  public final ImageView icPayed2;

  @NonNull
  public final ImageView icPayed3;

  @NonNull
  public final ImageView icPayed4;

  @NonNull
  public final TextView mainDescription;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final TextView relatedDate1;

  @NonNull
  public final TextView relatedDate2;

  @NonNull
  public final TextView relatedDate3;

  @NonNull
  public final TextView relatedDate4;

  @NonNull
  public final ShapeableImageView relatedImage1;

  @NonNull
  public final ShapeableImageView relatedImage2;

  @NonNull
  public final ShapeableImageView relatedImage3;

  @NonNull
  public final ShapeableImageView relatedImage4;

  @NonNull
  public final ConstraintLayout relatedLayout2;

  @NonNull
  public final ConstraintLayout relatedLayout3;

  @NonNull
  public final ConstraintLayout relatedLayout4;

  /**
   * Found by id under the binding's root like every other field here, so it is a different view
   * from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout relatedRoot;

  @NonNull
  public final TextView relatedSport1;

  @NonNull
  public final TextView relatedSport2;

  @NonNull
  public final TextView relatedSport3;

  @NonNull
  public final TextView relatedSport4;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final TextView relatedTitle1;

  @NonNull
  public final TextView relatedTitle2;

  @NonNull
  public final TextView relatedTitle3;

  @NonNull
  public final TextView relatedTitle4;

  @NonNull
  public final ConstraintLayout topSection;

  @NonNull
  public final TextView topSectionDate;

  @NonNull
  public final TextView topSectionTitle;

  /**
   * The parameters must come in the same order that bind passes them. Seventeen of them are
   * TextViews and several share other types, so swapping two of the same type still compiles but
   * stores the wrong view in a field.
   */
  private ActivityDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icPayed1,
      @NonNull ImageView icPayed2, @NonNull ImageView icPayed3, @NonNull ImageView icPayed4,
      @NonNull TextView mainDescription, @NonNull ImageView mainImage, @NonNull TextView mainTitle,
      @NonNull NestedScrollView nested, @NonNull TextView relatedDate1,
      @NonNull TextView relatedDate2, @NonNull TextView relatedDate3, @NonNull TextView relatedDate4,
      @NonNull ShapeableImageView relatedImage1, @NonNull ShapeableImageView relatedImage2,
      @NonNull ShapeableImageView relatedImage3, @NonNull ShapeableImageView relatedImage4,
      @NonNull ConstraintLayout relatedLayout2, @NonNull ConstraintLayout relatedLayout3,
      @NonNull ConstraintLayout relatedLayout4, @NonNull ConstraintLayout relatedRoot,
      @NonNull TextView relatedSport1, @NonNull TextView relatedSport2,
      @NonNull TextView relatedSport3, @NonNull TextView relatedSport4,
      @NonNull TextView relatedTitle, @NonNull TextView relatedTitle1,
      @NonNull TextView relatedTitle2, @NonNull TextView relatedTitle3,
      @NonNull TextView relatedTitle4, @NonNull ConstraintLayout topSection,
      @NonNull TextView topSectionDate, @NonNull TextView topSectionTitle) {
    // Only assigns; nothing here checks for null, so the non-null fields depend on the checks bind
    // makes before calling this constructor.
    this.rootView = rootView;
    this.icPayed1 = icPayed1;
    this.icPayed2 = icPayed2;
    this.icPayed3 = icPayed3;
    this.icPayed4 = icPayed4;
    this.mainDescription = mainDescription;
    this.mainImage = mainImage;
    this.mainTitle = mainTitle;
    this.nested = nested;
    this.relatedDate1 = relatedDate1;
    this.relatedDate2 = relatedDate2;
    this.relatedDate3 = relatedDate3;
    this.relatedDate4 = relatedDate4;
    this.relatedImage1 = relatedImage1;
    this.relatedImage2 = relatedImage2;
    this.relatedImage3 = relatedImage3;
    this.relatedImage4 = relatedImage4;
    this.relatedLayout2 = relatedLayout2;
    this.relatedLayout3 = relatedLayout3;
    this.relatedLayout4 = relatedLayout4;
    this.relatedRoot = relatedRoot;
    this.relatedSport1 = relatedSport1;
    this.relatedSport2 = relatedSport2;
    this.relatedSport3 = relatedSport3;
    this.relatedSport4 = relatedSport4;
    this.relatedTitle = relatedTitle;
    this.relatedTitle1 = relatedTitle1;
    this.relatedTitle2 = relatedTitle2;
    this.relatedTitle3 = relatedTitle3;
    this.relatedTitle4 = relatedTitle4;
    this.topSection = topSection;
    this.topSectionDate = topSectionDate;
    this.topSectionTitle = topSectionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object given to bind; after inflate, that is the freshly inflated layout
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to build layout params from, and
    // nothing is attached. The caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so LayoutInflater can create layout
    // params suited to the parent without adding the view. Adding is done by hand below only when
    // asked.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call fails with NullPointerException
      // before any view is bound.
      parent.addView(root);
    }
    // bind runs after the optional attach, so when a required view is missing the exception comes
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Checks the views in the order of the constructor's parameters and stops at the first null
   * result from ViewBindings.findChildViewById. Only the first missing id is reported, and later ones are not looked up. A
   * view that exists but has another class fails its cast with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ic_payed1;
      ImageView icPayed1 = ViewBindings.findChildViewById(rootView, id);
      if (icPayed1 == null) {
        break missingId;
      }

      id = R.id.ic_payed2;
      ImageView icPayed2 = ViewBindings.findChildViewById(rootView, id);
      if (icPayed2 == null) {
        break missingId;
      }

      id = R.id.ic_payed3;
      ImageView icPayed3 = ViewBindings.findChildViewById(rootView, id);
      if (icPayed3 == null) {
        break missingId;
      }

      id = R.id.ic_payed4;
      ImageView icPayed4 = ViewBindings.findChildViewById(rootView, id);
      if (icPayed4 == null) {
        break missingId;
      }

      id = R.id.main_description;
      TextView mainDescription = ViewBindings.findChildViewById(rootView, id);
      if (mainDescription == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.related_date1;
      TextView relatedDate1 = ViewBindings.findChildViewById(rootView, id);
      if (relatedDate1 == null) {
        break missingId;
      }

      id = R.id.related_date2;
      TextView relatedDate2 = ViewBindings.findChildViewById(rootView, id);
      if (relatedDate2 == null) {
        break missingId;
      }

      id = R.id.related_date3;
      TextView relatedDate3 = ViewBindings.findChildViewById(rootView, id);
      if (relatedDate3 == null) {
        break missingId;
      }

      id = R.id.related_date4;
      TextView relatedDate4 = ViewBindings.findChildViewById(rootView, id);
      if (relatedDate4 == null) {
        break missingId;
      }

      id = R.id.related_image1;
      ShapeableImageView relatedImage1 = ViewBindings.findChildViewById(rootView, id);
      if (relatedImage1 == null) {
        break missingId;
      }

      id = R.id.related_image2;
      ShapeableImageView relatedImage2 = ViewBindings.findChildViewById(rootView, id);
      if (relatedImage2 == null) {
        break missingId;
      }

      id = R.id.related_image3;
      ShapeableImageView relatedImage3 = ViewBindings.findChildViewById(rootView, id);
      if (relatedImage3 == null) {
        break missingId;
      }

      id = R.id.related_image4;
      ShapeableImageView relatedImage4 = ViewBindings.findChildViewById(rootView, id);
      if (relatedImage4 == null) {
        break missingId;
      }

      id = R.id.related_layout2;
      ConstraintLayout relatedLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relatedLayout2 == null) {
        break missingId;
      }

      id = R.id.related_layout3;
      ConstraintLayout relatedLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relatedLayout3 == null) {
        break missingId;
      }

      id = R.id.related_layout4;
      ConstraintLayout relatedLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relatedLayout4 == null) {
        break missingId;
      }

      id = R.id.related_root;
      ConstraintLayout relatedRoot = ViewBindings.findChildViewById(rootView, id);
      if (relatedRoot == null) {
        break missingId;
      }

      id = R.id.related_sport1;
      TextView relatedSport1 = ViewBindings.findChildViewById(rootView, id);
      if (relatedSport1 == null) {
        break missingId;
      }

      id = R.id.related_sport2;
      TextView relatedSport2 = ViewBindings.findChildViewById(rootView, id);
      if (relatedSport2 == null) {
        break missingId;
      }

      id = R.id.related_sport3;
      TextView relatedSport3 = ViewBindings.findChildViewById(rootView, id);
      if (relatedSport3 == null) {
        break missingId;
      }

      id = R.id.related_sport4;
      TextView relatedSport4 = ViewBindings.findChildViewById(rootView, id);
      if (relatedSport4 == null) {
        break missingId;
      }

      id = R.id.related_title;
      TextView relatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle == null) {
        break missingId;
      }

      id = R.id.related_title1;
      TextView relatedTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle1 == null) {
        break missingId;
      }

      id = R.id.related_title2;
      TextView relatedTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle2 == null) {
        break missingId;
      }

      id = R.id.related_title3;
      TextView relatedTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle3 == null) {
        break missingId;
      }

      id = R.id.related_title4;
      TextView relatedTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle4 == null) {
        break missingId;
      }

      id = R.id.top_section;
      ConstraintLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.top_section_date;
      TextView topSectionDate = ViewBindings.findChildViewById(rootView, id);
      if (topSectionDate == null) {
        break missingId;
      }

      id = R.id.top_section_title;
      TextView topSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (topSectionTitle == null) {
        break missingId;
      }

      // Reached only after all 32 child lookups returned a view. The cast of the root comes last,
      // so a root of another class throws ClassCastException only after every child was found.
      return new ActivityDetailsBinding((ConstraintLayout) rootView, icPayed1, icPayed2, icPayed3,
          icPayed4, mainDescription, mainImage, mainTitle, nested, relatedDate1, relatedDate2,
          relatedDate3, relatedDate4, relatedImage1, relatedImage2, relatedImage3, relatedImage4,
          relatedLayout2, relatedLayout3, relatedLayout4, relatedRoot, relatedSport1, relatedSport2,
          relatedSport3, relatedSport4, relatedTitle, relatedTitle1, relatedTitle2, relatedTitle3,
          relatedTitle4, topSection, topSectionDate, topSectionTitle);
    }
    // id still holds the last value assigned before the break, which is the id that failed. For
    // example, if every lookup up to related_date3 succeeds and related_date4 is absent, id equals
    // R.id.related_date4, and getResourceName turns it into a name of the form
    // package:id/related_date4.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null result promise; the message carries
    // the readable resource name, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
