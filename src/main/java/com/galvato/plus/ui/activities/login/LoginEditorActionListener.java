/*
 * Passes keyboard editor actions to Login for type 0 or to USSDRegister for any other code,
 * returning the handler's boolean unchanged.
 */
package com.galvato.plus.ui.activities.login;

import android.view.KeyEvent;
import android.widget.TextView;

import com.galvato.plus.ui.activities.BaseActivity;
import com.galvato.plus.ui.activities.ussd.USSDRegister;

public final class LoginEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final int type;
    public final BaseActivity activity;

    public LoginEditorActionListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                // The returned value goes back to the TextView; true tells Android the action was
                // consumed, so the default keyboard behaviour is skipped.
                return Login.onEditorAction((Login) this.activity, textView, i, keyEvent);
            default:
                return USSDRegister.onCarrierEditorAction((USSDRegister) this.activity, textView, i, keyEvent);
        }
    }
}
