package com.galvato.plus.models

import u7.b_2

/**
 * Every property has a default, so an instance can be built empty. country is paired with the
 * customer_address key.
 */
data class UserDetails(
    @b_2("customer_id") var userID: Int = 0,
    @b_2("customer_firstname") var firstName: String = "",
    @b_2("customer_phone") var phone: String = "",
    @b_2("customer_email") var email: String = "",
    @b_2("customer_qr_code") var qrCode: String = "",
    @b_2("customer_address") var country: String? = "",
    @b_2("subscription_date_start") var packStartDate: String? = "",
    @b_2("subscription_date_end") var packEndDate: String? = "",
    @b_2("id_subscription") var subscriptionId: String? = "",
)
