/*
 * Routes a click to ForgotPassword's validate handler for type 0 or its back handler for any other
 * code, passing along the clicked view and the activity given at construction.
 */
package com.galvato.plus.ui.activities.forgotpass;

import android.view.View;

public final class ForgotPasswordClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final ForgotPassword password;

    public ForgotPasswordClickListener(ForgotPassword password, int type) {
        this.type = type;
        this.password = password;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ForgotPassword.onValidClick(this.password, view);
                break;
            default:
                ForgotPassword.onBackClick(this.password, view);
                break;
        }
    }
}
