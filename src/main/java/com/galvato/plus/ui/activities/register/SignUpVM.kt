/*
 * Runs user sign-up requests off the main thread and reports the outcome through LiveData.
 * register and registerSso each launch a coroutine on the IO dispatcher that calls the matching
 * BaseRepository method. The coroutine then switches to the main thread to read the response: on
 * success it stores the user and sets signupSuccess, and otherwise it fills errorMessage.
 * Exceptions thrown while the coroutine runs go to exceptionHandler, which also feeds
 * errorMessage. The latest coroutine is kept in job so it can be cancelled when the ViewModel is
 * cleared.
 */
package com.galvato.plus.ui.activities.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.models.User
import com.galvato.plus.models.UserRegister
import com.galvato.plus.repositories.BaseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SignUpVM : ViewModel() {
    /**
     * Each call to register or registerSso replaces this reference, so onCleared cancels only the
     * request that was started most recently.
     */
    var job: Job? = null

    val signupSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    var user : User? = null
    private val signupRepo = BaseRepository()

    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // For example, an exception whose message is "timeout" posts "Exception handled:
            // timeout".
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun register(userRegister: UserRegister){
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = signupRepo.register(userRegister)

            //Switch to the main thread
            withContext(Dispatchers.Main) {
                val body = response.body()
                // An HTTP success with body.success stores the user; a null body or a false
                // success passes error_message on ("" when missing); an HTTP failure gives
                // e.g. " Error 500 : Internal Server Error ".
                if (response.isSuccessful) {
                    if (body != null && body.success) {
                        // user is set before signupSuccess, so an observer reacting to
                        // signupSuccess already finds it filled in.
                        user = body.user
                        signupSuccess.value = body.success
                    } else {
                        errorMessage.value = body?.error_message ?: ""
                    }
                } else {
                    onError(" Error ${response.code()} : ${response.message()} ")
                }
            }
        }
    }

    fun registerSso(userRegister: UserRegister){
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = signupRepo.registerSso(userRegister)

            //Switch it to the main thread
            withContext(Dispatchers.Main) {
                val body = response.body()
                if (response.isSuccessful) {
                    if (body != null && body.success) {
                        user = body.user
                        signupSuccess.value = body.success
                    } else {
                        errorMessage.value = body?.error_message ?: ""
                    }
                } else {
                    onError(" Error ${response.code()} : ${response.message()} ")
                }
            }
        }
    }


    private fun onError(message: String?) {
        // Uses postValue rather than setting the value directly, because the exception handler may
        // call this from an IO thread.
        errorMessage.postValue(message)
    }
}
