/*
 * Holds one page: a total page count plus two lists of Pod items.
 */
package com.galvato.plus.models

import com.galvato.plus.ui.fragments.player.Pod

data class PodcastsPage(
        var totalPages: Int,
        var articles: ArrayList<Pod>,
        var prodcasts: ArrayList<Pod>
)
