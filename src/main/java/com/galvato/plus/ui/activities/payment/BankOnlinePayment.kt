/*
 * Runs a bank payment inside a WebView and then confirms it with the server. onCreate reads the
 * base URL, token, auth header and order id from the launching intent, builds the gateway and
 * check URLs, and opens the gateway page. When the page navigates to a URL containing "loader",
 * checkPayment queries the check endpoint. A paid result goes to viewModel.validatePayment, whose
 * LiveData outputs drive the result or failure dialog. A valid result also saves the package state
 * to App and SharedPreferences.
 */
package com.galvato.plus.ui.activities.payment

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galvato.plus.R
import com.galvato.plus.databinding.ActivityOnlinePaymentBinding
import com.galvato.plus.repositories.App
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BankOnlinePayment : AppCompatActivity() {
    private lateinit var binding: ActivityOnlinePaymentBinding
    /**
     * These URL and auth fields stay empty if the intent lacks baseUrl or token, so the WebView
     * then loads an empty URL.
     */
    private var baseUrl: String = ""
    private var payUrl: String = ""
    private var headerAuth: String = ""
    private var token: String = ""
    /**
     * Used as the Retrofit base URL, and the trailing slash is required there: with base B and
     * token T the check request goes to B/api/v1/payments/T/check.
     */
    private var checkUrl: String = ""
    /**
     * This is -1 when baseUrl and token are present but orderID is not, and stays 0 when those
     * extras are missing.
     */
    var orderID: Int = 0
    private lateinit var prefs: SharedPreferences
    lateinit var viewModel: BankPaymentViewModel

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlinePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = getSharedPreferences("GalvatoPrefs", MODE_PRIVATE)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory)[BankPaymentViewModel::class.java]

        if (intent.hasExtra("baseUrl") && intent.hasExtra("token")) {
            token = intent.getStringExtra("token").toString()
            baseUrl = intent.getStringExtra("baseUrl").toString()
            payUrl = "$baseUrl/gateway/$token"
            // auth is not covered by the hasExtra check, and toString on a null extra gives the
            // text "null", which is then sent as the Authorization header.
            headerAuth = intent.getStringExtra("auth").toString()
            orderID = intent.getIntExtra("orderID", -1)
            checkUrl = "$baseUrl/api/v1/payments/"
        }
        binding.webView.clearCache(true)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.loadUrl(payUrl)
        binding.webView.webViewClient = object : WebViewClient() {
            // Each overridden navigation is loaded in this same WebView and true is returned, so
            // pages never open outside the activity. A null view or url throws here.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view!!.loadUrl(url!!)
                Log.e("OverrideUrlLoading :", url)
                // The gateway redirects to a "loader" page once the payment is submitted
                if (url.contains("loader")) {
                    binding.webView.visibility = View.INVISIBLE
                    // Every visited URL containing "loader" starts a separate check, so two such
                    // redirects mean two requests and possibly two dialogs.
                    checkPayment()
                }
                return true
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar shows for any progress below 100 and hides only at exactly 100.
                if (newProgress < 100) {
                    binding.progress.visibility = View.VISIBLE
                }
                if (newProgress == 100) {
                    binding.progress.visibility = View.GONE
                }
            }
        }

        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        // validationSuccess carries the result of validatePayment. A null value throws because of
        // !!.
        viewModel.validationSuccess.observe(this) {
            showResultDialog(it!!)
        }
        // A null error message falls back to a generic text.
        viewModel.errorMessage.observe(this) {
            val title = getString(R.string.payment_validation_error)
            showPaymentFailure(title, it ?: getString(R.string.unexpected_error1))
        }
    }


    override fun onBackPressed() {
        // This will go back in the WebView's history if possible.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // If there's no history in WebView to go back to, exit the activity.
            super.onBackPressed()
        }
    }

    /**
     * The scope is not tied to the activity lifecycle, so the request is not cancelled if the
     * activity is destroyed. Any exception thrown in the block reaches the handler and shows the
     * failure dialog.
     */
    private fun checkPayment() {
        // A failed check (no network, timeout) is shown as a failed payment.
        CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ ->
            showPaymentFailure(getString(R.string.payment_error), getString(R.string.unexpected_error))
        }).launch {
            // A new Retrofit client is built for every check.
            val apiService = BankPaymentClient.getPayServiceInstance(checkUrl)
            val response = apiService.checkPayment(headerAuth, token)
            // launch already runs on Main, so this adds no thread switch. Retrofit's suspend call
            // does the network work off the main thread.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    Log.e("Packs Response result :", response.toString())
                    Log.e("Packs Response Body   :", response.body().toString())
                    val paymentResponse = response.body()
                    // A null body, a null data field, and a false or null status all lead to the
                    // failure dialog.
                    if (paymentResponse?.data?.payment_status == true) {
                        // Payment was successful, validate and activate pack
                        val transactionId = response.body()?.data?.transaction_id ?: 0
                        viewModel.validatePayment(mapOf("order_id" to orderID, "transaction_id" to transactionId))
                    } else {
                        // Payment was not successful
                        showPaymentFailure(
                            getString(R.string.payment_error),
                            getString(R.string.unexpected_error)
                        )
                    }
                } else {
                    // Payment was not successful
                    showPaymentFailure(
                        getString(R.string.payment_error),
                        getString(R.string.unexpected_error)
                    )
                }
            }
        }
    }

    /**
     * The caller supplies both title and message. The dialog cannot be cancelled, so its button is
     * the only exit, and it also finishes the activity.
     */
    fun showPaymentFailure(title: String, message: String) {
        val dialogView =
            layoutInflater.inflate(R.layout.code_recharge_result, null)
        val codeBtn = dialogView.findViewById<MaterialButton>(R.id.result_btn)
        val titleText = dialogView.findViewById<TextView>(R.id.title)
        val msgText = dialogView.findViewById<TextView>(R.id.msg)
        val onFailureDialog = MaterialAlertDialogBuilder(this@BankOnlinePayment).create()
        msgText.text = message
        titleText.text = title
        onFailureDialog.setView(dialogView)
        onFailureDialog.setCancelable(false)
        codeBtn.setOnClickListener {
            onFailureDialog.dismiss()
            finish()
        }
        onFailureDialog.window?.setBackgroundDrawableResource(R.drawable.pack_background)
        onFailureDialog.show()
    }

    /**
     * Only the message is set here, so the title keeps whatever the layout defines. As in the
     * failure dialog, the button closes the dialog and ends the activity.
     */
    private fun showResultDialog(isValid: Boolean) {
        val dialogView =
            layoutInflater.inflate(R.layout.code_recharge_result, null)
        val codeBtn = dialogView.findViewById<MaterialButton>(R.id.result_btn)
        val msgText = dialogView.findViewById<TextView>(R.id.msg)
        val resultDialog = MaterialAlertDialogBuilder(this@BankOnlinePayment).create()
        msgText.text =
            if (isValid) getString(R.string.pack_activated) else getString(R.string.activation_failure)
        resultDialog.setView(dialogView)
        resultDialog.setCancelable(false)
        codeBtn.setOnClickListener {
            resultDialog.dismiss()
            finish()
        }
        resultDialog.window?.setBackgroundDrawableResource(R.drawable.pack_background)
        resultDialog.show()
        // Package state is read from the view model only when validation succeeded. It is stored
        // both in App and under HAS_PACK and PACK_END, and apply writes asynchronously.
        if (isValid) {
            App.hasPackage = viewModel.rechargeByCodeResponse.has_package
            App.packageDateEnd = viewModel.rechargeByCodeResponse.subscription_date_end
            with(prefs.edit()) {
                putInt("HAS_PACK", App.hasPackage)
                putString("PACK_END", App.packageDateEnd)
                apply()
            }
        }
    }
}
