/*
 * Forwards focus changes to a static handler on ForgotPassword, Login, SignUp or USSDRegister,
 * picked by the type code; the activity is stored as BaseActivity and cast to the handler's class
 * when focus changes.
 */
package com.galvato.plus.ui.activities.forgotpass;

import android.view.View;

import com.galvato.plus.ui.activities.BaseActivity;
import com.galvato.plus.ui.activities.login.Login;
import com.galvato.plus.ui.activities.register.SignUp;
import com.galvato.plus.ui.activities.ussd.USSDRegister;

public final class ActivityFocusListener implements android.view.View.OnFocusChangeListener {
    public final int type;
    public final BaseActivity activity;

    public ActivityFocusListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                // Each case casts the stored activity, so the type code must match the activity
                // passed in; a mismatch throws ClassCastException only when focus first changes.
                ForgotPassword.onNewPassFocusChanged((ForgotPassword) this.activity, view, hasFocus);
                break;
            case 1:
                Login.onEmailFocusChanged((Login) this.activity, view, hasFocus);
                break;
            case 2:
                SignUp.onNameFocusChanged((SignUp) this.activity, view, hasFocus);
                break;
            default:
                USSDRegister.onMailFocusChange((USSDRegister) this.activity, view, hasFocus);
                break;
        }
    }
}
