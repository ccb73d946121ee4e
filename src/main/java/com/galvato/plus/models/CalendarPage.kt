/*
 * One page of MatchCalendar entries, with the total number of pages.
 */
package com.galvato.plus.models

import java.util.ArrayList

data class CalendarPage(
    var totalPages : Int,
    var calendars: ArrayList<MatchCalendar>
)
