/*
 * Dispatches a click on a NewLogin screen to its USSD handler for type 0 and to its sign-up
 * handler for any other code, passing the activity and clicked view.
 */
package com.galvato.plus.ui.activities.login;

import android.view.View;

public final class NewLoginLinkClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final NewLogin login;

    public NewLoginLinkClickListener(NewLogin login, int type) {
        this.type = type;
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NewLogin.onUssdClick(this.login, view);
                break;
            default:
                NewLogin.onSignUpClick(this.login, view);
                break;
        }
    }
}
