/*
 * Category row: Gson maps category_id and category_label to id and title, alongside videos.
 */
package com.galvato.plus.models

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class TvRow(@SerializedName("category_id")
            var id: Int, @SerializedName("category_label")
            var title: String, var videos: ArrayList<TvModel>)
