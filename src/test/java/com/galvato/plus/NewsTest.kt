/*
 * Robolectric tests for the news side of the app: the home list and its paging, the next-match
 * card, the per-sport list, opening articles under the paid rule, the Details screen, push-started
 * details, a rejected session, and the offline and failed-request states. device() runs before
 * each test and resets App's home cache, its page counter and MainActivity's static tab memory,
 * because all of these outlive a single test in the same process. Most tests get a screen from
 * signedInMain and then read it through list(count), which idles until the recycler holds that
 * many rows. Pages load when the list is scrolled to its last row, so the row count grows from 5
 * to 9 to 11.
 */
package com.galvato.plus

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvato.plus.TestSupport.app
import com.galvato.plus.TestSupport.idleUntil
import com.galvato.plus.TestSupport.launch
import com.galvato.plus.adapters.HomeAdapter
import com.galvato.plus.models.Article
import com.galvato.plus.models.MatchCalendar
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.details.Details
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.payment.Packs
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Before
    fun device() {
        TestSupport.device()
        // App keeps loaded home pages in static fields. Without this reset, an earlier test's
        // pages would show at once and every row count below would be wrong.
        App.homeArticlesCache.clear()
        App.homeLoadedPages = 0
        App.hasPackage = 0
        MainActivity.lastCheckedMenu = 0 // MainActivity's tab state is static: a tab left checked by an earlier test
        MainActivity.lastCheckedSubMenu = 0 // would turn this test's tab tap into a reselection
    }

    /** The news list on screen (Home's or FilteredHome's), once it holds [count] rows. */
    private fun MainActivity.list(count: Int): RecyclerView {
        // The safe calls cover the moments before the recycler or its adapter exist. If the count
        // is never reached, idleUntil returns false and the test fails here rather than at a
        // later, less clear assertion.
        assertTrue(idleUntil { findViewById<RecyclerView>(R.id.home_recycler)?.adapter?.itemCount == count })
        return findViewById(R.id.home_recycler)
    }

    @Test
    fun homeShowsPagesWithTheNextMatchAndKeepsThemOnReturn() {
        val main = signedInMain("news.home@mail.example")
        // The first page gives five rows. Row 1 is the next-match card placed between articles, so
        // articles and match cards share this adapter.
        var list = main.list(5)
        assertEquals("Le club s'impose en fin de match", list.item(0).text(R.id.desc))
        assertEquals("Football", list.item(0).text(R.id.label2))
        assertTrue(list.item(0).findViewById<View>(R.id.article_image).getTag(R.id.glide_custom_view_target_tag)
            .toString().contains("model=https://cdn.example/images/articles/1.jpg"))
        val match = list.item(1)
        assertEquals(listOf("Ligue 1", "2030-03-08", "16:00"), listOf(R.id.title, R.id.date, R.id.time).map { match.text(it) })
        // Scrolling to the last row asks for the next page: the first scroll takes the list from 5
        // to 9 rows, and the second takes it to 11.
        list.scrollToPosition(4)
        list = main.list(9)
        list.scrollToPosition(8)
        list = main.list(11)
        list.scrollToPosition(10)
        // The predicate is never true, so this idles the full second. That gives a fourth page
        // request the chance to happen, and the counter shows that none did.
        idleUntil(1_000) { false }
        assertEquals("the last page stops paging", 3, App.homeLoadedPages)

        val tabs = main.findViewById<BottomNavigationView>(R.id.tabs)
        // Moving to another tab removes the home list from the screen. Coming back must rebuild
        // all 11 rows from App's cache without loading from the first page again.
        tabs.selectedItemId = R.id.sport
        idleUntil { main.findViewById<View>(R.id.home_recycler) == null }
        tabs.selectedItemId = R.id.home
        assertEquals("Volley : calendrier de la phase retour", main.list(11).item(10).text(R.id.desc))
    }

    @Test
    fun playedNextMatchShowsItsScoresAndPenaltiesOnlyWhenThereWereAny() {
        val list = signedInMain("news.played@mail.example").list(5)
        // This is a match that has been played. penalties is the only argument that changes
        // between the two cards, and the trailing 4 and 3 come out as the shootout text "4 - 3".
        fun played(penalties: Int?) = MatchCalendar(3, "", "Club Phénix", 1, "", "Stade Sud", 1, "2025-03-01", "Coupe", 1,
            "17:30:00", 0, 0, emptyList(), emptyList(), penalties, 4, 3)
        val adapter = list.adapter as HomeAdapter
        // addFirstPage replaces the rows. Cached articles 0 and 2 surround the built match, so row
        // 1 is the card under test.
        adapter.addFirstPage(mutableListOf(App.homeArticlesCache[0], played(1), App.homeArticlesCache[2]))
        var card = list.item(1)
        assertEquals(listOf("1", "1", "Tirs au but : 4 - 3"), listOf(R.id.score1, R.id.score2, R.id.penalties).map { card.text(it) })
        assertTrue(card.shown(R.id.penalties))
        // The same card with null penalties must hide the shootout line completely (GONE), not
        // just leave it empty.
        adapter.addFirstPage(mutableListOf(App.homeArticlesCache[0], played(null), App.homeArticlesCache[2]))
        card = list.item(1)
        assertEquals(View.GONE, card.findViewById<View>(R.id.penalties).visibility)
    }

    @Test
    fun newsBySportListsOnlyThatSportPageByPage() {
        val main = signedInMain("news.sport@mail.example")
        // The test waits for the home page before tapping a sport. The sport list reuses the
        // home_recycler id, so list(4) below reads the sport list.
        main.list(5)
        main.findViewById<View>(R.id.foot_btn).performClick()
        val list = main.list(4)
        assertEquals("Mercato : deux arrivées au milieu", list.item(1).text(R.id.desc))
        // Scrolling to the sport list's last row loads its second page, which adds one row (4 to
        // 5).
        list.scrollToPosition(3)
        assertEquals("Le point médical avant le choc", main.list(5).item(4).text(R.id.desc))
    }

    @Test
    fun aFailedNextPageIsAskedAgainAndNewsBySportListsFromItsFirstPageWhenComingBack() {
        val main = signedInMain("news.retry@mail.example")
        val list = main.list(5)
        // This records the positions of inserted rows. It shows that the page which failed is
        // inserted once after the retry, with no duplicate rows.
        val inserted = list.insertions()
        // Requests fail while the block runs, so this scroll's page request fails. Scrolling away
        // and back to row 4 must ask for the same page again.
        failingRequests { list.scrollToPosition(4) }
        list.scrollToPosition(0)
        idleUntil(300) { false }
        list.scrollToPosition(4)
        main.list(9)
        // Exactly positions 5 to 8: one four-row page, added only once.
        assertEquals(listOf(5, 6, 7, 8), inserted)

        main.findViewById<View>(R.id.foot_btn).performClick()
        val foot = main.list(4)
        failingRequests { foot.scrollToPosition(3) }
        foot.scrollToPosition(0)
        idleUntil(300) { false }
        foot.scrollToPosition(3)
        main.list(5)
        // After going to handball and back, the football list starts again from its first page (4
        // rows), not from the 5 rows it had loaded.
        main.findViewById<View>(R.id.hand_btn).performClick()
        idleUntil(500) { false }
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("Mercato : deux arrivées au milieu", main.list(4).item(1).text(R.id.desc))
    }

    @Test
    fun articlesOpenByThePaidRule() {
        val main = signedInMain("news.paid@mail.example")
        val list = main.list(5)
        // Article 1 is free and article 3 is paid. The paid icon shows only on the paid one.
        assertTrue(!list.item(0).shown(R.id.ic_payed) && list.item(2).shown(R.id.ic_payed))

        // A free article opens Details at once, with the article as the mainArticle extra. The
        // paid one goes through paidRuleOpens and ends with article 2.
        list.item(0).performClick()
        assertEquals(1, started().getParcelableExtra<Article>("mainArticle")!!.id)
        assertEquals(2, paidRuleOpens { list.item(2).performClick() }.getParcelableExtra<Article>("mainArticle")!!.id)
    }

    @Test
    fun detailsShowsTheArticleWithRelatedOnesThatOpenByThePaidRule() {
        val main = signedInMain("news.details@mail.example")
        main.list(5).item(0).performClick()
        val intent = started()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        // The first Details launch runs without a network. Tapping a related slot that never
        // filled must start nothing and must not crash. The network is then restored for the
        // second launch.
        shadowOf(connectivity).setActiveNetworkInfo(null) // offline, the related articles never come: their slots open nothing
        launch<Details>(intent).window.decorView.findViewById<View>(R.id.related_image1).performClick()
        shadowOf(connectivity).setActiveNetworkInfo(network)
        val details = launch<Details>(intent)
        val page = details.window.decorView
        // Related titles arrive after the main article, so the test waits for the first one before
        // reading the page.
        assertTrue(idleUntil { page.text(R.id.related_title1).isNotEmpty() })
        assertEquals("Le club s'impose en fin de match", page.text(R.id.main_title))
        // The date is shown day first, with dashes.
        assertEquals("02-03-2025", page.text(R.id.top_section_date))
        assertTrue(page.text(R.id.main_description).startsWith("Une victoire arrachée"))
        assertEquals("Mercato : deux arrivées au milieu", page.text(R.id.related_title1))
        assertEquals("Les jeunes remportent le derby", page.text(R.id.related_title3))
        assertTrue(page.shown(R.id.ic_payed1) && !page.shown(R.id.ic_payed3) && page.shown(R.id.related_image4))

        // Related 1 is paid and this account has no pack (hasPackage is 0), so tapping it opens
        // Packs.
        page.findViewById<View>(R.id.related_image1).performClick()
        assertEquals(Packs::class.java.name, started().component!!.className)
        // Related 3 is free, so Details switches to it in place. Its related list then reloads,
        // with the first home article now in slot 1.
        page.findViewById<View>(R.id.related_image3).performClick()
        assertEquals("Les jeunes remportent le derby", page.text(R.id.main_title))
        assertTrue(idleUntil { page.text(R.id.related_title1) == "Le club s'impose en fin de match" })
    }

    @Test
    fun detailsStartedFromAPushLoadsTheArticleById() {
        TestSupport.signedIn("news.push@mail.example")
        // Push extras on MainActivity's intent make it start Details. Details then loads article 3
        // by its id alone.
        launch<MainActivity>(Intent(app, MainActivity::class.java)
            .putExtra("notificationID", "9").putExtra("article_id", "3").putExtra("payed", "0"))
        val page = launch<Details>(started()).window.decorView
        assertTrue(idleUntil { page.text(R.id.main_title) == "Handball : qualification pour le dernier carré" })
        assertEquals("Handball : le gardien élu joueur du mois", page.text(R.id.related_title1))
    }

    @Test
    fun rejectedSessionLogsOutToNewLogin() {
        // The stored session and App's token are both "Bearer expired". MainActivity must answer
        // by sending the user to NewLogin with logOut set to "1".
        TestSupport.prefs().edit().putBoolean("CONNECTED", true).putString("ACCESS_TOKEN", "Bearer expired").commit()
        App.userToken = "Bearer expired"
        launch<MainActivity>(Intent(app, MainActivity::class.java))
        val next = started()
        assertEquals(NewLogin::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("logOut"))
    }

    @Test
    fun noNetworkSaysSoAndAFailedRequestShowsTheEmptyState() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        // With no active network, signing in to main shows the check_internet toast.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        signedInMain("news.offline@mail.example")
        assertEquals(app.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast())

        shadowOf(connectivity).setActiveNetworkInfo(network)
        App.userToken = "Bearer \n" // OkHttp refuses the header: the request fails before reaching the server
        // With the network back but a token that breaks the request, the failure must end in the
        // no_items empty state.
        val main = launch<MainActivity>(Intent(app, MainActivity::class.java))
        assertTrue(idleUntil { main.findViewById<View>(R.id.no_items).visibility == View.VISIBLE })
    }
}
