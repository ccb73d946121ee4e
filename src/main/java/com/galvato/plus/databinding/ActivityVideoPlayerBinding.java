package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvato.plus.R;

/**
 * Holds the single VideoView of activity_video_player. bind throws rather than return a binding
 * without it.
 */
public final class ActivityVideoPlayerBinding {
    /**
     * The root view of your layout.
     */
    private final ConstraintLayout rootView;
    public final VideoView videoView;
    private ActivityVideoPlayerBinding(ConstraintLayout rootView, VideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }
    public View getRoot() {
        return getRootLayout();
    }
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
    /**
     * Inflates of the layout file
     *
     * @param inflater The LayoutInflater object that is used to inflate
     *     the corresponding layout.
     * @return A new instance of the binding class.
     * @throws NullPointerException if {@code inflater} is null.
     */
    
    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Inflates of the layout file
     *
     * @param inflater The LayoutInflater object that is used to inflate
     *     the corresponding layout.
     * @param parent The parent that this layout will be attached to.
     * @param attachToParent Whether this layout will be attached to the
     *     parent or not.
     * @return A new instance of the binding class.
     * @throws NullPointerException if {@code inflater} or {@code parent} is null.
     */
    
    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, so the inflater returns the layout root, which
        // is what bind expects.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        // A null parent is only a problem when attachToParent is true, where it throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Binds the layout file
     *
     * @param view The view of the root layout.
     * @return A new instance of the binding class.
     * @throws NullPointerException if {@code view} is null.
     */
    
    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull View view) {
        int id;
        // Only one view is required, so any failure here reports the videoView id.
        missingId: {
            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(view, id);
            if (videoView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityVideoPlayerBinding((ConstraintLayout) view, videoView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
