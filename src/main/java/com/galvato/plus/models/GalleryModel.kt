/*
 * Describes one gallery by id, image path, title and image strings; gallery_paid may be null.
 */
package com.galvato.plus.models

import java.util.ArrayList

data class GalleryModel(
    var gallery_id: Int,
    var gallery_image_path: String,
    var gallery_title: String,
    var images: ArrayList<String>,
    var gallery_paid: Int?
)
