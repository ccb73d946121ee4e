/*
 * Runs two phone-operator payment requests, a phone check and a PIN confirmation, each as a
 * coroutine on the IO dispatcher. Each result is handled on the main thread. A successful HTTP
 * response stores the body's error_message and publishes its success flag to phoneSuccess or
 * confirmResponse. An HTTP failure or a thrown exception goes through onError to errorMessage.
 */
package com.galvato.plus.ui.activities.payment.phone_operator

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OperatorPaymentVM : ViewModel() {

    val errorMessage = MutableLiveData<String>()
    /**
     * Only the most recent launch is kept here, and that one is cancelled in onCleared.
     */
    private var job: Job? = null
    var confirmResponse: MutableLiveData<Boolean?> = MutableLiveData()
    var phoneSuccess: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * This is assigned before the success LiveData is set, so an observer triggered by that set
     * can already read it; it is empty when the body has no error_message.
     */
    var apiErrorMessage = ""
    private val operatorsPaymentRepo = OperatorsPaymentRepo()

    fun checkPhone(phone: String, subscriptionId: Int) {
        val phoneData = CheckPhone(subscriptionId.toString(), phone)
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = operatorsPaymentRepo.checkPhone(phoneData)
            withContext(Dispatchers.Main) {
                // Only 2xx codes pass, so a 404, for example, posts "error 404".
                if (response.raw().isSuccessful) {
                    Log.e("Check Phone Response :", response.toString())
                    Log.e("Check Phone Response :", response.body().toString())
                    apiErrorMessage = response.body()?.error_message ?: ""
                    // A missing body publishes null rather than false.
                    phoneSuccess.value = response.body()?.success
                } else {
                    onError("error ${response.raw().code}")
                }
            }
        }
    }

    fun confirmPinCode(phone: String, subscriptionId: Int, pin: String) {
        val phoneData = mapOf(
            "subscription_id" to subscriptionId.toString(),
            "phone" to phone,
            "pin" to pin
        )

        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = operatorsPaymentRepo.confirmPinCode(phoneData)
            withContext(Dispatchers.Main) {
                if (response.raw().isSuccessful) {
                    Log.e("confirm pin Response :", response.toString())
                    Log.e("confirm pin Response :", response.body().toString())
                    apiErrorMessage = response.body()?.error_message ?: ""
                    confirmResponse.value = response.body()?.success
                } else {
                    // For example, a 500 response with message "Server Error" posts " Error 500 :
                    // Server Error ".
                    onError(" Error ${response.raw().code} :" + " ${response.raw().message} ")
                }
            }
        }
    }

    // Invoked on the thread where the coroutine failed, which may be a background thread
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    private fun onError(message: String) {
        // postValue is used because exceptionHandler may call this off the main thread.
        errorMessage.postValue(message)
    }
}
