/*
 * Gson maps the JSON keys player_name and time onto these two string fields.
 */
package com.galvato.plus.models

import com.google.gson.annotations.SerializedName

data class Goal(
    @SerializedName("player_name")
    var playerName: String,

    @SerializedName("time")
    var time: String
)
