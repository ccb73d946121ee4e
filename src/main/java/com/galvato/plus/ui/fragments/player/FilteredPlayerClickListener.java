/*
 * Click listener for the filtered player that forwards each click to one of FilteredPlayer's
 * static handlers, chosen by the mode given at construction.
 */
package com.galvato.plus.ui.fragments.player;

import android.view.View;

public final class FilteredPlayerClickListener
        implements View.OnClickListener {
    public final int mode;
    public final FilteredPlayer player;

    public FilteredPlayerClickListener(final FilteredPlayer player, final int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Mode 0 goes to the previous handler, and every other value, not only 1, goes to the
        // forward handler.
        switch (this.mode) {
            case 0:
                FilteredPlayer.onPreviousClick(this.player, view);
                return;
            default:
                FilteredPlayer.onForwardClick(this.player, view);
                return;
        }
    }
}
