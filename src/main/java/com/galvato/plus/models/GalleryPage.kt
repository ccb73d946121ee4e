/*
 * Pairs a list of GalleryModel entries with a totalPages count for paging.
 */
package com.galvato.plus.models

import java.util.ArrayList

data class GalleryPage(
    var totalPages: Int,
    var galleries: ArrayList<GalleryModel>
)
