/*
 * Runs a login request off the main thread and reports the result through two LiveData fields.
 * login sends the credentials map to the repository, then on the main dispatcher stores user and
 * posts to loginSuccess, or posts text to errorMessage; exceptions thrown in the coroutine also
 * reach errorMessage.
 */
package com.galvato.plus.ui.activities.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.models.User
import com.galvato.plus.repositories.BaseRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginVM : ViewModel() {

    var job: Job? = null
    var user: User? = null

    val loginSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    private val loginRepo: BaseRepository = BaseRepository()

    /**
     * Catches anything thrown inside the login coroutine, such as a failure in the repository
     * call, and turns it into an errorMessage post.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }


    fun login(login: Map<String, String>) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val res = loginRepo.login(login)
            withContext(Dispatchers.Main) {
                // A non-2xx HTTP status goes to onError; a 2xx reply whose success flag isn't true
                // posts the server's error_message, or an empty string when it is null.
                if (res.raw().isSuccessful) {
                    if (res.body()?.success == true) {
                        user = res.body()?.user
                        loginSuccess.postValue(res.body()?.success)
                    } else
                        errorMessage.postValue(res.body()?.error_message ?: "")

                } else {
                    onError(" Error ${res.raw().code} : ${res.raw().message} ")
                }
            }

        }


    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the most recent login coroutine when the ViewModel is destroyed.
        job?.cancel()
    }

}
