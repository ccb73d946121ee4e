/*
 * Binds a click to a Packs handler together with the dialog and a list index captured at
 * construction, so each row's listener carries its own position; mode 0 calls onInitOrderClick and
 * any other mode calls onInitOrderOrProfileClick.
 */
package com.galvato.plus.ui.activities.payment;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class PacksIndexClickListener implements View.OnClickListener {

    public final int mode;
    public final int index;
    public final b_2 dialog;
    public final Packs packs;

    public PacksIndexClickListener(b_2 dialog, Packs packs, int index, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.packs = packs;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Packs.onInitOrderClick(dialog, packs, index, v);
                break;
            default:
                Packs.onInitOrderOrProfileClick(dialog, packs, index, v);
                break;
        }
    }
}
