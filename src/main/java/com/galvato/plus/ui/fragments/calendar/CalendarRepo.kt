package com.galvato.plus.ui.fragments.calendar

import com.galvato.plus.api.RetroClass

object CalendarRepo {

    suspend fun loadCalendar(queryParams: Int) = RetroClass.apiService.loadCalendar(queryParams)

    /**
     * Passes the page number and sport string through unchanged.
     */
    suspend fun loadFilteredCalendar(
        queryParams: Int,
        sport: String
    ) = RetroClass.apiService.loadFilteredCalendar(queryParams, sport)
}
