package com.galvato.plus.models

import u7.b_2

/**
 * username is paired with customer_firstname and city with customer_address. Only technology,
 * subscriberID, offerID and countryCode have defaults.
 */
data class UserRegister(
    @b_2("customer_firstname") var username: String?,
    @b_2("customer_email") var email: String?,
    @b_2("customer_password") var pass: String,
    @b_2("customer_phone") var phone: String,
    @b_2("customer_address") var city: String?,
    @b_2("id_country") var country: Int?,
    @b_2("socialite") var sso: Boolean,
    @b_2("customer_uidd") var udid: String,
    @b_2("customer_device_token") var pushToken: String,
    @b_2("customer_app_version") var appVersion: String,
    @b_2("customer_technology") var technology: String = "1",
    @b_2("subscriber_id") var subscriberID: String = "",
    @b_2("offer_id") var offerID: String = "",
    @b_2("country_code") var countryCode: String = "+216"
)
