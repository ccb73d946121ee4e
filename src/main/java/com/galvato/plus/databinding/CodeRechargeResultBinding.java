package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.galvato.plus.R;

/**
 * Holds the three views of code_recharge_result. bind only builds it when msg, result_btn and
 * title are all present.
 */
public final class CodeRechargeResultBinding {
    /**
     * The root view of your layout.
     */
    private final ConstraintLayout rootView;
    public final TextView msg;
    public final MaterialButton resultBtn;
    public final TextView title;
    private CodeRechargeResultBinding(ConstraintLayout rootView, TextView msg,
                                      MaterialButton resultBtn, TextView title) {
        this.rootView = rootView;
        this.msg = msg;
        this.resultBtn = resultBtn;
        this.title = title;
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
    public static CodeRechargeResultBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static CodeRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, so the inflater returns the layout root,
        // which bind needs. Passing true would return the parent instead.
        View root = inflater.inflate(R.layout.code_recharge_result, parent, false);
        // A null parent is accepted while attachToParent is false, but throws NullPointerException
        // when it is true.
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
    public static CodeRechargeResultBinding bind(@NonNull View view) {
        int id;
        // Lookups run msg, then result_btn, then title. If several are missing, only the first one
        // in that order is named in the exception.
        missingId: {
            id = R.id.msg;
            TextView msg = ViewBindings.findChildViewById(view, id);
            if (msg == null) {
                break missingId;
            }
            id = R.id.result_btn;
            MaterialButton resultBtn = ViewBindings.findChildViewById(view, id);
            if (resultBtn == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            // The root is cast unchecked. A non-ConstraintLayout root throws ClassCastException.
            return new CodeRechargeResultBinding((ConstraintLayout) view, msg, resultBtn, title);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
