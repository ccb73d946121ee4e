/*
 * Drives a registration screen in which four inputs are checked when each loses focus and again on
 * the register tap, with passing values copied into a shared UserRegister and the results kept in
 * four boolean flags. A tap that passes every check, made while there is a network connection,
 * hands the UserRegister to SignUpVM. Observers on signupSuccess and errorMessage then either
 * persist the returned User and open MainActivity, or re-enable the form. onCreate sets prefs,
 * onStart creates the UserRegister and the view model, and onResume wires the listeners and
 * observers.
 */
package com.galvato.plus.ui.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider

import com.galvato.plus.R
import com.galvato.plus.databinding.ActivitySignUpBinding
import com.galvato.plus.models.User
import com.galvato.plus.models.UserRegister
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.utilities.NetManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.regex.Matcher
import java.util.regex.Pattern

class SignUp : BaseActivity() {

    /**
     * Only values that pass their check are copied in, so a field that later fails keeps its last
     * valid value here.
     */
    private lateinit var userRegister: UserRegister
    /**
     * Written under the SSO preference by saveUser; this screen only sets it to false, in
     * onRegisterClick.
     */
    var sso: Boolean = false

    private lateinit var binding: ActivitySignUpBinding
    /**
     * Fetched in onStart, so it exists before onResume attaches observers to it.
     */
    lateinit var viewModel: SignUpVM

    /**
     * Second stage after validateData: with a connection it shows progress and leaves the outcome
     * to observeEvents; without one it re-enables the button that onRegisterClick disabled.
     */
    private fun doRegister() {
        if (NetManager.hasInternetConnection(this)) {
            binding.progress.visibility = View.VISIBLE
            viewModel.register(userRegister)
        } else {
            Toast.makeText(
                this,
                getString(R.string.check_internet),
                Toast.LENGTH_SHORT,
            ).show()
            binding.btnRegister.isEnabled = true
        }
    }

    private fun isValidEmail(email: String): Boolean {
        val pattern: Pattern
        val matcher: Matcher
        val emailPattern = ("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")

        pattern = Pattern.compile(emailPattern)
        matcher = pattern.matcher(email)
        return matcher.matches()
    }

