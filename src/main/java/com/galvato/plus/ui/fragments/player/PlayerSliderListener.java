/*
 * Acts as the slider's ValueFormatter and as a lifecycle Observer for the player screen.
 * formatValue returns Player's seek label for a slider value, and onChanged passes a Boolean
 * update to Player's success handler.
 */
package com.galvato.plus.ui.fragments.player;

import androidx.lifecycle.Observer;

import format.ValueFormatter;

public final class PlayerSliderListener
        implements ValueFormatter, Observer {
    public final Player player;

    public PlayerSliderListener(final Player player) {
        this.player = player;
    }

    @Override
    public final String formatValue(final float value) {
        return Player.formatSeekLabel(this.player, value);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(final Object value) {
        // The incoming Object is cast to Boolean, so a value of any other type throws
        // ClassCastException at this cast.
        Player.onPodSuccess(this.player, (Boolean) value);
    }
}
