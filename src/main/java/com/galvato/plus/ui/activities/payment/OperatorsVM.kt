package com.galvato.plus.ui.activities.payment

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope

import com.galvato.plus.repositories.BaseRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the operator list from the last successful load in operators, and reports failures through
 * errorMessage.
 */
class OperatorsVM: ViewModel() {

    private val homeRepo = BaseRepository()
    val operatorsSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    var job: Job? = null
    var operators: List<OperatorModel>? = null


    fun loadOperators() {
        // fetch on the IO dispatcher, then publish the result on the main dispatcher
        job = CoroutineScope(Dispatchers.IO.plus(exceptionHandler)).launch {
            val operatorsResponse = homeRepo.loadOperators()
            withContext(Dispatchers.Main) {
                // raw HTTP response reports success
                if (operatorsResponse.raw().isSuccessful) {
                    Log.e("Packs Response result :", operatorsResponse.toString())
                    Log.e("Packs Response Body   :", operatorsResponse.body().toString())
                    val body = operatorsResponse.body()
                    if (body != null && body.success) {
                        // operators is assigned before operatorsSuccess.postValue is called, so the list is
                        // already in place when success is signalled.
                        operators = body.data
                        operatorsSuccess.postValue(body.success)
                    } else {
                        // A null body also lands here, so the value passed may be null.
                        errorMessage.postValue(body?.error_message)
                    }
                } else onErrorCode(operatorsResponse.raw().code.toString())
            }
        }
    }

    /**
     * Exceptions thrown in the launched block become an errorMessage of the form "Exception
     * handled: <message>".
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the job from the latest loadOperators call is held, so earlier calls are not
        // cancelled here.
        job?.cancel()
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
    }

    private fun onErrorCode(message: String) {
        errorMessage.postValue(message)
    }

}
