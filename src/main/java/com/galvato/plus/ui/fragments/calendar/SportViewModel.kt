/*
 * Fetches calendar pages from CalendarRepo on the IO dispatcher and reports the outcome to Sport
 * through two LiveData. sportSuccess is set after calendarPage and currentPage are stored.
 * errorMessage carries an API error text, an HTTP status code or an exception message.
 * requestedPage is written when a request starts, so observers can tell which request failed.
 */
package com.galvato.plus.ui.fragments.calendar

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.models.ApiResources
import com.galvato.plus.models.CalendarPage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class SportViewModel : ViewModel() {

    val homeRepo = CalendarRepo
    /**
     * Latest successful page, read by the observer of sportSuccess.
     */
    var calendarPage: CalendarPage? = null
    var currentPage = 0
    /** The page of the latest request, set when it is made. */
    var requestedPage = 0
    private var job: Job? = null

    /**
     * Any exception thrown inside the launched coroutine ends up here as a message containing
     * "Exception", which Sport handles like a server error.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        onError("Exception handled: ${exception.localizedMessage}")
    }

    val sportSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()


    fun loadCalendar(pageNo: Int, filter: String) {
        requestedPage = pageNo
        // job keeps only the latest launch, which onCleared cancels.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response: Response<ApiResources<CalendarPage>> = if (filter == "")
                homeRepo.loadCalendar(pageNo)
            else
                homeRepo.loadFilteredCalendar(pageNo, filter)
            // Results are handled on the main thread, so sportSuccess can be set with value;
            // observers then run at once and see calendarPage and currentPage already updated.
            withContext(Dispatchers.Main) {
                // raw().isSuccessful checks for a 2xx HTTP status; the body's success is the API's
                // own flag.
                if (response.raw().isSuccessful) {
                    if (response.body()?.success == true) {
                        calendarPage = response.body()?.data
                        currentPage = pageNo
                        Log.e("loadCalendar size: ", "$currentPage ${calendarPage?.calendars?.size}")
                        sportSuccess.value = response.body()?.success

                    } else {
                        errorMessage.postValue(response.body()?.error_message ?: "")
                    }
                } else {
                    // The status code alone becomes the message, for example "401", which Sport
                    // matches by substring.
                    onErrorCode(response.raw().code.toString())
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

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
