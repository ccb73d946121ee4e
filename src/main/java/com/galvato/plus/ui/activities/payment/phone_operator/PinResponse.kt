/*
 * Two nullable Strings declared var, so they can be reassigned after construction.
 */
package com.galvato.plus.ui.activities.payment.phone_operator

data class PinResponse(
    var code: String?,
    var expire: String?
)
