package com.galvato.plus.listeners

/**
 * V is a type parameter, so video takes whatever type implementers
 * bind.
 */
interface TvRowClick<T, V> {
    fun exploreItem(item: T, video: V)
    fun goToCategory(item: T)
}
