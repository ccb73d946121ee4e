/*
 * Holds four non-null values; as a data class it gets value-based equals, hashCode and copy.
 */
package com.galvato.plus.ui.activities.payment.phone_operator

data class OtpValidation(
    val msisdn: String,
    val offreid: Int,
    val code: String,
    val pin: String
)
