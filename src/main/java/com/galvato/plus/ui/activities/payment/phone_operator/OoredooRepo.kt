/*
 * Each method forwards one call to OperatorRetroClass.operatorService and hands back its Retrofit
 * Response unchanged; only checkPhone and initOrder build their request bodies here.
 */
package com.galvato.plus.ui.activities.payment.phone_operator

/**
 * Pass-through to the operator's API; holds no state. Thrown network errors reach the caller; the
 * HTTP status is checked there.
 */
class OoredooRepo {

    suspend fun generateToken() = OperatorRetroClass.operatorService.generateToken(emptyMap())

    suspend fun checkPhone(phone: String) =
        OperatorRetroClass.operatorService.checkPhone(mapOf("msisdn" to phone))

    suspend fun otpSubscribe(token: String, otpSubscribe: OtpSubscribe) =
        OperatorRetroClass.operatorService.otpSubscribe(token, otpSubscribe)

    suspend fun confirmPinCode(token: String, validation: OtpValidation) =
        OperatorRetroClass.operatorService.confirmPinCode(token, validation)

    /**
     * subscriptionId and operatorId go in as Ints, so Gson writes them as JSON numbers beside the
     * two string fields.
     */
    suspend fun initOrder(subscriberID: String, subscriptionId: Int, operatorId: Int, pushToken: String) =
        OperatorRetroClass.operatorService.initOrder(
            mapOf(
                "subscriber_id" to subscriberID,
                "subscription_id" to subscriptionId,
                "operator_id" to operatorId,
                "push_token" to pushToken
            )
        )
}
