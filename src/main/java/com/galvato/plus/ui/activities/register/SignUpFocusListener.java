/*
 * Lets two screens share one focus listener: the activity is held as BaseActivity and cast by
 * mode, to SignUp for mode 0, whose password focus handler runs, and to USSDRegister for any other
 * mode, whose name focus handler runs.
 */
package com.galvato.plus.ui.activities.register;

import android.view.View;

import com.galvato.plus.ui.activities.BaseActivity;
import com.galvato.plus.ui.activities.ussd.USSDRegister;

public final class SignUpFocusListener implements View.OnFocusChangeListener {

    public final int mode;
    public final BaseActivity activity;

    public SignUpFocusListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                SignUp.onPasswordFocusChanged((SignUp) activity, v, hasFocus);
                break;
            // A mode that doesn't match the activity's real class throws ClassCastException on the
            // first focus change, not at construction.
            default:
                USSDRegister.onNameFocusChange((USSDRegister) activity, v, hasFocus);
                break;
        }
    }
}
