/*
 * Carries a customer's profile and subscription fields, which Gson binds to the annotated JSON
 * keys, not the property names.
 */
package com.galvato.plus.models

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so missing keys keep empty strings; the address key fills country.
 */
data class UserDetails(
    @SerializedName("customer_id") var userID: Int = 0,
    @SerializedName("customer_firstname") var firstName: String = "",
    @SerializedName("customer_phone") var phone: String = "",
    @SerializedName("customer_email") var email: String = "",
    @SerializedName("customer_qr_code") var qrCode: String = "",
    @SerializedName("customer_address") var country: String? = "",
    @SerializedName("subscription_date_start") var packStartDate: String? = "",
    @SerializedName("subscription_date_end") var packEndDate: String? = "",
    @SerializedName("id_subscription") var subscriptionId: String? = "",
)
