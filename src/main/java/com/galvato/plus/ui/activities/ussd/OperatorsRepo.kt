package com.galvato.plus.ui.activities.ussd

import com.galvato.plus.api.RetroClass

/**
 * Thin pass-through to the shared API service; holds no state.
 */
class OperatorsRepo {
    suspend fun getLandingPageUrl() =
        RetroClass.apiService.getLandingPageUrl()

    suspend fun login(loginMap: Map<String, String>) = RetroClass.apiService.loginByUSSD(loginMap)
}