    private fun observeEvents() {
        viewModel.signupSuccess.observe(this) {
            // True moves on only when the view model also holds a user; false restores the form
            // for another try.
            if (it == true) {
                viewModel.user?.let { user -> saveUser(user) }
            } else {
                binding.btnRegister.isEnabled = true
                binding.progress.visibility = View.GONE
            }
        }

        // Any error ends the pending request, so the button and progress bar are restored before
        // the message is shown.
        viewModel.errorMessage.observe(this) {
            binding.btnRegister.isEnabled = true
            binding.progress.visibility = View.GONE
            if (it!!.contains("500") ||
                it.contains("timeout") ||
                it.contains("404") ||
                it.contains("Exception") ||
                it.contains("429")
            ) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The token and package data go into App and preferences on an IO coroutine, while the switch
     * to MainActivity happens at once on the calling thread.
     */
    private fun saveUser(it: User) {
        CoroutineScope(Dispatchers.IO).launch {
            // Type and access token joined by a space: type Bearer with token abc gives "Bearer
            // abc".
            val token = "${it.tokenType} ${it.accessToken}"
            App.userToken = token
            App.hasPackage = it.hasPackage
            App.packageDateEnd = it.details.packEndDate.toString()
            prefs.edit {
                putString("ACCESS_TOKEN", token)
                putBoolean("SSO", sso)
                putString("NAME", it.details.firstName)
                putInt("HAS_PACK", App.hasPackage)
                putString("PACK_END", App.packageDateEnd)
                putString("USER_ID", it.details.userID.toString())
                putString("QR", it.details.qrCode)
                putBoolean(
                    "ACCOUNT_VALID",
                    it.hasValidAccount ?: false,
                )
                putBoolean("CONNECTED", true)
            }
        }

        // New-task plus clear-task removes this and any earlier screens from the back stack, so
        // back from MainActivity does not return here.
        startActivity(Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    private fun setupUI() {
        // Links the phone field to the country picker so the picker reads the number together with
        // the chosen country.
        binding.ccp.registerCarrierNumberEditText(binding.editTextCarrierNumber)
        binding.edName.setOnFocusChangeListener { view, hasFocus -> onNameFocusChanged(this, view, hasFocus) }
        binding.edMail.setOnFocusChangeListener { view, hasFocus -> onMailFocusChanged(this, view, hasFocus) }
        binding.edPass.setOnFocusChangeListener { view, hasFocus -> onPasswordFocusChanged(this, view, hasFocus) }
        binding.ccp.setOnCountryChangeListener { onCountryChanged(this) }

        binding.editTextCarrierNumber.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                binding.editTextCarrierNumber.clearFocus()
            }
            // Returning false leaves the done action to default handling once the keyboard is
            // hidden.
            false
        }

        binding.btnRegister.setOnClickListener { view -> onRegisterClick(this, view) }
    }

    /**
     * Result of the last check of each field, set by the focus handlers and by validateData and
     * combined by validate.
     */
    private var nameValid = false
    private var mailValid = false
    private var passValid = false
    private var phoneValid = false

    /**
     * Re-checks all four fields on each tap, since a field that never lost focus was never
     * checked.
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
            mailValid = true
            userRegister.email = binding.edMail.text.toString().trim()
        } else {
            binding.mailLayout.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.mail_error)
            }
            mailValid = false
        }

        if (passwordIsNotValid(binding.edPass.text.toString().trim())) {
            binding.passLayout.apply {
                isErrorEnabled = true
                errorIconDrawable = null
                error = resources.getString(R.string.pass_error)
            }
            passValid = false
        } else {
            binding.passLayout.isErrorEnabled = false
            passValid = true
            userRegister.pass = binding.edPass.text.toString().trim()
        }

        // Phone only has to be non-empty; it has no error layout, so onRegisterClick reports it
        // with a toast.
        if (binding.editTextCarrierNumber.text.toString().trim().isEmpty()) {
            phoneValid = false
        } else {
            phoneValid = true
            userRegister.phone = binding.editTextCarrierNumber.text.toString().trim()
        }

        return validate()
    }

    /**
     * Opens the login screen explicitly after the default back handling, then closes this one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, NewLogin::class.java))
        finish()
    }

    /**
     * Handlers take the activity as a parameter; the lambdas in setupUI pass this activity in.
     */
    companion object {
        @JvmStatic
        private fun onNameFocusChanged(signUp: SignUp, view: View, hasFocus: Boolean) {
            // The else belongs to the inner if, so both branches run only when the name field
            // loses focus.
            if (!hasFocus) if (signUp.binding.edName.text.toString().trim().isEmpty()) {
                signUp.binding.nameLayout.apply {
                    isErrorEnabled = true
                    error = context.getString(R.string.userNameError)
                }
                signUp.nameValid = false
            } else {
                signUp.binding.nameLayout.isErrorEnabled = false
                signUp.nameValid = true
                signUp.userRegister.username = signUp.binding.edName.text.toString().trim()
            }
        }

        @JvmStatic
        private fun onMailFocusChanged(signUp: SignUp, v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                if (signUp.isValidEmail(signUp.binding.edMail.text.toString().trim())) {
                    signUp.binding.mailLayout.isErrorEnabled = false
                    signUp.mailValid = true
                    signUp.userRegister.email = signUp.binding.edMail.text.toString().trim()
                } else {
                    signUp.binding.mailLayout.apply {
                        isErrorEnabled = true
                        error = (resources.getString(R.string.mail_error))
                    }
                    signUp.mailValid = false
                }
            }
        }

        @JvmStatic
        private fun onPasswordFocusChanged(signUp: SignUp, view: View, hasFocus: Boolean) {
            // At least four characters after trimming: abc fails, abcd passes. The error icon is
            // cleared so only the text shows.
            if (!hasFocus) if (signUp.passwordIsNotValid(signUp.binding.edPass.text.toString().trim())) {
                signUp.binding.passLayout.apply {
                    isErrorEnabled = true
                    errorIconDrawable = null
                    error = resources.getString(R.string.pass_error)
                }
                signUp.passValid = false
            } else {
                signUp.binding.passLayout.isErrorEnabled = false
                signUp.passValid = true
                signUp.userRegister.pass = signUp.binding.edPass.text.toString().trim()
            }
        }

        @JvmStatic
        private fun onCountryChanged(signUp: SignUp) {
            // Country name goes into city and the dialling code with its plus sign into
            // countryCode; without a change these keep the values set in onStart.
            signUp.userRegister.city = signUp.binding.ccp.selectedCountryName
            signUp.userRegister.countryCode = signUp.binding.ccp.selectedCountryCodeWithPlus
        }

        @JvmStatic
        private fun onRegisterClick(signUp: SignUp, view: View) {
            // Disabled first to block repeat taps; each failing path turns it back on.
            signUp.binding.btnRegister.isEnabled = false
            signUp.sso = false
            if (signUp.validateData()) {
                signUp.doRegister()
            } else {
                // A failed phone check gets its own message even if other fields also failed,
                // since their layouts already show errors.
                if (!signUp.phoneValid) {
                    Toast.makeText(
                        signUp,
                        signUp.getString(R.string.phone_error),
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    Toast.makeText(
                        signUp,
                        signUp.getString(R.string.check_your_data),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                signUp.binding.btnRegister.isEnabled = true
            }
        }
    }

    /**
     * True for null or for fewer than four characters.
     */
    private fun passwordIsNotValid(pass: String?): Boolean {
        return pass == null || pass.length < 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set before onStart reads the push token and UUID, and before saveUser writes.
        prefs = getSharedPreferences("GalvatoPrefs", MODE_PRIVATE)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so listeners are attached each time the screen returns; the
        // observers only on the first resume.
        setupUI()
        if (!viewModel.signupSuccess.hasObservers()) observeEvents()
    }

    override fun onStart() {
        super.onStart()
        // userRegister is lateinit and only assigned inside this IO coroutine, on the first start,
        // so a return to the screen keeps what was entered. The focus, country and register
        // handlers all write to it.
        if (!::userRegister.isInitialized) CoroutineScope(Dispatchers.IO).launch {
            userRegister = UserRegister(
                "",
                "",
                "",
                "",
                "Tunisia",
                0,
                false,
                "",
                "",
                "2.8",
                "1",
            )

            // Saved push token and UUID are copied in, each empty when its key is absent.
            userRegister.pushToken = prefs.getString("PUSH_TOKEN", "").toString()
            userRegister.udid = prefs.getString("UUID", "").toString()
        }

        // The provider returns the same SignUpVM for this activity on each start, so its state
        // outlives the screen leaving and returning.
        viewModel = ViewModelProvider(
            this,
            this.defaultViewModelProviderFactory,
        )[SignUpVM::class.java]
    }

    /**
     * True only when all four flags are set; a valid name, mail and password with an empty phone
     * gives false.
     */
    private fun validate(): Boolean {
        return nameValid &&
                mailValid &&
                passValid &&
                phoneValid
    }
}
