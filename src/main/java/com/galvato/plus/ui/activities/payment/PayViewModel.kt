package com.galvato.plus.ui.activities.payment

import aa.a_2
import aa.f_2

import androidx.lifecycle.d0_2
import androidx.lifecycle.r_2

import c3.k_2

import com.galvato.plus.models.RechargeByCodeResponse
import com.galvato.plus.repositories.BaseRepository

import qa.r0_2
import qa.s_2

class PayViewModel: d0_2() {

    private val loginRepo = BaseRepository()
    val validationSuccess = r_2<Boolean>()
    val errorMessage = r_2<String>()
    /**
     * Reading this before a successful validation throws UninitializedPropertyAccessException.
     */
    lateinit var rechargeByCodeResponse: RechargeByCodeResponse
    var job: r0_2? = null

    override fun onCleared() {
        super.onCleared()
        // Only the job from the latest validatePayment call is held, so earlier calls are not
        // cancelled here.
        job?.cancel()
    }

    fun validatePayment(orderMap: Map<String, Int>) {

        // validate on the IO dispatcher, then publish the result on the main dispatcher
        job = a3.d_2.b(k_2.e(qa.d0_2.b.plus(exceptionHandler))) {
            val paymentResponse = loginRepo.validateOrder(orderMap)
            a3.d_2.k(ua.k_2.a) {
                // raw HTTP response reports success
                if (paymentResponse.a.u) {
                    // A successful HTTP response with a null body sends nothing on either
                    // validationSuccess or errorMessage.
                    if (paymentResponse.b != null) {
                        if (paymentResponse.b!!.success) {
                            // Missing data falls back to has_package -1 and an empty end date.
                            // This is set before validationSuccess.k(true).
                            rechargeByCodeResponse = RechargeByCodeResponse(
                                paymentResponse.b!!.data?.has_package ?: -1,
                                paymentResponse.b!!.data?.subscription_date_end ?: ""
                            )
                            validationSuccess.k(true)
                        } else {
                            validationSuccess.k(false)
                        }
                    }

                } else onError(" Error " + paymentResponse.a.j + " : " + paymentResponse.a.i + " ")
            }
        }
    }

    private val exceptionHandler = object : a_2(s_2.a_2.g), s_2 {
        override fun handleException(context: f_2, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    private fun onError(message: String) {
        errorMessage.k(message)
    }
}
