/*
 * Handles dialog button presses whose handlers need no activity: type 0 goes to
 * MainActivity.dismissDialog, and any other code goes to Player.onPaymentDialogOk.
 */
package com.galvato.plus.ui.activities.main;

import android.content.DialogInterface;

import com.galvato.plus.ui.fragments.player.Player;

public final class MainDialogClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Shared instances for the two codes; they hold nothing but the type, so one object can be
     * reused for every dialog of that kind.
     */
    public static final MainDialogClickListener mainInstance = new MainDialogClickListener(0);
    public static final MainDialogClickListener playerInstance = new MainDialogClickListener(1);
    public final int type;

    public MainDialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                MainActivity.dismissDialog(dialogInterface, i);
                break;
            default:
                Player.onPaymentDialogOk(dialogInterface, i);
                break;
        }
    }
}
