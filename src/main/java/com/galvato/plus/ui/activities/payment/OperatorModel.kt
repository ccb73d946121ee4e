/*
 * Describes one phone operator with its name, logo and offered subscriptions.
 */
package com.galvato.plus.ui.activities.payment

import com.galvato.plus.models.SubscriptionModel

data class OperatorModel(
    val operator_id: Int,
    val operator_name: String,
    val operator_logo: String,
    val subscriptions:MutableList<SubscriptionModel>
)
