package com.galvato.plus.ui.activities.payment.phone_operator

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The client and operatorService are built once, on first access to this object.
 */
object OperatorRetroClass {
    /**
     * Read once, from the JVM system property "galvato.operator.url" when it is set. Retrofit's
     * baseUrl rejects a URL whose path does not end in "/".
     */
    private val BASE_URL = System.getProperty("galvato.operator.url", "https://operator.clubstream.example/")

    val operatorService: OperatorApiService = getRetroInstance().create(OperatorApiService::class.java)

    private fun getRetroInstance(): Retrofit {
        // Lenient parsing accepts JSON that strict Gson would reject.
        val gson = GsonBuilder().setLenient().create()

        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
