/*
 * Gson-mapped reply to a payment check, with status code, flag, message and payment data.
 */
package com.galvato.plus.ui.activities.payment

data class PayCheckResult(
    val code: Int,
    val data: PayData,
    val message: String,
    val status: Boolean,
)
