/*
 * Runs the phone-operator payment steps (phone check, token generation, OTP subscription, PIN
 * confirmation and order creation) against a repository and publishes each result through
 * LiveData. Every public call starts a coroutine on the IO dispatcher for the network request and
 * then switches to Main to set LiveData values. Failures go to errorMessage, either through
 * onError or directly in initOrder. otpSubscribe is the exception and reports failure through
 * pinResponse instead. The token built by generateToken has the form "token_type access_token",
 * for example "Bearer abc".
 */
package com.galvato.plus.ui.activities.payment.phone_operator

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OoredooVM : ViewModel() {

    val errorMessage = MutableLiveData<String>()
    var newToken = MutableLiveData<String>()
    var pinResponse = MutableLiveData<PinResponse>()
    var user = MutableLiveData<User>()
    var orderSuccess = MutableLiveData<Boolean>()
    var phoneSuccess = MutableLiveData<Boolean>()
    /**
     * This is a plain field, not LiveData, and it is assigned before phoneSuccess. Observers of
     * phoneSuccess run synchronously on that setValue, so they can already read the matching error
     * text.
     */
    var phoneFailure:String? =""

    private val ooredooRepo = OoredooRepo()

    /**
     * Each call overwrites this reference, so it points only to the most recently launched
     * coroutine.
     */
    var job: Job? = null

    /**
     * Any throwable from a repository call, such as a network exception, becomes an errorMessage
     * prefixed with "Exception handled: ".
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError("Exception handled: ${throwable.localizedMessage}")
    }


    fun checkPhone(phone: String){
        // Switching to Main before touching LiveData is required because the value setter must run
        // on the main thread.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
           val response = ooredooRepo.checkPhone(phone)
           withContext(Dispatchers.Main){
               if (response.isSuccessful){
                   Log.e("Order Response result :", response.toString())
                   Log.e("Order Response Body   :", response.body().toString())
                   phoneFailure = response.body()?.error_message
                   // If the body is null, phoneSuccess receives null rather than false.
                   phoneSuccess.value = response.body()?.success
               }else {
                   onError("error ${response.code()}")
               }
           }
        }
    }

    fun confirmPinCode(
        token: String,
        msisdn: String,
        subscriptionId: Int,
        code: String,
        pin: String
    ){
        val validation = OtpValidation(msisdn, subscriptionId, code, pin)
        Log.e("confirm pin out :",validation.toString())
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = ooredooRepo.confirmPinCode(token, validation)
            withContext(Dispatchers.Main){
                if (response.isSuccessful){
                    Log.e("confirm pin Response :", response.toString())
                    Log.e("confirm pin Response :", response.body().toString())

                    // Only the exact strings "OK" and "ok" count as confirmed. A value like "Ok"
                    // or a missing body falls through to the error branch.
                    when{
                        response.body()?.confirm == "OK" -> {
                            user.value = response.body()?.user
                        }
                        response.body()?.confirm == "ok" -> {
                            user.value = response.body()?.user
                        }
                        else -> {
                            // A fixed error text is posted, and user is left unchanged.
                            onError("كلمة العبور غير صحيحة!")
                        }
                    }
                }else{
                    onError(" Error ${response.code()} : ${response.message()} ")
                }

            }
        }
    }

    fun generateToken(){
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = ooredooRepo.generateToken()
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("ooredoo Response      :", response.toString())
                    // When both fields are present, for example "Bearer" and "abc", this yields
                    // "Bearer abc". A null body makes both parts render as "null".
                    newToken.value = response.body()?.token_type + " " + response.body()?.access_token
                }else {
                    Log.e("onError: ", " Error ${response.code()} : ${response.message()}")
                    onError(" Error ${response.code()} : ${response.message()} ")
                }
            }
        }
    }


    fun initOrder(subscriberID: String, subscriptionId: Int, operatorId: Int, pushToken: String){
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = ooredooRepo.initOrder(subscriberID, subscriptionId, operatorId, pushToken)
            withContext(Dispatchers.Main){
               if (response.isSuccessful){
                   Log.e("Order Response result :", response.toString())
                   Log.e("Order Response Body   :", response.body().toString())
                   when {
                       // An order succeeds only when a body exists and its success is true.
                       // Otherwise errorMessage gets the body's error_message, or "" when it has none.
                       response.body()!= null && response.body()?.success == true -> {
                           orderSuccess.value = response.body()?.success
                       }
                       else -> {
                           errorMessage.value = response.body()?.error_message ?: ""
                       }
                   }
               }else {
                   onError("error ${response.code()}")
               }
           }
        }
    }

    /**
     * Cancels the referenced coroutine when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun otpSubscribe(token: String, msisdn: String, subscriptionId: Int){
        val otpSubscribe = OtpSubscribe(msisdn, subscriptionId)
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = ooredooRepo.otpSubscribe(token, otpSubscribe)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("pin Response result :", response.toString())
                    Log.e("pin Response Body   :", response.body().toString())
                    pinResponse.value = response.body()
                }else {
                    // On an HTTP failure, observers still get a PinResponse, with both fields
                    // null, so they must check its fields rather than errorMessage.
                    pinResponse.value = PinResponse(null,null)
                }
            }
        }
    }

    /**
     * postValue lets the exception handler deliver the message from any thread. The value reaches
     * observers later on the main thread, and several posts in quick succession may collapse into
     * the last one.
     */
    private fun onError(msg:String) {
        errorMessage.postValue(msg)
    }

}
