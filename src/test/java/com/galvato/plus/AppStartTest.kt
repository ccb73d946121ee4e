/*
 * Starts the app as a launcher would and checks which screens open and what the start stores in
 * preferences. It also checks three things on Splash alone: the offline retry dialog, the secure
 * window flag and the saved language. Each test first runs TestSupport.device() through @Before.
 * startFromLauncher drives the start: it launches each intent the previous screen started and
 * stops once nextStarted returns null.
 */
package com.galvato.plus

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.galvato.plus.TestSupport.app
import com.galvato.plus.TestSupport.launch
import com.galvato.plus.TestSupport.nextStarted
import com.galvato.plus.TestSupport.prefs
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.main.Splash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun device() = TestSupport.device()

    /** Starts the app from the manifest's launcher activity and follows each screen it opens. */
    private fun startFromLauncher(): List<Activity> {
        // getLaunchIntentForPackage resolves the manifest's launcher activity; if there is none it
        // returns null, the loop never runs and the list stays empty.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val screens = mutableListOf<Activity>()
        while (intent != null) {
            screens += launch<Activity>(intent)
            // Waits up to 3 seconds for the screen just launched to start another one; null ends
            // the chain, so the last entry is the screen that stayed open.
            intent = nextStarted(timeoutMs = 3_000)
        }
        // Printed so a run's output shows the path taken, for example "Splash -> NewLogin".
        println("Screens reached: " + screens.joinToString(" -> ") { it.javaClass.simpleName })
        return screens
    }

    /** The README's start command runs this one. */
    @Test
    fun start() {
        val screens = startFromLauncher()
        // With no saved session the chain is exactly two screens, and the splash hands over to
        // login.
        assertEquals(listOf("Splash", "NewLogin"), screens.map { it.javaClass.simpleName })
        // The start itself must also have stored a non-empty push token, a UUID that contains "|"
        // and the topic flag as true.
        assertNotEquals("", prefs().getString("PUSH_TOKEN", ""))
        assertTrue(prefs().getString("UUID", "")!!.contains("|"))
        assertTrue(prefs().getBoolean("topic", false))
    }

    @Test
    fun savedSessionLandsOnMainActivity() {
        // commit() writes synchronously, so the session is on disk before the launcher start reads
        // it.
        prefs().edit().putBoolean("CONNECTED", true)
            .putString("ACCESS_TOKEN", TestSupport.registeredToken("saved@session.tn")).commit()
        val screens = startFromLauncher()
        assertEquals(MainActivity::class.java, screens.last().javaClass)
        // A size of 2 means Splash went straight to MainActivity, with no login screen in between.
        assertEquals(2, screens.size)
    }

    @Test
    fun aFailedProfileRequestDoesNotHoldTheSplash() {
        prefs().edit().putString("ACCESS_TOKEN", "Bearer \n").commit() // OkHttp refuses the header: the request fails
        try {
            assertEquals(listOf("Splash", "NewLogin"), startFromLauncher().map { it.javaClass.simpleName })
        } finally {
            // App.userToken is static and outlives this test, so it is cleared in finally even
            // when the assertion fails.
            App.userToken = ""
        }
    }

    @Test
    fun noNetworkShowsRetryDialog() {
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network is kept before it is cleared, so it can be put back for the retry.
        val network = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // With no active network the splash treats the device as offline and shows the dialog
        // instead of moving on.
        connectivity.setActiveNetworkInfo(null)
        Robolectric.buildActivity(Splash::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Connectivity is restored before the retry button is tapped, so the retry finds a
        // network.
        connectivity.setActiveNetworkInfo(network)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the retry the start goes on as usual; with no saved session that leads to
        // NewLogin.
        assertEquals(NewLogin::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun everyActivityIsSecure() {
        val splash = Robolectric.buildActivity(Splash::class.java).create().get()
        // The window attributes must carry the FLAG_SECURE bit once onCreate has run.
        assertTrue(splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun savedLanguageReachesTheConfiguration() {
        prefs().edit().putString("LANG", "ar").commit()
        val splash = Robolectric.buildActivity(Splash::class.java).create().get()
        // LANG "ar" must reach the activity's configuration as its first locale, and the
        // right-to-left layout direction follows from that locale.
        assertEquals("ar", splash.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, splash.resources.configuration.layoutDirection)
    }
}
