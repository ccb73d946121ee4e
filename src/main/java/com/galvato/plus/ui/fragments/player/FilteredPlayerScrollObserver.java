/*
 * Lets the filtered player act as a NestedScrollView scroll listener and as a lifecycle Observer.
 * Each callback is relayed unchanged to a static handler on FilteredPlayer, with the stored player
 * passed as the first argument.
 */
package com.galvato.plus.ui.fragments.player;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

public final class FilteredPlayerScrollObserver
        implements NestedScrollView.OnScrollChangeListener, Observer {
    public final FilteredPlayer player;

    public FilteredPlayerScrollObserver(final FilteredPlayer player) {
        this.player = player;
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(final NestedScrollView nestedScrollView, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
        FilteredPlayer.onNestedScroll(this.player, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(final Object value) {
        // Observer delivers Object here, so the value is cast to String; a non-String value would
        // throw ClassCastException at this cast.
        FilteredPlayer.onErrorMessage(this.player, (String) value);
    }
}
