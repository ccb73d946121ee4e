/*
 * Runs the login and operator token requests on IO coroutines, then switches to the main thread to
 * publish results through LiveData. generateAccessToken trades a code for a token, joins its type
 * and value into a bearer string, and passes that to getUserInfo, which fills user. login stores
 * the returned user in userLogin and sets loginSuccess, or copies the server's error message into
 * errorMessage. HTTP failures and uncaught exceptions both end in onError.
 */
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
    /**
     * Each launch overwrites this, so it refers only to the most recently started request.
     */
    var job: Job? = null
    var userLogin: User? = null
    val errorMessage = MutableLiveData<String?>()
    var user = MutableLiveData<com.galvato.plus.ui.activities.payment.phone_operator.User?>()
    val loginSuccess = MutableLiveData<Boolean?>()
    private val operatorsRepo = OperatorsRepo()

    /**
     * Catches anything thrown in the launched coroutines, such as a failing network call in the
     * repo, and reports it through errorMessage.
     */
    private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    private fun getUserInfo(bearer: String) {

        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = operatorsRepo.getUserInfo(bearer)
            withContext(Dispatchers.Main) {
                // isSuccessful means a status from 200 to 299; a 401, for example, becomes " Error
                // 401 : <message> ".
                if (response.raw().isSuccessful) {
                    Log.e("getUserInfo Response :", "$response")
                    Log.e("getUserInfo Response :", "${response.body()}")

                    // Setting value directly is allowed only because this block runs on Main.
                    user.value = response.body()
                } else {

                    onError(" Error ${response.raw().code} : ${response.raw().message} ")
                }
            }
        }
    }

    fun generateAccessToken(code: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = operatorsRepo.generateAccessToken(code)
            withContext(Dispatchers.Main) {

                if (response.raw().isSuccessful) {
                    Log.e("operators Response  :", "$response")

                    // If the body is null, the string becomes "null null" and getUserInfo still runs with
                    // it.
                    var bearer = "${response.body()?.token_type} ${response.body()?.access_token}"
                    getUserInfo(bearer)

                } else {
                    Log.e("onError: ", " Error ${response.raw().code} : ${response.raw().message}")
                    onError(" Error ${response.raw().code} : ${response.raw().message} ")
                }
            }
        }
    }

    fun login(login: Map<String, String>) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = operatorsRepo.login(login)

            withContext(Dispatchers.Main) {
                if (response.raw().isSuccessful) {
                    Log.e("login Response result :", "$response")
                    Log.e("login Response Body   :", "${response.body()}")

                    // A 2xx reply can still report failure in its body; a null body or null
                    // success goes to the else branch, which may set errorMessage to null.
                    if (response.body()?.success == true) {
                        userLogin = response.body()?.user
                        loginSuccess.value = response.body()?.success
                    } else {
                        errorMessage.value = response.body()?.error_message
                    }
                } else {
                    onError(" Error ${response.raw().code} : ${response.raw().message} ")
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // These coroutines use their own scopes rather than viewModelScope, so they keep running
        // after clearing unless cancelled here; only the last stored job is cancelled.
        job?.cancel()
    }

    private fun onError(error: String) {
        // postValue lets the exception handler call this from an IO thread.
        errorMessage.postValue(error)
    }

}
