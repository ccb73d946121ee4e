/*
 * Fetches paged TV category rows from a repository on an IO coroutine, then switches to the main
 * thread to store the rows, record the total page count and report success or an error through
 * LiveData. Unfiltered and filtered loads keep separate last-page counters but share tvPage,
 * tvSuccess and errorMessage. Only unfiltered results are appended to the shared App cache. Each
 * load replaces job, so onCleared cancels only the most recent request.
 */
package com.galvato.plus.ui.fragments.tv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.models.TvRow
import com.galvato.plus.repositories.App
import com.galvato.plus.repositories.BaseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvViewModel : ViewModel() {

    private val homeRepo = BaseRepository()

    val tvSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    var tvPage = ArrayList<TvRow>()
    var job: Job? = null
    var lastPage: Int = 0
    var lastFilteredPage: Int = 0

    /**
     * Exceptions thrown in either load arrive here on a background thread, which is why onError
     * posts the message instead of setting it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, error ->
        onError("Exception handled: ${error.localizedMessage}")
    }

    fun loadFilteredTv(page: Int, filter: String) {

        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val response = homeRepo.loadFilteredTv(page, filter)

            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        // When the body reports success, a null totalPages is stored as 1.
                        lastFilteredPage = response.body()?.data!!.totalPages ?: 1
                        tvPage = response.body()?.data!!.categories
                        tvSuccess.value = true

                    } else {
                        // A body with success false and no error_message still emits an empty
                        // string, so observers are notified.
                        errorMessage.value = response.body()?.error_message ?: ""
                    }
                } else {
                    // For a non-2xx status such as 404, the text "404" becomes the error message.
                    onErrorCode(response.code().toString())
                }
            }
        }
    }

    fun loadTv(page: Int) {

        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            val response = homeRepo.loadTv(page)

            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        lastPage = response.body()?.data!!.totalPages ?: 1
                        tvPage = response.body()?.data!!.categories
                        tvSuccess.value = true
                        // The rows are appended, so loading the same page twice adds its
                        // categories to the cache twice.
                        App.tvRowsCache.addAll(response.body()?.data!!.categories)

                    } else {
                        errorMessage.value = response.body()?.error_message ?: ""
                    }
                } else {
                    onErrorCode(response.code().toString())
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun onError(error: String) {
        errorMessage.postValue(error)
    }

    /**
     * This sets the value directly, so it must run on the main thread, as both loads do inside
     * withContext(Main).
     */
    fun onErrorCode(error: String) {
        errorMessage.value = error
    }
}
