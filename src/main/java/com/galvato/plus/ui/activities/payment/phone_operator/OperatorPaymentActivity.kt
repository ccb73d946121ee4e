/*
 * Runs a two-step phone-operator subscription flow. The user first enters an 8-character phone
 * number, which is sent to OperatorPaymentVM with the subscription id from the launching intent.
 * The user then types a four-box PIN that is confirmed through the same view model. Each button
 * click disables itself, shows a progress bar and calls the view model; observers of phoneSuccess,
 * confirmResponse and errorMessage hide the progress bar, show dialogs and re-enable the buttons.
 * A confirmed PIN stores the package flag in App and SharedPreferences, and a final dialog opens
 * USSDRegister or MainActivity depending on the stored access token.
 */
package com.galvato.plus.ui.activities.payment.phone_operator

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
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.ussd.USSDRegister
import com.galvato.plus.utilities.NetManager

class OperatorPaymentActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOoredooConnectBinding
    private lateinit var viewModel: OperatorPaymentVM
    /**
     * Offer id read from the "subscription_id" intent extra; it is 0 when the extra is absent.
     */
    private var subscriptionID = 0
    /**
     * Read from the "ACCESS_TOKEN" preference in onResume; its length picks the screen shown after
     * success.
     */
    private var userToken = ""
    /**
     * Phone number captured on the check click and reused for PIN confirmation and the
     * USSDRegister extras.
     */
    private var phone = ""
    private lateinit var prefs: SharedPreferences
    /**
     * Counts rejected phone checks; once it reaches 3, dismissing the error dialog leaves for
     * MainActivity.
     */
    private var phoneFailureCounter = 0
    private var subscriberID = ""

    /**
     * Joins the four PIN boxes in order, so boxes 1, 2, 3 and 4 give "1234". It does not check
     * lengths, so callers run pinIsValid first.
     */
    private fun getUserPin(): String {
        return binding.pin1.text.toString() + binding.pin2.text.toString() + binding.pin3.text.toString()  + binding.pin4.text.toString()
    }

    /**
     * Moves focus to the next box as soon as a box holds one character; clearing a box leaves
     * focus where it is. The watchers touch binding only inside callbacks, so they can be created
     * before onCreate inflates it.
     */
    private var textWatcher1: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val pin1Length = binding.pin1.text.toString().length
            if (pin1Length == 1) {
                binding.pin2.requestFocus()
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    private var textWatcher2: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val pin2Length = binding.pin2.text.toString().length
            if (pin2Length == 1) {
                binding.pin3.requestFocus()
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    private var textWatcher3: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val pin3Length = binding.pin3.text.toString().length
            if (pin3Length == 1) {
                binding.pin4.requestFocus()
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    private var textWatcher4: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val pin4Length = binding.pin4.text.toString().length
            if (pin4Length == 1) {
                // The last box has no successor, so focus is simply dropped.
                binding.pin4.clearFocus()
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * True only when every box holds at least one character, so boxes 1, 2, empty and 4 give
     * false.
     */
    private fun pinIsValid(): Boolean {
        val pin1Length = binding.pin1.text.toString().length
        val pin2Length = binding.pin2.text.toString().length
        val pin3Length = binding.pin3.text.toString().length
        val pin4Length = binding.pin4.text.toString().length
        return pin1Length > 0 && pin2Length > 0 && pin3Length > 0 && pin4Length > 0
    }
    /**
     * Runs from onResume, after onCreate has inflated binding.
     */
    private fun setupWatchers() {
        binding.pin1.addTextChangedListener(textWatcher1)
        binding.pin2.addTextChangedListener(textWatcher2)
        binding.pin3.addTextChangedListener(textWatcher3)
        binding.pin4.addTextChangedListener(textWatcher4)
    }


    /**
     * Shows a success dialog with fixed Arabic text and a forced right-to-left layout. The dialog
     * cannot be cancelled, so the user can only leave through OK. A token shorter than 10
     * characters, such as the empty default when none is stored, sends the phone, offer id and
     * subscriberID to USSDRegister; otherwise MainActivity opens.
     */
    private fun showFinalPopup() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setCancelable(false)
        builder.setTitle("الاشتراك")
        builder.setMessage("لقد تم تسجيل الاشتراك بنجاح")
        builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
            if (userToken.length < 10) {
                val intent = Intent(this, USSDRegister::class.java)
                intent.putExtra("id", subscriberID)
                intent.putExtra("offerID", subscriptionID)
                intent.putExtra("phone", phone)
                // Clearing the task keeps Back from returning to this payment screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        }
        val dialog = builder.create()
        dialog.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        dialog.show()
    }

    /**
     * Shows OTP notices and errors; pressing OK re-enables both buttons that were disabled on
     * click. The dialog copies the root layout direction, so its text runs right-to-left only when
     * the screen does.
     */
    private fun showPopup(title: String, message: String) {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setCancelable(true)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
            binding.checkPhone.isEnabled = true
            binding.validatePhone.isEnabled = true
            // Only the phone-check failure path increments the counter, so PIN failures never
            // trigger this exit.
            if (phoneFailureCounter >= 3) {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        }
        val dialog = builder.create()
        if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            dialog.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOoredooConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // prefs must be set here because onResume reads it right after onCreate.
        prefs = getSharedPreferences("GalvatoPrefs", MODE_PRIVATE)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory)[OperatorPaymentVM::class.java]
        subscriptionID = intent.getIntExtra("subscription_id", 0)

        // Disabling the button first blocks repeat requests. Every early exit below turns it back
        // on, while a sent request leaves it off until an observer or dialog re-enables it.
        binding.checkPhone.setOnClickListener {
            it.isEnabled = false
            phone = binding.edPhone.text.toString()
            // Only the length is checked: exactly 8 characters, whether digits or not.
            if (phone.length == 8) {
                if (NetManager.hasInternetConnection(this)) {
                    binding.progress.visibility = View.VISIBLE
                    viewModel.checkPhone(phone, subscriptionID)
                } else {
                    Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
                    it.isEnabled = true
                }
            } else {
                Toast.makeText(this, getString(R.string.check_your_data), Toast.LENGTH_SHORT).show()
                it.isEnabled = true
            }
        }

        // On success the phone form is hidden and the PIN form is shown, with the keyboard forced
        // open on the first box. On failure the view model's API error message is shown and the
        // failure is counted.
        viewModel.phoneSuccess.observe(this) {
            if (it==true) {
                val title = getString(R.string.otp_pin_code)
                val msg = getString(R.string.pin_sent1)
                showPopup(title, msg)
                binding.progress.visibility = View.GONE
                binding.initLayout.visibility = View.GONE
                binding.pinLayout.visibility = View.VISIBLE
                binding.pin1.requestFocus()
                if (binding.pin1.requestFocus()) {
                    val imm: InputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
                }
            } else {
                binding.progress.visibility = View.GONE
                val title = getString(R.string.dear_fan)
                showPopup(title, viewModel.apiErrorMessage)
                phoneFailureCounter++
            }
        }

        // Sends the same phone and offer id as the check step, together with the four-box PIN.
        binding.validatePhone.setOnClickListener {
            it.isEnabled =false
            if (pinIsValid()) {
                if (NetManager.hasInternetConnection(this)) {
                    binding.progress.visibility = View.VISIBLE
                    viewModel.confirmPinCode(phone, subscriptionID, getUserPin())
                } else {
                    Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
                    it.isEnabled = true
                }
            } else {
                Toast.makeText(this, getString(R.string.check_your_data), Toast.LENGTH_SHORT).show()
                it.isEnabled = true
            }
        }
        // A confirmed PIN marks the package as owned both in App for this process and in
        // preferences under HAS_PACK; apply writes in the background.
        viewModel.confirmResponse.observe(this) {
            if (it == true) {
                App.hasPackage = 1
                val editor = prefs.edit()
                editor.putInt("HAS_PACK", 1)
                editor.apply()
                binding.progress.visibility = View.GONE
                showFinalPopup()
            } else {
                binding.progress.visibility = View.GONE
                val title = getString(R.string.dear_fan)
                showPopup(title, viewModel.apiErrorMessage)
                binding.validatePhone.isEnabled = true
            }
        }
        // Fires for request errors; buttons and progress are reset whether or not a dialog
        // follows.
        viewModel.errorMessage.observe(this
        ) {
            Log.e("ErrorMessage Observe :", it.toString())
            binding.checkPhone.isEnabled = true
            binding.validatePhone.isEnabled = true
            binding.progress.visibility = View.INVISIBLE
            // Connection problems and server errors are not shown to the user
            if (!it!!.contains("failed to connect") && !it.contains("429") && !it.contains("500") && !it.contains("timeout")) {
                val title = getString(R.string.dear_fan)
                showPopup(title, it)
            }
        }
    }

    /**
     * The token is reread on each resume, so the success routing uses the latest stored value.
     */
    override fun onResume() {
        super.onResume()
        setupWatchers()
        userToken = prefs.getString("ACCESS_TOKEN", "").toString()
    }
}
