/*
 * Generic API reply: a success flag, an error message and a payload of type T.
 */
package com.galvato.plus.models

data class ApiResources<T>(
    var success: Boolean,
    var error_message: String,
    var data: T
)
