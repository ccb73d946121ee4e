/*
 * Builds one Retrofit and OkHttp stack and exposes ApiService through it. apiService is created
 * when the object is first touched, with the base URL read from a system property that has a
 * built-in fallback. Every request passes through interceptRequest, which adds device, language
 * and token headers.
 */
package com.galvato.plus.api

import android.os.Build
import com.google.gson.GsonBuilder
import com.galvato.plus.repositories.App
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetroClass {
    /**
     * Read once when the object initializes. Retrofit's baseUrl rejects a URL whose path does not
     * end with '/', so any override must keep that trailing slash.
     */
    private val BASE_URL = System.getProperty("galvato.api.url", "https://api.clubstream.example/")

    /**
     * Object properties initialize in declaration order, so BASE_URL is already set when this
     * runs.
     */
    val apiService: ApiService = getRetroInstance().create(ApiService::class.java)

    private fun getRetroInstance(): Retrofit {

        val builder = OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            addInterceptor(Interceptor { chain -> interceptRequest(chain) })
        }

        // Lenient mode lets Gson accept slightly malformed JSON instead of failing the parse.
        val gson = GsonBuilder().setLenient().create()

        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun interceptRequest(chain: Interceptor.Chain): okhttp3.Response {

        val manufacturer = Build.MANUFACTURER.uppercase()
        val device = Build.DEVICE.uppercase()
        // For example, manufacturer "acme", device "x1" and model "M2" give "ACME_X1_M2", sent as
        // "android/ACME_X1_M2".
        val userAgent = "${manufacturer}_${device}_${Build.MODEL}"

        return chain.run {
            proceed(
                request()
                    .newBuilder()
                    .addHeader("User-Agent", "android/$userAgent")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .addHeader("source", "app_galvato")
                    .addHeader("lang", App.lang)
                    .addHeader("Authorization", App.userToken)
                    .build()
            )
        }
    }
}
