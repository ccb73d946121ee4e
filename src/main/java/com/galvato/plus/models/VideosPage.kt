/*
 * Holds one page of video results along with the total page count.
 */
package com.galvato.plus.models

data class VideosPage(var totalPages : Int, var videos : ArrayList<VideoModel>)
