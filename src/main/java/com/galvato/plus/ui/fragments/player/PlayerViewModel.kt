/*
 * Fetches one page of podcasts, plain or filtered, through PodRepo on the IO dispatcher, then
 * switches to the main thread to check the Retrofit response and publish the outcome. On success
 * the page replaces pods, its totalPages goes to lastPage or lastFilteredPage, and podSuccess is
 * set to true. A server-side failure or an HTTP error goes to errorMessage instead. Each load
 * overwrites job, so onCleared cancels only the latest request.
 */
package com.galvato.plus.ui.fragments.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.repositories.App
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerViewModel : ViewModel() {
    private val homeRepo = PodRepo
    val errorMessage = MutableLiveData<String>()
    val podSuccess = MutableLiveData<Boolean>()
    var job: Job? = null
    /**
     * Catches any exception thrown inside either launch, such as a failed network call, and turns
     * it into an error message instead of letting it crash the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }
    var pods = ArrayList<Pod>()
    var lastPage = 0
    var lastFilteredPage = 0

    fun loadFilteredPodcasts(page: Int,filter:String) {

        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val response = homeRepo.loadFilteredPodcasts(page, filter)
            withContext(Dispatchers.Main) {
                val rawResponse = response.raw()
                if (rawResponse.isSuccessful) {
                    // A successful HTTP response with no body publishes nothing, so observers see
                    // neither success nor error.
                    if (response?.body() != null) {
                        if (response.body()?.success == true) {
                            // The list is replaced rather than appended to, so pods holds only the
                            // most recently loaded page.
                            pods= response.body()?.data!!.prodcasts
                            lastFilteredPage = response.body()?.data!!.totalPages
                            podSuccess.value = true
                        } else {
                            // Posts "" when the server omits error_message.
                            errorMessage.value = response.body()?.error_message ?: ""
                        }
                    }
                } else {
                    onError(" Error " + rawResponse.code + " : " + rawResponse.message + " ")
                }
            }
        }
    }

    fun loadPodcasts(page: Int) {

        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val response = homeRepo.loadPodcasts(page)
            withContext(Dispatchers.Main) {
                val rawResponse = response.raw()
                if (rawResponse.isSuccessful) {
                    if (response?.body() != null) {
                        if (response.body()?.success == true) {
                            pods= response.body()?.data!!.prodcasts
                            lastPage = response.body()?.data!!.totalPages
                            podSuccess.value = true
                            // Only unfiltered loads add their podcasts to App.podsCache.
                            App.podsCache.addAll(response.body()?.data!!.prodcasts)
                        } else {
                            errorMessage.value = response.body()?.error_message ?: ""
                        }
                    }
                } else {
                    onError(" Error " + rawResponse.code + " : " + rawResponse.message + " ")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    private fun onError(message: String) {
        // postValue is used because this can run on an IO thread through the exception handler,
        // and setting value directly is only allowed on the main thread.
        errorMessage.postValue(message)
    }
}
