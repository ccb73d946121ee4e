/*
 * Fetches one page of a category's videos through BaseRepository on the IO dispatcher, then on the
 * main dispatcher posts either the page to videos or a message to errorMessage, both of which
 * TvList observes. Anything thrown in the coroutine reaches exceptionHandler, which posts
 * "Exception handled: ..."; TvList treats that message by its "Exception" substring. job keeps the
 * latest launch so that onCleared can cancel it.
 */
package com.galvato.plus.ui.activities.tvList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.models.VideosPage
import com.galvato.plus.repositories.BaseRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvListVM : ViewModel() {
    /**
     * Each call overwrites this, so only the most recent launch is cancelled in onCleared.
     */
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()
    var videos = MutableLiveData<VideosPage>()
    private val homeRepo = BaseRepository()
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    fun loadCategoryList(map: Map<String, Int>) {
        // A new scope is created per call rather than one tied to the ViewModel, so cancellation
        // depends on job alone.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.loadTvList(map)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val apiResponse = response.body()
                    // A body with success false posts its error_message, or "" when it has none.
                    if (apiResponse?.success == true) videos.postValue(apiResponse.data)
                    else errorMessage.postValue(response.body()?.error_message ?: "")
                } else onError(" Error ${response.code()} : ${response.message()} ")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
    /**
     * postValue is used so this can be called from the exception handler's thread as well as from
     * the main thread.
     */
    private fun onError(message: String) = errorMessage.postValue(message)
}
