/*
 * Robolectric tests of the video tab and the screens it opens, run against the local API server
 * that TestSupport starts. videoTab signs in a new account, launches MainActivity and selects the
 * tvFragment tab. list() polls the main looper until a RecyclerView holds the expected item count,
 * and TestSupport's item() scrolls a row into view before it is read. Tests click cards and
 * titles, read the Intent the app asked for through started(), and launch that intent as Android
 * would to check the next screen. The @Before step clears App's static row cache, page counter,
 * pack and token, so state from an earlier test does not leak in.
 */
package com.galvato.plus

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.VideoView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.TestSupport.app
import com.galvato.plus.TestSupport.idleUntil
import com.galvato.plus.TestSupport.launch
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.player.VideoPlayer
import com.galvato.plus.ui.activities.player.YTPlayer
import com.galvato.plus.ui.activities.tvList.TvList
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideosTest {

    @Before
    fun device() {
        TestSupport.device()
        // tvRowsCache and tvLoadedPages are static and survive between tests; clearing them makes
        // the tab load again from the first page.
        App.tvRowsCache.clear()
        App.tvLoadedPages = 0
        App.hasPackage = 0
        // Left empty until a test signs in, so a token set by an earlier test, such as the refused
        // header below, does not carry over.
        App.userToken = ""
        MainActivity.lastCheckedMenu = 0
    }

    /** MainActivity for a new signed-in account, switched to the video tab. */
    private fun videoTab(email: String): MainActivity {
        TestSupport.signedIn(email)
        val main = launch<MainActivity>(Intent(app, MainActivity::class.java))
        // Setting selectedItemId switches tabs just as a user tap does.
        main.findViewById<BottomNavigationView>(R.id.tabs).selectedItemId = R.id.tvFragment
        return main
    }

    /** The list on screen with id [id], once it holds [count] items. */
    private fun View.list(id: Int, count: Int): RecyclerView {
        // findViewById may return null or have no adapter while the fragment is still being built;
        // assertTrue fails the test if the count is not reached within idleUntil's default ten
        // seconds.
        assertTrue(idleUntil { findViewById<RecyclerView>(id)?.adapter?.itemCount == count })
        return findViewById(id)
    }

    /**
     * Searches the whole window, so it finds the list inside whichever fragment is showing.
     */
    private fun MainActivity.rows(count: Int) = window.decorView.list(R.id.tv_recycler, count)

    /** The video cards of a category row. */
    private fun View.cards(): RecyclerView = findViewById(R.id.child_recycler)

    /**
     * Depth-first search that returns the view itself if it is a WebView, otherwise the first
     * WebView found among its children; returns null if there is none.
     */
    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    @Test
    fun videoTabShowsCategoryRowsPagedToTheEndAndKeepsThemOnReturn() {
        val main = videoTab("videos.tab@mail.example")
        var rows = main.rows(3)
        assertEquals("Résumés", rows.item(0).text(R.id.textView))
        val cards = rows.item(0).cards()
        // The first row's cards, from the server's data: five cards, with the paid icon hidden on
        // card 0 and shown on card 2.
        assertEquals(5, cards.adapter!!.itemCount)
        assertEquals("Résumé : Club Phénix 2-1 Union des Collines", cards.item(0).text(R.id.title))
        assertTrue(!cards.item(0).shown(R.id.ic_payed) && cards.item(2).shown(R.id.ic_payed))
        assertEquals("En direct", rows.item(2).text(R.id.textView))
        // Idles a full second on a condition that never holds, giving any further page request
        // time to run; a page count of 2 then shows paging stopped at the last page.
        idleUntil(1_000) { false }
        assertEquals("the last page stops paging", 2, App.tvLoadedPages)

        val tabs = main.findViewById<BottomNavigationView>(R.id.tabs)
        tabs.selectedItemId = R.id.home
        // Waits until the tab's fragment is gone, so returning builds a new one.
        idleUntil { main.findViewById<View>(R.id.tv_recycler) == null }
        tabs.selectedItemId = R.id.tvFragment
        rows = main.rows(3)
        assertEquals("Interviews", rows.item(1).text(R.id.textView))
        // The cache still holds the three rows after the round trip.
        assertEquals(3, App.tvRowsCache.size)
    }

    @Test
    fun videosBySportShowOnlyThatSport() {
        val main = videoTab("videos.sport@mail.example")
        main.rows(3)
        main.findViewById<View>(R.id.foot_btn).performClick()
        assertTrue(idleUntil { main.findViewById<View>(R.id.tv_recycler) == null })
        main.findViewById<View>(R.id.chip_video).performClick()
        val rows = main.rows(3)
        // Card counts per row for the chosen sport, each below the five cards the all-sports first
        // row showed.
        assertEquals(listOf(3, 1, 2), (0..2).map { rows.item(it).cards().adapter!!.itemCount })
    }

    @Test
    fun freeVideoPlaysInTheYouTubePlayerWhichTurnsForFullScreen() {
        val row = videoTab("videos.free@mail.example").rows(3).item(1)
        // Card 1 of row 1 is free; started() only returns the requested intent, and the player is
        // launched separately below.
        row.cards().item(1).performClick()
        val intent = started()
        assertEquals("https://www.youtube.com/embed/Vd7aB2cD3eF", intent.getStringExtra("url"))

        val player = launch<YTPlayer>(intent)
        val web = shadowOf(player.window.decorView.webView()!!)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) // the player view starts once online
        // Polls until the player library has registered its JavaScript bridge on the WebView.
        assertTrue(idleUntil { web.getJavascriptInterface("YouTubePlayerBridge") != null })
        val bridge = web.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady() // what the player page calls once loaded, then once the player is ready
        bridge.sendReady()
        // lastLoadedUrl records the player's loadVideo call carrying the ID from the url extra and
        // a start time of 0.
        assertTrue(idleUntil { web.lastLoadedUrl?.contains("loadVideo('Vd7aB2cD3eF', 0") == true })
        val view = player.window.decorView
        assertTrue(listOf(R.id.video_title, R.id.menu_button, R.id.youtube_button).none { view.shown(it) })
        // Each click of fullscreen_button flips the requested orientation: landscape first, then
        // back to portrait.
        view.findViewById<View>(R.id.fullscreen_button).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
        view.findViewById<View>(R.id.fullscreen_button).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.requestedOrientation)
    }

    @Test
    fun paidVideoPlaysOnlyWithAnActivePack() {
        val paid = videoTab("videos.paid@mail.example").rows(3).item(1).cards().item(0)
        // paidRuleOpens taps three times (no pack, pending payment, bought pack) and returns the
        // last intent.
        val intent = paidRuleOpens { paid.performClick() }
        assertEquals(YTPlayer::class.java.name, intent.component!!.className)
        assertEquals("https://www.youtube.com/embed/Vd6aB2cD3eF", intent.getStringExtra("url"))
    }

    @Test
    fun categoryTitleOpensItsVideosPageByPage() {
        // The welcome view in a row's header opens that category's TvList.
        videoTab("videos.category@mail.example").rows(3).item(0).findViewById<View>(R.id.welcome).performClick()
        val intent = started()
        assertEquals(TvList::class.java.name, intent.component!!.className)
        val list = launch<TvList>(intent)
        val page = list.window.decorView
        assertEquals("Résumés", page.text(R.id.category_name))
        val grid = page.list(R.id.home_recycler, 5)
        assertEquals("Résumé : la séance de tirs au but", grid.item(4).text(R.id.album_title))
        // Tapping a grid image starts the player intent for that video's url.
        grid.item(0).findViewById<View>(R.id.album_img).performClick()
        assertEquals("https://www.youtube.com/embed/Vd1aB2cD3eF", started().getStringExtra("url"))
        page.findViewById<View>(R.id.ic_back).performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun emptyCategoryShowsItsNoItemsView() {
        TestSupport.signedIn("videos.empty@mail.example")
        // categoryId and categoryName are the extras TvList reads; for category 4 the test expects
        // no_items to become visible.
        val list = launch<TvList>(Intent(app, TvList::class.java).putExtra("categoryId", 4).putExtra("categoryName", "Archives"))
        assertTrue(idleUntil { list.findViewById<View>(R.id.no_items).visibility == View.VISIBLE })
    }

    @Test
    fun failedRequestShowsTheEmptyViewInsteadOfSpinning() {
        TestSupport.signedIn("videos.failed@mail.example")
        App.userToken = "Bearer \n" // OkHttp refuses the header: the request fails before reaching the server
        val main = launch<MainActivity>(Intent(app, MainActivity::class.java))
        main.findViewById<BottomNavigationView>(R.id.tabs).selectedItemId = R.id.tvFragment
        // The failed request must end in the no_fav view being shown rather than loading without
        // end.
        assertTrue(idleUntil { main.findViewById<View>(R.id.no_fav)?.visibility == View.VISIBLE })
    }

    @Test
    fun videoPlayerPlaysTheUrlItIsGivenAndSaysWhenItEnds() {
        val url = "https://media.example/videos/match-12.mp4"
        val player = launch<VideoPlayer>(Intent(app, VideoPlayer::class.java).putExtra("url", url))
        val video = shadowOf(player.findViewById<VideoView>(R.id.videoView))
        // The shadow records the URI that the activity gave the VideoView.
        assertEquals(url, video.videoURIString)
        // The listeners the activity registered are invoked directly with a null player, and each
        // one's toast is then checked.
        video.onCompletionListener.onCompletion(null)
        assertEquals("Video completed.", ShadowToast.getTextOfLatestToast())
        video.onErrorListener.onError(null, 1, 0)
        assertEquals("An Error Occurred While Playing Video.", ShadowToast.getTextOfLatestToast())
    }
}
