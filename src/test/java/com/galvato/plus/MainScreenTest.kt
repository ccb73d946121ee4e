/*
 * Drives MainActivity: the bottom tabs and their fragments, the header sport buttons and chips,
 * the language toggle, and the Profile, Contact and Privacy screens it opens. Sport buttons and
 * chips open filtered destinations whose "filter" argument names the sport. Language, pack state
 * and the checked tab and chip are static, so @Before resets them and signs in a fresh account.
 * shown() reads the nav controller's current entry, and click() waits after each tap so navigation
 * has settled before it is read.
 */
package com.galvato.plus

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.TestSupport.app
import com.galvato.plus.TestSupport.nextStarted
import com.galvato.plus.TestSupport.prefs
import com.galvato.plus.api.RetroClass
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.contact.Contact
import com.galvato.plus.ui.activities.contact.Privacy
import com.galvato.plus.ui.activities.contact.Profile
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.payment.Packs
import com.galvato.plus.ui.fragments.calendar.Sport
import com.galvato.plus.ui.fragments.gallery.Gallery
import com.galvato.plus.ui.fragments.home.Home
import com.galvato.plus.ui.fragments.player.Player
import com.galvato.plus.ui.fragments.tv.TvFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun signedIn() {
        TestSupport.device()
        App.lang = "fr"
        App.hasPackage = 0
        MainActivity.lastCheckedMenu = 0
        MainActivity.lastCheckedSubMenu = 0
        // nanoTime makes each test's email distinct, so no test reuses another's account.
        TestSupport.signedIn("main${System.nanoTime()}@mail.example")
    }

    private fun mainScreen() = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The current back stack entry gives both the destination id and its arguments, such as
     * "filter".
     */
    private fun MainActivity.shown() = host().navController.currentBackStackEntry!!

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        // The predicate is never true, so every click is followed by a fixed 500 ms wait.
        TestSupport.idleUntil(500) { false }
    }

    private fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun tabsShowTheirFragments() {
        val main = mainScreen().get()
        assertEquals(R.id.home, main.shown().destination.id)
        // The tour ends on home, where it began. Each tap must change the destination id and make
        // its fragment class the nav host's primary navigation fragment.
        for ((tab, fragment) in listOf(R.id.tvFragment to TvFragment::class.java, R.id.sport to Sport::class.java,
            R.id.gallery to Gallery::class.java, R.id.podcast to Player::class.java, R.id.home to Home::class.java)) {
            main.click(tab)
            assertEquals(tab, main.shown().destination.id)
            assertEquals(fragment, main.host().childFragmentManager.primaryNavigationFragment!!.javaClass)
        }
    }

    @Test
    fun sportHeaderOpensTheCheckedChipBySportAndATabResetsIt() {
        val main = mainScreen().get()
        main.click(R.id.gallery)
        // A sport button pressed from a tab shows the sub-menu and that sport's indicator. With no
        // chip checked yet, it opens the news destination, filteredHome, with filter "1".
        main.click(R.id.foot_btn)
        assertTrue(main.visible(R.id.sub_menu_layout) && main.visible(R.id.indicator1))
        assertEquals(R.id.filteredHome to "1", main.shown().destination.id to main.shown().arguments!!.getString("filter"))
        // Each chip keeps the sport already picked, so every destination opens with filter "1".
        for ((chip, destination) in listOf(R.id.chip_video to R.id.filteredTv, R.id.chip_pods to R.id.filteredPlayer,
            R.id.chip_gallery to R.id.filteredGallery, R.id.chip_calendar to R.id.filteredSport, R.id.chip_news to R.id.filteredHome)) {
            main.click(chip)
            assertEquals(destination to "1", main.shown().destination.id to main.shown().arguments!!.getString("filter"))
        }
        // The video chip is checked before switching sports, so each sport button reopens
        // filteredTv, with hand "2", volley "3" and other "4", each showing its own indicator.
        main.click(R.id.chip_video)
        for ((button, sport, indicator) in listOf(Triple(R.id.hand_btn, "2", R.id.indicator2),
            Triple(R.id.volley_btn, "3", R.id.indicator3), Triple(R.id.other_sport_btn, "4", R.id.indicator4))) {
            main.click(button)
            assertTrue(main.visible(indicator))
            assertEquals(R.id.filteredTv to sport, main.shown().destination.id to main.shown().arguments!!.getString("filter"))
        }
        main.click(R.id.gallery)
        assertEquals(R.id.gallery, main.shown().destination.id)
        // A bottom tab tap hides the sub-menu and the indicator, checks that tab and resets
        // lastCheckedSubMenu to 0.
        assertFalse(main.visible(R.id.sub_menu_layout) || main.visible(R.id.indicator1))
        assertTrue(main.findViewById<BottomNavigationView>(R.id.tabs).menu.findItem(R.id.gallery).isChecked)
        assertEquals(0, MainActivity.lastCheckedSubMenu)
    }

    @Test
    fun languageToggleRecreatesInArabicAndSurvivesARestart() {
        val screen = mainScreen()
        // A marker object is put in the static article cache to show that switching language
        // empties it.
        val cached = Any()
        App.homeArticlesCache.add(cached)
        screen.get().click(R.id.lang)
        val ar = screen.get()
        // The marker is gone, so articles cached in French are not shown after the switch.
        assertFalse(App.homeArticlesCache.contains(cached))
        assertEquals("ar", ar.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, ar.window.decorView.layoutDirection)
        // The toggle now offers the other language, so it reads "Français" while the screen is in
        // Arabic.
        assertEquals("Français", ar.findViewById<TextView>(R.id.lang).text)
        // The home list must load again, up to 5 items, after the cache was emptied.
        assertTrue(TestSupport.idleUntil { ar.findViewById<RecyclerView>(R.id.home_recycler)?.adapter?.itemCount == 5 })
        assertEquals("Ligue 1", ar.findViewById<RecyclerView>(R.id.home_recycler).item(1).text(R.id.title))

        App.lang = "fr" // a new process starts from the saved choice
        val restarted = mainScreen().get()
        // The sport label comes from the Arabic resources, which shows the saved LANG was applied
        // at start even though App.lang was reset.
        assertEquals("قدم", restarted.findViewById<TextView>(R.id.foot_btn).text)
        // The API client must also send "ar" in its lang header after the restart.
        assertEquals("ar", langHeaderSent())

        restarted.click(R.id.lang)
        // The second toggle stores "fr" under LANG, and a screen built afterwards shows the French
        // label.
        assertEquals("fr", prefs().getString("LANG", ""))
        assertEquals("Foot", mainScreen().get().findViewById<TextView>(R.id.foot_btn).text)
    }

    /** The `lang` header as the app's own client puts it on the wire. */
    private fun langHeaderSent(): String? {
        // RetroClass.apiService is a Retrofit interface proxy. Its invocation handler's this$0
        // field refers to the Retrofit that built it, which is read through reflection.
        val handler = Proxy.getInvocationHandler(RetroClass.apiService)
        val retrofit = handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler) as Retrofit
        var lang: String? = null
        // newBuilder keeps the app's client settings and interceptors. A network interceptor sees
        // the request only after the application interceptors have changed it, so it reads the
        // header as sent.
        val client = (retrofit.callFactory() as OkHttpClient).newBuilder()
            .addNetworkInterceptor { chain -> lang = chain.request().header("lang"); chain.proceed(chain.request()) }.build()
        // A synchronous request to the profile endpoint; close() releases the response once the
        // header has been captured.
        client.newCall(Request.Builder().url(TestSupport.baseUrl + "api/customer-profil").build()).execute().close()
        // Stays null if the request never carried a lang header.
        return lang
    }

    private fun openProfile(): ActivityController<Profile> {
        mainScreen().get().click(R.id.profile)
        // Profile is built from the intent the profile tap started, so it opens exactly as the app
        // asked.
        return Robolectric.buildActivity(Profile::class.java, nextStarted()).setup()
    }

    @Test
    fun profileShowsTheAccountAndThePackState() {
        // The name and id are stored before Profile is created, so it reads them when it starts.
        prefs().edit().putString("NAME", "Sami").putString("USER_ID", "42").commit()
        val screen = openProfile()
        val profile = screen.get()
        assertEquals("Sami", profile.findViewById<TextView>(R.id.username).text)
        assertEquals("ID : 42", profile.findViewById<TextView>(R.id.user_id).text)
        // With hasPackage 0 no pack section is shown, and the buy button leads to Packs.
        assertFalse(profile.findViewById<View>(R.id.pack_root).visibility == View.VISIBLE)
        profile.findViewById<View>(R.id.btn_buy).performClick()
        assertEquals(Packs::class.java.name, nextStarted()!!.component!!.className)

        TestSupport.buyPack()
        // Pausing and resuming makes Profile read the pack state again: the buy button is hidden
        // and the end date is App.packageDateEnd.
        screen.pause().resume()
        assertEquals(View.GONE, profile.findViewById<View>(R.id.btn_buy).visibility)
        assertEquals(App.packageDateEnd, profile.findViewById<TextView>(R.id.pack_end).text)

        // With hasPackage 2 the title reads subscription_pending and no end date is shown.
        App.hasPackage = 2
        screen.pause().resume()
        assertEquals(profile.getString(R.string.subscription_pending), profile.findViewById<TextView>(R.id.pack_title).text)
        assertEquals(View.GONE, profile.findViewById<View>(R.id.pack_end).visibility)
    }

    @Test
    fun profileSavesTheSwitchAndOpensContactPrivacyAndLogOut() {
        val screen = openProfile()
        val profile = screen.get()
        // The notification switch starts checked, and tapping its row turns it off.
        assertTrue(profile.findViewById<SwitchCompat>(R.id.notification).isChecked)
        profile.findViewById<View>(R.id.notification_layout).performClick()
        for ((button, target) in listOf(R.id.contact to Contact::class.java, R.id.policy to Privacy::class.java)) {
            profile.findViewById<View>(button).performClick()
            assertEquals(target.name, nextStarted()!!.component!!.className)
        }
        profile.findViewById<View>(R.id.logout).performClick()
        val login = nextStarted()!!
        assertEquals(NewLogin::class.java.name, login.component!!.className)
        assertEquals("1", login.getStringExtra("logOut"))
        // Logging out opens NewLogin with logOut "1" and exactly NEW_TASK and CLEAR_TASK, so the
        // old screens are dropped.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertTrue(profile.isFinishing)
        // FCM_ON is read only after Profile has been driven through destroy, and it must then be
        // false after the switch was turned off.
        screen.pause().stop().destroy()
        assertFalse(prefs().getBoolean("FCM_ON", true))
    }

    @Test
    fun contactMailsAndCallsTheShownAddressAndNumber() {
        val contact = Robolectric.buildActivity(Contact::class.java).setup().get()
        contact.findViewById<View>(R.id.mail_card).performClick()
        val chooser = nextStarted()!!
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SENDTO, chooser.action to mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals(contact.findViewById<TextView>(R.id.mail_address).text, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        // With checkActivities(true), Robolectric makes startActivity throw when no activity can
        // take the intent, so the mail tap reaches the app's no-mail toast.
        shadowOf(app).checkActivities(true) // no app can take the chooser
        contact.findViewById<View>(R.id.mail_title).performClick()
        assertEquals("Vous n'avez pas d'application de mailing dans votre téléphone!", ShadowToast.getTextOfLatestToast())
        // Checking is turned off again so the dial intent below is recorded without needing a
        // handler.
        shadowOf(app).checkActivities(false)

        contact.findViewById<View>(R.id.call_card).performClick()
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        // The dialled number is the tel: URI's scheme-specific part and must equal the number on
        // screen.
        assertEquals(contact.findViewById<TextView>(R.id.call_number).text, dial.data!!.schemeSpecificPart)
        contact.findViewById<View>(R.id.close_btn).performClick()
        assertTrue(contact.isFinishing)
    }

    @Test
    fun privacyShowsThePolicyPage() {
        val privacy = Robolectric.buildActivity(Privacy::class.java).setup().get()
        // The WebView shadow records the last URL loaded, which must be the policy page.
        assertEquals("https://club-app.example/privacy", shadowOf(privacy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun homeIconGoesUpAndResumeReloadsThePackState() {
        val screen = mainScreen()
        val main = screen.get()
        main.click(R.id.foot_btn)
        // The home icon returns to the home destination and hides the sport sub-menu.
        main.click(R.id.ic_home)
        assertEquals(R.id.home, main.shown().destination.id)
        assertFalse(main.visible(R.id.sub_menu_layout))

        prefs().edit().putInt("HAS_PACK", 2).putString("PACK_END", "2099-01-01").commit()
        // On resume MainActivity copies HAS_PACK and PACK_END from preferences into App.hasPackage
        // and App.packageDateEnd.
        screen.pause().resume()
        assertEquals(2 to "2099-01-01", App.hasPackage to App.packageDateEnd)
    }
}
