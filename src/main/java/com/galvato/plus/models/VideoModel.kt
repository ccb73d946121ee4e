/*
 * Holds one video's identity, link and thumbnail plus four Int fields; none has a default.
 */
package com.galvato.plus.models

data class VideoModel(
    var video_id:Int,
    var video_title:String,
    var video_slug:String,
    var video_link:String,
    var thumb :String,
    var video_status:Int,
    var video_la_une:Int,
    var video_live:Int,
    var video_paid:Int
)
