/*
 * Builds a PayApiService for a given base URL, using lenient Gson that accepts slightly malformed
 * JSON. Each call creates a new Retrofit instance.
 */
package com.galvato.plus.ui.activities.payment

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PaymentRetro {

    fun getPayServiceInstance(url: String): PayApiService {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setLenient()
        val gson: Gson = gsonBuilder.create()
        val retrofit = Retrofit.Builder()
        // Retrofit requires this base URL to end with a slash.
        retrofit.baseUrl(url)
        retrofit.addConverterFactory(GsonConverterFactory.create(gson))
        return retrofit.build().create(PayApiService::class.java)
    }

}
