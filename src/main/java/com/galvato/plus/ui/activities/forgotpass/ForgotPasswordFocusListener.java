/*
 * Sends focus changes to the confirm-password handler of ForgotPassword, the password handler of
 * Login, or the mail handler of SignUp, selected by the type code.
 */
package com.galvato.plus.ui.activities.forgotpass;

import android.view.View;

import com.galvato.plus.ui.activities.BaseActivity;
import com.galvato.plus.ui.activities.login.Login;
import com.galvato.plus.ui.activities.register.SignUp;

public final class ForgotPasswordFocusListener implements android.view.View.OnFocusChangeListener {
    public final int type;
    public final BaseActivity activity;

    public ForgotPasswordFocusListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                // The stored BaseActivity is cast to match the branch, so code 0 requires
                // ForgotPassword, 1 Login, and any other value SignUp.
                ForgotPassword.onConfirmPassFocusChanged((ForgotPassword) this.activity, view, hasFocus);
                break;
            case 1:
                Login.onPasswordFocusChanged((Login) this.activity, view, hasFocus);
                break;
            default:
                SignUp.onMailFocusChanged((SignUp) this.activity, view, hasFocus);
                break;
        }
    }
}
