/*
 * Loads article details on an IO coroutine and reports the outcome through two LiveData fields. On
 * success, details is assigned before detailsSuccess fires, so observers should read details only
 * after that signal. A non-2xx response posts its status code as text to errorMessage. Anything
 * thrown inside the coroutine goes to exceptionHandler, which also posts to errorMessage. The job
 * is cancelled when the ViewModel is cleared.
 */
package com.galvato.plus.ui.activities.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galvato.plus.models.ArticleDetailsResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailsViewModel : ViewModel() {

    private var job: Job? = null
    private val homeRepo = DetailsRepo()
    val detailsSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Only assigned after a successful response; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var details: ArticleDetailsResponse

    fun getDetails(params: Map<String, Int>) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.getArticleDetails(params)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()?.success == true) {
                        // If success is true but data is null, this throws, and the exception
                        // handler posts that as an error.
                        details = response.body()!!.data!!
                        detailsSuccess.postValue(response.body()?.success)
                    } else {
                        // Reached when the body is missing or success is false; posts
                        // error_message, or an empty string when it is absent.
                        errorMessage.postValue(response.body()?.error_message ?: "")
                    }
                } else {
                    onErrorCode(response.code().toString())
                }
            }
        }
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
    }

    private fun onErrorCode(message: String) {
        errorMessage.postValue(message)
    }

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
