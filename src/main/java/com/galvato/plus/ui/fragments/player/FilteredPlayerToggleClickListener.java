/*
 * Click listener that sends each click to FilteredPlayer's play/pause handler or rollback handler,
 * depending on the mode fixed when it is created.
 */
package com.galvato.plus.ui.fragments.player;

import android.view.View;

public final class FilteredPlayerToggleClickListener
        implements View.OnClickListener {
    public final int mode;
    public final FilteredPlayer player;

    public FilteredPlayerToggleClickListener(final FilteredPlayer player, final int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Mode 0 means play/pause, and any other mode value falls through to rollback.
        switch (this.mode) {
            case 0:
                FilteredPlayer.onPlayPauseClick(this.player, view);
                return;
            default:
                FilteredPlayer.onRollbackClick(this.player, view);
                return;
        }
    }
}
