package com.galvato.plus.ui.activities.ussd

import com.galvato.plus.api.RetroClass
import com.galvato.plus.ui.activities.payment.phone_operator.OperatorRetroClass

/**
 * Thin pass-through to the shared API service and the operator's API; holds no state.
 */
class OperatorsRepo {
    suspend fun getLandingPageUrl() =
        RetroClass.apiService.getLandingPageUrl()

    suspend fun login(loginMap: Map<String, String>) = RetroClass.apiService.loginByUSSD(loginMap)

    suspend fun generateAccessToken(code: String) =
        OperatorRetroClass.operatorService.generateToken(mapOf("code" to code))

    suspend fun getUserInfo(bearer: String) = OperatorRetroClass.operatorService.getUserInfo(bearer)
}
