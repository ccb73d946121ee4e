/*
 * Routes a click on a dialog view to one of two static handlers on BankOnlinePayment, passing
 * along the dialog and payment captured at construction.
 */
package com.galvato.plus.ui.activities.payment;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class BankOnlinePaymentClickListener implements View.OnClickListener {

    public final int mode;
    public final b_2 dialog;
    public final BankOnlinePayment payment;

    public BankOnlinePaymentClickListener(b_2 dialog, BankOnlinePayment payment, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.payment = payment;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                BankOnlinePayment.onResultDialogDismiss(dialog, payment, v);
                break;
            // Any mode other than 0, not only 1, takes the failure path.
            default:
                BankOnlinePayment.onFailureDialogDismiss(dialog, payment, v);
                break;
        }
    }
}
