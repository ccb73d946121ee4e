/*
 * Whether pinCode is null decides which step a click on btn_valid runs. Step one sends the e-mail
 * through the ViewModel, and its pinCode LiveData answer swaps the layouts. Step two validates the
 * code and both passwords, then sends passMap to updatePassword. Errors of both steps and the
 * reset result come through errorMessage into onUpdateResult, which clears the progress,
 * re-enables the button and reads the ViewModel's updateSuccess. passMap gains a field only when
 * that field's check passes.
 */
package com.galvato.plus.ui.activities.forgotpass

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.galvato.plus.R
import com.galvato.plus.databinding.ActivityForgotPasswordBinding
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.utilities.NetManager
import java.util.regex.Pattern

/**
 * Two steps on one screen: the e-mail asks for a code (sent by mail and returned by the server),
 * then the code, the new password and its confirmation reset the password.
 */
class ForgotPassword : BaseActivity() {
    private lateinit var binding: ActivityForgotPasswordBinding
    private lateinit var viewModel: ForgotPasswordVM
    /**
     * Holds customer_email from step one, then code, customer_password and
     * customer_password_confirmation from the validators; updatePassword receives the whole map.
     */
    private val passMap = HashMap<String, String>()
    // Null until the server has sent the code; then the second step is shown.
    private var pinCode: String? = null
    /**
     * Written by validateData and the focus-loss checks; a second-step click submits only while
     * all three are true.
     */
    private var pinValid = false
    private var newPassValid = false
    private var confirmValid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The ViewModel survives recreation, and LiveData replays its last value to a new
        // observer, so a recreated screen that already has a code goes back to the second step.
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(ForgotPasswordVM::class.java)
        binding.edNewPass.setOnFocusChangeListener { v, hasFocus -> onNewPassFocusChanged(v, hasFocus) }
        binding.edConfirmPassword.setOnFocusChangeListener { v, hasFocus -> onConfirmPassFocusChanged(v, hasFocus) }
        binding.btnValid.setOnClickListener { onValidClick(it) }
        binding.backMenu.setOnClickListener { onBackClick(it) }
        viewModel.pinCode.observe(this) { onPinCodeReceived(it) }
        viewModel.errorMessage.observe(this) { onUpdateResult(it) }
    }

    private fun isValidEmail(target: String): Boolean {
        val pattern = Pattern.compile(
            "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@" +
                    "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        )
        return pattern.matcher(target).matches()
    }

    private fun passwordIsNotValid(pass: String?): Boolean {
        // Four characters is the minimum once the callers have trimmed: "abcd" passes, while " ab
        // " trims to two characters and fails.
        return pass == null || pass.length < 4
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onValidClick(v: View) {
        // Disabled against double submission; every failure path and every answer re-enables it.
        v.isEnabled = false
        if (pinCode == null) {
            val email = binding.edMail.text.toString().trim()
            if (!isValidEmail(email)) {
                binding.textInputLayout.isErrorEnabled = true
                binding.textInputLayout.error = resources.getString(R.string.mail_error)
                v.isEnabled = true
                return
            }
            binding.textInputLayout.isErrorEnabled = false
            // Stored before the network check, so the e-mail is already in passMap for the reset
            // request in step two.
            passMap["customer_email"] = email
            if (!NetManager.hasInternetConnection(this)) {
                Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
                v.isEnabled = true
            } else {
                binding.progress.visibility = View.VISIBLE
                // The button stays disabled here; onPinCodeReceived or onUpdateResult turns it
                // back on when the ViewModel answers.
                viewModel.sendForgotPasswordDemand(email)
            }
        } else {
            // Runs all three checks, so each faulty field shows its own error at once rather than
            // only the first.
            validateData()
            if (pinValid and newPassValid and confirmValid) {
                if (!NetManager.hasInternetConnection(this)) {
                    Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
                    v.isEnabled = true
                } else {
                    binding.progress.visibility = View.VISIBLE
                    viewModel.updatePassword(passMap)
                }
            } else {
                Toast.makeText(this, getString(R.string.check_your_data), Toast.LENGTH_SHORT).show()
                v.isEnabled = true
            }
        }
    }

    private fun onPinCodeReceived(code: String?) {
        binding.progress.visibility = View.INVISIBLE
        binding.btnValid.isEnabled = true
        // A null code becomes "", which still switches to step two; validateData then refuses
        // every pin, because an empty one fails isEmpty and any other differs from "".
        pinCode = code ?: ""
        binding.textInputLayout.visibility = View.GONE
        binding.updateLayout.visibility = View.VISIBLE
    }

    /**
     * Receives both steps' errors and the reset answer: "false" means the server refused the
     * e-mail, and updateSuccess tells a done reset.
     */
    private fun onUpdateResult(msg: String?) {
        binding.progress.visibility = View.INVISIBLE
        binding.btnValid.isEnabled = true
        // Checked before the message, so once updateSuccess is set the dialog shows whatever the
        // message is.
        if (viewModel.updateSuccess) {
            showPopup()
        } else if (msg == "false") {
            binding.textInputLayout.isErrorEnabled = true
            binding.textInputLayout.error = resources.getString(R.string.mail_error)
        } else if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showPopup() {
        val builder = AlertDialog.Builder(this)
        // Not cancelable, so the only way out of the dialog is OK, which also closes the screen.
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.dear_fan))
        builder.setMessage(getString(R.string.password_updated))
        builder.setPositiveButton(getString(R.string.ok)) { dialog, which -> onPopupOkClick(dialog, which) }
        builder.show()
    }

    private fun onPopupOkClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Back to Login, which stayed under this screen.
        finish()
    }

    private fun onNewPassFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            checkNewPass()
        } else {
            binding.edNewPass.setSelection(binding.edNewPass.text.toString().length)
        }
    }

    private fun onConfirmPassFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            checkConfirmPass()
        } else {
            binding.edConfirmPassword.setSelection(binding.edConfirmPassword.text.toString().length)
        }
    }

    private fun checkNewPass() {
        val pass = binding.edNewPass.text.toString().trim()
        if (passwordIsNotValid(pass)) {
            binding.newPassLayout.isErrorEnabled = true
            binding.newPassLayout.errorIconDrawable = null
            binding.newPassLayout.error = resources.getString(R.string.pass_error)
            newPassValid = false
        } else {
            binding.newPassLayout.isErrorEnabled = false
            passMap["customer_password"] = pass
            newPassValid = true
        }
    }

    private fun checkConfirmPass() {
        val confirm = binding.edConfirmPassword.text.toString().trim()
        // Compares with the new-password field's current trimmed text, not with passMap, so an
        // edit to the first field after confirming is caught: "newpass" against " newpass "
        // matches, but "newpass" against "newpas" does not.
        if (passwordIsNotValid(confirm) || confirm != binding.edNewPass.text.toString().trim()) {
            binding.confirmLayout.isErrorEnabled = true
            binding.confirmLayout.errorIconDrawable = null
            binding.confirmLayout.error = resources.getString(R.string.confirm_pass_error)
            confirmValid = false
        } else {
            binding.confirmLayout.isErrorEnabled = false
            passMap["customer_password_confirmation"] = confirm
            confirmValid = true
        }
    }

    /**
     * The typed code must match the one the server sent; the values enter passMap only when valid.
     */
    private fun validateData() {
        val pin = binding.edPinCode.text.toString().trim()
        // The typed code must equal the server's string exactly, so "0123" and "123" differ.
        if (pin.isEmpty() || pin != pinCode) {
            binding.pinLayout.isErrorEnabled = true
            binding.pinLayout.error = resources.getString(R.string.pin_error)
            pinValid = false
        } else {
            binding.pinLayout.isErrorEnabled = false
            passMap["code"] = pin
            pinValid = true
        }
        // Both password checks run here as well, because a field that never lost focus was never
        // checked.
        checkNewPass()
        checkConfirmPass()
    }
}
