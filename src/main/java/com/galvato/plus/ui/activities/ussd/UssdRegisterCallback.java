/*
 * Forwards two callbacks to static USSDRegister methods, passing the held instance first so those
 * handlers act on it.
 */
package com.galvato.plus.ui.activities.ussd;

import androidx.lifecycle.s_2;

import com.hbb20.CountryCodePicker;

public final class UssdRegisterCallback implements s_2, CountryCodePicker.h_2 {
    public final USSDRegister ussdRegister;

    public UssdRegisterCallback(USSDRegister register) {
        this.ussdRegister = register;
    }

    @Override
    public final void a() {
        USSDRegister.onCountryChanged(this.ussdRegister);
    }

    @Override
    public final void f(Object obj) {
        // The cast fails if obj is not a String.
        USSDRegister.onErrorMessage(this.ussdRegister, (String) obj);
    }
}
