/*
 * Static facade over Glide in which each method forwards to the Glide static method of the same
 * name. The with overloads cast the returned request manager to GlideRequests, so callers get
 * builders typed as GlideRequest. These casts hold only when the request managers Glide hands out
 * are GlideRequests instances; otherwise they throw ClassCastException. The init, tearDown and
 * hardware-bitmap methods forward to Glide's global setup calls unchanged.
 */
package com.galvato.plus.repositories;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Application entry point to Glide that hands out {@link GlideRequests} instead of the plain
 * request managers.
 */
@SuppressWarnings("unused")
public final class GlideApp {
  /**
   * Private so the class is used only through its static methods.
   */
  private GlideApp() { }

  @SuppressLint("VisibleForTests")
  public static void enableHardwareBitmaps() {
    Glide.enableHardwareBitmaps();
  }

  public static File getPhotoCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  public static File getPhotoCacheDir(Context context) {
    // Passes a fixed cache folder name, making this the same as the two-argument form called with
    // that name.
    return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  public static GlideRequests with(View view) {
    // The view, context, activity and fragment overloads differ only in what they pass to
    // Glide.with; each result goes through the same cast.
    return (GlideRequests) Glide.with(view);
  }

  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @SuppressLint("VisibleForTests")
  public static void init(Context context, GlideBuilder builder) {
    // Forwards a caller-built GlideBuilder so its settings apply to the global Glide instance.
    Glide.init(context, builder);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @Deprecated
  public static GlideRequests with(android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    Glide.tearDown();
  }

  public static Glide get(Context context) {
    // Returns the global Glide instance directly, without any GlideRequests cast.
    return Glide.get(context);
  }
}
