/*
 * Gson model of the check response. checkPayment reads data's payment_status and transaction_id.
 */
package com.galvato.plus.ui.activities.payment

data class BankPaymentCheckResult(
    val code: Int,
    val data: PayData,
    val message: String,
    val status: Boolean
)
