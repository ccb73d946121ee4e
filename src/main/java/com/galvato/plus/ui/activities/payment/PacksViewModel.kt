/*
 * Fetches subscription packs, starts a payment order and validates a recharge code against the
 * repository, reporting each outcome through LiveData flags and a shared error channel. Every
 * request launches on Dispatchers.IO with a common exception handler, then switches to the main
 * dispatcher. There it stores the result in a field before posting the matching flag, so observers
 * can read packsPage, order or rechargeByCodeResponse once that flag fires. Failures go to
 * errorMessage, except a rejected recharge code, which posts false on rechargeByCodeSuccess.
 */
package com.galvato.plus.ui.activities.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.models.RechargeByCodeResponse
import com.galvato.plus.models.SubscriptionsPage
import com.galvato.plus.repositories.BaseRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PacksViewModel : ViewModel() {

    val packsSuccess = MutableLiveData<Boolean>()
    val orderSuccess = MutableLiveData<Boolean>()
    val rechargeByCodeSuccess = MutableLiveData<Boolean>()
    /**
     * Receives HTTP status codes as text (for example "404"), exception messages prefixed with
     * "Exception handled: ", or the server's error_message, falling back to an empty string.
     */
    val errorMessage = MutableLiveData<String>()

    var packsPage: SubscriptionsPage? = null
    /**
     * Reading this before a successful validateRechargeCode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rechargeByCodeResponse: RechargeByCodeResponse
    var order: InitPaymentResponse? = null
    /**
     * Each call replaces this with its own launch, so onCleared cancels only the most recent
     * request.
     */
    var job: Job? = null
    private val homeRepo = BaseRepository()

    fun initOrder(
        subscriptionId: Int
    ) {

        val hashMap = HashMap<String, Int>()
        hashMap["subscription_id"] = subscriptionId


        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.initOrder(hashMap)

            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        order = response.body()?.data
                        orderSuccess.postValue(response.body()?.success)

                    } else errorMessage.postValue(response.body()?.error_message ?: "")
                } else onErrorCode(response.code().toString())
            }
        }

    }

    fun loadPacks(page: Int) {


        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.loadPacks(page)

            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    if (response.body()?.success == true) {
                        // Set before posting so observers can read packsPage when notified.
                        packsPage = response.body()?.data
                        packsSuccess.postValue(response.body()?.success)

                    } else errorMessage.postValue(response.body()?.error_message ?: "")
                } else onErrorCode(response.code().toString())
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        if (job != null) {
            job!!.cancel()
        }
    }

    /**
     * Catches anything thrown inside the launched coroutines, including repository failures, and
     * routes it to errorMessage instead of letting it propagate.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    private fun onError(message: String) {
        errorMessage.postValue(message)
    }

    private fun onErrorCode(message: String) {
        errorMessage.postValue(message)

    }

    fun validateRechargeCode(
        selectedPackId: String,
        code: String
    ) {

        val hashMap = HashMap<String, String>()
        hashMap["code"] = code
        hashMap["subscription_id"] = selectedPackId


        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = homeRepo.validateRechargeCode(hashMap)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // A null body posts nothing, so no observer is notified in that case.
                    response.body()?.let { orderResponse ->
                        if (orderResponse.success) {

                            // Missing data falls back to has_package -1 and an empty end date, so
                            // this value is always set before true is posted.
                            rechargeByCodeResponse = RechargeByCodeResponse(
                                orderResponse.data?.has_package ?: -1,
                                orderResponse.data?.subscription_date_end ?: ""
                            )
                            rechargeByCodeSuccess.postValue(true)

                        } else {
                            // A rejected code posts false here and leaves rechargeByCodeResponse
                            // unchanged.
                            rechargeByCodeSuccess.postValue(false)
                        }
                    }
                } else onErrorCode(response.code().toString())
            }
        }
    }
}
