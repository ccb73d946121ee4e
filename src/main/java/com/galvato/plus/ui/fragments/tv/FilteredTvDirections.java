/*
 * Navigation helper for the filtered TV screen. Each static method passes its filter string
 * unchanged to the matching global action factory in MainNavDirections and returns the action it
 * creates.
 */
package com.galvato.plus.ui.fragments.tv;

import com.galvato.plus.MainNavDirections;

public class FilteredTvDirections {
    /**
     * The private constructor prevents instantiation, so the class is used only through its static
     * methods.
     */
    private FilteredTvDirections() {
    }

    public static MainNavDirections.ActionGlobalFilteredGallery actionGlobalFilteredGallery(String filter) {
        return MainNavDirections.actionGlobalFilteredGallery(filter);
    }

    public static MainNavDirections.ActionGlobalFilteredHome actionGlobalFilteredHome(String filter) {
        return MainNavDirections.actionGlobalFilteredHome(filter);
    }

    public static MainNavDirections.ActionGlobalFilteredPlayer actionGlobalFilteredPlayer(String filter) {
        return MainNavDirections.actionGlobalFilteredPlayer(filter);
    }

    public static MainNavDirections.ActionGlobalFilteredSport actionGlobalFilteredSport(String filter) {
        return MainNavDirections.actionGlobalFilteredSport(filter);
    }

    public static MainNavDirections.ActionGlobalFilteredTv actionGlobalFilteredTv(String filter) {
        return MainNavDirections.actionGlobalFilteredTv(filter);
    }
}
