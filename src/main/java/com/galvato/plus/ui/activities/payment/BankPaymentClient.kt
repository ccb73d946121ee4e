/*
 * Builds a fresh Retrofit service for the payment check on each call, using a lenient Gson
 * converter.
 */
package com.galvato.plus.ui.activities.payment

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object BankPaymentClient {
    /**
     * url must end in "/", or Retrofit's baseUrl throws.
     */
    fun getPayServiceInstance(url:String): BankPaymentApiService {
        val gson = GsonBuilder()
            .setLenient()
            .create()

        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(BankPaymentApiService::class.java)
    }
}
