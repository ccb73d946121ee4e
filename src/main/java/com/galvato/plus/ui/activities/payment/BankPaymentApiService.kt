/*
 * Retrofit call for the payment status check: a GET to {token}/check, resolved against the
 * client's base URL, with the given Authorization header.
 */
package com.galvato.plus.ui.activities.payment

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface BankPaymentApiService {
    @Headers("Content-Type: application/json")
    @GET("{token}/check")
    suspend fun checkPayment(
        @Header("Authorization") headerAuth: String,
        @Path("token") token: String
    ): Response<BankPaymentCheckResult>
}
