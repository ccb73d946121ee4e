/*
 * Thin suspend wrappers that pass a page number, and optionally a sport filter, straight to the
 * API service.
 */
package com.galvato.plus.ui.fragments.calendar

import com.galvato.plus.api.RetroClass

object CalendarRepo {

    suspend fun loadCalendar(page: Int) = RetroClass.apiService.loadCalendar(page)

    suspend fun loadFilteredCalendar(
        page: Int,
        sport: String
    ) = RetroClass.apiService.loadFilteredCalendar(page, sport)
}
