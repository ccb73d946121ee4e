/*
 * Routes a click on MainActivity by type code: 0 opens the profile, 1 goes to the first sport
 * handler, and any other value goes to the fourth sport handler.
 */
package com.galvato.plus.ui.activities.main;

import android.view.View;

public final class MainActivityNavClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainActivityNavClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity.openProfile(this.activity, view);
                break;
            case 1:
                MainActivity.onSportOneClick(this.activity, view);
                break;
            // Values above 1 and negative codes all fall through here.
            default:
                MainActivity.onSportFourClick(this.activity, view);
                break;
        }
    }
}
