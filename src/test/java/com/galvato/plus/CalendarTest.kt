/*
 * Covers the match calendar in MainActivity: the sport tab's full list and the list for one sport,
 * which is opened from a header sport button and then the calendar chip. The list loads pages in
 * both directions as it scrolls, so tests read headers through dates(). dates() keeps scrolling to
 * both ends until a full round adds nothing. match() then finds a card under a header already
 * loaded. The static tab state of MainActivity is reset before each test, and each test signs in
 * with its own email.
 */
package com.galvato.plus

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.TestSupport.app
import com.galvato.plus.TestSupport.idleUntil
import com.galvato.plus.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    @Before
    fun device() {
        TestSupport.device()
        MainActivity.lastCheckedMenu = 0 // MainActivity's tab state is static: a tab left checked by an earlier test
        MainActivity.lastCheckedSubMenu = 0 // would turn this test's tab tap into a reselection
    }

    private fun mainActivity(email: String): ActivityController<MainActivity> {
        // The session is stored before the activity is built, so MainActivity opens signed in.
        TestSupport.signedIn(email)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
    }

    /**
     * Returns the signed-in main screen after switching to the sport tab, whose screen holds
     * calendar_recycler.
     */
    private fun calendarTab(email: String) = mainActivity(email).get().apply { tab(R.id.sport) }

    /** Header sport button, then the calendar chip, as the user picks a sport's calendar. */
    private fun MainActivity.sportCalendar(button: Int) {
        findViewById<View>(button).performClick()
        // The predicate is never true, so this is a fixed 500 ms wait that lets the sport screen
        // settle before the chip is tapped.
        idleUntil(500) { false }
        findViewById<View>(R.id.chip_calendar).performClick()
    }

    private fun MainActivity.list(): RecyclerView = findViewById(R.id.calendar_recycler)

    /** The date headers once the list is settled: scrolled to each end until no page comes any more. */
    private fun MainActivity.dates(): List<String> {
        var last = listOf<String>()
        while (true) {
            idleUntil(1_000) { false }
            // Reaching the last item lets the list ask for the next page, and reaching position 0
            // below lets it ask for an earlier one.
            list().scrollToPosition(list().adapter!!.itemCount - 1)
            idleUntil(1_000) { false }
            list().scrollToPosition(0)
            idleUntil(1_000) { false }
            val now = (0 until list().adapter!!.itemCount).map { list().item(it).text(R.id.calendar_date) }
            // Returns once a full round changes nothing. For example, if one round grows the
            // headers from 8 to 11, another round must read the same 11 before the list counts as
            // settled.
            if (now == last) return now
            last = now
        }
    }

    /** The (first) match card under the date header [date]. */
    private fun MainActivity.match(date: String): View {
        // first() throws NoSuchElementException when no header matches, so dates() must have
        // loaded the page holding that date first.
        val position = (0 until list().adapter!!.itemCount).first { list().item(it).text(R.id.calendar_date) == date }
        // Each date row nests its own list of match cards; item(0) is the first card of that day.
        return list().item(position).findViewById<RecyclerView>(R.id.calendar_child_recycler).item(0)
    }

    private fun View.goals(id: Int): List<String> {
        val goals = findViewById<RecyclerView>(id)
        // Each entry in a scorer list is a TextView whose text is read as it is shown.
        return (0 until goals.adapter!!.itemCount).map { (goals.item(it) as TextView).text.toString() }
    }

    /**
     * Ascending order across both played (2025) and upcoming (2030) matches, which is the order
     * dates() must read after paging both ways.
     */
    private val allDates = listOf("2025-02-15", "2025-02-18", "2025-02-20", "2025-02-22", "2025-02-28", "2025-03-01",
        "2030-03-08", "2030-03-09", "2030-03-10", "2030-03-15", "2030-03-22")
    /**
     * The subset of allDates shown once the foot_btn calendar is picked.
     */
    private val footballDates = listOf("2025-02-15", "2025-02-22", "2025-03-01", "2030-03-08", "2030-03-15", "2030-03-22")

    @Test
    fun calendarTabPagesBothWaysUnderTheMatchDates() {
        // Comparing the whole list checks order and also catches a page that was added twice.
        assertEquals(allDates, calendarTab("calendar.tab@mail.example").dates())
    }

    @Test
    fun upcomingCardsShowTimeAndSportPlayedOnesScoresScorersAndPenalties() {
        val main = calendarTab("calendar.cards@mail.example")
        main.dates()
        val upcoming = main.match("2030-03-09")
        // An upcoming card shows its title and kick-off time.
        assertEquals(listOf("Championnat Handball", "18:00"), listOf(R.id.title, R.id.time).map { upcoming.text(it) })
        // Drawables loaded separately are distinct objects, but those from the same resource share
        // one constant state, so the icon is compared that way.
        assertEquals(AppCompatResources.getDrawable(main, R.drawable.ic_hand)!!.constantState,
            upcoming.findViewById<ImageView>(R.id.appCompatImageButton).drawable.constantState)

        val cup = main.match("2025-03-01")
        // A played cup match that ended level shows both scores and the penalty line.
        assertEquals(listOf("1", "1", "Tirs au but : 4 - 3"), listOf(R.id.score1, R.id.score2, R.id.penalties).map { cup.text(it) })
        assertEquals(View.VISIBLE, cup.findViewById<View>(R.id.penalties).visibility)
        val league = main.match("2025-02-15")
        // A league match has no penalty line, so the view is GONE rather than left empty.
        assertEquals(View.GONE, league.findViewById<View>(R.id.penalties).visibility)
        // Scorers are split into two lists, one per side, and each entry carries the name and the
        // minute.
        assertEquals(listOf("N. Dali  '23", "R. Kamel  '88"), league.goals(R.id.first_goals))
        assertEquals(listOf("S. Farah  '61"), league.goals(R.id.second_goals))
    }

    @Test
    fun calendarBySportFallsBackToPlayedMatchesWhenNoneIsAhead() {
        val main = calendarTab("calendar.sport@mail.example")
        // This sport has one played match and none ahead; its calendar must still show that one
        // match rather than stay empty.
        main.sportCalendar(R.id.other_sport_btn)
        assertEquals(listOf("2025-02-18"), main.dates())
        assertEquals(listOf("78", "70"), listOf(R.id.score1, R.id.score2).map { main.match("2025-02-18").text(it) })
    }

    @Test
    fun theCalendarTabListsWholeAgainWhenComingBackFromASport() {
        val main = calendarTab("calendar.back@mail.example")
        assertEquals(allDates, main.dates())

        main.sportCalendar(R.id.foot_btn)
        assertEquals(footballDates, main.dates())
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Presses back until the nav controller is on the sport tab again, however many entries
        // the sport calendar pushed.
        while (host.navController.currentDestination!!.id != R.id.sport) main.onBackPressedDispatcher.onBackPressed()
        // Back on the tab, the full list must return rather than the football-only one.
        assertEquals(allDates, main.dates())
    }

    @Test
    fun aRecreatedCalendarViewAddsNoPageTwice() {
        val controller = mainActivity("calendar.again@mail.example")
        var main = controller.get()
        main.tab(R.id.sport)
        assertTrue(idleUntil { main.list().adapter!!.itemCount == 8 }) // page 1, then -1 and 2 as it shows
        main.tab(R.id.home)
        // Waits until the calendar view is gone, so the next tap on the tab builds a new view.
        idleUntil { main.findViewById<View>(R.id.calendar_recycler) == null }
        main.tab(R.id.sport)
        // The new view must list each date once; a page added a second time would repeat headers
        // and fail the comparison.
        assertEquals(allDates, main.dates())

        main.sportCalendar(R.id.foot_btn)
        // 6 is the number of footballDates, so the football calendar is fully paged before the
        // activity is recreated.
        assertTrue(idleUntil { main.list().adapter!!.itemCount == 6 })
        main = controller.recreate().get() // turning the device: MainActivity then opens the chip's calendar again
        main.dates()
        main.onBackPressedDispatcher.onBackPressed() // back to the calendar shown before the turn
        // The calendar restored by back must hold the football dates once each, with no pages
        // doubled by the recreation.
        assertEquals(footballDates, main.dates())
    }
}
