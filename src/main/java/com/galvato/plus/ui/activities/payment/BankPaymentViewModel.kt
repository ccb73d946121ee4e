/*
 * Validates a payment order off the main thread and reports the outcome through two LiveData
 * fields that the UI observes. validatePayment calls the repository on the IO dispatcher, then
 * switches to the main dispatcher to read the HTTP response. A successful body posts true or false
 * to validationSuccess, while an HTTP failure or any thrown exception ends up in errorMessage. The
 * launched job is kept so that onCleared can cancel it.
 */
package com.galvato.plus.ui.activities.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvato.plus.models.RechargeByCodeResponse
import com.galvato.plus.repositories.BaseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BankPaymentViewModel : ViewModel() {
    val validationSuccess = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    var job: Job? = null

    private val loginRepo =
        BaseRepository()

    /**
     * Assigned only just before validationSuccess is posted true, so reading it before that signal
     * throws, as with any unset lateinit property.
     */
    lateinit var rechargeByCodeResponse: RechargeByCodeResponse
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }



    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            onError("Exception handled: ${throwable.localizedMessage}")
    }





    fun validatePayment(orderMap: Map<String, Int>)  {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

            // An empty response body posts nothing to either LiveData.
            val response = loginRepo.validateOrder(orderMap)


            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {


                    response.body()?.let {
                        if (it.success) {

                            // Missing data falls back to has_package -1 and an empty end date.
                            rechargeByCodeResponse =
                                RechargeByCodeResponse(
                                     it.data?.has_package?:-1,
                                    it.data?.subscription_date_end?:""
                                )
                            validationSuccess.postValue(true)
                        } else {
                            validationSuccess.postValue(false)
                        }
                    }
                } else {

                    onError(" Error ${response.code()} : ${response.message()} ")
                }

            }}
    }

    private fun onError(message: String) {

            errorMessage.postValue(message)

    }


}
