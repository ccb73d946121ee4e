package com.galvato.plus.ui.activities.ussd

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galvato.plus.models.User

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OperatorsVM : ViewModel() {
    var job: Job? = null
    var userLogin: User? = null
    val errorMessage = MutableLiveData<String?>()
    var user = MutableLiveData<com.galvato.plus.ui.activities.payment.phone_operator.User?>()
    val loginSuccess = MutableLiveData<Boolean?>()
    private val operatorsRepo = OperatorsRepo()

    private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    private fun getUserInfo(bearer: String) {

        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = operatorsRepo.getUserInfo(bearer)
            // LiveData.value must be set on the main thread, so each result is handled inside
            // Main.
            withContext(Dispatchers.Main) {
                if (response.a.u) {
                    Log.e("getUserInfo Response :", "$response")
                    Log.e("getUserInfo Response :", "${response.b}")

                    user.value = response.b
                } else {

                    onError(" Error ${response.a.j} : ${response.a.i} ")
                }
            }
        }
    }

    fun generateAccessToken(code: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = operatorsRepo.generateAccessToken(code)
            withContext(Dispatchers.Main) {

                if (response.a.u) {
                    Log.e("operators Response  :", "$response")

                    // If b is null, the string becomes "null null" and getUserInfo still runs with
                    // it.
                    var bearer = "${response.b?.token_type} ${response.b?.access_token}"
                    // This launches a new coroutine and replaces job, so only that later job is
                    // kept.
                    getUserInfo(bearer)

                } else {
                    Log.e("onError: ", " Error ${response.a.j} : ${response.a.i}")
                    onError(" Error ${response.a.j} : ${response.a.i} ")
                }
            }
        }
    }

    fun login(login: Map<String, String>) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = operatorsRepo.login(login)

            withContext(Dispatchers.Main) {
                if (response.a.u) {
                    Log.e("login Response result :", "$response")
                    Log.e("login Response Body   :", "${response.b}")

                    // A null success counts as failure; errorMessage may then receive a null
                    // error_message.
                    if (response.b?.success == true) {
                        // userLogin is set before loginSuccess, so observers reacting to
                        // loginSuccess can read it.
                        userLogin = response.b?.user
                        loginSuccess.value = response.b?.success
                    } else {
                        errorMessage.value = response.b?.error_message
                    }
                } else {
                    onError(" Error ${response.a.j} : ${response.a.i} ")
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Only the most recently launched job is referenced here.
        job?.cancel()
    }

    private fun onError(error: String) {
        errorMessage.value = error
    }

}
