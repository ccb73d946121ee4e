/*
 * Holds a payment token, URL, headers string and the related order.
 */
package com.galvato.plus.ui.activities.payment

import com.galvato.plus.models.Order

data class InitPaymentResponse(
    var token: String,
    var url: String,
    val headers: String,
    val order:Order
)
