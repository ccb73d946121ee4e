/*
 * Holds one payment transaction's amounts, status, buyer and token as an immutable record.
 */
package com.galvato.plus.ui.activities.payment

data class PayData(
    val transaction_id: Int,
    val amount: Double,
    val payment_status: Boolean,
    val received_amount: Double,
    val buyer_id: Int,
    val token: String,
)
