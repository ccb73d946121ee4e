package com.galvato.plus.ui.activities.payment

import lb.y_2

import nb.f_2
import nb.i_2
import nb.k_2
import nb.s_2

interface PayApiService {

    /**
     * tokenCode is bound to the {token} placeholder by name, so both names must match.
     */
    @f_2("{token}/check")
    @k_2("Content-Type: application/json")
    suspend fun checkPayment(
        @i_2("Authorization") authToken: String,
        @s_2("token") tokenCode: String
    ): y_2<PayCheckResult>
}
