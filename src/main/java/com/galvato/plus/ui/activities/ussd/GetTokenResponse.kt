/*
 * Response body from the access token request, with fields named as in the JSON keys.
 */
package com.galvato.plus.ui.activities.ussd

data class GetTokenResponse(
        val access_token: String,
        val id_token: String,
        val token_type: String,
        val expires_in: Int
)
