/*
 * Keeps the MainActivity it is built with and declares itself a ChipGroup.c_2 and g_2.b_2,
 * overriding no methods here.
 */
package com.galvato.plus.ui.activities.main;

import com.google.android.material.chip.ChipGroup;

import k6.g_2;

public final class MainChipListener implements ChipGroup.c_2, g_2.b_2 {
    public final MainActivity activity;

    public MainChipListener(MainActivity activity) {
        this.activity = activity;
    }
}
