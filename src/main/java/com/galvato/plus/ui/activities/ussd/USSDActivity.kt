/*
 * Runs a login flow in a WebView. onCreate asks the view model for a landing page URL and loads it
 * once it arrives. The WebViewClient watches each navigation. When it sees an operators URL that
 * carries an offre_id, it adds the code and offer id to loginMap and calls viewModel.login.
 * onStart has already put the device fields into that map. A successful login result saves the
 * user and opens MainActivity in a fresh task.
 */
package com.galvato.plus.ui.activities.ussd

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.galvato.plus.databinding.ActivityUssdBinding
import com.galvato.plus.models.User
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class USSDActivity : BaseActivity() {

    private lateinit var binding: ActivityUssdBinding
    private lateinit var viewModel: USSDViewModel
    /**
     * These hold the last values read from an intercepted URL. If a key is missing from the query,
     * the earlier value stays.
     */
    private var code: String = ""
    private var offerID: String = ""
    /**
     * onStart fills the device fields, URL interception adds code and offer_id, and the whole map
     * is then sent to viewModel.login.
     */
    private val loginMap = HashMap<String, String>()

    private fun launchWebView(url: String) {
        binding.webView.clearCache(true)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.loadUrl(url)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading( view: WebView?,request: WebResourceRequest?): Boolean {

                var loadedUrl = request?.url.toString()
                Log.e("shouldOverrideUrl :", loadedUrl)

                if (loadedUrl.startsWith("http://")) {
                    loadedUrl = request?.url.toString()
                    val indexOf = loadedUrl.indexOf("http", 0, true)
                    if (indexOf >= 0) loadedUrl =
                        loadedUrl.replaceRange(indexOf, indexOf + "http".length, "https")
                }

                // Returning true without loading anything keeps the WebView on its current page,
                // so the app's own store link goes nowhere.
                if (loadedUrl == "market://details?id=com.galvato.plus") {
                    return  true
                }
                if (loadedUrl.contains("https://streaming.example/operators") && loadedUrl.contains("&offre_id=")) {
                    // Read code and offer id from the query string
                    loadedUrl = loadedUrl.substringAfter("?", "")
                    val args = loadedUrl.split("&")
                    args.forEach { arg ->
                        val components = arg.split("=")
                        if (components.isNotEmpty())
                        if (components[0] == "code") code = components[1] else if (components[0] == "offre_id") offerID = components[1]
                    }

                    Log.e("code    2 : ", code)
                    Log.e("offerID 2 : ", offerID)

                    // The page is hidden and the spinner stays up until onLoginSuccess gets the
                    // login result.
                    binding.progress.visibility = View.VISIBLE
                    binding.webView.visibility = View.GONE

                    loginMap["code"] = code
                    loginMap["offer_id"] = offerID
                    viewModel.login(loginMap)
                }
                else  view!!.loadUrl(loadedUrl).also { Log.e("loaded Url :", loadedUrl) }
                return true
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged( view: WebView?, newProgress: Int) {
                // The spinner shows while the page is below 100 percent and hides when it reaches
                // 100.
                if (newProgress < 100 ) binding.progress.visibility = View.VISIBLE
                if (newProgress == 100) binding.progress.visibility = View.GONE
            }
        }
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
    }

    /**
     * A null or false result hides the spinner. A true result with a null userLogin does nothing,
     * so the spinner stays visible.
     */
    private fun onLoginSuccess(success: Boolean?) {

        if (success == true) viewModel.userLogin?.let {
            saveUser(it)
        }
        else binding.progress.visibility = View.INVISIBLE
    }

    private fun saveUser(user: User) {
        // Preferences are written on a background coroutine while the navigation below goes ahead
        // at once. For example, tokenType "Bearer" and accessToken "xyz" are stored as "Bearer
        // xyz".
        CoroutineScope(Dispatchers.Default).launch {
            Log.e("saveUser: ", user.toString())
            val token = "${user.tokenType} ${user.accessToken}"
            App.userToken = token
            App.hasPackage = user.hasPackage
            App.packageDateEnd = user.details.packEndDate.toString()
            val editor = prefs.edit()
            editor.apply {
                putString("ACCESS_TOKEN", token)
                putBoolean("SSO", false)
                putInt("HAS_PACK", App.hasPackage)
                putString("PACK_END", App.packageDateEnd)
                putString("NAME", user.details.firstName)
                putString("USER_ID", user.details.userID.toString())
                putString("QR", user.details.qrCode)
                putBoolean("CONNECTED", true)
                apply()
            }
        }

        // Clearing the task keeps Back from returning to this login screen.
        val intent = Intent(this, MainActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
        binding.progress.visibility = View.INVISIBLE
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUssdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[USSDViewModel::class.java]
        binding.progress.visibility = View.VISIBLE
        viewModel.getLandingPageUrl()
        viewModel.landingPageUrl.observe(this) { openLandingPage(it) }
        viewModel.loginSuccess.observe(this) { onLoginSuccess(it)}
    }

    override fun onStart() {
        super.onStart()

        // These fields are rewritten on every onStart. A missing preference is stored as an empty
        // string.
        loginMap["customer_device_token"] = prefs.getString("PUSH_TOKEN", "").toString()
        loginMap["customer_uidd"] = prefs.getString("UUID", "").toString()
        loginMap["customer_technology"] = "1"
        loginMap["customer_app_version"] = "2.8"
    }

    private fun openLandingPage(url: String) {
        // With an empty URL the WebView is never loaded, and the spinner made visible in onCreate
        // stays up.
        if (url.isNotEmpty()) launchWebView(url)
    }
}
