/*
 * Declares the Retrofit call that checks a payment by token, sending the Authorization header and
 * putting the token into the relative path.
 */
package com.galvato.plus.ui.activities.payment

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface PayApiService {

    @GET("{token}/check")
    @Headers("Content-Type: application/json")
    suspend fun checkPayment(
        @Header("Authorization") authToken: String,
        @Path("token") tokenCode: String
    ): Response<PayCheckResult>
}
