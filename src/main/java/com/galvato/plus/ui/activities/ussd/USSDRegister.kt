/*
 * Collects a name, email and phone number for a USSD-linked sign-up, sends them through
 * USSDRegisterVM, then stores the returned session and opens MainActivity. Intent extras supply
 * the phone, subscriber and offer IDs. onStart builds the shared UserRegister from them, and the
 * input listeners and validateData later write trimmed field values into that same object. The
 * register button runs validateData, then doRegister, which calls viewModel.register; the
 * observers set up in onCreate react to signupSuccess or errorMessage. saveUser writes the token
 * and profile to App and SharedPreferences and replaces the task with MainActivity.
 */
package com.galvato.plus.ui.activities.ussd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.galvato.plus.R
import com.galvato.plus.databinding.ActivityUssdregisterBinding
import com.galvato.plus.models.User
import com.galvato.plus.models.UserRegister
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.utilities.NetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class USSDRegister : BaseActivity() {

    lateinit var viewModel: USSDRegisterVM
    private lateinit var binding: ActivityUssdregisterBinding

    /**
     * Per-field results of the last check; each starts false and is set by both the focus
     * listeners and validateData.
     */
    private var emailValid:Boolean = false
    private var nameValid:Boolean = false
    private var phoneValid:Boolean = false

    /**
     * Request body filled in step by step: onStart creates it, and the listeners and validateData
     * overwrite its fields before doRegister sends it.
     */
    private lateinit var userRegister: UserRegister
    private var offerID:String = ""
    private var subscriberID:String = ""
    private var phoneNum:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUssdregisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = getSharedPreferences("GalvatoPrefs", MODE_PRIVATE)

        // A missing extra (Packs passes none) gives an empty string; offerID is put as an Int.
        offerID = intent.extras?.get("offerID")?.toString() ?: ""
        phoneNum = intent.getStringExtra("phone") ?: ""
        subscriberID = intent.getStringExtra("id") ?: ""

        // Observers are attached once here with the activity as lifecycle owner, so results only
        // reach the UI while it is started.
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(USSDRegisterVM::class.java)
        observeEvents()
    }

    override fun onResume() {
        super.onResume()

        // Listeners are set again on every resume; each set call replaces the previous listener
        // rather than adding another.
        setupUI()
    }

    override fun onStart() {
        super.onStart()
        // Built on the first start only, so a return to the screen keeps the chosen country.
        if (!::userRegister.isInitialized) CoroutineScope(Dispatchers.IO).launch {

            userRegister = UserRegister(
                "",
                "",
                "",
                phoneNum,
                "Tunisia",
                0,
                false,
                "",
                "",
                "2.8",
                "1",
                subscriberID,
                offerID)

            // Push token and device ID come from prefs and default to an empty string when they
            // were never saved.
            userRegister.pushToken = prefs.getString("PUSH_TOKEN", "").toString()
            userRegister.udid = prefs.getString("UUID", "").toString()

        }

    }

    /**
     * Runs only after validateData passed and the button was disabled. With no connection it
     * re-enables the button so the user can retry. Otherwise it shows progress and leaves the
     * outcome to the observers.
     */
    private fun doRegister(){
        if(NetManager.hasInternetConnection(this).not()) {
            Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
            binding.btnRegister.isEnabled = true
            return
        }

        binding.progress.visibility = View.VISIBLE

        Log.e("doRegister User: ", "$userRegister")

        viewModel.register(userRegister)
    }

    private fun isValidEmail(target: String): Boolean = Pattern.compile(
        "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
    ).matcher(target).matches()

    private fun observeEvents() {
        // A true value with a user saves the session and navigates, leaving the button disabled as
        // the activity finishes. Any other value re-enables the button and hides the progress.
        viewModel.signupSuccess.observe(this) { isSucceed ->
            if (isSucceed == true) {
                val user = viewModel.user
                if (user != null)
                    saveUser(user)
            } else {
                binding.btnRegister.isEnabled = true
                binding.progress.visibility = View.GONE
            }
        }
        // Every error clears the busy state. The listed codes and the other case both show the raw
        // message in the same short toast.
        viewModel.errorMessage.observe(this) { error ->
            binding.btnRegister.isEnabled = true
            binding.progress.visibility = View.GONE
            when {
                error!!.contains("500")
                        || error.contains("timeout")
                        || error.contains("404")
                        || error.contains("Exception")
                        || error.contains("429")-> {
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun saveUser(user: User) {
        CoroutineScope(Dispatchers.IO).launch {
            // Token type and token are joined by a space; for example, "Bearer" and "abc" give
            // "Bearer abc".
            val userTokenValue = "${user.tokenType} ${user.accessToken}"
            // App - save user in cache
            App.userToken = userTokenValue
            App.hasPackage = user.hasPackage
            App.packageDateEnd = user.details.packEndDate.toString()

            // save user data in local
            prefs.edit().apply {
                putString("ACCESS_TOKEN", userTokenValue)
                putString("NAME", user.details.firstName)
                putInt("HAS_PACK", App.hasPackage)
                putString("PACK_END", App.packageDateEnd)
                putString("USER_ID", user.details.userID.toString())
                putString("QR", user.details.qrCode)
                putBoolean("ACCOUNT_VALID", user.hasValidAccount ?: false)
                putBoolean("CONNECTED", true)
            }.apply()
        }
        // to MainActivity
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task removes this screen from the back stack, so Back from MainActivity
        // does not return to registration.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun setupUI() {
        /* Set registered ccp  number carrier number EditText */
        binding.ccp.registerCarrierNumberEditText(binding.editTextCarrierNumber)

        /* Set focus changed listeners sate */
        binding.edName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                if (binding.edName.text.toString().trim().isEmpty()) {
                    binding.nameLayout.apply {
                        isErrorEnabled = true
                        error = context.getString(R.string.userNameError)
                    }
                    nameValid = false
                } else {
                    binding.nameLayout.isErrorEnabled = false
                    nameValid = true

                    userRegister.username = binding.edName.text.toString().trim()
                }
            }
        }
        binding.edMail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                // Same focus-loss check for the email; only a matching address is copied into the
                // request.
                if (isValidEmail(binding.edMail.text.toString().trim())) {
                    binding.mailLayout.isErrorEnabled = false
                    emailValid = true

                    userRegister.email = binding.edMail.text.toString().trim()

                } else {
                    binding.mailLayout.apply {
                        isErrorEnabled = true
                        error = resources.getString(R.string.mail_error)
                    }
                    emailValid = false
                }
            }
        }

        /* Ccp Listener */
        binding.ccp.setOnCountryChangeListener {
            userRegister.city = binding.ccp.selectedCountryName
            userRegister.countryCode = binding.ccp.selectedCountryCodeWithPlus
        }

        /* Set editor actions listeners */
        binding.editTextCarrierNumber.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                binding.editTextCarrierNumber.clearFocus()
            }
            false
        }

        binding.btnRegister.setOnClickListener {
            // Disabled first to block repeat taps. Every failure path before the request
            // re-enables it.
            binding.btnRegister.isEnabled = false
            if (validateData().not()) {
                Toast.makeText(this, getString(R.string.check_your_data), Toast.LENGTH_SHORT)
                    .show()
                binding.btnRegister.isEnabled = true
                return@setOnClickListener
            }
            doRegister()
        }
    }

    private fun validate(): Boolean {
        return nameValid && emailValid && phoneValid
    }

    /**
     * Repeats the focus checks for all three fields, because the user may press Register without
     * leaving a field, so its focus check never ran. It also copies the trimmed values into
     * userRegister. All checks run before the result is combined, so every error shows at once.
     */
    private fun validateData(): Boolean {
        if (binding.edName.text.toString().trim().isEmpty()) {
            binding.nameLayout.apply {
                isErrorEnabled = true
                error = context.getString(R.string.userNameError)
            }
            nameValid = false
        } else {
            binding.nameLayout.isErrorEnabled = false
            nameValid = true

            userRegister.username = binding.edName.text.toString().trim()
        }

        if (isValidEmail(binding.edMail.text.toString().trim())) {
            binding.mailLayout.isErrorEnabled = false
            emailValid = true

            userRegister.email = binding.edMail.text.toString().trim()

        } else {
            binding.mailLayout.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.mail_error)
            }
            emailValid = false
        }

        // The phone only has to be non-empty; the number is stored as typed, separate from the
        // country code set by the picker.
        if (binding.editTextCarrierNumber.text.toString().trim().isEmpty()) {
            phoneValid = false
        } else {
            phoneValid = true

            userRegister.phone = binding.editTextCarrierNumber.text.toString().trim()
        }

        return validate()
    }
}
