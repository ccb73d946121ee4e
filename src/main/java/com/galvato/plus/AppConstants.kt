/*
 * Groups three compile-time string constants in one shared object.
 */
package com.galvato.plus

object AppConstants{
    const val deviceID = "UUID"
    const val pushTokenKey = "PUSH_TOKEN"
    const val galvatoPrefs = "GalvatoPrefs"
}
