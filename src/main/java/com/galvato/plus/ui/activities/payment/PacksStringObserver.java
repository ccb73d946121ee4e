/*
 * Forwards each value given to f to Packs, choosing both the handler and the cast by mode: 0
 * treats the value as a Boolean for onPacksLoaded, and any other mode treats it as a String for
 * onErrorMessage.
 */
package com.galvato.plus.ui.activities.payment;

import androidx.lifecycle.s_2;

public final class PacksStringObserver implements s_2 {

    public final int mode;
    public final Packs packs;

    public PacksStringObserver(Packs packs, int mode) {
        this.mode = mode;
        this.packs = packs;
    }

    @Override
    public final void f(Object value) {
        switch (mode) {
            case 0:
                Packs.onPacksLoaded(packs, (Boolean) value);
                break;
            default:
                Packs.onErrorMessage(packs, (String) value);
                break;
        }
    }
}
