/*
 * Binds a click to a Packs operator handler with the dialog, an index and a list captured at
 * construction; mode 0 calls onOperatorsClick and any other mode calls onOperatorsListClick.
 */
package com.galvato.plus.ui.activities.payment;

import android.view.View;

import androidx.appcompat.app.b_2;

import java.util.ArrayList;

public final class PacksListClickListener implements View.OnClickListener {

    public final int mode;
    public final int index;
    public final b_2 dialog;
    public final Packs packs;
    /**
     * Raw ArrayList: its element type is not checked here, only by the handler that reads it. The
     * reference passed in is stored and handed on as-is, so the caller's later changes to the list
     * are what the handler sees.
     */
    public final ArrayList items;

    public PacksListClickListener(b_2 dialog, Packs packs, int index, ArrayList items, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.packs = packs;
        this.index = index;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Packs.onOperatorsClick(dialog, packs, index, items, v);
                break;
            default:
                Packs.onOperatorsListClick(dialog, packs, index, items, v);
                break;
        }
    }
}
