/*
 * Robolectric tests that walk the sign-in, sign-up, password-reset, operator, social-login and
 * log-out screens as a user would. They then check the stored session and the server's own
 * answers, which they fetch through RetroClass.apiService. Each test starts from
 * TestSupport.device() plus a preset push token, UUID and topic flag, which the log-out test
 * expects to survive. Started screens are read one at a time with nextStarted and opened with
 * launch, while idleUntil waits for answers that arrive asynchronously. E-mails get a nanoTime
 * suffix so every run registers fresh accounts, and the GraphApi shadow answers Facebook Graph
 * requests without a network.
 */
package com.galvato.plus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.galvato.plus.TestSupport.app
import com.galvato.plus.TestSupport.idleUntil
import com.galvato.plus.TestSupport.launch
import com.galvato.plus.TestSupport.nextStarted
import com.galvato.plus.TestSupport.prefs
import com.galvato.plus.api.RetroClass
import com.galvato.plus.models.UserRegister
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.contact.Profile
import com.galvato.plus.ui.activities.forgotpass.ForgotPassword
import com.galvato.plus.ui.activities.forgotpass.ForgotPasswordVM
import com.galvato.plus.ui.activities.login.Login
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.main.Splash
import com.galvato.plus.ui.activities.register.OperatorsDeepLink
import com.galvato.plus.ui.activities.register.SignUp
import com.galvato.plus.ui.activities.ussd.USSDActivity
import com.galvato.plus.ui.activities.ussd.USSDRegister
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * Installs GraphApi for every test in the class, so any GraphRequest the app makes is answered
 * locally.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AccountsTest.GraphApi::class])
class AccountsTest {

    /** The Graph API answers with [me] (as graph.facebook.com would for "/me"), and {"success":true} to other requests. */
    @Implements(GraphRequest::class)
    class GraphApi {
        @RealObject lateinit var request: GraphRequest

        @Implementation
        fun executeAsync(): GraphRequestAsyncTask? {
            // Only the "me" path gets the profile set by the test; every other path gets a plain
            // success object.
            val json = if (request.graphPath == "me") me else JSONObject("{\"success\":true}")
            // The callback runs before executeAsync returns, so the app receives the answer
            // synchronously on the calling thread.
            request.callback?.onCompleted(GraphResponse(request, null, json.toString(), json))
            return null
        }

        companion object {
            /**
             * Shared through the companion so the Facebook test can set the profile before the app
             * asks for it; empty by default.
             */
            var me = JSONObject()
        }
    }

    @Before
    fun device() {
        TestSupport.device()
        // App.userToken and the Facebook token live beyond one test, so both are cleared to keep
        // an earlier session from leaking in.
        App.userToken = ""
        AccessToken.setCurrentAccessToken(null)
        // commit writes synchronously, so the screens see these keys at once; the log-out test
        // asserts that all three survive.
        prefs().edit().putString("PUSH_TOKEN", "push-1").putString("UUID", "a1b2|ROBO").putBoolean("topic", true).commit()
    }

    /**
     * A nanoTime suffix makes each address new, so registering never runs into an address already
     * used by an earlier run.
     */
    private fun unique(name: String) = "$name.${System.nanoTime()}@mail.example"

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    /** Clicks [id] on [from] and opens the screen it asks for. */
    private fun <T : Activity> open(from: Activity, id: Int): T {
        from.findViewById<View>(id).performClick()
        // The !! fails the test when the click started no screen.
        return launch(nextStarted()!!)
    }

