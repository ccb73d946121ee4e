/*
 * Sign-in entry screen offering Facebook, Google, phone, password login and registration. The two
 * social paths each fill the shared userRegister with the provider's name and email, plus a
 * password built from the provider id, then hand it to SignUpVM.registerSso. The view model's
 * signupSuccess and errorMessage LiveData come back through observeEvents; on success, saveUser
 * stores the token and profile in prefs and App and opens MainActivity. Call order matters:
 * onCreate sets prefs, onStart reads prefs and creates viewModel, and onResume attaches the
 * observers. A launch with the "logOut" extra clears the session in onStart before anything else.
 */
package com.galvato.plus.ui.activities.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.galvato.plus.R
import com.galvato.plus.databinding.ActivityNewLoginBinding
import com.galvato.plus.models.User
import com.galvato.plus.models.UserRegister
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.register.SignUp
import com.galvato.plus.ui.activities.register.SignUpVM
import com.galvato.plus.ui.activities.ussd.USSDActivity
import com.galvato.plus.utilities.NetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

class NewLogin : BaseActivity() {
    private lateinit var binding: ActivityNewLoginBinding
    lateinit var viewModel: SignUpVM
    private lateinit var userRegister: UserRegister
    /**
     * Set to true by either social button and written as "SSO" in saveUser; disconnectUser reads
     * that pref to decide whether to sign out of Facebook and Google.
     */
    var sso = false
    /**
     * Holds "F" or "G", set by the Facebook and Google buttons respectively.
     */
    private var ssoType: String = ""
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Created in onCreate; onActivityResult forwards only Facebook login request codes to it.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Registered at construction, as the Activity Result API requires before the activity starts.
     * It rebuilds a GoogleSignInResult from the returned intent extras and turns it into an
     * already completed Task, so handleSignInResultGoogle gets one input shape for success and
     * failure.
     */
    private val googleSignCallback = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // A result with no data intent is treated as an internal error.
            val signInResult = activityResult.data.run {
                if (this == null) {
                    GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
                } else {
                    val status =
                        getParcelableExtra<Status?>("googleSignInStatus")
                    val signInAccount = getParcelableExtra<GoogleSignInAccount?>("googleSignInAccount")
                    // With no account, the returned status is kept if present, else an internal
                    // error is used. A present account counts as success whatever status extra
                    // came with it.
                    if (signInAccount == null)
                        GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
                    else
                        GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
                }
            }
            // Success needs both a successful status and a non-null account; otherwise
            // forException wraps the status as an ApiException.
            handleSignInResultGoogle(
                if (signInResult.status.isSuccess && signInResult.signInAccount != null)
                    Tasks.forResult(signInResult.signInAccount!!)
                else Tasks.forException(ApiExceptionUtil.fromStatus(signInResult.status))
            )
        } else {
            // Cancellation or any other result code re-enables the button so the user can retry.
            binding.googleBtn.isEnabled = true
        }
    }


    private fun disconnectFromFacebook() {
        if (AccessToken.getCurrentAccessToken() == null) {
            return  // already logged out
        }

        // A DELETE on /me/permissions revokes the app's Graph API permissions. It runs
        // asynchronously and is not awaited, so logOut below runs straight away.
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/me/permissions/",
            null,
            HttpMethod.DELETE
        )
            .executeAsync()

        LoginManager.getInstance().logOut()
    }

    /**
     * Needs userRegister already assigned, which onStart does just before calling this. Provider
     * sign-out happens only when the stored session was SSO.
     */
    private fun disconnectUser() {
        if (prefs.getBoolean("SSO", false)) {
            disconnectFromFacebook()
            val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            mGoogleSignInClient = GoogleSignIn.getClient(this@NewLogin, googleSignInOptions)
            mGoogleSignInClient.signOut()
        }
        // SharedPreferences applies clear() before the puts of the same editor regardless of call
        // order, so the keys re-added here survive the wipe.
        prefs.edit().run {
            clear()
            putString("LANG", App.lang)
            putString(
                "PUSH_TOKEN",
                userRegister.pushToken
            )
            putString(
                "UUID",
                userRegister.udid
            )
            putBoolean("topic", true)
        }.apply()
    }


    /**
     * Asks the Graph API for id, name and email. The password is "FB" plus the id, so id 123 gives
     * "FB123".
     */
    private fun getUserInfoFromFB(loginResult: LoginResult?) {
        val fbRequest = GraphRequest.newMeRequest(
            loginResult?.accessToken
        ) { objectJson, _ ->
            try {
                val personId = objectJson?.getString("id")
                userRegister.pass = "FB$personId"
                val profileName = objectJson?.getString("name")
                userRegister.username = profileName
                Log.e("Facebook UserName :", profileName.toString())
                // Email is optional because the user may withhold it; an empty string is stored
                // then.
                if (objectJson != null && objectJson.has("email")) {
                    userRegister.email = objectJson.getString("email")
                    Log.e("Facebook Email :", objectJson.getString("email"))
                } else {
                    userRegister.email = ""
                }
                userRegister.sso = true

                // When offline, registration is not attempted and only the Facebook button is
                // re-enabled.
                if (!NetManager.hasInternetConnection(this@NewLogin)) {
                    Toast.makeText(
                        this@NewLogin,
                        getString(R.string.check_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.facebookBtn.isEnabled = true
                } else {
                    viewModel.registerSso(userRegister)
                }
            } catch (e: JSONException) {
                Log.e("JSONException FB :", e.toString())
            }
        }
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email")
        fbRequest.parameters = parameters
        fbRequest.executeAsync()
    }

    /**
     * Both observers are bound to this activity's lifecycle, so callbacks arrive only while it is
     * started.
     */
    private fun observeEvents() {
        viewModel.signupSuccess.observe(this) {
            onSignupSuccess(it)
        }
        viewModel.errorMessage.observe(this) {
            onErrorMessage(it)
        }
    }

    /**
     * Buttons and progress are always restored first. Messages containing "500", "timeout", "404",
     * "Exception" or "429" then end silently, so "HTTP 500" shows nothing while "Invalid email"
     * shows a toast. The match is a case-sensitive substring test.
     */
    private fun onErrorMessage(message: String) {
        binding.facebookBtn.isEnabled = true
        binding.googleBtn.isEnabled = true
        binding.progress.visibility = View.GONE
        if (message.contains("500") ||
            message.contains("timeout") ||
            message.contains("404") ||
            message.contains("Exception") ||
            message.contains("429")
        ) {
            return
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }


    /**
     * Null or false resets the UI. True with a null viewModel.user does nothing further.
     */
    private fun onSignupSuccess(success: Boolean?) {
        if (success == true) {
            viewModel.user?.let { user ->
                saveUser(user)
            }
        } else {
            binding.facebookBtn.isEnabled = true
            binding.googleBtn.isEnabled = true
            binding.progress.visibility = View.GONE
        }
    }



    /**
     * The token is tokenType, a space, then accessToken; for example "Bearer" and "abc" give
     * "Bearer abc".
     */
    private fun saveUser(user: User) {
        // App fields and prefs are written on an IO coroutine that is not awaited; the
        // MainActivity launch below proceeds without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            val token = user.tokenType + " " + user.accessToken
            App.userToken = token
            App.hasPackage = user.hasPackage
            App.packageDateEnd = user.details.packEndDate.toString()
            prefs.edit().run {
                putString("ACCESS_TOKEN", token)
                // Persisting the flag lets a later "logOut" launch know to sign out of the social
                // providers.
                putBoolean("SSO", sso)
                putString("NAME", user.details.firstName)
                putInt("HAS_PACK", App.hasPackage)
                putString("PACK_END", App.packageDateEnd)
                putString("USER_ID", user.details.userID.toString())
                putString("QR", user.details.qrCode)
                putBoolean("ACCOUNT_VALID", user.hasValidAccount ?: false)
                putBoolean("CONNECTED", true)
            }.apply()
        }

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from MainActivity does
        // not return to login.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }


    /**
     * The Facebook login button still uses the legacy result path; only the Login request-code
     * offset is forwarded to the callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // prefs must be assigned here because onStart reads it right after.
        prefs = getSharedPreferences("GalvatoPrefs", MODE_PRIVATE)
        callbackManager = CallbackManager.Factory.create()
        // Requesting the email permission is what allows the Graph request to return an email.
        binding.facebookRegistrationButton.setPermissions("email")
        binding.facebookRegistrationButton.registerCallback(callbackManager!!,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    getUserInfoFromFB(loginResult)
                }

                override fun onCancel() {
                    binding.facebookBtn.isEnabled = true
                    binding.progress.visibility = View.INVISIBLE
                    Toast.makeText(
                        this@NewLogin,
                        "Login with Facebook canceled.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // An error resets the UI the same way a cancel does.
                override fun onError(exception: FacebookException) {
                    binding.facebookBtn.isEnabled = true
                    binding.progress.visibility = View.INVISIBLE
                    Toast.makeText(
                        this@NewLogin,
                        "Sign Up with Facebook canceled.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        // The visible button disables itself, shows progress and forwards a click to the SDK
        // registration button, which holds the registered callback.
        binding.facebookBtn.setOnClickListener {
            binding.facebookBtn.isEnabled = false
            binding.progress.visibility = View.VISIBLE
            binding.facebookRegistrationButton.performClick()
            sso = true
            ssoType = "F"
        }

        //Google Sign up
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this@NewLogin, googleSignInOptions)
        // Stays disabled until the result callback or the sign-in handler re-enables it.
        binding.googleBtn.setOnClickListener {
            binding.googleBtn.isEnabled = false
            val signInIntent = mGoogleSignInClient.signInIntent
            googleSignCallback.launch(signInIntent)
            sso = true
            ssoType = "G"
        }
        // This and the next three buttons start their target and finish this screen, so Back does
        // not return here.
        binding.phoneBtn.setOnClickListener {
            val intent = Intent(this, USSDActivity::class.java)
            startActivity(intent)
            finish()
        }
        binding.btnLogin.setOnClickListener {
            val intent = Intent(this, Login::class.java)
            startActivity(intent)
            finish()
        }
        binding.txtRegister.setOnClickListener {
            val intent = Intent(this, SignUp::class.java)
            startActivity(intent)
            finish()
        }
        binding.txtRegister1.setOnClickListener {
            val intent = Intent(this, SignUp::class.java)
            startActivity(intent)
            finish()
        }
    }


    override fun onResume() {
        super.onResume()
        // Observers are attached once; a later resume keeps them.
        if (!viewModel.signupSuccess.hasObservers()) observeEvents()
    }

    /**
     * Runs on every start, so userRegister is rebuilt from defaults and stored prefs each time the
     * screen becomes visible, dropping fields gathered earlier. ViewModelProvider returns the same
     * SignUpVM across configuration changes.
     */
    override fun onStart() {
        super.onStart()
        run {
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
                    "1"
                )
                // getString returns a nullable type; toString turns it into a non-null String for
                // the field.
                userRegister.pushToken = prefs.getString("PUSH_TOKEN", "").toString()
                userRegister.udid = prefs.getString("UUID", "").toString()
        }
       viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(SignUpVM::class.java)
        // The extra stays on the intent, so the session reset runs on every start of this activity
        // instance.
        if(intent != null && intent.hasExtra("logOut")){
            App.userToken = ""
            disconnectUser()
        }
    }


    /**
     * The listener runs for both successful and failed tasks and reads the account from
     * getLastSignedInAccount, not from the task result. The password is "G" plus the account id,
     * so id 42 gives "G42".
     */
    private fun handleSignInResultGoogle(completedTask: Task<GoogleSignInAccount?>) {
        completedTask
            .addOnCompleteListener {
                val account = GoogleSignIn.getLastSignedInAccount(applicationContext)

                if (account != null) {
                    try {
                        val personName = account.displayName
                        val email = account.email
                        val personId = account.id
                        userRegister.email = email
                        userRegister.pass =  "G$personId"
                        userRegister.username = personName
                        userRegister.sso =  true
                        if (!NetManager.hasInternetConnection(this)) {
                            Toast.makeText(
                                this,
                                getString(R.string.check_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.googleBtn.isEnabled = true
                        } else {
                            viewModel.registerSso(userRegister)
                        }
                    } catch (e: Exception) {
                        Log.e("Google SSO Except :", e.message!!)

                    }
                } else {
                    // With no signed-in account, the button is re-enabled and a long toast reports
                    // the failure.
                    binding.googleBtn.isEnabled = true
                    Toast.makeText(
                        this,
                        "Nous avons un problème pour vous identifier.",
                        Toast.LENGTH_LONG
                    )
                        .show()

                }
            }

    }


}
