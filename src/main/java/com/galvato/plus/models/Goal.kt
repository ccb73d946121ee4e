package com.galvato.plus.models

import u7.b_2

/**
 * Both fields are non-null Strings, so each value must always be present.
 */
data class Goal(
    @b_2("player_name")
    var playerName: String,

    @b_2("time")
    var time: String
)
