/*
 * Covers the gallery tab, the gallery filtered by sport, opening a free album in its slider,
 * opening a paid one, and logging out when the session is refused. The gallery cache, its page
 * counter, the pack state, the token and the checked tab are static. @Before resets them so no
 * test sees another's state. albums() waits until the grid holds the expected number of cards, so
 * checks run on a fully paged grid. open() taps a card's image, which is what opens an album.
 */
package com.galvato.plus

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvato.plus.TestSupport.idleUntil
import com.galvato.plus.TestSupport.launch
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.album.Album
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    @Before
    fun device() {
        TestSupport.device()
        App.galleryCache.clear()
        App.galleryLoadedPages = 0
        App.hasPackage = 0
        App.userToken = ""
        MainActivity.lastCheckedMenu = 0
    }

    /** The album grid on screen (Gallery's or FilteredGallery's), once it holds [count] cards. */
    private fun MainActivity.albums(count: Int): RecyclerView {
        // assertTrue fails the test if the count is not reached in time; the safe calls let the
        // wait begin before the grid or its adapter exists.
        assertTrue(idleUntil { findViewById<RecyclerView>(R.id.gallery_recycler)?.adapter?.itemCount == count })
        return findViewById(R.id.gallery_recycler)
    }

    private fun View.open() = findViewById<View>(R.id.album_img).performClick()

    @Test
    fun galleryTabShowsAlbumCardsPagedToTheEndAndKeepsThemOnReturn() {
        val main = signedInMain("gallery.tab@mail.example")
        main.tab(R.id.gallery)
        var albums = main.albums(5)
        assertEquals("Club Phénix - Union des Collines", albums.item(0).text(R.id.album_title))
        // ic_payed marks a paid album: card 0 is free and card 1 is paid, which the slider and
        // paid-album tests below rely on.
        assertTrue(!albums.item(0).shown(R.id.ic_payed) && albums.item(1).shown(R.id.ic_payed))
        assertEquals("Basket : soirée à domicile", albums.item(4).text(R.id.album_title))
        idleUntil(1_000) { false }
        // After one more second with the grid at its end, the counter must still be 2, so no
        // request is made past the last page.
        assertEquals("the last page stops paging", 2, App.galleryLoadedPages)

        main.tab(R.id.home)
        // Waits until the gallery view is gone, so returning to the tab builds a new view.
        idleUntil { main.findViewById<View>(R.id.gallery_recycler) == null }
        main.tab(R.id.gallery)
        albums = main.albums(5)
        assertEquals("Handball : la qualification", albums.item(2).text(R.id.album_title))
        // The cache still holds 5 albums after the return, so coming back did not add a page a
        // second time.
        assertEquals(5, App.galleryCache.size)
    }

    @Test
    fun galleriesBySportShowOnlyThatSport() {
        val main = signedInMain("gallery.sport@mail.example")
        // A sport button followed by the gallery chip opens that sport's gallery, which must list
        // only its 2 albums.
        main.findViewById<View>(R.id.foot_btn).performClick()
        main.findViewById<View>(R.id.chip_gallery).performClick()
        val albums = main.albums(2)
        assertEquals(listOf("Club Phénix - Union des Collines", "La fête des supporters"),
            (0..1).map { albums.item(it).text(R.id.album_title) })
    }

    @Test
    fun freeAlbumOpensInTheSliderWhoseDotFollowsThePage() {
        val main = signedInMain("gallery.free@mail.example")
        main.tab(R.id.gallery)
        main.albums(5).item(0).open()
        // The Album screen is built from the intent the card tap started, so it receives the same
        // extras.
        val album = launch<Album>(started())
        val pager = album.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(4, pager.adapter!!.count)
        val dots = album.findViewById<LinearLayout>(R.id.pager_dots)
        // A dot counts as selected when its drawable was made from slider_dot_selected; this is
        // read again on every call, so it follows the pager.
        fun selectedDots() = (0 until dots.childCount).filter {
            shadowOf((dots.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.slider_dot_selected
        }
        assertEquals(4, dots.childCount)
        // There is one dot per image, and the first page starts selected.
        assertEquals(listOf(0), selectedDots())
        pager.currentItem = 2
        // Moving the pager to page 2 must move the selection there alone, leaving dot 0
        // unselected.
        assertEquals(listOf(2), selectedDots())
        album.findViewById<View>(R.id.back_btn).performClick()
        // The back button must finish the Album activity.
        assertTrue(album.isFinishing)
    }

    @Test
    fun paidAlbumOpensOnlyWithAnActivePack() {
        val main = signedInMain("gallery.paid@mail.example")
        main.tab(R.id.gallery)
        // Card 1 is the paid album, shown with ic_payed in the grid test above.
        val paid = main.albums(5).item(1)
        val intent = paidRuleOpens { paid.open() }
        assertEquals(Album::class.java.name, intent.component!!.className)
        // The images extra carries that album's 3 pictures for the slider.
        assertEquals(3, intent.getStringArrayListExtra("images")!!.size)
    }

    @Test
    fun rejectedSessionLogsOutWithoutFreezingOrToasting() {
        var main = signedInMain("gallery.expired@mail.example")
        // The token is replaced after signing in, so the next gallery request is made with a
        // session the server refuses.
        App.userToken = "Bearer expired"
        main.tab(R.id.gallery)
        assertEquals(NewLogin::class.java.name, started().component!!.className)

        main = signedInMain("gallery.expired.sport@mail.example")
        main.findViewById<View>(R.id.foot_btn).performClick()
        // Waits for the sport screen to load with the valid token first, so only the gallery
        // chip's request meets the refused session.
        assertTrue(idleUntil { main.findViewById<View>(R.id.home_recycler) != null })
        App.userToken = "Bearer expired"
        main.findViewById<View>(R.id.chip_gallery).performClick()
        assertEquals(NewLogin::class.java.name, started().component!!.className)
        // Being sent to NewLogin must happen without any toast.
        assertNull(ShadowToast.getLatestToast())
    }
}
