package com.galvato.plus.models

import java.util.ArrayList
import u7.b_2

/**
 * Unlike TvModel.title, this title is non-null; videos is a mutable list.
 */
data class TvRow(@b_2("category_id")
            var id: Int, @b_2("category_label")
            var title: String, var videos: ArrayList<TvModel>)
