/*
 * Holds one order's identifiers, status, duration text and amount as a Double.
 */
package com.galvato.plus.models

data class Order(
        var order_id: Int,
        var id_customer: Int,
        var id_subscription: Int,
        var order_status: String,
        var order_duration: String,
        var order_amount: Double
)
