/*
 * Dispatches clicks inside a Packs dialog to one of three static handlers on Packs, chosen by
 * mode. The three-argument constructor takes the mode explicitly, while the two-argument one fixes
 * it at 2.
 */
package com.galvato.plus.ui.activities.payment;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class PacksClickListener implements View.OnClickListener {

    public final int mode;
    public final b_2 dialog;
    public final Packs packs;

    public PacksClickListener(b_2 dialog, Packs packs, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.packs = packs;
    }

    /**
     * Mode 2 falls to the default branch, which calls onRechargeCodesOptionClick with packs before
     * dialog, unlike the other two handlers.
     */
    public PacksClickListener(Packs packs, b_2 dialog) {
        mode = 2;
        this.packs = packs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Packs.onVoucherPopupClick(dialog, packs, v);
                break;
            case 1:
                Packs.onRechargeCodesClick(dialog, packs, v);
                break;
            default:
                Packs.onRechargeCodesOptionClick(packs, dialog, v);
                break;
        }
    }
}
