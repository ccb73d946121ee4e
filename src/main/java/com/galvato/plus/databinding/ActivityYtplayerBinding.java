package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.galvato.plus.R;

/**
 * Holds the YouTubePlayerView of activity_ytplayer. bind only builds the object when that view is
 * present, so the field is never null.
 */
public final class ActivityYtplayerBinding {
    /**
     * The root view of your layout.
     */
    private final ConstraintLayout rootView;
    /**
     * Youtube player view from the library we imported.
     */
    public final YouTubePlayerView youtubePlayerView;
    private ActivityYtplayerBinding(ConstraintLayout rootView,
                                    YouTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.youtubePlayerView = youtubePlayerView;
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
    public static ActivityYtplayerBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityYtplayerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching here would make the inflater return
        // the parent, and bind would receive the wrong view.
        View root = inflater.inflate(R.layout.activity_ytplayer, parent, false);
        // parent is dereferenced only on this branch, so it may be null when attachToParent is
        // false.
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
    public static ActivityYtplayerBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // This is the only lookup. A missing view produces "Missing required view with ID:
            // com.galvato.plus:id/youtube_player_view".
            id = R.id.youtube_player_view;
            YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(view, id);
            if (youtubePlayerView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityYtplayerBinding((ConstraintLayout) view, youtubePlayerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
