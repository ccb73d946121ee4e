/*
 * Holds the fragment_filtered_player layout, whose only held view is its FrameLayout root. inflate
 * builds the layout and passes it to bind, which rejects a null view and casts the root.
 */
package com.galvato.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvato.plus.R;

public final class FragmentFilteredPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentFilteredPlayerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilteredPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilteredPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind receives the FrameLayout itself. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filtered_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilteredPlayerBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only test of the input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is not a FrameLayout.
    return new FragmentFilteredPlayerBinding((FrameLayout) rootView);
  }
}
