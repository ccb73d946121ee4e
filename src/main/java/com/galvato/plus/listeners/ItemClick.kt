/*
 * Callback interface that hands a clicked item of type T to exploreItem.
 */
package com.galvato.plus.listeners

interface ItemClick<T> {
    fun exploreItem(item: T)
}
