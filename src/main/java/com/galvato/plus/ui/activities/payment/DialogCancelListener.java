/*
 * Forwards a dialog cancel to a handler chosen by the mode fixed at construction. Modes 0 to 2
 * cast the target to Packs and call one of its static handlers with the dialog. Any other mode
 * casts the target to the barcode scanner's b_2 type and calls its c().
 */
package com.galvato.plus.ui.activities.payment;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    /**
     * Held as Object so one class can serve both Packs and the scanner; a mode that doesn't match
     * the target's real class throws ClassCastException when the cancel fires.
     */
    public final Object target;

    public DialogCancelListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (mode) {
            case 0:
                Packs.onVoucherDismiss((Packs) target, dialog);
                break;
            case 1:
                Packs.onRechargeCodesDismiss((Packs) target, dialog);
                break;
            case 2:
                Packs.onResultDismiss((Packs) target, dialog);
                break;
            default: {
                com.journeyapps.barcodescanner.b_2 scanner = (com.journeyapps.barcodescanner.b_2) target;
                scanner.c();
                break;
            }
        }
    }
}
