package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvato.plus.R;

/**
 * Holds the views of activity_ussd. bind checks all four before building the object, so once an
 * instance exists none of these fields is null.
 */
public final class ActivityUssdBinding {
    /**
     * The root view of your layout.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView appCompatImageView;
    public final ConstraintLayout header;
    public final ProgressBar progress;
    public final WebView webView;
    private ActivityUssdBinding(ConstraintLayout rootView, AppCompatImageView appCompatImageView,
                                ConstraintLayout header, ProgressBar progress, WebView webView) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.header = header;
        this.progress = progress;
        this.webView = webView;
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
    public static ActivityUssdBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityUssdBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but not attached, so the inflater can size the root from the
        // parent's layout params and still return the layout root. With true it would return the
        // parent, and bind would be handed the parent instead of the layout.
        View root = inflater.inflate(R.layout.activity_ussd, parent, false);
        // parent is only used here. A null parent is fine while attachToParent is false, but
        // throws NullPointerException when it is true.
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
    public static ActivityUssdBinding bind(@NonNull View view) {
        int id;
        // id always holds the last id tried. On a break, the message names the first required
        // view, in the order below, that came back null.
        missingId: {
            id = R.id.appCompatImageView;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
            if (appCompatImageView == null) {
                break missingId;
            }
            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missingId;
            }
            // This cast is unchecked. A layout whose root is not a ConstraintLayout fails here
            // with ClassCastException.
            return new ActivityUssdBinding((ConstraintLayout) view, appCompatImageView, header,
                    progress, webView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
