/*
 * Runs a splash screen that starts four start-up jobs and moves on once all of them report done: a
 * logo animation, a profile and version check over the API, a Firebase topic subscription and a
 * push-token fetch. Each job sets its own slot in jobFlags and republishes the same list through
 * jobsAreFinished. The observer set up in onCreate calls continueToApp when all four slots are
 * true. onResume starts the jobs only when NetManager reports a connection; otherwise a blocking
 * dialog lets the user retry. Results are saved in prefs, so a later start skips Firebase
 * registration once a push token is stored.
 */
package com.galvato.plus.ui.activities.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.galvato.plus.R
import com.galvato.plus.api.RetroClass
import com.galvato.plus.databinding.ActivitySplashBinding
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.utilities.NetManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.util.Locale

class Splash : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    private var job: Job? = null
    /**
     * Catches exceptions the profile coroutine does not catch and sends them to onError, so a
     * failed request still completes the version-check job and the splash does not stay stuck.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }

    private var pushToken: String? = ""
    // Completion flags: animation, topic subscription, push token, version check
    var jobFlags = arrayOf(false, false, false, false).toMutableList()
    /**
     * Wraps the same list object as jobFlags, so each assignment to value republishes the changed
     * list and notifies the observer even though the reference never changes.
     */
    val jobsAreFinished = MutableLiveData(jobFlags)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Copies the stored access token into App.userToken before onResume sends the profile
        // request.
        App.userToken = prefs.getString("ACCESS_TOKEN", "").toString()
        // The observer is bound to this activity's lifecycle, so updates made while the activity
        // is stopped, such as during a Play Store visit, are delivered on the next start. All four
        // flags must be true: for example, [true, true, true, false] still waits on the version
        // check.
        jobsAreFinished.observe(this, {
            val jobsFinished = jobsAreFinished.value!![0]
                    && jobsAreFinished.value!![1]
                    && jobsAreFinished.value!![2]
                    && jobsAreFinished.value!![3]
            Log.e("jobsFinished Observe :", jobsFinished.toString())
            if (jobsFinished) continueToApp()
        })
    }

    /**
     * This runs on every resume, including returns from the dialogs or the store. Flags already
     * set stay true because jobFlags is kept across resumes.
     */
    override fun onResume() {
        super.onResume()
        if (NetManager.hasInternetConnection(this)) {
            checkUserPack()
            startAnim()
            checkFirebaseConfig()
        } else {
            showNetworkError()
        }
    }

    private fun checkUserPack() {
        // The scope is created on each call and is not tied to the lifecycle, which is why
        // onDestroy cancels the stored job.
        job = CoroutineScope(
            Dispatchers.IO + exceptionHandler
        ).launch {
            // An exception thrown here reaches exceptionHandler, which logs it and, as an HTTP
            // error does, marks the version check done.
            with(RetroClass.apiService.getProfile()) {
                // Switches to Main so the prefs edits, the dialog and the assignment to
                // jobsAreFinished.value all happen on the UI thread, the only thread where value
                // may be set.
                withContext(Dispatchers.Main) {
                    if (isSuccessful) {
                        Log.e("checkUserPack ws :", body().toString())
                        val myResponse = body()
                        // Profile data is stored only when the body is present and success is
                        // true; missing fields fall back to 0, an empty string and false.
                        if (myResponse != null && myResponse.success) {
                            val hasPackage: Int = myResponse.data?.hasPackage ?: 0
                            val packageDateEnd: String = myResponse.data?.package_date_end ?: ""
                            val hasValidAccount: Boolean =
                                myResponse.data?.hasValidAccount ?: false

                            with(prefs.edit()) {
                                putString("USER_ID", myResponse.data?.userID.toString())
                                putInt("HAS_PACK", hasPackage)
                                putString("PACK_END", packageDateEnd)
                                putBoolean("ACCOUNT_VALID", hasValidAccount)
                                apply()
                            }
                        }

                        // Kotlin's nullable equals returns false for a null body or a null
                        // version, so anything other than exactly the literal "2.8" opens the
                        // update popup. In that case the version job finishes only when the popup
                        // is cancelled.
                        if(!(myResponse?.current_version_android).equals("2.8"))
                        {
                            showUpdateVersionPopup(myResponse?.updateIsRequired)
                        }
                        else
                        {
                            jobFlags[3] = true
                            jobsAreFinished.value = jobFlags
                        }

                    } else {
                        // An HTTP error code is only logged, and the version check is marked done
                        // so the splash still goes on.
                        onErrorCode(raw().code.toString())
                        jobFlags[3] = true
                        jobsAreFinished.value = jobFlags
                    }
                }
            }
        }
    }

    fun showUpdateVersionPopup(updateIsRequired:Boolean?) {
        val view = layoutInflater.inflate(R.layout.update_app_popup, null)

        val btnOk: MaterialButton = view.findViewById(R.id.ok_btn)
        val alertDialog: androidx.appcompat.app.AlertDialog =
            MaterialAlertDialogBuilder(this).create()
        alertDialog.setView(view)
        // When updateIsRequired is true the dialog cannot be cancelled, which leaves only the Play
        // Store button. When it is false or null, a back press or an outside tap fires the cancel
        // listener and finishes the version job. The button calls dismiss, which does not fire
        // that listener, so after a store visit onResume runs the check again.
        alertDialog.setCancelable(true != updateIsRequired)
        btnOk.setOnClickListener {
            alertDialog.dismiss()
            openPlayStore()
        }
        alertDialog.setOnCancelListener {
            jobFlags[3] = true
            jobsAreFinished.value = jobFlags
        }
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.pack_background)
        alertDialog.show()
    }

    /**
     * Copies the package values saved by checkUserPack into App and picks the next screen from the
     * CONNECTED preference; finish removes the splash from the back stack.
     */
    private fun continueToApp() {
        App.hasPackage = prefs.getInt("HAS_PACK", 0)
        App.packageDateEnd = prefs.getString("PACK_END", "").toString()
        if (prefs.getBoolean("CONNECTED", false)) {
            startActivity(Intent(this, MainActivity::class.java))
            Log.e("User SignIn Status :", " Logged _ IN")
        } else {
            startActivity(Intent(this, NewLogin::class.java))
            Log.e("User SignIn Status :", " Logged _ OUT")
        }
        finish()
    }

    private fun checkFirebaseConfig() {
        // An empty stored push token means the device is not registered yet, so every registration
        // step runs. Otherwise the token job is done at once, and the subscription is retried only
        // if the saved topic result is false.
        if ((prefs.getString("PUSH_TOKEN", "")).equals("")) {
            registerNewDevice()
        } else {
            jobFlags[2] = true
            jobsAreFinished.value = jobFlags
            Log.e("getFirebaseToken :", " Finished.")
            if (!prefs.getBoolean("topic", false)) {
                subscribeToFirebaseTopic()
            } else {
                jobFlags[1] = true
                jobsAreFinished.value = jobFlags
            }
        }
    }

    private fun getDeviceID() {
        Log.e("getSDeviceID :", " Starting...")
        val symbol = "|"
        val androidId: String =
            Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

        // Joins ANDROID_ID with hardware names, upper-casing only the manufacturer and the device.
        // For example, abc, samsung, a52 and SM-A525F give abc|SAMSUNG_A52_SM-A525F.
        val myDevice = Build.MANUFACTURER.uppercase(Locale.ROOT) + "_" +
                Build.DEVICE.uppercase(Locale.ROOT) + "_" +
                Build.MODEL

        val deviceUuid = "$androidId$symbol$myDevice"

        // This step sets no job flag because it finishes synchronously.
        with(prefs.edit()) {
            putString("UUID", deviceUuid)
            apply()
        }
        Log.e("getSDeviceID :", " Finished.")
    }

    private fun getFirebaseToken() {
        Log.e("getFirebaseToken :", " Starting...")
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener<String?> { task ->
            if (!task.isSuccessful) {
                Log.e("Firebase Token failed ", "getToken failed", task.exception)
                // No token is stored, so the next start asks again; the splash goes on.
                jobFlags[2] = true
                jobsAreFinished.value = jobFlags
                return@OnCompleteListener
            }

            // Once stored, the token makes checkFirebaseConfig skip registration on later starts.
            pushToken = task.result
            pushToken?.let { Log.e("Splash Firebase Token :", it) }
            with(prefs.edit()) {
                putString("PUSH_TOKEN", pushToken)
                apply()
            }
            jobFlags[2] = true
            jobsAreFinished.value = jobFlags
            Log.e("getFirebaseToken :", " Finished.")
        })
    }

    private fun openPlayStore() {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.galvato.plus")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // With the package set, the link is handed to the Play Store app rather than a browser.
        goToMarket.setPackage("com.android.vending")
        startActivity(goToMarket)
    }

    private fun registerNewDevice() {
        // The subscription and the token fetch finish asynchronously through their listeners,
        // while getDeviceID runs at once.
        subscribeToFirebaseTopic()
        getFirebaseToken()
        getDeviceID()
    }

    private fun showNetworkError() {
        val dialog = MaterialAlertDialogBuilder(this)
        dialog.setCancelable(false)
        val message: String = getString(R.string.check_internet)
        dialog.setMessage(message)
        dialog.setPositiveButton(
            getString(android.R.string.ok)
        ) { okDialog, _ ->
            okDialog.dismiss()
            // Calling onResume directly checks the connection again and, if online, starts all
            // jobs; if still offline, this dialog is shown again.
            onResume()
        }
        dialog.create().show()
    }

    private fun startAnim() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.translate)
        animation.reset()
        binding.splashLogo.clearAnimation()
        // The animation restarts on every resume. The listener is attached in the same UI-thread
        // call, before any frame is drawn, so the end callback still sets flag 0.
        binding.splashLogo.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(anim: Animation) {
                jobFlags[0] = true
                jobsAreFinished.value = jobFlags
                Log.e("onAnimationEnd :", " animation done.")
            }

            override fun onAnimationRepeat(anim: Animation) {}
            override fun onAnimationStart(anim: Animation) {}
        })
    }

    private fun subscribeToFirebaseTopic() {
        Log.e("subscribe To Firebase :", " Starting...")

        FirebaseMessaging.getInstance().subscribeToTopic("galvato-plus-channel")
            .addOnCompleteListener { task ->
                with(prefs.edit()) {
                    // Saves whether the subscription succeeded, so that checkFirebaseConfig
                    // retries it on a later start if it failed.
                    putBoolean("topic", task.isSuccessful)
                    apply()
                }
                jobFlags[1] = true
                jobsAreFinished.value = jobFlags
                Log.e("subscribe To Firebase :", " " + task.isSuccessful + " .")
            }
        // The topic flag is also set as soon as the request is issued, so the splash does not wait
        // for the subscription result.
        jobFlags[1] = true
        jobsAreFinished.value = jobFlags
    }

    fun onError(message: String?) {
        Log.e("Splash onError :", message)
        // Called on the IO thread, so the flag is posted.
        jobFlags[3] = true
        jobsAreFinished.postValue(jobFlags)
    }

    fun onErrorCode(code: String?) {
        Log.e("Splash onErrorCode :", code)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the profile request so its Main-thread block does not run dialogs or LiveData
        // updates after the activity is gone.
        job?.cancel()
    }
}
