/*
 * Forms the registration payload: Gson writes each property under its annotated JSON key, sending
 * device, push-token and app-version data with the account fields.
 */
package com.galvato.plus.models

import com.google.gson.annotations.SerializedName

/**
 * Only the last four parameters have defaults, so callers must pass every other field, though
 * username, email, city and country accept null.
 */
data class UserRegister(
    @SerializedName("customer_firstname") var username: String?,
    @SerializedName("customer_email") var email: String?,
    @SerializedName("customer_password") var pass: String,
    @SerializedName("customer_phone") var phone: String,
    @SerializedName("customer_address") var city: String?,
    @SerializedName("id_country") var country: Int?,
    @SerializedName("socialite") var sso: Boolean,
    @SerializedName("customer_uidd") var udid: String,
    @SerializedName("customer_device_token") var pushToken: String,
    @SerializedName("customer_app_version") var appVersion: String,
    @SerializedName("customer_technology") var technology: String = "1",
    @SerializedName("subscriber_id") var subscriberID: String = "",
    @SerializedName("offer_id") var offerID: String = "",
    @SerializedName("country_code") var countryCode: String = "+216"
)
