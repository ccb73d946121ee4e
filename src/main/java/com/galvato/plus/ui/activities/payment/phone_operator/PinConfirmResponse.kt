/*
 * Both fields are nullable, so either may be absent and callers must null-check.
 */
package com.galvato.plus.ui.activities.payment.phone_operator

data class PinConfirmResponse(
    val confirm: String?,
    val user: User?
)
