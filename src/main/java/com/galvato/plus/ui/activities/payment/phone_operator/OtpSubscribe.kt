package com.galvato.plus.ui.activities.payment.phone_operator

/**
 * Asks the operator to send a PIN to msisdn for the offer offreid; OtpValidation carries the same
 * two fields plus the code and PIN.
 */
data class OtpSubscribe(
    val msisdn: String,
    val offreid: Int
)
