/*
 * Runs a phone-number subscription flow for an offer whose operator, subscription and reference
 * ids arrive as intent extras. A tap on checkPhone sends the number to the view model, and a
 * success there requests an OTP. A returned code opens the four-box PIN layout, and validatePhone
 * sends the typed PIN to confirmPinCode with the phone, reference and code. A confirmed user
 * starts initOrder, and orderSuccess marks the package in preferences before a final dialog routes
 * the user on. Every step is driven by LiveData observers set up in onCreate, which read the
 * mutable fields below as they stand at call time.
 */
package com.galvato.plus.ui.activities.payment.phone_operator

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galvato.plus.R
import com.galvato.plus.databinding.ActivityOoredooConnectBinding
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.login.Login
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.register.SignUp
import com.galvato.plus.ui.activities.ussd.USSDRegister
import com.galvato.plus.utilities.NetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class OperatorConnect : AppCompatActivity() {

    private lateinit var binding: ActivityOoredooConnectBinding
    lateinit var prefs: SharedPreferences

    private lateinit var viewModel: OoredooVM
    /**
     * Holds only the prefix until newToken delivers a value, which replaces the whole string;
     * otpSubscribe and confirmPinCode send whatever is held when they are called.
     */
    private var accessToken = "Bearer "
    /**
     * Reread from preferences in each onResume; showFinalPopup routes on its length.
     */
    private var userToken = ""
    private var pushToken = ""
    private var phone = ""
    /**
     * Code returned with the OTP response; it is sent back together with the user's PIN in
     * confirmPinCode.
     */
    private var code = ""

    /**
     * Read from intent extras in onCreate, 0 when the extra is absent.
     */
    private var subscriptionREF = 0
    private var subscriptionID = 0
    private var operatorID = 0
    /**
     * Set from the confirmed user's id, or "" when that id is null, then passed to initOrder and
     * to the USSD screen.
     */
    private var subscriberID = ""

    /**
     * Raised once per rejected phone check; showPopup leaves for MainActivity once it reaches 3.
     */
    private var phoneFailureCounter = 0

    /**
     * Joins the four boxes in order, so boxes holding 1, 2, 3 and 4 give "1234"; validatePhone
     * calls pinIsValid before using it.
     */
    private fun getUserPin(): String {
        val pin1 = binding.pin1.text
        val pin2 = binding.pin2.text
        val pin3 = binding.pin3.text
        val pin4 = binding.pin4.text
        return "$pin1$pin2$pin3$pin4"
    }

    /**
     * Checks only that each box is non-empty, not what the text holds.
     */
    private fun pinIsValid(): Boolean {
        return binding.pin1.text.toString().isNotEmpty() && binding.pin2.text.toString()
            .isNotEmpty() && binding.pin3.text.toString()
            .isNotEmpty() && binding.pin4.text.toString().isNotEmpty()
    }

    /**
     * Each watcher reads its own box from the binding rather than s and moves focus to the next
     * box as soon as that box holds exactly one character.
     */
    var textWatcher1: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (binding.pin1.text.toString().length == 1) {
                binding.pin2.requestFocus()
            }
        }
    }

    var textWatcher2: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (binding.pin2.text.toString().length == 1) {
                binding.pin3.requestFocus()
            }
        }
    }

    var textWatcher3: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (binding.pin3.text.toString().length == 1) {
                binding.pin4.requestFocus()
            }
        }
    }

    var textWatcher4: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The last box has no successor, so it just drops focus once filled.
            if (binding.pin4.text.toString().length == 1) {
                binding.pin4.clearFocus()
            }
        }
    }

    /**
     * Called from onResume rather than onCreate, so it runs on every resume.
     */
    private fun setupWatchers() {
        binding.pin1.addTextChangedListener(textWatcher1)
        binding.pin2.addTextChangedListener(textWatcher2)
        binding.pin3.addTextChangedListener(textWatcher3)
        binding.pin4.addTextChangedListener(textWatcher4)
    }

    /**
     * Not cancelable, so the dialog can only close through OK, which performs the routing.
     */
    private fun showFinalPopup() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setCancelable(false)
        builder.setTitle("الاشتراك")
        builder.setMessage("لقد تم تسجيل الاشتراك بنجاح")
        builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
            // A missing stored token (length 0) sends the user to USSDRegister with subscriber id,
            // offer id and phone; a stored token of 10 or more characters goes to MainActivity.
            if(userToken.length < 10){
                val intent = Intent(this, USSDRegister::class.java)
                intent.putExtra("id", subscriberID)
                intent.putExtra("offerID", subscriptionID)
                intent.putExtra("phone", phone)
                // Clearing the task keeps Back from returning to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
            else{
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        }
        val dialog = builder.create()
        dialog.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        dialog.show()
    }

    /**
     * Used for OTP notices, phone errors and server messages alike; OK re-enables checkPhone in
     * every case.
     */
    private fun showPopup(title: String, message: String) {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setCancelable(true)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
            binding.checkPhone.isEnabled = true
            // The counter is checked on every popup, so after a third rejected number any
            // dismissal with OK leaves for MainActivity.
            if(phoneFailureCounter >= 3){
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        }
        val dialog = builder.create()
        // Copies RTL only when the root layout is RTL, whereas the other dialogs force RTL.
        if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            dialog.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        dialog.show()
    }

    /**
     * Offers login or sign-up, each started with the phone and the given subscriber id, and
     * finishes this screen either way.
     */
    private fun showUserPopup(subscriberID: String) {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setCancelable(false)
        builder.setTitle("الاشتراك")
        builder.setMessage("لقد تم تسجيل الاشتراك بنجاح")
        builder.setPositiveButton(getString(R.string.login)) { dialog, _ ->
            dialog.dismiss()
            val intent = Intent(this, Login::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("subscriberID", subscriberID)
            startActivity(intent)
            finish()
        }
        builder.setNegativeButton(getString(R.string.have_not_account1)) { dialog, _ ->
            dialog.dismiss()
            val intent = Intent(this, SignUp::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("subscriberID", subscriberID)
            startActivity(intent)
            finish()
        }
        val dialog = builder.create()
        dialog.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOoredooConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefs = getSharedPreferences("GalvatoPrefs", Context.MODE_PRIVATE)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory)[OoredooVM::class.java]

        operatorID = intent.getIntExtra("operator_id", 0)
        subscriptionID = intent.getIntExtra("subscription_id", 0)
        subscriptionREF = intent.getIntExtra("subscription_ref", 0)

        // Each new token replaces the held one.
        viewModel.newToken.observe(this) {
            accessToken = it
            Log.e("Access Token observe :", "received")
        }

        // Any error restores both buttons and hides progress so the user can retry.
        viewModel.errorMessage.observe(this) {
            Log.e("ErrorMessage Observe :", "$it")
            binding.checkPhone.isEnabled = true
            binding.validatePhone.isEnabled = true
            binding.progress.visibility = View.INVISIBLE

            // Plain substring matching: a message containing "500", "429", "timeout" or "failed to
            // connect" stores the current time under SERVER_DOWN and shows no popup; any other
            // text is shown in a popup.
            if (it.contains("failed to connect") || it.contains("429") || it.contains("500") || it.contains(
                    "timeout"
                )
            ) {
                // Remember when the server was found unreachable
                CoroutineScope(Dispatchers.IO).launch {
                    val editor = prefs.edit()
                    editor.putLong("SERVER_DOWN", Calendar.getInstance().timeInMillis)
                    editor.apply()
                }
            } else {
                val dear = getString(R.string.dear_fan)
                showPopup(dear, it)
            }
        }

        // A response with a code moves from the phone step to the PIN step; one without a code
        // keeps the phone step and shows an error.
        viewModel.pinResponse.observe(this) { otpResponse ->

            if (otpResponse.code != null) {
                val otpTitle = getString(R.string.otp_pin_code)
                val otpDesc = getString(R.string.pin_sent1)
                showPopup(otpTitle, otpDesc)

                binding.initLayout.visibility = View.GONE
                binding.progress.visibility = View.GONE
                binding.pinLayout.visibility = View.VISIBLE

                binding.pin1.requestFocus()

                if (binding.pin1.requestFocus()) {
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }
                // Saved for the confirmation request made by validatePhone.
                code = otpResponse.code!!
            } else {
                binding.progress.visibility = View.GONE
                val phoneErr = getString(R.string.phone_error)
                showPopup("عفوا", phoneErr)
            }
            Log.e("pinResponse Observe :", otpResponse.toString())
        }

        // A non-null confirmed user starts the order with subscriber, subscription and operator
        // ids plus the push token read in onResume.
        viewModel.user.observe(this) {
            Log.e("confirm user Observe :", "$it")
            if (it != null) {
                subscriberID = it.id ?: ""
                viewModel.initOrder(subscriberID, subscriptionID, operatorID, pushToken)
            }
        }

        // The button is disabled at once to block repeat taps; it comes back on local failure, on
        // errorMessage or through showPopup's OK.
        binding.checkPhone.setOnClickListener {
            it.isEnabled = false
            phone = binding.edPhone.text.toString()
            // Numbers under 8 characters are rejected locally, e.g. "1234567" only shows a toast.
            if (phone.length >= 8) {
                if (NetManager.hasInternetConnection(this)) {
                    binding.progress.visibility = View.VISIBLE
                    viewModel.checkPhone(phone)
                } else {
                    Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT)
                        .show()
                    it.isEnabled = true
                }
            } else {
                Toast.makeText(this, getString(R.string.check_your_data), Toast.LENGTH_SHORT).show()
                it.isEnabled = true
            }
        }

        // Same disable-and-restore pattern as checkPhone, gated by pinIsValid instead of length.
        binding.validatePhone.setOnClickListener {
            it.isEnabled = false
            if (pinIsValid()) {
                if (NetManager.hasInternetConnection(this)) {
                    binding.progress.visibility = View.VISIBLE
                    viewModel.confirmPinCode(accessToken, phone, subscriptionREF, code, getUserPin())
                } else {
                    Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT)
                        .show()
                    it.isEnabled = true
                }
            } else {
                Toast.makeText(this, getString(R.string.check_your_data), Toast.LENGTH_SHORT).show()
                it.isEnabled = true
            }
        }

        // Only a true value records the package, in App.hasPackage and as HAS_PACK in preferences,
        // before the final dialog.
        viewModel.orderSuccess.observe(this) {
            Log.e("Access Token observe :", "$it")
            if (it == true) {
                App.hasPackage = 1
                val editor = prefs.edit()
                editor.putInt("HAS_PACK", 1)
                editor.apply()
                binding.progress.visibility = View.GONE
                showFinalPopup()
            }
        }

        viewModel.phoneSuccess.observe(this) {
            Log.e("phoneSuccess observe :", "$it")
            if (it == true) {
                // An accepted number leads straight to the OTP request with the current access
                // token and reference.
                viewModel.otpSubscribe(accessToken, phone, subscriptionREF)
            } else {
                binding.progress.visibility = View.GONE

                val dear = getString(R.string.dear_fan)
                // Falls back to the already-used message when the view model gives no failure
                // text.
                val errorMsg = viewModel.phoneFailure ?: getString(R.string.phone_nbr_already_used)
                showPopup(dear, errorMsg)
                phoneFailureCounter++
            }
        }
    }

    /**
     * Runs on each return to the screen: it asks for a fresh token and rereads both stored tokens,
     * with "" as the default when a key is absent.
     */
    override fun onResume() {
        super.onResume()
        viewModel.generateToken()
        setupWatchers()
        userToken = prefs.getString("ACCESS_TOKEN", "").toString()
        pushToken = prefs.getString("PUSH_TOKEN", "").toString()
    }
}
