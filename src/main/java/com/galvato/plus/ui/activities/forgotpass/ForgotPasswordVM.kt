/*
 * ViewModel for the two forgot-password steps: request a PIN for an email, then submit a new
 * password. Each step makes its request on an IO coroutine and switches to Main to publish the
 * outcome through pinCode, errorMessage and updateSuccess. Any thrown exception is caught by
 * exceptionHandler and reported as errorMessage. Both methods assign the same job field, so
 * onCleared cancels only the latest launch.
 */
package com.galvato.plus.ui.activities.forgotpass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgotPasswordVM : ViewModel() {
    private var job: Job? = null
    val pinCode = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Reused across calls; the single key is overwritten, so each request sends the latest email.
     */
    private var mailMap: MutableMap<String, String> = HashMap()
    private val forgotPasswordRepo = ForgotPassRepo
    var updateSuccess = false

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun sendForgotPasswordDemand(email: String) {
        mailMap["customer_email"] = email
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = forgotPasswordRepo.sendForgotPasswordDemand(mailMap)
            withContext(Dispatchers.Main) {
                // HTTP failure reports " Error <code> "; HTTP success without success == true
                // reports "false".
                if (response.raw().isSuccessful)
                    if (response.body()?.success == true) {
                        pinCode.value = response.body()?.data?.code
                    } else
                        onError("false")
                else {
                    onError(" Error ${response.raw().code} ")
                }
            }
        }
    }

    fun updatePassword(passMap: Map<String, String>) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = ForgotPassRepo.updatePassword(passMap)
            withContext(Dispatchers.Main) {
                if (response.raw().isSuccessful) {
                    // Set before errorMessage so an errorMessage observer reads the new flag; a
                    // null body or success throws here and reaches the handler.
                    updateSuccess = response.body()?.success!!
                    errorMessage.value = response.body()?.error_message
                } else {
                    onError(" Error ${response.raw().code} : ${response.raw().message} ")
                }
            }
        }
    }

    private fun onError(message: String) {
        // postValue works from the handler's thread as well as Main.
        errorMessage.postValue(message)
    }

}
