package com.galvato.plus.ui.activities.payment.phone_operator

import com.galvato.plus.models.ApiResources
import com.galvato.plus.ui.activities.ussd.GetTokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The phone operator's billing API. Paths carry no leading slash, so Retrofit resolves them below
 * the base URL's path. The token parameters are sent as given, e.g. "Bearer abc".
 */
interface OperatorApiService {

    /**
     * An empty body asks for the app's own token; a body with "code" exchanges an OAuth code.
     */
    @POST("oauth/token")
    suspend fun generateToken(@Body map: Map<String, String>): Response<GetTokenResponse>

    @GET("oauth/userinfo")
    suspend fun getUserInfo(@Header("Authorization") bearer: String): Response<User>

    @POST("subscribers/check")
    suspend fun checkPhone(@Body map: Map<String, String>): Response<ApiResources<*>>

    @POST("subscriptions/otp")
    suspend fun otpSubscribe(
        @Header("Authorization") token: String,
        @Body otpSubscribe: OtpSubscribe
    ): Response<PinResponse>

    @POST("subscriptions/confirm")
    suspend fun confirmPinCode(
        @Header("Authorization") token: String,
        @Body validation: OtpValidation
    ): Response<PinConfirmResponse>

    @POST("orders")
    suspend fun initOrder(@Body map: Map<String, @JvmSuppressWildcards Any>): Response<ApiResources<*>>
}
