/*
 * Sends a UserRegister to BaseRepository.completeProfile on an IO coroutine, then switches to Main
 * to publish the result. On success it stores the returned user and sets signupSuccess; otherwise
 * errorMessage gets filled. Exceptions thrown in the coroutine go to exceptionHandler, which
 * reports them through onError. The launched Job is kept so onCleared can cancel it.
 */
package com.galvato.plus.ui.activities.ussd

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

class USSDRegisterVM : ViewModel() {

    var job: Job? = null

    var user: User? = null

    val signupSuccess = MutableLiveData<Boolean>()

    val errorMessage = MutableLiveData<String>()

    private val signupRepo = BaseRepository()

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun register(userRegister: UserRegister) {
        // The scope is built per call and is not tied to the ViewModel, so the cancel in onCleared
        // is what stops it; each call replaces job, so only the latest launch is cancelled.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = signupRepo.completeProfile(userRegister)

            // LiveData is updated on the main thread
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A null body or a null success both count as failure here.
                    if (body?.success == true) {
                        this@USSDRegisterVM.user = body.user
                        signupSuccess.value = body.success
                    } else {
                        // Reached on HTTP success when the body is null or its success is not
                        // true; a null body posts "" here.
                        errorMessage.value = body?.error_message ?: ""
                    }
                } else {
                    onError(" Error ${response.code()} : ${response.message()} ")
                }
            }
        }
    }

    /**
     * postValue is used because the exception handler may call this off the main thread.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
    }
}
