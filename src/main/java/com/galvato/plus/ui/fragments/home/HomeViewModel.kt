/*
 * Loads pages of home articles from the repository on an IO coroutine, then switches to the main
 * thread to store that page's articles and total page count and set articlesPage to true.
 * Unfiltered loads also append to the shared App.homeArticlesCache, and on page 1 keep nextMatch
 * and insert it at index 1 of that cache. Failures reach errorMessage: a failed HTTP response as
 * its status code, an unsuccessful body as its error_message, and thrown exceptions through
 * exceptionHandler.
 */
package com.galvato.plus.ui.fragments.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.models.Article
import com.galvato.plus.models.MatchCalendar
import com.galvato.plus.repositories.App
import com.galvato.plus.repositories.BaseRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel() {

    private val homeRepo = BaseRepository()
    /**
     * Reading this before a successful page-1 loadHome throws, because it is only assigned there.
     */
    lateinit var nextMatch: MatchCalendar
    private val exceptionHandler: CoroutineExceptionHandler
    /**
     * Each load overwrites this, so it holds only the most recently launched request.
     */
    var job: Job? = null
    val errorMessage = MutableLiveData<String>()

    /**
     * Observers read articles and the page counters when this becomes true.
     */
    var articlesPage = MutableLiveData<Boolean>()
    var articles: List<Article> = arrayListOf()
    var lastPage = 0
    var lastFilteredPage = 0

    init {
        exceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Runs on whatever thread the coroutine failed on, which is why onError posts
                // instead of setting.
                onError("Exception handled: ${exception.localizedMessage}")
            }
        }
    }

    fun loadFilteredHome(page: Int, filter: String) {

        // A fresh scope is built per call, so cancellation depends entirely on job.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.loadFilteredHome(page, filter)
            withContext(Dispatchers.Main) {
                // A successful response with a null body leaves every field unchanged.
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        if (response.body()?.success!!) {
                            lastFilteredPage = response.body()?.data!!.totalPages
                            articles = response.body()?.data?.articles!!
                            articlesPage.value = true
                        } else {
                            errorMessage.value = response.body()?.error_message ?: ""
                        }

                    }
                } else {
                    onErrorCode(response.code().toString())
                }
            }
        }
    }

    fun loadHome(page: Int) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.loadHome(page)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        if (response.body()?.success!!) {
                            lastPage = response.body()?.data!!.totalPages
                            articles = response.body()?.data?.articles!!
                            if (page == 1) {
                                nextMatch = response.body()?.data!!.nextMatch
                                lastPage = response.body()?.data?.totalPages!!
                            }
                            articlesPage.value = true
                            // The cache keeps growing across calls. For example, an empty cache
                            // plus a 10-article page 1 holds 11 items after the insert below, with
                            // nextMatch at index 1.
                            App.homeArticlesCache.addAll(response.body()?.data!!.articles)
                            if (page == 1) {
                                // the next match is shown as the second item of the first page
                                if (App.homeArticlesCache.isNotEmpty())
                                    App.homeArticlesCache.add(1, response.body()?.data!!.nextMatch)
                            }
                        } else {
                            errorMessage.value = response.body()?.error_message ?: ""
                        }

                    }
                } else {
                    onErrorCode(response.code().toString())
                }
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Only the latest job is cancelled.
        job?.cancel()
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
    }

    private fun onErrorCode(message: String) {
        // Uses setValue, so it must run on the main thread, as it does inside
        // withContext(Dispatchers.Main).
        errorMessage.value = message
    }
}
