/*
 * Dispatches a click on a NewLogin screen: type 0 goes to the Google button handler, and every
 * other code goes to the register handler, both given the activity and view.
 */
package com.galvato.plus.ui.activities.login;

import android.view.View;

public final class NewLoginButtonClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final NewLogin login;

    public NewLoginButtonClickListener(NewLogin login, int type) {
        this.type = type;
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NewLogin.onGoogleButtonClick(this.login, view);
                break;
            default:
                NewLogin.onRegisterClick(this.login, view);
                break;
        }
    }
}
