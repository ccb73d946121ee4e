/*
 * Forwards a dialog button press, with the dialog and which-button index untouched, to
 * ForgotPassword, Splash or OperatorPaymentActivity depending on the type code.
 */
package com.galvato.plus.ui.activities.forgotpass;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.galvato.plus.ui.activities.main.Splash;
import com.galvato.plus.ui.activities.payment.phone_operator.OperatorPaymentActivity;

public final class ForgotPasswordDialogListener implements android.content.DialogInterface.OnClickListener {
    public final int type;
    public final AppCompatActivity activity;

    public ForgotPasswordDialogListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                // The activity is held as AppCompatActivity and cast per case, so code 0 needs a
                // ForgotPassword, 1 a Splash, and any other value an OperatorPaymentActivity, or
                // the click throws ClassCastException.
                ForgotPassword.onPopupOkClick((ForgotPassword) this.activity, dialogInterface, i);
                break;
            case 1:
                Splash.onNetworkErrorDismissed((Splash) this.activity, dialogInterface, i);
                break;
            default:
                OperatorPaymentActivity.onPopupOk((OperatorPaymentActivity) this.activity, dialogInterface, i);
                break;
        }
    }
}
