package com.galvato.plus.models

import u7.b_2

/**
 * title, videoUrl and isPayed may be null; only id and video_live are always set.
 */
data class TvModel(@b_2("video_id")
              var id: Int, @b_2("video_title")
              var title: String?, @b_2("video_link")
              var videoUrl: String?, var thumb: String?, @b_2("video_paid")
              var isPayed: Int?, var video_live:Int)
