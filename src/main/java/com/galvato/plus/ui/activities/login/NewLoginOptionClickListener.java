/*
 * Dispatches a click on a NewLogin screen to its Facebook handler for type 0 and to its login
 * handler for any other code, passing the activity and clicked view.
 */
package com.galvato.plus.ui.activities.login;

import android.view.View;

public final class NewLoginOptionClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final NewLogin login;

    public NewLoginOptionClickListener(NewLogin login, int type) {
        this.type = type;
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NewLogin.onFacebookClick(this.login, view);
                break;
            default:
                NewLogin.onLoginClick(this.login, view);
                break;
        }
    }
}
