package com.galvato.plus.listeners

/**
 * String here is a type parameter, not kotlin.String, so who takes whatever type implementers
 * bind.
 */
interface TvRowClick<T, String> {
    fun exploreItem(item: T, who: String)
    fun goToCategory(item: T)
}
