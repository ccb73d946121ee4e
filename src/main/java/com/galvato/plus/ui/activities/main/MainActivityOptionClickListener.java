/*
 * Routes a click on MainActivity to the home handler for type 0 and to the third sport handler for
 * any other code, passing the activity and clicked view.
 */
package com.galvato.plus.ui.activities.main;

import android.view.View;

public final class MainActivityOptionClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainActivityOptionClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity.onHomeClick(this.activity, view);
                break;
            default:
                MainActivity.onSportThreeClick(this.activity, view);
                break;
        }
    }
}
