/*
 * Binds the album screen's layout. It inflates the layout or takes an existing root, looks up the
 * back button and the Slider by id, and returns a holder for them, or throws naming the first view
 * it could not find.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.galvato.plus.R;
import com.galvato.plus.ui.activities.album.Slider;

public final class ActivityAlbumBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton backBtn;

    public final Slider mySlider;

    private ActivityAlbumBinding(ConstraintLayout rootView, MaterialButton backBtn,
                                 Slider mySlider) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.mySlider = mySlider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static ActivityAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Passes false here and attaches by hand below; the parent, when given, still supplies
        // layout params for the root. If attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAlbumBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so breaking out leaves id naming the missing view. For
        // example, if back_btn is found but my_slider is not, the message ends with the resource
        // name of my_slider, in the form package:id/my_slider.
        missingId:
        {
            id = com.galvato.plus.R.id.back_btn;
            MaterialButton backBtn = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.back_btn);
            if (backBtn == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.my_slider;
            Slider mySlider = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.my_slider);
            if (mySlider == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityAlbumBinding((ConstraintLayout) rootView, backBtn, mySlider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
