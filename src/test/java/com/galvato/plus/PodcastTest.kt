/*
 * Robolectric tests for the podcast tab's Player and the per-sport FilteredPlayer, with playback
 * run through ShadowMediaPlayer. Before each test, device() registers each seed episode URL with
 * its length, so the shadow player can prepare it at once. Advancing the main looper clock with
 * idle(ms) then moves the playing position. Player, FilteredPlayer and App keep their index, pause
 * time and episode cache in static fields, which is why these are reset before each test and at
 * each openPodcasts. Helpers always read the last child fragment of the nav host as the current
 * screen, and the tests check the shadow player's state, its data source and the labels on screen.
 */
package com.galvato.plus

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.TestSupport.app
import com.galvato.plus.TestSupport.idleUntil
import com.galvato.plus.TestSupport.nextStarted
import com.galvato.plus.TestSupport.prefs
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.payment.Packs
import com.galvato.plus.ui.fragments.player.FilteredPlayer
import com.galvato.plus.ui.fragments.player.Player
import com.galvato.plus.ui.fragments.player.PlayerViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PodcastTest {
    /**
     * The controller is kept so that tests can pause and resume the activity, not just read it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun device() {
        TestSupport.device()
        prefs().edit().putString("LANG", "fr").commit()
        App.hasPackage = 0
        App.userToken = ""
        // Static playback memory would otherwise make one test's episode and position carry into
        // the next test.
        Player.pauseTime = 0
        Player.liveIndex = 0
        FilteredPlayer.pauseTime = 0
        FilteredPlayer.liveIndex = 0
        // The seed's episodes, with their seed durations (the shadow player "plays" what a test registers).
        mapOf(1 to "24:10", 2 to "31:45", 3 to "18:02", 4 to "20:30", 5 to "42:00").forEach { (id, length) ->
            val (m, s) = length.split(":").map { it.toInt() }
            // The second value is the preparation delay. At 0, preparing finishes without any
            // looper time passing.
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("https://cdn.example/podcasts/$id.mp3"),
                ShadowMediaPlayer.MediaInfo((m * 60 + s) * 1000, 0)
            )
        }
    }

    private val screen: Fragment
        get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
    private fun <T : View> v(id: Int): T = screen.requireView().findViewById(id)
    private fun title() = v<TextView>(R.id.pod_title).text.toString()
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * The cast throws when the screen is neither player, which makes a test fail if the wrong
     * screen is open.
     */
    private val player: MediaPlayer get() = (screen as? Player)?.mediaPlayer ?: (screen as FilteredPlayer).mediaPlayer
    private fun state() = shadowOf(player).state
    /**
     * This maps the player's data source back to "N.mp3", or null if no episode has been set.
     */
    private fun playing() = listOf(1, 2, 3, 4, 5).map { "$it.mp3" }
        .firstOrNull { shadowOf(player).dataSource == DataSource.toDataSource("https://cdn.example/podcasts/$it") }
    /**
     * idle(0) runs the work a click posts for now, such as the prepare and start of the shadow
     * player.
     */
    private fun click(id: Int) = v<View>(id).performClick().also { idle(0) }
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Signs in (with [pack] saved as HAS_PACK), starts the app's MainActivity afresh and opens the podcast tab. */
    private fun openPodcasts(email: String, pack: Int = 0) {
        App.podsCache.clear()
        App.podsLoadedPages = 0
        TestSupport.signedIn(email)
        // Pack 1 goes through a real purchase. Any other value, such as 0 or 2, is written
        // straight into HAS_PACK.
        if (pack == 1) TestSupport.buyPack() else prefs().edit().putInt("HAS_PACK", pack).commit()
        MainActivity.lastCheckedMenu = 0 // MainActivity's tab memory outlives its instances
        // A fresh MainActivity each time, so a test can finish one activity and open another
        // account.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        main.findViewById<BottomNavigationView>(R.id.tabs).selectedItemId = R.id.podcast
        assertTrue(idleUntil { screen is Player && screen.view != null && title().isNotEmpty() })
    }


    /** The header's [sport] button on the podcast chip: that sport's FilteredPlayer, once it shows its episode. */
    private fun sportPodcasts(sport: Int, title: String) {
        main.findViewById<View>(sport).performClick()
        main.findViewById<View>(R.id.chip_pods).performClick()
        assertTrue(idleUntil { screen is FilteredPlayer && screen.view != null && title() == title })
    }

    private fun loadSecondPage() {
        // Scrolling far past the end reaches the bottom, which asks for the playlist's second
        // page. The count then reads five episodes.
        v<NestedScrollView>(R.id.nested).scrollTo(0, 100_000)
        assertTrue(idleUntil { text(R.id.play_list_count) == "5 épisodes" })
    }

    /** Touches the seek slider at its middle and lets go, as a drag that ends there. */
    private fun releaseSliderAtMiddle() {
        val slider = v<Slider>(R.id.seekbar)
        val x = slider.width / 2f
        // Down and up at the same point, 10 ms apart, make the slider jump to its middle and treat
        // it as the end of a drag. For the 42:00 episode that is about 1 260 000 ms.
        val t = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, slider.height / 2f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, slider.height / 2f, 0))
    }

    /**
     * This is the resource id the play button's icon was created from, so play and pause icons can
     * be told apart.
     */
    private fun icon() = shadowOf(v<ImageView>(R.id.playOrPause).drawable).createdFromResId

    /**
     * From a paused episode, next; then the next episode plays [toItsEnd] ms and play is pressed: each time the player
     * left behind is released.
     */
    private fun releasesTheOldPlayerOnNextAndOnPlayAfterTheEnd(toItsEnd: Long) {
        val paused = player
        click(R.id.next)
        // Moving on must release the paused player (END). Letting the next episode run out and
        // pressing play must release that one too.
        assertEquals(State.END, shadowOf(paused).state)
        idle(toItsEnd)
        val ended = player
        click(R.id.playOrPause)
        assertEquals(State.END, shadowOf(ended).state)
    }

    /**
     * A tolerance of 500 ms absorbs the clock steps between a click and the position read.
     */
    private fun assertNear(expected: Int, actual: Int) = assertEquals(expected.toDouble(), actual.toDouble(), 500.0)
    private fun assertStarted(cls: Class<*>) = assertEquals(cls.name, nextStarted()!!.component!!.className)

    @Test
    fun podcastTabShowsCurrentEpisodeAndPagesThePlaylistOnScroll() {
        openPodcasts("pod.list@mail.example")
        assertEquals("Le grand entretien", title())
        assertEquals("3 épisodes", text(R.id.play_list_count))
        loadSecondPage()
        // The first page holds the three newest episodes (5, 4, 3). The second page adds 2 and 1
        // after them.
        assertEquals(listOf(5, 4, 3, 2, 1), App.podsCache.map { it.id })
        assertEquals(5, v<RecyclerView>(R.id.play_list_recycler).adapter!!.itemCount)
    }

    @Test
    fun playAndPauseTheCurrentEpisode() {
        openPodcasts("pod.play@mail.example", pack = 1)
        click(R.id.playOrPause)
        assertEquals(State.STARTED, state())
        assertEquals("5.mp3", playing())
        // The duration label comes from the registered 42:00 of episode 5.
        assertEquals("42:00", text(R.id.duration))
        click(R.id.playOrPause)
        assertEquals(State.PAUSED, state())
    }

    @Test
    fun paidEpisodeOpensPacksWithoutPackAndTheDialogWhilePending() {
        openPodcasts("pod.paid@mail.example")
        // Without a pack the paid episode opens Packs. With HAS_PACK 2 a dialog shows and nothing
        // is prepared, so the player stays IDLE.
        click(R.id.playOrPause)
        assertStarted(Packs::class.java)
        main.finish()
        openPodcasts("pod.pending@mail.example", pack = 2)
        click(R.id.playOrPause)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(State.IDLE, state())
    }

    @Test
    fun nextAndPreviousStepThroughThePlaylist() {
        openPodcasts("pod.next@mail.example")
        click(R.id.next)
        assertEquals("Volley : les coulisses", title())
        assertEquals("4.mp3", playing())
        click(R.id.next)
        assertEquals("3.mp3", playing())
        click(R.id.prev)
        assertEquals("4.mp3", playing())
        // Letting episode 4 run for a while before playing checks that pressing play afterwards
        // still swaps players correctly.
        idle(5_000)
        click(R.id.playOrPause)
        releasesTheOldPlayerOnNextAndOnPlayAfterTheEnd(20 * 60_000 + 30_000) // episode 3's length
        assertEquals(State.STARTED, state())
        // After the swap a new player runs from the start, not from where the ended one stopped.
        assertNear(0, player.currentPosition)
    }

    @Test
    fun nextToPaidEpisodeOpensPacksWithoutPackAndTheDialogWhilePending() {
        openPodcasts("pod.nextpaid@mail.example")
        loadSecondPage()
        // From episode 5, the third next reaches a paid episode. Without a pack this opens Packs
        // with that episode's title on screen. With HAS_PACK 2 the dialog shows and 3.mp3 stays
        // loaded.
        repeat(3) { click(R.id.next) }
        assertStarted(Packs::class.java)
        assertEquals("Handball, la voie du titre", title())
        main.finish()
        openPodcasts("pod.nextpending@mail.example", pack = 2)
        loadSecondPage()
        repeat(3) { click(R.id.next) }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("3.mp3", playing())
    }

    @Test
    fun tenSecondSkipsWithTheirIconsSwappedInArabic() {
        prefs().edit().putString("LANG", "ar").commit()
        openPodcasts("pod.skip@mail.example", pack = 1)
        // In Arabic the two skip icons trade places, while each button keeps its direction.
        assertEquals(R.drawable.ic_forward10, shadowOf(v<ImageView>(R.id.rollback).drawable).createdFromResId)
        assertEquals(R.drawable.ic_replay10, shadowOf(v<ImageView>(R.id.forward).drawable).createdFromResId)
        click(R.id.playOrPause)
        // After 25 s of play, rollback lands near 15 s and forward returns near 25 s, so each skip
        // is 10 s.
        idle(25_000)
        click(R.id.rollback)
        assertNear(15_000, player.currentPosition)
        click(R.id.forward)
        assertNear(25_000, player.currentPosition)
    }

    @Test
    fun sliderFollowsTheSoundInMinutesAndSeeksOnRelease() {
        openPodcasts("pod.seek@mail.example", pack = 1)
        click(R.id.playOrPause)
        idle(65_500)
        // After 65.5 s of play the label reads 01:05, whole seconds shown as minutes and seconds.
        // The slider holds the position in milliseconds.
        assertEquals("01:05", text(R.id.live_time))
        assertNear(65_000, v<Slider>(R.id.seekbar).value.toInt())
        releaseSliderAtMiddle()
        val target = v<Slider>(R.id.seekbar).value.toInt()
        val releasedAt = SystemClock.uptimeMillis()
        idle(0)
        // The position equals the slider target plus the time since release, which shows the
        // player seeked and kept playing.
        assertEquals(target + (SystemClock.uptimeMillis() - releasedAt).toInt(), player.currentPosition) // played on from there
        assertTrue(player.currentPosition > 600_000)
        assertEquals(State.STARTED, state())
        click(R.id.playOrPause)
        idle(1_000)
        releaseSliderAtMiddle() // a release while paused plays on, and the time label follows it again
        val released = text(R.id.live_time)
        idle(10_000)
        assertEquals(State.STARTED, state())
        assertNotEquals(released, text(R.id.live_time))
    }

    @Test
    fun pickingAnEpisodeInThePlaylistPlaysIt() {
        openPodcasts("pod.pick@mail.example")
        val list = v<RecyclerView>(R.id.play_list_recycler)
        // Row 2 of the list is episode 3 (the rows run 5, 4, 3), and tapping its image plays it.
        // prev then steps to 4.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.imageView).performClick()
        assertEquals("Handball, la voie du titre", title())
        assertEquals("3.mp3", playing())
        click(R.id.prev)
        assertEquals("4.mp3", playing())
    }

    @Test
    fun leavingPausesAndDestroyingReleasesThenPlayStartsAgain() {
        openPodcasts("pod.leave@mail.example", pack = 1)
        click(R.id.playOrPause)
        idle(5_000)
        val first = player
        // Pausing the activity pauses the player. Leaving the tab destroys the fragment, which
        // releases the same player (END).
        controller.pause()
        assertEquals(State.PAUSED, shadowOf(first).state)
        controller.resume()
        main.findViewById<BottomNavigationView>(R.id.tabs).selectedItemId = R.id.home
        idle(1_000)
        assertEquals(State.END, shadowOf(first).state)
        main.findViewById<BottomNavigationView>(R.id.tabs).selectedItemId = R.id.podcast
        assertTrue(idleUntil { screen is Player && screen.view != null && title().isNotEmpty() })
        click(R.id.playOrPause)
        assertEquals(State.STARTED, state())
        assertNear(0, player.currentPosition)
        click(R.id.next) // the list came back from App's cache: next still steps through it
        assertEquals("4.mp3", playing())
    }

    @Test
    fun aFailedRequestShowsTheEmptyStateAndIsAskedAgainLater() {
        openPodcasts("pod.fail@mail.example")
        click(R.id.next)
        // The second-page request fails while the scroll runs, which sets the view model's error
        // message.
        failingRequests { v<NestedScrollView>(R.id.nested).scrollTo(0, 100_000) }
        assertTrue(idleUntil { ViewModelProvider(screen)[PlayerViewModel::class.java].errorMessage.value != null })
        v<NestedScrollView>(R.id.nested).scrollTo(0, 0)
        loadSecondPage() // the page that failed comes on the next scroll
        main.findViewById<BottomNavigationView>(R.id.tabs).selectedItemId = R.id.home
        idle(1_000)
        // With the cache empty and a token that breaks requests, coming back leaves an empty list.
        // Play and prev must then leave the player IDLE.
        App.podsCache.clear()
        App.userToken = "Bearer \n"
        main.findViewById<BottomNavigationView>(R.id.tabs).selectedItemId = R.id.podcast
        assertTrue(idleUntil { screen is Player && v<View>(R.id.no_items).visibility == View.VISIBLE })
        click(R.id.playOrPause) // no episode to play or step back from
        click(R.id.prev)
        assertEquals(State.IDLE, state())
    }

    @Test
    fun aSportWhoseListFailsIgnoresPlayAndPrevious() {
        openPodcasts("pod.sportfail@mail.example", pack = 1)
        sportPodcasts(R.id.foot_btn, "Le grand entretien")
        click(R.id.next)
        // The handball list is loaded with the broken token, so it shows the empty state. Play and
        // prev are then ignored.
        App.userToken = "Bearer \n"
        main.findViewById<View>(R.id.hand_btn).performClick()
        main.findViewById<View>(R.id.chip_pods).performClick()
        assertTrue(idleUntil { screen is FilteredPlayer && screen.view != null && v<View>(R.id.no_items).visibility == View.VISIBLE })
        click(R.id.playOrPause)
        click(R.id.prev)
        assertEquals(State.IDLE, state())
    }

    @Test
    fun aStreamThatFailsToLoadKeepsThePlayIcon() {
        // Setting the data source of episode 5 throws IOException. Play must fail quietly and the
        // play icon must stay, on both players.
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://cdn.example/podcasts/5.mp3"), IOException())
        openPodcasts("pod.broken@mail.example", pack = 1)
        click(R.id.playOrPause)
        assertEquals(R.drawable.ic_play_circle, icon())
        sportPodcasts(R.id.foot_btn, "Le grand entretien")
        click(R.id.playOrPause)
        assertEquals(R.drawable.ic_play_circle, icon())
    }

    @Test
    fun filteredPlayerListsTheSportsEpisodesWithTheSameControls() {
        openPodcasts("pod.sport@mail.example", pack = 1)
        sportPodcasts(R.id.foot_btn, "Le grand entretien")
        // The football list has three episodes of its own. next moves to 2.mp3 and starts it, so
        // play there pauses it.
        assertEquals("3 épisodes", text(R.id.play_list_count))
        click(R.id.next)
        assertEquals("Tactique : le pressing haut", title())
        assertEquals("2.mp3", playing())
        click(R.id.playOrPause)
        assertEquals(State.PAUSED, state())
        releasesTheOldPlayerOnNextAndOnPlayAfterTheEnd(24 * 60_000 + 30_000) // episode 1's length
        idle(5_000)
        click(R.id.playOrPause)
        // Going to news and back rebuilds the FilteredPlayer, and play must still start an
        // episode.
        main.findViewById<View>(R.id.chip_news).performClick()
        main.findViewById<View>(R.id.chip_pods).performClick()
        assertTrue(idleUntil { screen is FilteredPlayer && screen.view != null && title().isNotEmpty() })
        click(R.id.playOrPause)
        assertEquals(State.STARTED, state())
    }

    @Test
    fun anotherSportStartsItsEpisodeAfreshWhileTheLastOnePlays() {
        openPodcasts("pod.switch@mail.example", pack = 1)
        sportPodcasts(R.id.foot_btn, "Le grand entretien")
        click(R.id.playOrPause)
        idle(5_000)
        // Switching sport while football plays loads handball's first episode, 3.mp3, and plays it
        // from its own data source.
        sportPodcasts(R.id.hand_btn, "Handball, la voie du titre")
        click(R.id.playOrPause)
        assertEquals("3.mp3", playing())
        assertEquals(State.STARTED, state())
    }

    @Test
    fun aResumedEpisodeMovesTheTimeLabelAgain() {
        openPodcasts("pod.resume@mail.example", pack = 1)
        sportPodcasts(R.id.foot_btn, "Le grand entretien")
        click(R.id.playOrPause)
        idle(5_000)
        // 5 s played, 1 s paused, then 10.5 s played gives 00:15, so the paused second is not
        // counted in the label.
        click(R.id.playOrPause)
        idle(1_000)
        click(R.id.playOrPause)
        idle(10_500)
        assertEquals("00:15", text(R.id.live_time))
        click(R.id.playOrPause)
        idle(1_000)
        releaseSliderAtMiddle() // a release while paused plays on too
        val released = text(R.id.live_time)
        idle(10_000)
        assertNotEquals(released, text(R.id.live_time))
    }
}
