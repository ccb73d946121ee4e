package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.galvato.plus.R;

/**
 * Holds the views of activity_ussdregister. bind refuses to build the object if any of the eleven
 * views is absent, so no field of a built instance is null.
 */
public final class ActivityUssdregisterBinding {
    /**
     * The root view of your layout.
     */
    private final ConstraintLayout rootView;
    public final MaterialButton btnRegister;
    public final CountryCodePicker ccp;
    public final LinearLayout ccpRootLayout;
    /**
     * Here we added the user email
     */
    public final TextInputEditText edMail;
    /**
     * Here we added the user name
     */
    public final TextInputEditText edName;
    public final EditText editTextCarrierNumber;
    public final ImageView imgLogo;
    /**
     * Here we added mail Layout
     */
    public final TextInputLayout mailLayout;
    /**
     * Here we added Name Layout
     */
    public final TextInputLayout nameLayout;
    public final TextView or;
    public final ProgressBar progress;
    private ActivityUssdregisterBinding(ConstraintLayout rootView, MaterialButton btnRegister,
                                        CountryCodePicker ccp, LinearLayout ccpRootLayout, TextInputEditText edMail,
                                        TextInputEditText edName, EditText editTextCarrierNumber, ImageView imgLogo,
                                        TextInputLayout mailLayout, TextInputLayout nameLayout, TextView or,
                                        ProgressBar progress) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.ccp = ccp;
        this.ccpRootLayout = ccpRootLayout;
        this.edMail = edMail;
        this.edName = edName;
        this.editTextCarrierNumber = editTextCarrierNumber;
        this.imgLogo = imgLogo;
        this.mailLayout = mailLayout;
        this.nameLayout = nameLayout;
        this.or = or;
        this.progress = progress;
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
    public static ActivityUssdregisterBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityUssdregisterBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but not attached, so the root gets layout params from the parent
        // while the inflater still returns the layout root. Attaching here would hand the parent
        // to bind instead of the layout.
        View root = inflater.inflate(R.layout.activity_ussdregister, parent, false);
        // parent is only used here. A null parent works while attachToParent is false and throws
        // NullPointerException when it is true.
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
    public static ActivityUssdregisterBinding bind(@NonNull View view) {
        int id;
        // Lookups run from btn_register to progress. id keeps the last one tried, so only the
        // earliest missing view in this order is reported. For example, if both ed_mail and
        // progress are absent, the message names ed_mail.
        missingId: {
            id = R.id.btn_register;
            MaterialButton btnRegister = ViewBindings.findChildViewById(view, id);
            if (btnRegister == null) {
                break missingId;
            }
            id = R.id.ccp;
            CountryCodePicker ccp = ViewBindings.findChildViewById(view, id);
            if (ccp == null) {
                break missingId;
            }
            id = R.id.ccp_root_layout;
            LinearLayout ccpRootLayout = ViewBindings.findChildViewById(view, id);
            if (ccpRootLayout == null) {
                break missingId;
            }
            id = R.id.ed_mail;
            TextInputEditText edMail = ViewBindings.findChildViewById(view, id);
            if (edMail == null) {
                break missingId;
            }
            id = R.id.ed_name;
            TextInputEditText edName = ViewBindings.findChildViewById(view, id);
            if (edName == null) {
                break missingId;
            }
            id = R.id.editText_carrierNumber;
            EditText editTextCarrierNumber = ViewBindings.findChildViewById(view, id);
            if (editTextCarrierNumber == null) {
                break missingId;
            }
            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(view, id);
            if (imgLogo == null) {
                break missingId;
            }
            id = R.id.mail_layout;
            TextInputLayout mailLayout = ViewBindings.findChildViewById(view, id);
            if (mailLayout == null) {
                break missingId;
            }
            id = R.id.name_layout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(view, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.or;
            TextView or = ViewBindings.findChildViewById(view, id);
            if (or == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress == null) {
                break missingId;
            }
            // The root is cast unchecked to ConstraintLayout. Any other root type throws
            // ClassCastException here.
            return new ActivityUssdregisterBinding((ConstraintLayout) view, btnRegister, ccp,
                    ccpRootLayout, edMail, edName, editTextCarrierNumber, imgLogo, mailLayout,
                    nameLayout, or, progress);
        }
        // getResourceName returns the "package:type/entry" form. A missing ed_mail therefore gives
        // "Missing required view with ID: com.galvato.plus:id/ed_mail".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
