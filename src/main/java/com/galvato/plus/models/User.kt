package com.galvato.plus.models

import u7.b_2

/**
 * hasPackage is an Int, not a Boolean; dates stay unparsed strings; userID defaults to 0.
 */
data class User(@b_2("access_token")
           var accessToken: String, @b_2("token_type")
           var tokenType: String, @b_2("customer")
           var details: UserDetails, @b_2("has_package") var hasPackage: Int, @b_2("subscription_date_start") var package_date_start: String, @b_2("subscription_date_end") var package_date_end: String, @b_2("customer_id")
           var userID: Int = 0,
           @b_2("is_completed")
           var hasValidAccount: Boolean?
)
