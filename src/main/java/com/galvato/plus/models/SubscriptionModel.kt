/*
 * Immutable subscription offer record; only_for_operator is nullable and available_operator lists
 * integer ids.
 */
package com.galvato.plus.models

import java.util.ArrayList

data class SubscriptionModel(val subscription_id:Int, val subscription_title:String, val subscription_price:Double, val subscription_duration:Int, val subscription_ref:Int, val only_for_operator:Boolean?, val available_operator:ArrayList<Int>) {
}