    /** The next started screen of class [cls], skipping others (sign-in pages started for a result). */
    private fun nextOf(cls: Class<*>): Intent? =
        generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }

    private fun loginWorks(email: String, password: String) = runBlocking {
        // Asks the server directly, without going through the screens, whether this pair logs in;
        // used to prove that a password change took effect.
        RetroClass.apiService.login(mapOf("customer_email" to email, "customer_password" to password)).body()!!.success
    }

    private fun assertSessionSaved() {
        // Waits because the session is saved after the server answers; the token must look like
        // "Bearer abc123" and match App.userToken.
        idleUntil { prefs().getBoolean("CONNECTED", false) }
        assertTrue(prefs().getString("ACCESS_TOKEN", "")!!.matches(Regex("Bearer \\w+")))
        assertEquals(prefs().getString("ACCESS_TOKEN", ""), App.userToken)
        assertTrue(prefs().getString("USER_ID", "")!!.toInt() > 0)
        assertTrue(prefs().getString("QR", "")!!.startsWith("QR"))
    }

    @Test
    fun hubOpensEveryScreen() {
        val targets = mapOf(R.id.btn_login to Login::class.java, R.id.txt_register to SignUp::class.java,
            R.id.txt_register1 to SignUp::class.java, R.id.phone_btn to USSDActivity::class.java)
        for ((button, screen) in targets) {
            // A fresh hub for each button, because each click finishes the hub, as the assertion
            // below requires.
            val hub = Robolectric.buildActivity(NewLogin::class.java).setup().get()
            hub.findViewById<View>(button).performClick()
            assertEquals(screen.name, nextStarted()!!.component!!.className)
            assertTrue(hub.isFinishing)
        }
    }

    @Test
    fun emailLoginSavesSessionAndOpensMain() {
        val email = unique("login")
        TestSupport.registeredToken(email, "secret1")
        val login = open<Login>(Robolectric.buildActivity(NewLogin::class.java).setup().get(), R.id.btn_login)
        // The spaces around the address must not stop the login.
        login.type(R.id.ed_login, " $email ")
        login.type(R.id.ed_pass, "secret1")
        login.findViewById<View>(R.id.btn_login).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertSessionSaved()
        assertEquals("Sami", prefs().getString("NAME", ""))
        // An e-mail login is recorded as non-SSO, with no pack and a valid account.
        assertFalse(prefs().getBoolean("SSO", true))
        assertEquals(0, prefs().getInt("HAS_PACK", -1))
        assertTrue(prefs().getBoolean("ACCOUNT_VALID", false))
    }

    @Test
    fun loginChecksFieldsAndRefusesWrongPasswordOrNoNetwork() {
        val email = unique("wrong")
        TestSupport.registeredToken(email, "secret1")
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        val mail = login.findViewById<EditText>(R.id.ed_login)
        // Moving focus from the mail field to the password field is what triggers the mail check.
        mail.requestFocus()
        mail.setText("not-an-email")
        login.findViewById<EditText>(R.id.ed_pass).requestFocus()
        assertEquals(login.getString(R.string.mail_error), login.error(R.id.login_layout))
        login.type(R.id.ed_pass, " ab ")
        // Focus goes back to the mail field, so the password field loses focus and is checked.
        mail.requestFocus()
        assertEquals(login.getString(R.string.pass_error), login.error(R.id.pass_layout))
        // With both fields invalid, the click ends in the check_your_data toast.
        login.findViewById<View>(R.id.btn_login).performClick()
        assertEquals(login.getString(R.string.check_your_data), ShadowToast.getTextOfLatestToast())

        login.type(R.id.ed_login, email)
        login.type(R.id.ed_pass, "secret2")
        login.findViewById<View>(R.id.btn_login).performClick()
        // Waits for the server's refusal, which arrives as a toast with its own text.
        idleUntil { ShadowToast.getTextOfLatestToast() == "E-mail ou mot de passe incorrect" }
        assertEquals("E-mail ou mot de passe incorrect", ShadowToast.getTextOfLatestToast())
        // The failed attempt must leave the button usable for another try.
        assertTrue(login.findViewById<View>(R.id.btn_login).isEnabled)

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network makes NetManager.hasInternetConnection false; the test then expects
        // the check_internet toast and no new screen.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        login.type(R.id.ed_pass, "secret1")
        login.findViewById<View>(R.id.btn_login).performClick()
        assertEquals(login.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast())
        // Half a second without a started screen counts as none.
        assertNull(nextStarted(timeoutMs = 500))
    }

    @Test
    fun signUpCreatesAccountWithPickedCountryAndOpensMain() {
        val email = unique("signup")
        val controller = Robolectric.buildActivity(SignUp::class.java).setup()
        val signUp = controller.get()
        signUp.type(R.id.ed_name, "Ines")
        signUp.type(R.id.ed_mail, email)
        signUp.type(R.id.ed_pass, "pass4567")
        signUp.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("FR")
        controller.pause().stop().restart().start().resume() // the user leaves the app and comes back
        // The condition is never met, so this only waits out the 300 ms, letting work queued by
        // the restart run.
        idleUntil(300) { false }
        signUp.type(R.id.editText_carrierNumber, "612345678")
        signUp.findViewById<View>(R.id.btn_register).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        // Only one MainActivity may start; a second one within half a second would fail here.
        assertNull(nextStarted(timeoutMs = 500))
        assertSessionSaved()
        assertEquals("Ines", prefs().getString("NAME", ""))
        val profile = runBlocking { RetroClass.apiService.getProfile() }.body()!!.data!!
        assertEquals("France", profile.details.country)
        // Only the digits are compared, so any formatting the server adds to the number is
        // ignored.
        assertEquals("612345678", profile.details.phone.filter { it.isDigit() })
        // The password typed at sign-up must work for a direct login.
        assertTrue(loginWorks(email, "pass4567"))
    }

    @Test
    fun signUpRefusesMissingFieldsAndUsedEmail() {
        val email = unique("used")
        // The address is registered beforehand, so the second click meets the used-address
        // refusal.
        TestSupport.registeredToken(email)
        val signUp = Robolectric.buildActivity(SignUp::class.java).setup().get()
        signUp.type(R.id.ed_mail, email)
        signUp.type(R.id.ed_pass, "pass4567")
        signUp.findViewById<View>(R.id.btn_register).performClick()
        // The missing name shows under its field, while the missing phone is reported in a toast.
        assertEquals(signUp.getString(R.string.userNameError), signUp.error(R.id.name_layout))
        assertEquals(signUp.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast())

        signUp.type(R.id.ed_name, "Ines")
        signUp.type(R.id.editText_carrierNumber, "612345678")
        signUp.findViewById<View>(R.id.btn_register).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Cette adresse e-mail est déjà utilisée" }
        assertEquals("Cette adresse e-mail est déjà utilisée", ShadowToast.getTextOfLatestToast())
        // A refused sign-up must not leave a saved session.
        assertFalse(prefs().getBoolean("CONNECTED", false))
    }

    @Test
    fun aRequestThatFailsIsToldOnTheScreenWhichCanSendAgain() {
        val signUp = Robolectric.buildActivity(SignUp::class.java).setup().get()
        signUp.type(R.id.ed_name, "Ines")
        signUp.type(R.id.ed_mail, unique("failed"))
        signUp.type(R.id.ed_pass, "pass4567")
        signUp.type(R.id.editText_carrierNumber, "612345678")
        toldAndCanSendAgain(signUp.findViewById(R.id.btn_register))

        val profile = Robolectric.buildActivity(USSDRegister::class.java).setup().get()
        profile.type(R.id.ed_name, "Amel")
        profile.type(R.id.ed_mail, unique("failed"))
        profile.type(R.id.editText_carrierNumber, "20123456")
        toldAndCanSendAgain(profile.findViewById(R.id.btn_register))

        val forgot = Robolectric.buildActivity(ForgotPassword::class.java).setup().get()
        forgot.type(R.id.ed_mail, unique("failed"))
        // ForgotPassword's onUpdateResult shows a non-null message other than "false" in a toast
        // and re-enables btn_valid, which is what is checked here.
        toldAndCanSendAgain(forgot.findViewById(R.id.btn_valid))
    }

    /** Sends with [button] while requests fail: the failure is told in a toast, and the button works again. */
    private fun toldAndCanSendAgain(button: View) {
        // Reset first, so only a toast from this click can satisfy the check.
        ShadowToast.reset()
        failingRequests { button.performClick() }
        // The prefix matches what an exception handler such as GalleryViewModel's posts before the
        // error text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception handled"))
        assertTrue(button.isEnabled)
    }

    @Test
    fun forgotPasswordResetsItWithTheMailedCode() {
        val email = unique("forgot")
        TestSupport.registeredToken(email, "oldpass")
        val forgot = open<ForgotPassword>(Robolectric.buildActivity(Login::class.java).setup().get(), R.id.txt_forgot_pwd)
        forgot.type(R.id.ed_mail, unique("nobody"))
        forgot.findViewById<View>(R.id.btn_valid).performClick()
        // The address is well formed, so mail_error here can only come from onUpdateResult
        // receiving "false" from the server.
        idleUntil { forgot.error(R.id.textInputLayout) != null }
        assertEquals(forgot.getString(R.string.mail_error), forgot.error(R.id.textInputLayout))

        forgot.type(R.id.ed_mail, email)
        forgot.findViewById<View>(R.id.btn_valid).performClick()
        val update = forgot.findViewById<View>(R.id.update_layout)
        idleUntil { update.visibility == View.VISIBLE }
        // ViewModelProvider on the activity returns the same ForgotPasswordVM the activity uses,
        // so this reads the code the server sent.
        val mailedCode = ViewModelProvider(forgot)[ForgotPasswordVM::class.java].pinCode.value!!
        // A wrong code that is sure to differ: "1111" if the server sent "0000", otherwise "0000".
        forgot.type(R.id.ed_pin_code, if (mailedCode == "0000") "1111" else "0000")
        forgot.type(R.id.ed_new_pass, "newpass")
        forgot.type(R.id.ed_confirm_password, "newpass")
        forgot.findViewById<View>(R.id.btn_valid).performClick()
        // validateData runs during the click, so the pin error is set without waiting.
        assertEquals(forgot.getString(R.string.pin_error), forgot.error(R.id.pin_layout))

        forgot.type(R.id.ed_pin_code, mailedCode)
        forgot.findViewById<View>(R.id.btn_valid).performClick()
        // The dialog appears only after the server accepts the reset.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(forgot.getString(R.string.password_updated), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // OK dismisses the dialog and finishes ForgotPassword.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { forgot.isFinishing })
        assertTrue(loginWorks(email, "newpass"))
        // The old password must stop working.
        assertFalse(loginWorks(email, "oldpass"))
    }

    /** As the WebView would: the landing page it loaded, then the operator's final redirect played into its client. */
    @Test
    fun operatorLoginFollowsTheRedirectAndOpensMain() {
        val ussd = open<USSDActivity>(Robolectric.buildActivity(NewLogin::class.java).setup().get(), R.id.phone_btn)
        val web = ussd.findViewById<WebView>(R.id.web_view)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // Fetches the landing page the WebView was given and takes its first href as the
        // operator's redirect target.
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        val redirect = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        // true means the app's WebViewClient handled the URL itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(redirect)))
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertSessionSaved()
        assertFalse(prefs().getBoolean("SSO", true))
    }

    /**
     * Describes a main-frame GET redirect with no user gesture, as a server redirect reaches the
     * client.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Opened as Packs opens it for an incomplete account, and resumed again (back from another app) before the answer. */
    @Test
    fun completeProfileMarksTheAccountCompleteOnce() {
        val email = unique("ussd")
        val user = runBlocking {
            // The account is registered through the API, not the screen, and the server must
            // report it as not yet valid.
            RetroClass.apiService.register(UserRegister("", email, "pw12", "", "", 0, false, "u", "p", "2.8"))
        }.body()!!.user!!
        assertEquals(false, user.hasValidAccount)
        // Signs in as that user without the login screen; the header value is the token type, a
        // space, then the token.
        App.userToken = "${user.tokenType} ${user.accessToken}"
        val controller = Robolectric.buildActivity(USSDRegister::class.java, Intent(app, USSDRegister::class.java)).setup()
        val screen = controller.get()
        screen.type(R.id.ed_name, "Amel")
        screen.type(R.id.ed_mail, email)
        screen.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("DZ")
        controller.pause().stop().restart().start().resume() // the user leaves the app and comes back
        idleUntil(300) { false }
        screen.type(R.id.editText_carrierNumber, "20123456")
        screen.findViewById<View>(R.id.btn_register).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        // ACCOUNT_VALID flips once the completion has been accepted.
        idleUntil { prefs().getBoolean("ACCOUNT_VALID", false) }
        assertTrue(prefs().getBoolean("CONNECTED", false))
        assertEquals("Amel", prefs().getString("NAME", ""))
        // Resuming twice must not start MainActivity a second time.
        assertNull(nextStarted(timeoutMs = 500))
        assertEquals("Algeria", runBlocking { RetroClass.apiService.getProfile() }.body()!!.data!!.details.country)
        // The operator payment opens it with the subscriber, the offer (an Int) and the phone.
        Robolectric.buildActivity(USSDRegister::class.java, Intent(app, USSDRegister::class.java)
            .putExtra("id", "sub-1").putExtra("offerID", 3).putExtra("phone", "20123456")).setup()
    }

    /** GoogleSignIn hands over the signed-in account in the result Intent and keeps it as its last account. */
    @Test
    fun googleSignInLogsInOrCreatesTheAccount() {
        val email = unique("google")
        val account = GoogleSignInAccount.zaa("g-${System.nanoTime()}", null, email, "Yassine G", "Yassine", "G",
            null, Long.MAX_VALUE / 1000, "obf", HashSet<Scope>())
        val controller = Robolectric.buildActivity(NewLogin::class.java).setup()
        val hub = controller.get()
        hub.findViewById<View>(R.id.google_btn).performClick()
        val signIn = shadowOf(hub).nextStartedActivityForResult
        assertNotNull(signIn)
        controller.pause() // the sign-in screen covers it
        // Saved while the hub is paused, so GoogleSignIn reports this account as the last
        // signed-in one when the app asks.
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(hub).receiveResult(signIn.intent, Activity.RESULT_OK, result)
        controller.resume()
        assertNotNull(nextOf(MainActivity::class.java))
        assertNull(nextStarted(timeoutMs = 500))
        assertSessionSaved()
        assertTrue(prefs().getBoolean("SSO", false))
        assertEquals("Yassine G", prefs().getString("NAME", ""))
    }

    /** Facebook's LoginActivity result carries the LoginResult for the registered callback; Graph "/me" gives the fields. */
    @Test
    fun facebookSignInLogsInOrCreatesTheAccount() {
        val email = unique("facebook")
        GraphApi.me = JSONObject().put("id", "fb${System.nanoTime()}").put("name", "Nour F").put("email", email)
        val hub = Robolectric.buildActivity(NewLogin::class.java).setup().get()
        hub.findViewById<View>(R.id.facebook_btn).performClick()
        val login = shadowOf(hub).nextStartedActivityForResult
        // The request the Facebook login screen was started with; the result below is built from
        // this same request.
        val request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
            .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The user id matches the Graph profile's id.
        val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), GraphApi.me.getString("id"),
            listOf("email", "public_profile"), null, null, null, null, null, null)
        val result = Intent().putExtras(Bundle().apply {
            putParcelable(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        })
        shadowOf(hub).receiveResult(login.intent, Activity.RESULT_OK, result)
        assertNotNull(nextOf(MainActivity::class.java))
        assertSessionSaved()
        assertTrue(prefs().getBoolean("SSO", false))
        assertEquals("Nour F", prefs().getString("NAME", ""))
    }

    /** From Profile's log-out button, after a password session and after an SSO one. */
    @Test
    fun logOutKeepsDeviceKeysSignsOutOfTheSdksAndNextStartLandsOnNewLogin() {
        for (sso in listOf(false, true)) {
            TestSupport.signedIn(unique("logout"))
            // LANG and NAME are set so the checks below can tell kept keys from removed ones.
            prefs().edit().putBoolean("SSO", sso).putString("LANG", "ar").putString("NAME", "Sami").commit()
            if (sso) {
                // In the SSO round both SDKs hold a signed-in user, which log-out must clear.
                AccessToken.setCurrentAccessToken(AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb1",
                    listOf("email"), null, null, null, null, null, null))
                Storage.getInstance(app).saveDefaultGoogleSignInAccount(GoogleSignInAccount.createDefault(), GoogleSignInOptions.DEFAULT_SIGN_IN)
            }
            open<NewLogin>(Robolectric.buildActivity(Profile::class.java).setup().get(), R.id.logout)
            assertEquals("", App.userToken)
            // The session keys must be gone, while the language, push token, UUID and topic flag
            // stay.
            assertFalse(prefs().contains("ACCESS_TOKEN") || prefs().contains("CONNECTED") || prefs().contains("NAME"))
            assertEquals("ar", prefs().getString("LANG", ""))
            assertEquals("push-1", prefs().getString("PUSH_TOKEN", ""))
            assertEquals("a1b2|ROBO", prefs().getString("UUID", ""))
            assertTrue(prefs().getBoolean("topic", false))
        }
        assertNull(AccessToken.getCurrentAccessToken())
        // Google sign-out completes asynchronously, hence the wait before the check.
        idleUntil { GoogleSignIn.getLastSignedInAccount(app) == null }
        assertNull(GoogleSignIn.getLastSignedInAccount(app))

        // The launcher Intent opens Splash, which with no session must send the user to NewLogin.
        launch<Splash>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(NewLogin::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun operatorLinkOpensTheDeepLinkScreen() {
        for (link in listOf("https://streaming.example/operators/id=42", "http://streaming.example/operators?code=1&offre_id=3",
                "https://streaming.example/operators/42")) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            // Resolution goes through the manifest's intent filters, as a browser click would.
            val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
            assertEquals(OperatorsDeepLink::class.java.name, target)
            // Each link is then opened directly at the resolved screen.
            launch<OperatorsDeepLink>(view.setClassName(app, target))
        }
        // Only two log lines are expected under this tag for the three links, in this order.
        assertEquals(listOf("id / 42", "42 / "), ShadowLog.getLogsForTag("DeepLink split ID :").map { it.msg })
    }
}
