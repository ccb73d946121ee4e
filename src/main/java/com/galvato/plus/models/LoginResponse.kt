/*
 * Holds a success flag and error text; Kotlin forces callers to null-check user.
 */
package com.galvato.plus.models

data class LoginResponse(
    val success: Boolean,
    val error_message: String,
    val user: User?        // ← nullable
)
