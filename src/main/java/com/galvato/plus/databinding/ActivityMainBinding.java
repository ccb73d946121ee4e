/*
 * Ties the main screen layout to typed view references. inflate builds the tree from activity_main
 * and hands its root to bind, which looks up ten required children by id and passes them with the
 * root to a private constructor that stores each in a final field. Callers keep the returned
 * object, show getRoot, and reach the chips, sub menu, fragment container and bottom navigation
 * through its fields. The header child is wrapped in its own SportMenuBinding, so its inner views
 * are reached through that nested object. A failed lookup ends in a NullPointerException naming
 * the missing id, and no partial binding is returned.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.galvato.plus.R;

public final class ActivityMainBinding{


  /**
   * The root view returned from {@link #getRoot}.
   *
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @  androidx.annotation.NonNull
  public final com.google.android.material.chip.Chip chipCalendar;

  @  androidx.annotation.NonNull
  public final com.google.android.material.chip.Chip chipGallery;

  @  androidx.annotation.NonNull
  public final com.google.android.material.chip.Chip chipNews;

  @  androidx.annotation.NonNull
  public final com.google.android.material.chip.Chip chipPods;

  @  androidx.annotation.NonNull
  public final com.google.android.material.chip.Chip chipVideo;

  /**
   * Holds a SportMenuBinding that bind builds from the child with id header, not the header view
   * itself.
   */
  @  androidx.annotation.NonNull
  public final SportMenuBinding header;

  @  androidx.annotation.NonNull
  public final androidx.fragment.app.FragmentContainerView navHostFragment;

  @  androidx.annotation.NonNull
  public final com.google.android.material.chip.ChipGroup subMenu;

  @  androidx.annotation.NonNull
  public final android.widget.HorizontalScrollView subMenuLayout;

  @  androidx.annotation.NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView tabs;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; the constructor only stores them.
   */
  private ActivityMainBinding(
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @  androidx.annotation.NonNull()
      com.google.android.material.chip.Chip chipCalendar,
      @  androidx.annotation.NonNull()
      com.google.android.material.chip.Chip chipGallery,
      @  androidx.annotation.NonNull()
      com.google.android.material.chip.Chip chipNews,
      @  androidx.annotation.NonNull()
      com.google.android.material.chip.Chip chipPods,
      @  androidx.annotation.NonNull()
      com.google.android.material.chip.Chip chipVideo,
      @  androidx.annotation.NonNull()
      SportMenuBinding header,
      @  androidx.annotation.NonNull()
      androidx.fragment.app.FragmentContainerView navHostFragment,
      @  androidx.annotation.NonNull()
      com.google.android.material.chip.ChipGroup subMenu,
      @  androidx.annotation.NonNull()
      android.widget.HorizontalScrollView subMenuLayout,
      @  androidx.annotation.NonNull()
      com.google.android.material.bottomnavigation.BottomNavigationView tabs) {
    this.rootView = rootView;
    this.chipCalendar = chipCalendar;
    this.chipGallery = chipGallery;
    this.chipNews = chipNews;
    this.chipPods = chipPods;
    this.chipVideo = chipVideo;
    this.header = header;
    this.navHostFragment = navHostFragment;
    this.subMenu = subMenu;
    this.subMenuLayout = subMenuLayout;
    this.tabs = tabs;
  }

  /**
   * Returns the same object as getRootLayout, widened to View, for callers that only need a view
   * to display or attach.
   */
  @  androidx.annotation.NonNull()
  public View getRoot() {
    return getRootLayout();
  }

  @  androidx.annotation.NonNull()
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * itself.
   */
  @  androidx.annotation.NonNull()
  public static ActivityMainBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @  androidx.annotation.NonNull()
  public static ActivityMainBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater,
      @  androidx.annotation.Nullable()
      ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for the root's layout
    // params while the add happens in the next step. parent must not be null when attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root after any attach, so getRoot on the result is the same
    // view that was added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose tree holds every required id. The final cast runs
   * only after all lookups pass, so a missing child is reported before a wrong root type.
   */
  @  androidx.annotation.NonNull()
  public static ActivityMainBinding bind(@  androidx.annotation.NonNull() View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the id just tried,
    // which lets the code after the block name the missing view. Reaching the return means all ten
    // lookups succeeded.
    missingId: {
      id = R.id.chip_calendar;
      com.google.android.material.chip.Chip chipCalendar = ViewBindings.findChildViewById(rootView, id);
      if (chipCalendar == null) {
        break missingId;
      }

      id = R.id.chip_gallery;
      com.google.android.material.chip.Chip chipGallery = ViewBindings.findChildViewById(rootView, id);
      if (chipGallery == null) {
        break missingId;
      }

      id = R.id.chip_news;
      com.google.android.material.chip.Chip chipNews = ViewBindings.findChildViewById(rootView, id);
      if (chipNews == null) {
        break missingId;
      }

      id = R.id.chip_pods;
      com.google.android.material.chip.Chip chipPods = ViewBindings.findChildViewById(rootView, id);
      if (chipPods == null) {
        break missingId;
      }

      id = R.id.chip_video;
      com.google.android.material.chip.Chip chipVideo = ViewBindings.findChildViewById(rootView, id);
      if (chipVideo == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header child is found as a plain View and wrapped here, before nav_host_fragment is
      // checked. The constructor receives this nested binding, not the view.
      SportMenuBinding binding_header = SportMenuBinding.bind(header);

      id = R.id.nav_host_fragment;
      androidx.fragment.app.FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.sub_menu;
      com.google.android.material.chip.ChipGroup subMenu = ViewBindings.findChildViewById(rootView, id);
      if (subMenu == null) {
        break missingId;
      }

      id = R.id.sub_menu_layout;
      android.widget.HorizontalScrollView subMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (subMenuLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      com.google.android.material.bottomnavigation.BottomNavigationView tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityMainBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          chipCalendar, chipGallery, chipNews, chipPods, chipVideo, binding_header, navHostFragment,
          subMenu, subMenuLayout, tabs);
    }
    // For example, if sub_menu is absent, id still equals R.id.sub_menu, getResourceName gives a
    // name ending in id/sub_menu, and the lookups for sub_menu_layout and tabs are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
