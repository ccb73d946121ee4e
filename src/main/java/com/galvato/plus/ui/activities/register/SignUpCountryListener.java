/*
 * Serves SignUp as two listeners at once: its CountryCodePicker callback a() calls
 * onCountryChanged, and f casts its value to Boolean for onSignupSuccess.
 */
package com.galvato.plus.ui.activities.register;

import androidx.lifecycle.s_2;

import com.hbb20.CountryCodePicker;

public final class SignUpCountryListener implements CountryCodePicker.h_2, s_2 {

    public final SignUp signUp;

    public SignUpCountryListener(SignUp signUp) {
        this.signUp = signUp;
    }

    @Override
    public final void a() {
        SignUp.onCountryChanged(signUp);
    }

    @Override
    public final void f(Object value) {
        SignUp.onSignupSuccess(signUp, (Boolean) value);
    }
}
