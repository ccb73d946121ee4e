/*
 * Binds the online payment layout, activity_online_payment, to typed fields for its image, header
 * container, progress bar and WebView. inflate builds the tree and calls bind, which finds the
 * four required children by id and passes them with the root to a private constructor. The caller
 * then shows getRoot and works with the page through webView and progress. A missing child ends
 * binding with a NullPointerException that names its id.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvato.plus.R;

public final class ActivityOnlinePaymentBinding{


  /**
   * The root view returned from {@link #getRoot}.
   *
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @  androidx.annotation.NonNull
  public final AppCompatImageView appCompatImageView;

  /**
   * A ConstraintLayout inside the root and a separate object from rootView, although both have the
   * same type.
   */
  @  androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout header;

  @  androidx.annotation.NonNull
  public final android.widget.ProgressBar progress;

  @  androidx.annotation.NonNull
  public final android.webkit.WebView webView;

  private ActivityOnlinePaymentBinding(
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @  androidx.annotation.NonNull()
      AppCompatImageView appCompatImageView,
      @  androidx.annotation.NonNull()
      androidx.constraintlayout.widget.ConstraintLayout header,
      @  androidx.annotation.NonNull()
      android.widget.ProgressBar progress,
      @  androidx.annotation.NonNull()
      android.webkit.WebView webView) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.header = header;
    this.progress = progress;
    this.webView = webView;
  }

  @  androidx.annotation.NonNull()
  public View getRoot() {
    return getRootLayout();
  }

  @  androidx.annotation.NonNull()
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @  androidx.annotation.NonNull()
  public static ActivityOnlinePaymentBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @  androidx.annotation.NonNull()
  public static ActivityOnlinePaymentBinding inflate(
      @  androidx.annotation.NonNull()
      LayoutInflater inflater,
      @  androidx.annotation.Nullable()
      ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so bind always receives this root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_online_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @  androidx.annotation.NonNull()
  public static ActivityOnlinePaymentBinding bind(@  androidx.annotation.NonNull() View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order appCompatImageView, header, progress, web_view. The first null
    // breaks out with id left on that view's id.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.header;
      androidx.constraintlayout.widget.ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progress;
      android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web_view;
      android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityOnlinePaymentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          appCompatImageView, header, progress, webView);
    }
    // Example: with web_view absent and the other three present, id is R.id.web_view and the
    // message ends with id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
