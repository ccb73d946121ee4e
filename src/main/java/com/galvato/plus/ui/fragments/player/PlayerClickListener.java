/*
 * Click listener for the player screen that calls Player's play/pause or rollback handler,
 * depending on the mode stored at construction.
 */
package com.galvato.plus.ui.fragments.player;

import android.view.View;

public final class PlayerClickListener
        implements View.OnClickListener {
    public final int mode;
    public final Player player;

    public PlayerClickListener(final Player player, final int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Only mode 0 selects play/pause, and every other integer selects rollback.
        switch (this.mode) {
            case 0:
                Player.onPlayPauseClicked(this.player, view);
                return;
            default:
                Player.onRollbackClicked(this.player, view);
                return;
        }
    }
}
