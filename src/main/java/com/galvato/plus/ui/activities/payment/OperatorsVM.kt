package com.galvato.plus.ui.activities.payment

import android.util.Log

import aa.a_2
import aa.f_2

import androidx.lifecycle.d0_2
import androidx.lifecycle.r_2

import c3.k_2

import com.galvato.plus.repositories.BaseRepository

import qa.r0_2
import qa.s_2

/**
 * Keeps the operator list from the last successful load in articles, and reports failures through
 * errorMessage.
 */
class OperatorsVM: d0_2() {

    private val homeRepo = BaseRepository()
    val packsSuccess = r_2<Boolean>()
    val errorMessage = r_2<String>()
    var job: r0_2? = null
    var articles: List<PhoneOperatorModel>? = null


    fun loadOperators() {
        // fetch on the IO dispatcher, then publish the result on the main dispatcher
        job = a3.d_2.b(k_2.e(qa.d0_2.b.plus(exceptionHandler))) {
            val packsResponse = homeRepo.loadOperators()
            a3.d_2.k(ua.k_2.a) {
                // raw HTTP response reports success
                if (packsResponse.a.u) {
                    Log.e("Packs Response result :", packsResponse.toString())
                    Log.e("Packs Response Body   :", packsResponse.b.toString())
                    val packs = packsResponse.b
                    if (packsResponse.b != null && packs!!.success) {
                        // articles is assigned before packsSuccess.k is called, so the list is
                        // already in place when success is signalled.
                        articles = packs.data
                        packsSuccess.k(packs.success)
                    } else {
                        // A null body also lands here, so the value passed may be null.
                        errorMessage.k(packs?.error_message)
                    }
                } else onErrorCode(packsResponse.a.j.toString())
            }
        }
    }

    /**
     * Exceptions thrown in the launched block become an errorMessage of the form "Exception
     * handled: <message>".
     */
    private val exceptionHandler = object : a_2(s_2.a_2.g), s_2 {
        override fun handleException(context: f_2, exception: Throwable) {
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
        errorMessage.k(message)
    }

    private fun onErrorCode(message: String) {
        errorMessage.k(message)
    }

}
