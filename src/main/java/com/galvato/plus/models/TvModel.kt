/*
 * Video entry; Gson annotations map video_* JSON keys onto renamed properties, while thumb and
 * video_live carry none.
 */
package com.galvato.plus.models

import com.google.gson.annotations.SerializedName

data class TvModel(@SerializedName("video_id")
              var id: Int, @SerializedName("video_title")
              var title: String?, @SerializedName("video_link")
              var videoUrl: String?, var thumb: String?, @SerializedName("video_paid")
              var isPayed: Int?, var video_live:Int)
