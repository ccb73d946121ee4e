/*
 * One page of articles, with the total page count and a MatchCalendar.
 */
package com.galvato.plus.models

data class ArticlePage(
    var totalPages : Int,
    var articles : List<Article>,
    var nextMatch : MatchCalendar
)
