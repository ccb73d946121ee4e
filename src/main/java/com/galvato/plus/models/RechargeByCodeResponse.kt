/*
 * Holds an Int has_package value and the subscription end date as a String.
 */
package com.galvato.plus.models

data class RechargeByCodeResponse(
        val has_package: Int,
        val subscription_date_end: String
)
