/*
 * User record whose Gson annotations map snake_case keys to access token and type, customer
 * details, package flag, and subscription dates kept as strings.
 */
package com.galvato.plus.models

import com.google.gson.annotations.SerializedName

/**
 * In Kotlin constructor calls userID defaults to 0; hasValidAccount is nullable.
 */
data class User(@SerializedName("access_token")
           var accessToken: String, @SerializedName("token_type")
           var tokenType: String, @SerializedName("customer")
           var details: UserDetails, @SerializedName("has_package") var hasPackage: Int, @SerializedName("subscription_date_start") var package_date_start: String, @SerializedName("subscription_date_end") var package_date_end: String, @SerializedName("customer_id")
           var userID: Int = 0,
           @SerializedName("is_completed")
           var hasValidAccount: Boolean?
)
