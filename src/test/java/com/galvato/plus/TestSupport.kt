package com.galvato.plus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.payment.Packs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galvato.plus.api.RetroClass
import com.galvato.plus.models.UserRegister
import com.galvato.plus.repositories.App
import com.facebook.internal.FacebookInitProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ApiServer
import java.time.Duration

/** What the tests share: the local API server, the main looper's clock, the app's saved session. */
object TestSupport {

    /** Started before the app's RetroClass is first used, so the app talks to it. */
    val baseUrl: String = ApiServer.start()

    val app get() = RuntimeEnvironment.getApplication()

    /**
     * A device as the app finds it: the local server up, an ANDROID_ID set, and the manifest's Facebook init provider
     * created as Android does at process start (Robolectric does neither by itself).
     */
    fun device() {
        baseUrl
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
    }

    fun prefs(): SharedPreferences = app.getSharedPreferences("GalvatoPrefs", Context.MODE_PRIVATE)

    /** Runs the main looper and its clock until [done] holds; the app's IO coroutines run on real threads meanwhile. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** The next activity the app asked for, waiting up to [timeoutMs]. */
    fun nextStarted(timeoutMs: Long = 10_000): Intent? {
        var next: Intent? = null
        idleUntil(timeoutMs) { next = shadowOf(app).nextStartedActivity; next != null }
        return next
    }

    /** Creates, starts and resumes the activity an intent names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Registers an account on the server through the app's own ApiService; returns "<token_type> <access_token>". */
    fun registeredToken(email: String, password: String = "secret1"): String = runBlocking {
        val user = RetroClass.apiService.register(
            UserRegister("Sami", email, password, "20123456", "Tunisia", 0, false, "device|TEST", "push", "2.8")
        ).body()!!.user!!
        "${user.tokenType} ${user.accessToken}"
    }

    /** A session saved as the app's login saves it (CONNECTED, ACCESS_TOKEN), for a new account; returns the token. */
    fun signedIn(email: String): String {
        val token = registeredToken(email)
        prefs().edit().putBoolean("CONNECTED", true).putString("ACCESS_TOKEN", token).commit()
        App.userToken = token
        return token
    }

    /**
     * Buys pack 1 for the signed-in account with a recharge code, through the billing stand-in set to paid for this
     * call alone (only test code may do that), and saves the pack state as the app's payment screens do.
     */
    fun buyPack() {
        ApiServer.paid = true
        val pack = try {
            runBlocking { RetroClass.apiService.validateRechargeCode(mapOf("code" to "TEST-CARD", "subscription_id" to "1")) }
                .body()!!.data!!
        } finally {
            ApiServer.paid = false
        }
        prefs().edit().putInt("HAS_PACK", pack.has_package).putString("PACK_END", pack.subscription_date_end).commit()
        App.hasPackage = pack.has_package
        App.packageDateEnd = pack.subscription_date_end
    }
}

/** MainActivity opened for a new signed-in account, as after a login. */
fun signedInMain(email: String): MainActivity {
    TestSupport.signedIn(email)
    return TestSupport.launch(Intent(TestSupport.app, MainActivity::class.java))
}

/** Selects a bottom tab as the user taps it. */
fun MainActivity.tab(id: Int) {
    findViewById<BottomNavigationView>(R.id.tabs).selectedItemId = id
}

/** The row at [position], scrolled into view and bound. */
fun RecyclerView.item(position: Int): View {
    scrollToPosition(position)
    TestSupport.idleUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The positions that the list's adapter reports for the rows it inserts from now on. */
fun RecyclerView.insertions(): List<Int> {
    val at = mutableListOf<Int>()
    adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { at.add(positionStart) }
    })
    return at
}

/** Runs [scroll] while the app's requests fail (OkHttp refuses the header before sending), then lets them through again. */
fun failingRequests(scroll: () -> Unit) {
    val token = App.userToken
    App.userToken = "Bearer \n"
    scroll()
    TestSupport.idleUntil(1_000) { false }
    App.userToken = token
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

fun started(): Intent = TestSupport.nextStarted()!!

/**
 * The paid rule, tapping with [open] each time: without a pack it opens Packs, with a payment pending the processing
 * dialog, and once a pack is bought what it opens, returned.
 */
fun paidRuleOpens(open: () -> Unit): Intent {
    open()
    assertEquals(Packs::class.java.name, started().component!!.className)
    App.hasPackage = 2
    open()
    val dialog = ShadowDialog.getLatestDialog()
    assertEquals(TestSupport.app.getString(R.string.payment_processing),
        dialog.findViewById<TextView>(android.R.id.message).text.toString())
    dialog.dismiss()
    TestSupport.buyPack()
    open()
    return started()
}
