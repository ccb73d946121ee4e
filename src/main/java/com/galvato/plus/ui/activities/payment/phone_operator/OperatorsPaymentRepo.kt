/*
 * Passes each payment request straight to RetroClass.apiService and returns the service's response
 * unchanged.
 */
package com.galvato.plus.ui.activities.payment.phone_operator

import com.galvato.plus.api.RetroClass

class OperatorsPaymentRepo {

    suspend fun checkPhone(phone: CheckPhone) = RetroClass.apiService.checkPhone(phone)
    suspend fun confirmPinCode(phoneData: Map<String, String>) =
        RetroClass.apiService.confirmPinCode(phoneData)

}
