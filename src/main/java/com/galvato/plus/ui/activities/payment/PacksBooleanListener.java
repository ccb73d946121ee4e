/*
 * Implements two callback interfaces over one Packs instance: b passes its result to
 * Packs.onPermissionResult and f passes its result to Packs.onRechargeResult, each cast to
 * Boolean, so a value of another type throws ClassCastException.
 */
package com.galvato.plus.ui.activities.payment;

import androidx.lifecycle.s_2;

public final class PacksBooleanListener implements androidx.activity.result.b_2, s_2 {

    public final Packs packs;

    public PacksBooleanListener(Packs packs) {
        this.packs = packs;
    }

    @Override
    public final void b(Object result) {
        Packs.onPermissionResult(packs, (Boolean) result);
    }

    @Override
    public final void f(Object result) {
        Packs.onRechargeResult(packs, (Boolean) result);
    }

}
