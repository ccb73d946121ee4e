/*
 * Pairs a subscription identifier with a phone number, both kept as strings.
 */
package com.galvato.plus.ui.activities.payment.phone_operator

data class CheckPhone(
    val subscription_id: String,
    val phone: String
)
