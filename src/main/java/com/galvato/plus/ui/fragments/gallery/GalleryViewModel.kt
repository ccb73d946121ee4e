/*
 * Fetches one page of galleries on an IO coroutine and publishes it on the main thread. The list
 * goes into galleries and the page count into lastPage or lastFilteredPage, and only then is
 * galleriesPage set, so an observer of that flag reads fresh values. Failures land in errorMessage
 * as the server's error_message, the HTTP status code as text, or an exception text. Only
 * unfiltered loads are added to App.galleryCache.
 */
package com.galvato.plus.ui.fragments.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.models.GalleryModel
import com.galvato.plus.repositories.App
import com.galvato.plus.repositories.BaseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryViewModel : ViewModel() {

    private val homeRepo = BaseRepository()

    val galleriesPage = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    var galleries = ArrayList<GalleryModel>()
    var lastPage = 0
    var lastFilteredPage = 0
    /**
     * Holds only the latest launch; each load overwrites it, and onCleared cancels that one.
     */
    private var job: Job? = null

    // Runs on the IO thread, hence postValue.
    private val exceptionHandler = CoroutineExceptionHandler { _, error ->
        errorMessage.postValue("Exception handled: ${error.localizedMessage}")
    }

    fun loadFilteredGalleries(page: Int, filter: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.loadFilteredGalleries(page, filter)
            // LiveData.value may only be set on the main thread, hence the switch after the IO
            // call.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        lastFilteredPage = response.body()?.data!!.totalPages
                        galleries = response.body()?.data!!.galleries
                        galleriesPage.value = true
                    } else {
                        // A refusal without error_message posts "", so observers get an empty
                        // string rather than null.
                        errorMessage.value = response.body()?.error_message ?: ""
                    }
                } else {
                    // An HTTP 404, for example, becomes the message "404".
                    errorMessage.value = response.code().toString()
                }
            }
        }
    }

    fun loadGalleries(page: Int) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.loadGalleries(page)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        lastPage = response.body()?.data!!.totalPages
                        galleries = response.body()?.data!!.galleries
                        galleriesPage.value = true
                        App.galleryCache.addAll(response.body()?.data!!.galleries)
                    } else {
                        errorMessage.value = response.body()?.error_message ?: ""
                    }
                } else {
                    errorMessage.value = response.code().toString()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
