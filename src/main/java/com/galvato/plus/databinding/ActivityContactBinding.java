/*
 * Binds the contact screen's layout to typed fields. inflate creates the view tree from
 * R.layout.activity_contact, and bind looks up eleven views by id in a fixed order, returning the
 * holder only when all are found. A missing view stops the lookups at once and raises a
 * NullPointerException naming that id, so every public field of a returned binding is non-null.
 * Callers reach individual views through the fields and the whole tree through getRoot.
 */
package com.galvato.plus.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.galvato.plus.R;

public final class ActivityContactBinding {
    /**
     * Top of the inflated tree and what getRoot returns; bind requires it to be a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView appCompatImageView;

    public final MaterialButton callCard;

    public final TextView callNumber;

    public final TextView callTitle;

    public final MaterialButton closeBtn;

    /**
     * header and constraintLayout2 are containers, but views nested inside them are still found,
     * because each lookup searches all of rootView's descendants.
     */
    public final ConstraintLayout constraintLayout2;

    public final ConstraintLayout header;

    public final TextView mailAddress;

    public final MaterialButton mailCard;

    public final TextView mailTitle;

    /**
     * Declared as MaterialTextView rather than TextView, so the layout element with this id must
     * be a MaterialTextView or a subclass of it.
     */
    public final MaterialTextView profileTitle;

    private ActivityContactBinding(ConstraintLayout rootView,
                                   AppCompatImageView appCompatImageView, MaterialButton callCard,
                                   TextView callNumber, TextView callTitle,
                                   MaterialButton closeBtn, ConstraintLayout constraintLayout2,
                                   ConstraintLayout header, TextView mailAddress,
                                   MaterialButton mailCard, TextView mailTitle,
                                   MaterialTextView profileTitle) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.callCard = callCard;
        this.callNumber = callNumber;
        this.callTitle = callTitle;
        this.closeBtn = closeBtn;
        this.constraintLayout2 = constraintLayout2;
        this.header = header;
        this.mailAddress = mailAddress;
        this.mailCard = mailCard;
        this.mailTitle = mailTitle;
        this.profileTitle = profileTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, supplies layout params for the root. The root is attached with addView
     * only when attachToParent is true, which then needs a non-null parent.
     */
    public static ActivityContactBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContactBinding bind(View rootView) {
        int id;
        // Each step assigns id before its lookup, so when a lookup returns null and breaks out, id
        // holds the view being reported. For example, if every view through close_btn exists but
        // constraintLayout2 does not, the remaining five lookups are skipped and the message names
        // constraintLayout2.
        missingId:
        {
            id = com.galvato.plus.R.id.appCompatImageView;
            // findChildViewById is generic, so the cast to each declared type happens at this
            // assignment. A view with the right id but another type throws ClassCastException here
            // instead of being reported as missing.
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.appCompatImageView);
            if (appCompatImageView == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.call_card;
            MaterialButton callCard = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.call_card);
            if (callCard == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.call_number;
            TextView callNumber = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.call_number);
            if (callNumber == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.call_title;
            TextView callTitle = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.call_title);
            if (callTitle == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.close_btn;
            MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.close_btn);
            if (closeBtn == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.constraintLayout2);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.header);
            if (header == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.mail_address;
            TextView mailAddress = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.mail_address);
            if (mailAddress == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.mail_card;
            MaterialButton mailCard = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.mail_card);
            if (mailCard == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.mail_title;
            TextView mailTitle = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.mail_title);
            if (mailTitle == null) {
                break missingId;
            }

            id = com.galvato.plus.R.id.profile_title;
            MaterialTextView profileTitle = ViewBindings.findChildViewById(rootView, com.galvato.plus.R.id.profile_title);
            if (profileTitle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the cast requires rootView to be a
            // ConstraintLayout.
            return new ActivityContactBinding((ConstraintLayout) rootView, appCompatImageView, callCard,
                    callNumber, callTitle, closeBtn, constraintLayout2, header, mailAddress, mailCard,
                    mailTitle, profileTitle);
        }
        // getResourceName gives the full name, such as package:id/mail_card, so the message
        // identifies the view by its layout id rather than by a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
