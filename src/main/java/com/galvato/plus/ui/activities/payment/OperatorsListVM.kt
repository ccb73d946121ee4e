/*
 * Fetches the operator list from BaseRepository on an IO coroutine and reports the outcome through
 * LiveData. When the response body's success flag is true, the list is stored in operators and
 * operatorsSuccess gets true; other outcomes post text to errorMessage. Callers call
 * loadOperators, then read operators once the true event arrives.
 */
package com.galvato.plus.ui.activities.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.repositories.BaseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OperatorsListVM : ViewModel() {
    var operators: List<OperatorModel>? = null
    var job: Job? = null
    val operatorsSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    private val homeRepo = BaseRepository()
    /**
     * Uncaught exceptions in the launched coroutine are posted to errorMessage with a prefix
     * instead of propagating.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> onError("Exception handled: ${throwable.localizedMessage}")
    }

    fun loadOperators() {
        // Each call overwrites job, so onCleared cancels only the most recent launch.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.loadOperators()
            // Results are published from the main thread
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        // Set operators before signalling success so observers reading it on the
                        // true event find the list.
                        operators = response.body()?.data
                        operatorsSuccess.postValue(response.body()?.success)

                    } else {
                        errorMessage.postValue(response.body()?.error_message ?: "")
                    }

                } else {
                    // A failed HTTP response posts its bare status code as the message, for
                    // example 404 becomes "404".
                    onErrorCode(response.code().toString())
                }

            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
    }

    private fun onErrorCode(message: String) {
        errorMessage.postValue(message)
    }


}
