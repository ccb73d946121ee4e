/*
 * Click listener that steps the player screen to the previous item or forward, by calling Player's
 * matching static handler for the mode it was given.
 */
package com.galvato.plus.ui.fragments.player;

import android.view.View;

public final class PlayerToggleClickListener
        implements View.OnClickListener {
    public final int mode;
    public final Player player;

    public PlayerToggleClickListener(final Player player, final int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Mode 0 selects previous, and any other integer selects forward.
        switch (this.mode) {
            case 0:
                Player.onPreviousClicked(this.player, view);
                return;
            default:
                Player.onForwardClicked(this.player, view);
                return;
        }
    }
}
