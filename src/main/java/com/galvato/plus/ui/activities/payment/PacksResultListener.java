/*
 * Implements two callback interfaces for Packs: b casts its result to o_2 and hands it to
 * onBarcodeScanned, while f casts its result to Boolean for onOrderReady; a value of another type
 * throws ClassCastException.
 */
package com.galvato.plus.ui.activities.payment;

import androidx.lifecycle.s_2;

import c9.o_2;

public final class PacksResultListener implements androidx.activity.result.b_2, s_2 {

    public final Packs packs;

    public PacksResultListener(Packs packs) {
        this.packs = packs;
    }

    @Override
    public final void b(Object result) {
        Packs.onBarcodeScanned(packs, (o_2) result);
    }

    @Override
    public final void f(Object result) {
        Packs.onOrderReady(packs, (Boolean) result);
    }
}
