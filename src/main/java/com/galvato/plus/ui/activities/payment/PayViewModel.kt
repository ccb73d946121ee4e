/*
 * Sends an order map to the repository for validation off the main thread and reports the outcome
 * through LiveData. validatePayment launches a coroutine on the IO dispatcher, then switches to
 * Main to read the HTTP response. On success it stores rechargeByCodeResponse before posting true
 * to validationSuccess. HTTP failures and thrown exceptions both end up in errorMessage through
 * onError, and onCleared cancels the latest job.
 */
package com.galvato.plus.ui.activities.payment

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope

import com.galvato.plus.models.RechargeByCodeResponse
import com.galvato.plus.repositories.BaseRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayViewModel: ViewModel() {

    private val loginRepo = BaseRepository()
    val validationSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Assigned only after a successful validation, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rechargeByCodeResponse: RechargeByCodeResponse
    var job: Job? = null

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    /**
     * Each call overwrites job, so onCleared cancels only the most recent request.
     */
    fun validatePayment(orderMap: Map<String, Int>) {

        // validate on the IO dispatcher, then publish the result on the main dispatcher
        job = CoroutineScope(Dispatchers.IO.plus(exceptionHandler)).launch {
            val paymentResponse = loginRepo.validateOrder(orderMap)
            // For example, a 404 reply with the message Not Found posts " Error 404 : Not Found "
            // to errorMessage.
            withContext(Dispatchers.Main) {
                // raw HTTP response reports success
                if (paymentResponse.raw().isSuccessful) {
                    // When the body is null, neither validationSuccess nor errorMessage receives a
                    // value.
                    if (paymentResponse.body() != null) {
                        if (paymentResponse.body()!!.success) {
                            // Missing data falls back to has_package -1 and an empty end date.
                            // This is set before validationSuccess.postValue(true).
                            rechargeByCodeResponse = RechargeByCodeResponse(
                                paymentResponse.body()!!.data?.has_package ?: -1,
                                paymentResponse.body()!!.data?.subscription_date_end ?: ""
                            )
                            validationSuccess.postValue(true)
                        } else {
                            validationSuccess.postValue(false)
                        }
                    }

                } else onError(" Error " + paymentResponse.raw().code + " : " + paymentResponse.raw().message + " ")
            }
        }
    }

    /**
     * Catches exceptions thrown inside the launched coroutine and turns their message into
     * errorMessage text.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
    }
}
