/*
 * Holds one match as decoded from JSON. Gson binds each property to the key named in its
 * @SerializedName annotation, so Kotlin names can differ from wire names, such as id from
 * competition_id.
 */
package com.galvato.plus.models

import com.google.gson.annotations.SerializedName

/**
 * Team names, scores, sport, both goal lists and all penalty fields are nullable, so absent or
 * null values fit. Canceled and postponed states arrive as Int, and date and time stay separate
 * strings.
 */
data class MatchCalendar(
        @SerializedName("competition_id")
        var id: Int,
        @SerializedName("first_group_logo")
        var firstLogo: String,
        @SerializedName("first_group_name")
        var firstTeam: String?,
        @SerializedName("first_group_score")
        var firstScore: Int?,
        @SerializedName("second_group_logo")
        var secondLogo: String,
        @SerializedName("second_group_name")
        var secondTeam: String?,
        @SerializedName("second_group_score")
        var secondScore: Int?,
        @SerializedName("competition_date")
        var matchDate: String,
        @SerializedName("competition_championship")
        var title: String,
        @SerializedName("id_competition_type")
        var sport: Int?,
        @SerializedName("competition_time")
        var matchTime: String,
        @SerializedName("competition_canceled")
        var isCanceled: Int,
        @SerializedName("competition_postponed")
        var isPostponed: Int,
        @SerializedName("first_group_goals")
        var firstGoals: List<Goal>?,
        @SerializedName("second_group_goals")
        var secondGoals: List<Goal>?,
        @SerializedName("competition_penalty")
        var penalties: Int?,
        @SerializedName("penalty_first_group_score")
        var firstPenaScore: Int?,
        @SerializedName("penalty_second_group_score")
        var secondPenaScore: Int?

)
