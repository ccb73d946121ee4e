/*
 * Five static methods each forward a filter string to the same-named MainNavDirections factory and
 * return its action object as is. The screen can then reach the gallery, home, player, sport and
 * tv filtered actions through this class.
 */
package com.galvato.plus.ui.fragments.gallery;

import com.galvato.plus.MainNavDirections;

public class FilteredGalleryDirections {
    /**
     * The constructor is private because the class holds only static forwarders.
     */
    private FilteredGalleryDirections() {
    }

    public static MainNavDirections.ActionGlobalFilteredGallery actionGlobalFilteredGallery(String str) {
        return MainNavDirections.actionGlobalFilteredGallery(str);
    }

    public static MainNavDirections.ActionGlobalFilteredHome actionGlobalFilteredHome(String str) {
        return MainNavDirections.actionGlobalFilteredHome(str);
    }

    public static MainNavDirections.ActionGlobalFilteredPlayer actionGlobalFilteredPlayer(String str) {
        return MainNavDirections.actionGlobalFilteredPlayer(str);
    }

    public static MainNavDirections.ActionGlobalFilteredSport actionGlobalFilteredSport(String str) {
        return MainNavDirections.actionGlobalFilteredSport(str);
    }

    public static MainNavDirections.ActionGlobalFilteredTv actionGlobalFilteredTv(String str) {
        return MainNavDirections.actionGlobalFilteredTv(str);
    }
}
