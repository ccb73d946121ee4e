/*
 * Runs login and landing-page requests against OperatorsRepo on IO coroutines, then delivers
 * results on Main through LiveData. Login fills userLogin and loginSuccess, the URL request fills
 * landingPageUrl, and HTTP errors or exceptions fill errorMessage. Both requests share one
 * exceptionHandler and one job field. The job field holds whichever request launched last, and
 * onCleared cancels it.
 */
package com.galvato.plus.ui.activities.ussd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.models.User
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class USSDViewModel : ViewModel() {

    var job: Job? = null
    var userLogin: User? = null
    val errorMessage = MutableLiveData<String>()
    val landingPageUrl = MutableLiveData<String>()
    val loginSuccess = MutableLiveData<Boolean>()
    private val operatorsRepo = OperatorsRepo()


    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    fun login(userMap: Map<String, String>) {

        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = operatorsRepo.login(userMap)

            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    this@USSDViewModel.userLogin = response.body()?.user
                    // On HTTP success this copies the body's success as is, so it may post false
                    // or null, and errorMessage is not set.
                    loginSuccess.value = response.body()?.success
                } else {
                    // For example, code 404 with message "Not Found" posts " Error 404 : Not Found
                    // ".
                    onError(" Error ${response.code()} : ${response.message()} ")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun getLandingPageUrl() {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = operatorsRepo.getLandingPageUrl()

            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // A missing body, data or redirectUrl posts "" instead of null.
                    landingPageUrl.value = response.body()?.data?.redirectUrl ?: ""
                } else {
                    onError(" Error ${response.code()} : ${response.message()} ")
                }
            }
        }
    }


    /**
     * Uses postValue, so it can be called from any thread, including the exception handler's.
     */
    fun onError(message: String) {
        errorMessage.postValue(message)
    }
}
