package com.galvato.plus.ui.activities.forgotpass

import com.galvato.plus.api.RetroClass
import com.galvato.plus.models.ApiResources
import com.galvato.plus.models.ForgotResponse
import retrofit2.Response

/**
 * Passes the maps straight to the service; network exceptions reach the caller's coroutine.
 */
object ForgotPassRepo {
    suspend fun sendForgotPasswordDemand(map: Map<String, String>): Response<ApiResources<ForgotResponse>> {
        return RetroClass.apiService.forgotPassword(map)
    }
    suspend fun updatePassword(map: Map<String, String>): Response<ApiResources<*>> {
        return RetroClass.apiService.resetPassword(map)
    }
}
