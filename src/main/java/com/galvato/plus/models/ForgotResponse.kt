/*
 * Wraps a single immutable string code returned in a response.
 */
package com.galvato.plus.models

data class ForgotResponse(
    val code: String
)
