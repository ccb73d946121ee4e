/*
 * Groups TvRow categories with an optional totalPages count that may be absent.
 */
package com.galvato.plus.models

import java.util.ArrayList

data class HomeTv(
    var categories: ArrayList<TvRow>,
    val totalPages: Int?
)
