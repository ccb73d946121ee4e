/*
 * Pairs a mutable subscription list with its total page count.
 */
package com.galvato.plus.models

import java.util.ArrayList

data class SubscriptionsPage(var totalPages: Int, var subscriptions: ArrayList<SubscriptionModel>) {
}
