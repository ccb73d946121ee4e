/*
 * Forwards a click to one of two static Details handlers, chosen by the type code fixed at
 * construction, so a single class can serve two views.
 */
package com.galvato.plus.ui.activities.details;

import android.view.View;

public final class DetailsClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Details details;

    public DetailsClickListener(Details details, int type) {
        this.type = type;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Details.onFirstRelatedClick(this.details, view);
                break;
            // Any code but 0 lands here.
            default:
                Details.onFourthRelatedClick(this.details, view);
                break;
        }
    }
}
