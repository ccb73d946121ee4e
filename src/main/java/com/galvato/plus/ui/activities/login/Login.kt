/*
 * Runs the email-and-password sign-in screen and the sign-out step that comes back to it. Field
 * checks run when a field loses focus and again on submit, and they set emailValid and
 * passwordValid. Valid input is copied into loginMap, which goes to LoginVM.login. The screen
 * watches the view model's loginSuccess and errorMessage LiveData. A success writes the session
 * into prefs and opens MainActivity as a fresh task. When launched with a "logOut" extra, onStart
 * signs out of Facebook and Google if SSO was used, then wipes prefs except a few device-level
 * keys.
 */
package com.galvato.plus.ui.activities.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.galvato.plus.R
import com.galvato.plus.databinding.ActivityLoginBinding
import com.galvato.plus.models.User
import com.galvato.plus.models.UserRegister
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.forgotpass.ForgotPassword
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.utilities.NetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Preference keys written by saveUser into the GalvatoPrefs store.
 */
const val ACCESS_TOKEN = "ACCESS_TOKEN"
const val NAME = "NAME"
const val USER_ID = "USER_ID"
const val QR = "QR"
const val ACCOUNT_VALID = "ACCOUNT_VALID"
const val CONNECTED = "CONNECTED"
class Login : BaseActivity() {
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Request body for LoginVM.login, filled with the keys customer_uidd and customer_device_token
     * in onStart, and customer_email and customer_password once they pass validation.
     */
    private val loginMap = HashMap<String,String>()
    private lateinit var binding: ActivityLoginBinding
    private var emailValid=false
    private var passwordValid=false
    private lateinit var viewModel: LoginVM
    private var pushToken = ""
    private lateinit var userRegister:UserRegister
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before onStart, which reads UUID and PUSH_TOKEN from this store.
        prefs=getSharedPreferences("GalvatoPrefs", MODE_PRIVATE)
        viewModel= ViewModelProvider(this, defaultViewModelProviderFactory).get(LoginVM::class.java)
        binding.edLogin.setOnFocusChangeListener { v, hasFocus -> onEmailFocusChanged(v, hasFocus) }
        binding.edPass.setOnFocusChangeListener { v, hasFocus -> onPasswordFocusChanged(v, hasFocus) }
        binding.edPass.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        binding.txtForgotPwd.setOnClickListener { onForgotPasswordClick(it) }
        binding.btnLogin.setOnClickListener { onLoginClick(it) }
        viewModel.loginSuccess.observe(this) { onLoginSuccess(it) }
        viewModel.errorMessage.observe(this) { onErrorMessage(it!!) }
    }
    /**
     * Back does not return to the previous screen; it always opens NewLogin and closes this one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this,NewLogin::class.java))
        finish()
    }
    override fun onStart() {
        super.onStart()
        userRegister=UserRegister("","","","","",0,false,"","","2.8","1")
        // onStart runs each time the screen becomes visible, so the device id and push token in
        // loginMap are reloaded from prefs on every start.
        val uuid = prefs.getString("UUID","").toString()
        loginMap["customer_uidd"]= uuid
        userRegister.udid=uuid
        pushToken = prefs.getString("PUSH_TOKEN","").toString()
        loginMap["customer_device_token"] = pushToken
        userRegister.pushToken=pushToken

        // Sign-out happens here rather than in onCreate, after pushToken and
        // loginMap["customer_uidd"] are loaded, because disconnectUser puts those values back
        // after clearing prefs.
        if (intent != null) {
            if (intent.hasExtra("logOut")) {
                Log.e("onCreate: ","disconnection ..." )
                disconnectUser()
                Log.e("onCreate: ","disconnected !!!" )
            }
        }
    }
    /**
     * Only sessions saved with SSO=true trigger the Facebook and Google sign-out; saveUser always
     * writes SSO=false.
     */
    private fun disconnectUser() {
        if (prefs.getBoolean("SSO",false)){
            disconnectFromFacebook()
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build()
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
            mGoogleSignInClient?.signOut()
        }
        // clear() removes every key, including the session keys saveUser wrote. LANG, PUSH_TOKEN,
        // UUID and topic=true are then written back in the same editor, so one apply commits both
        // steps.
        prefs.edit().let {
            it.clear()
            it.putString("LANG",App.lang)
            it.putString("PUSH_TOKEN",pushToken)
            it.putString("UUID",loginMap["customer_uidd"])
            it.putBoolean("topic",true)
            it.apply()
        }
    }
    private fun disconnectFromFacebook() {
        // already logged out
        val accessToken: AccessToken = AccessToken.getCurrentAccessToken() ?: return
        // Sends a DELETE on the user's permissions without waiting for the reply, then logOut
        // clears the local Facebook session right away.
        val graphRequest = GraphRequest(
            accessToken, "/me/permissions/", null, HttpMethod.DELETE, null
        )
        graphRequest.executeAsync()
        LoginManager.getInstance().logOut()
    }
    private fun isValidEmail(target: String): Boolean {
        val pattern = Pattern.compile(
            "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@" +
                    "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        )

        val matcher = pattern.matcher(target)

        return matcher.matches()
    }
    private fun onEmailFocusChanged(
        v: View,
        hasFocus: Boolean
    ) {
        // Checks only when focus leaves the field. Gaining focus just moves the cursor to the end
        // of the text.
        if (!hasFocus) {
            val email = binding.edLogin.text.toString().trim()
            if (!isValidEmail(email)) {
                binding.loginLayout.isErrorEnabled = true
                binding.loginLayout.error= resources.getString(R.string.mail_error)
                emailValid = false
            }else{
                binding.loginLayout.isErrorEnabled = false
                emailValid= true
                // Stores the email only when it is valid, so a bad edit leaves the last valid
                // email in loginMap. emailValid=false still blocks submit.
                loginMap["customer_email"] = binding.edLogin.text.toString().trim()
            }
        }else{
            binding.edLogin.setSelection(binding.edLogin.text.toString().length)
        }
    }
    private fun onPasswordFocusChanged(
        v: View,
        hasFocus: Boolean
    ) {
        // Unlike validateData, this handler never writes the password into loginMap; only the
        // submit path does.
        if (!hasFocus) {
            val pass = binding.edPass.text.toString().trim()
            if (passwordIsNotValid(pass)) {
                binding.passLayout.isErrorEnabled = true
                binding.passLayout.errorIconDrawable= null
                binding.passLayout.error= binding.passLayout.resources.getString(R.string.pass_error)
                passwordValid=false
            }else {
                binding.passLayout.isErrorEnabled = false
                passwordValid=true
            }
        }else {
            binding.edPass.setSelection(binding.edPass.text.toString().length)
        }
    }
    private fun passwordIsNotValid(pass: String?): Boolean {
        // Length is counted after trimming: "abc" is invalid, "abcd" is valid.
        return pass == null || pass.length < 4
    }
    private fun onEditorAction(
            v: TextView,
            actionId: Int,
            event: KeyEvent?
    ): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                val imm = v.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                // Clearing focus makes the password focus handler run its check before the
                // programmatic click.
                binding.edPass.clearFocus()
                binding.btnLogin.performClick()
            }
        }
        // Returning false leaves the editor action unconsumed.
        return false
    }
    private fun onForgotPasswordClick(v: View) {
        startActivity(Intent(this, ForgotPassword::class.java))
    }
    private fun onLoginClick(v: View) {
        // The button stays disabled while a request is in flight. It is turned back on by the
        // no-network and invalid-data branches, by a false loginSuccess, or by onErrorMessage.
        v.isEnabled=false
        // Checks both fields again from their current text, since the field still focused when the
        // user taps may never have fired its focus-loss check.
        validateData()
        if(emailValid and passwordValid){
            if(!NetManager.hasInternetConnection(this)) {
                Toast.makeText(this,getString(R.string.check_internet),Toast.LENGTH_SHORT).show()
                binding.btnLogin.isEnabled=true
            } else{
                binding.progress.visibility=View.VISIBLE
                viewModel.login(loginMap)
            }
        }else{
            Toast.makeText(this,getString(R.string.check_your_data),Toast.LENGTH_SHORT).show()
            v.isEnabled=true
        }
    }
    private fun onLoginSuccess(success:Boolean?) {
        // A null value counts as failure. A true value with a null viewModel.user saves nothing
        // and leaves the button disabled.
        if (success==true){
            viewModel.user?.let { saveUser(it) }
        }else{
            binding.btnLogin.isEnabled=true
            binding.progress.visibility=View.INVISIBLE
        }
    }
    private fun onErrorMessage(msg: String) {
        binding.btnLogin.isEnabled=true
        binding.progress.visibility=View.INVISIBLE
        // Any message containing "500", "timeout", "404", "failed to connect" or "429" is silently
        // dropped; for example "HTTP 500 Internal Error" shows no toast. Other messages appear as
        // a short toast.
        if (!msg.contains("500") && !msg.contains("timeout") && !msg.contains("404") && !msg.contains("failed to connect")
            && !msg.contains("429")
        ) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }
    private fun saveUser(user: User) {
        // Dispatchers.Main queues this block on the main thread, so the startActivity and finish
        // below run before the prefs and App fields are written.
        CoroutineScope(Main).launch {
            // Example: tokenType "Bearer" with accessToken "xyz" gives "Bearer xyz", the value
            // kept in App.userToken and under ACCESS_TOKEN.
            val token = user.tokenType+" "+user.accessToken
            App.userToken = token
            App.hasPackage = user.hasPackage
            App.packageDateEnd = user.details.packEndDate.toString()
            prefs.edit().let {
                it.putString(ACCESS_TOKEN, token)
                // Records a non-SSO session, so a later sign-out skips the Facebook and Google
                // steps in disconnectUser.
                it.putBoolean("SSO",false)
                it.putInt("HAS_PACK", App.hasPackage)
                it.putString("PACK_END", App.packageDateEnd)
                it.putString(NAME, user.details.firstName)
                it.putString(USER_ID, user.details.userID.toString())
                it.putString(QR, user.details.qrCode)
                // A null hasValidAccount is saved as false.
                it.putBoolean(ACCOUNT_VALID, user.hasValidAccount ?: false)
                it.putBoolean(CONNECTED, true)
                it.apply()
            }
        }

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes this screen and everything under it, so back
        // from MainActivity cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        binding.progress.visibility=View.INVISIBLE
        startActivity(intent)
        finish()
    }
    /**
     * Repeats both focus-loss checks for the submit path. It also stores the trimmed password in
     * loginMap, which the focus handlers never do.
     */
    private fun validateData() {
        var email = binding.edLogin.text.toString().trim()
        if (!isValidEmail(email)){
            binding.loginLayout.isErrorEnabled = true
            binding.loginLayout.error= binding.loginLayout.resources.getString(R.string.mail_error)
            emailValid=false
        }else{
            binding.loginLayout.isErrorEnabled = false
            loginMap["customer_email"] = binding.edLogin.text.toString().trim()
            emailValid=true
        }
        var pass = binding.edPass.text.toString().trim()
        if (passwordIsNotValid(pass)) {
            binding.passLayout.isErrorEnabled = true
            binding.passLayout.errorIconDrawable= null
            binding.passLayout.error= binding.passLayout.resources.getString(R.string.pass_error)
            passwordValid=false
        }
        else {
            binding.passLayout.isErrorEnabled = false
            loginMap["customer_password"] = binding.edPass.text.toString().trim()
            passwordValid=true
        }
    }
}
