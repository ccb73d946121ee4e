/*
 * Declares the backend endpoints as Retrofit suspend functions, with paths relative to the base
 * URL set in RetroClass. Every call returns a retrofit2 Response, so callers must check success
 * and a possibly null body themselves. Most payloads come wrapped in ApiResources, while the login
 * family and getProfile return their response types directly. The content feeds come in pairs on
 * one path: a paged call, and a filtered call that adds competition_type_id as a query. Request
 * bodies are maps or models serialized to JSON by the Gson converter configured in RetroClass.
 */
package com.galvato.plus.api

import com.galvato.plus.models.ApiResources
import com.galvato.plus.models.ArticleDetailsResponse
import com.galvato.plus.models.ArticlePage
import com.galvato.plus.models.CalendarPage
import com.galvato.plus.models.ForgotResponse
import com.galvato.plus.models.GalleryPage
import com.galvato.plus.models.HomeTv
import com.galvato.plus.models.LoginResponse
import com.galvato.plus.models.PodcastsPage
import com.galvato.plus.models.RechargeByCodeResponse
import com.galvato.plus.models.SubscriptionsPage
import com.galvato.plus.models.USSDLandingPageUrl
import com.galvato.plus.models.UserRegister
import com.galvato.plus.models.VideosPage
import com.galvato.plus.ui.activities.main.ProfileResponse
import com.galvato.plus.ui.activities.payment.InitPaymentResponse
import com.galvato.plus.ui.activities.payment.OperatorModel
import com.galvato.plus.ui.activities.payment.phone_operator.CheckPhone
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * The star projection gives callers the wrapper with no typed payload.
     */
    @POST("api/v2/init-ekliktic-request")
    suspend fun checkPhone(@Body map: CheckPhone): Response<ApiResources<*>>

    @POST("api/v2/validate-ekliktic-request")
    suspend fun confirmPinCode(@Body map: Map<String, String>): Response<ApiResources<*>>

    @POST("api/v2/ekliktic/callback")
    suspend fun loginByUSSD(@Body map: Map<String, String>): Response<LoginResponse>

    /**
     * Both login overloads post to the same path. Kotlin picks one by argument type: a free
     * key-value map here, or a serialized UserRegister below.
     */
    @POST("api/login")
    suspend fun login(@Body map: Map<String, String>): Response<LoginResponse>

    @POST("api/login")
    suspend fun login(@Body registerModel: UserRegister): Response<LoginResponse>

    @POST("api/register")
    suspend fun register(@Body registerModel: UserRegister): Response<LoginResponse>

    @POST("api/update_profile")
    suspend fun completeProfile(@Body registerModel: UserRegister): Response<LoginResponse>

    /**
     * Unlike its neighbours, this returns a typed ForgotResponse inside the wrapper.
     */
    @POST("api/forgot_password")
    suspend fun forgotPassword(@Body map: Map<String, String>): Response<ApiResources<ForgotResponse>>

    @POST("api/password/reset")
    suspend fun resetPassword(@Body map: Map<String, String>): Response<ApiResources<*>>

    //Home
    @GET("api/articles")
    suspend fun loadHome(
        @Query("page") page: Int

    ): Response<ApiResources<ArticlePage>>

    /**
     * competitionTypeId is non-null, so this query parameter is always sent with the page.
     */
    @GET("api/articles")
    suspend fun loadFilteredHome(
        @Query("page") page: Int,
        @Query("competition_type_id") competitionTypeId: String
    ): Response<ApiResources<ArticlePage>>

    // HomeTV
    @GET("api/home-videos")
    suspend fun loadTv(
        @Query("page") page: Int

    ): Response<ApiResources<HomeTv>>

    /**
     * Same path as loadTv; only the extra query differs.
     */
    @GET("api/home-videos")
    suspend fun loadFilteredTv(
        @Query("page") page: Int,
        @Query("competition_type_id") competitionTypeId: String
    ): Response<ApiResources<HomeTv>>


    @GET("api/galleries")
    suspend fun loadGalleries(
        @Query("page") page: Int

    ): Response<ApiResources<GalleryPage>>

    @GET("api/galleries")
    suspend fun loadFilteredGalleries(
        @Query("page") page: Int,
        @Query("competition_type_id") competitionTypeId: String
    ): Response<ApiResources<GalleryPage>>


    @GET("api/calendar")
    suspend fun loadCalendar(
        @Query("page") page: Int

    ): Response<ApiResources<CalendarPage>>

    @GET("api/calendar")
    suspend fun loadFilteredCalendar(
        @Query("page") page: Int,
        @Query("competition_type_id") competitionTypeId: String
    ): Response<ApiResources<CalendarPage>>

    /**
     * Paged podcasts; the overload below adds the competition filter under the same name.
     */
    @GET("api/prodcasts")
    suspend fun loadPodcasts(
        @Query("page") page: Int

    ): Response<ApiResources<PodcastsPage>>

    @GET("api/prodcasts")
    suspend fun loadPodcasts(
        @Query("page") page: Int,
        @Query("competition_type_id") competitionTypeId: String
    ): Response<ApiResources<PodcastsPage>>

    /**
     * The details request sends an integer map in the POST body rather than as query parameters,
     * so the key names are up to the caller.
     */
    @POST("api/show-article")
    suspend fun getDetails(@Body map: Map<String, Int>): Response<ApiResources<ArticleDetailsResponse>>

    /**
     * Unlike the other lists, this one takes its paging data in a POST body map.
     */
    @POST("api/videos")
    suspend fun loadTvList(
        @Body map: Map<String, Int>
    ): Response<ApiResources<VideosPage>>

    //Subscription
    @GET("api/v2/subscriptions")
    suspend fun loadSubscriptions(@Query("page") page: Int): Response<ApiResources<SubscriptionsPage>>

    /**
     * No page parameter, so the whole operator list arrives in one wrapper.
     */
    @GET("api/v2/operators")
    suspend fun loadOperators(): Response<ApiResources<List<OperatorModel>>>

    //orders
    @POST("api/init-recharge")
    suspend fun initOrder(@Body map: Map<String, Int>): Response<ApiResources<InitPaymentResponse>>

    /**
     * validateOrder and validateRechargeCode both yield RechargeByCodeResponse, so callers can
     * handle either outcome with the same model.
     */
    @POST("api/validate-order")
    suspend fun validateOrder(@Body map: Map<String, Int>): Response<ApiResources<RechargeByCodeResponse>>

    @POST("api/recharge-by-card")
    suspend fun validateRechargeCode(@Body map: Map<String, String>): Response<ApiResources<RechargeByCodeResponse>>

    /**
     * Takes no arguments; authorization comes only from headers added by RetroClass.
     */
    @GET("api/v2/ekliktic/generate-oauth-url")
    suspend fun getLandingPageUrl(): Response<ApiResources<USSDLandingPageUrl>>

    /**
     * Returns ProfileResponse without the ApiResources wrapper.
     */
    @GET("api/customer-profil")
    suspend fun getProfile(): Response<ProfileResponse>
}
