/*
 * Routes a click on MainActivity to the language toggle for type 0 or to the second sport handler
 * for any other code, passing the activity and view.
 */
package com.galvato.plus.ui.activities.main;

import android.view.View;

public final class MainActivityClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity.toggleLanguage(this.activity, view);
                break;
            default:
                MainActivity.onSportTwoClick(this.activity, view);
                break;
        }
    }
}
