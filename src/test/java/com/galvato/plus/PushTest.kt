/*
 * Robolectric tests that hand FCM data messages straight to the MyFirebase service, then check the
 * notification it posts and where tapping it leads. push() turns string pairs into a RemoteMessage
 * and diffs the shadow NotificationManager's list from before and after to get the one new
 * notification. tap() starts MainActivity with the intent saved in that notification's
 * PendingIntent and waits for the next activity MainActivity starts. Pack state is moved between
 * steps through the "HAS_PACK" preference, App.hasPackage and TestSupport.buyPack.
 */
package com.galvato.plus

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.galvato.plus.TestSupport.app
import com.galvato.plus.TestSupport.nextStarted
import com.galvato.plus.TestSupport.prefs
import com.galvato.plus.fcm.MyFirebase
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.album.Album
import com.galvato.plus.ui.activities.details.Details
import com.galvato.plus.ui.activities.main.MainActivity
import com.galvato.plus.ui.activities.payment.Packs
import com.galvato.plus.ui.activities.player.YTPlayer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val service by lazy { Robolectric.buildService(MyFirebase::class.java).create().get() }
    /**
     * Shadow of the system NotificationManager, which push reads to find what the service posted.
     */
    private val notifications by lazy { shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) }

    @Before
    fun signedIn() {
        // Must run before signing in: it starts the local API server that registration in signedIn
        // calls.
        TestSupport.device()
        // These static fields outlive a single test in the same process; zeroing them stops an
        // earlier test's pack or menu choice from changing where a tap leads.
        App.hasPackage = 0
        MainActivity.lastCheckedMenu = 0
        MainActivity.lastCheckedSubMenu = 0
        // nanoTime makes each email unique, so every test registers a fresh account on the server.
        TestSupport.signedIn("push${System.nanoTime()}@mail.example")
    }

    /** Hands MyFirebase a data message as the FCM service would; returns the notification it posted. */
    private fun push(vararg data: Pair<String, String>): Notification {
        // Snapshot taken first, so that the difference below holds only what this message posted.
        val before = notifications.allNotifications
        // Every value goes in as a string, including numbers such as "type" and "article_id".
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        // single() fails the test if the message posted no notification or more than one.
        return (notifications.allNotifications - before.toSet()).single()
    }

    /** Taps the notification: MainActivity starts with its intent; returns what MainActivity opened next. */
    private fun tap(notification: Notification): Pair<MainActivity, Intent?> {
        // Copies the intent saved in the PendingIntent, as the system delivers it on tap; setup()
        // runs create, start and resume, so MainActivity handles that intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(shadowOf(notification.contentIntent).savedIntent)).setup().get()
        // Waits up to one second; null means MainActivity opened nothing, as when a payment is
        // pending.
        return main to nextStarted(1_000)
    }

    @Test
    fun freeArticlePushOpensDetails() {
        // Type "3" with payed "0" is a free article; the string "12" must reach Details as the int
        // extra articleID.
        val notification = push("title" to "But !", "message" to "Victoire", "type" to "3", "notification_id" to "7",
            "article_id" to "12", "payed" to "0")
        assertEquals(MyFirebase.NOTIFICATION_CHANNEL_ID, notification.channelId)
        assertEquals("But !" to "Victoire", notification.extras.getString(Notification.EXTRA_TITLE) to
            notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(Notification.BigTextStyle::class.java.name, notification.extras.getString(Notification.EXTRA_TEMPLATE))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        val opened = tap(notification).second!!
        assertEquals(Details::class.java.name to 12, opened.component!!.className to opened.getIntExtra("articleID", 0))
    }

    @Test
    fun paidVideoPushFollowsThePackState() {
        val video = push("title" to "Vidéo", "message" to "Résumé", "type" to "4", "notification_id" to "8",
            "video_link" to "https://youtu.be/abc", "payed" to "1")
        // With hasPackage zeroed in @Before, the paid video leads to the Packs screen.
        assertEquals(Packs::class.java.name, tap(video).second!!.component!!.className)

        // With HAS_PACK set to 2, the same tap starts nothing and shows the payment_processing
        // dialog instead.
        prefs().edit().putInt("HAS_PACK", 2).commit()
        assertNull(tap(video).second)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.payment_processing), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text)

        // buyPack saves a bought pack, after which video_link reaches YTPlayer as "url".
        TestSupport.buyPack()
        val opened = tap(video).second!!
        assertEquals(YTPlayer::class.java.name to "https://youtu.be/abc", opened.component!!.className to opened.getStringExtra("url"))
    }

    @Test
    fun galleryPushOpensTheAlbumAndPodcastPushTheTab() {
        // The pipe-separated "galleries" value should reach Album as a three-item "images" list,
        // in order.
        val gallery = push("title" to "Photos", "message" to "Le match", "type" to "5", "notification_id" to "9",
            "galleries" to "a.jpg|b.jpg|c.jpg", "payed" to "0")
        val album = tap(gallery).second!!
        assertEquals(Album::class.java.name, album.component!!.className)
        assertEquals(arrayListOf("a.jpg", "b.jpg", "c.jpg"), album.getStringArrayListExtra("images"))

        // Type "6" carries no target fields; the tap switches MainActivity's nav host to the
        // podcast destination, checked on the activity rather than on a started intent.
        val podcast = push("title" to "Podcast", "message" to "Épisode", "type" to "6", "notification_id" to "10")
        val main = tap(podcast).first
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.podcast, host.navController.currentDestination!!.id)
    }

    @Test
    fun packPushStoresTheSentState() {
        val pack = push("title" to "Abonnement", "message" to "En attente", "type" to "2", "notification_id" to "11",
            "has_package" to "2", "subscription_date_end" to "2099-12-31")
        // The pack fields are stored when the message arrives, before any tap.
        assertEquals(2 to "2099-12-31", prefs().getInt("HAS_PACK", 0) to prefs().getString("PACK_END", ""))
        // Cleared so the next check shows that tapping stores the sent state again and sets
        // App.hasPackage too.
        prefs().edit().remove("HAS_PACK").remove("PACK_END").commit()
        tap(pack)
        assertEquals(2 to "2099-12-31", prefs().getInt("HAS_PACK", 0) to prefs().getString("PACK_END", ""))
        assertEquals(2, App.hasPackage)
    }

    @Test
    fun picturePushWhosePictureDoesNotLoadIsPostedAsText() {
        // The image URL points at a missing path on the local server; the notification must still
        // post, as BigTextStyle text with its title and message.
        val notification = push("title" to "Photo", "message" to "Le but", "type" to "1", "notification_id" to "13",
            "image" to "${TestSupport.baseUrl}images/missing.jpg")
        assertEquals("Photo" to "Le but", notification.extras.getString(Notification.EXTRA_TITLE) to
            notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(Notification.BigTextStyle::class.java.name, notification.extras.getString(Notification.EXTRA_TEMPLATE))
    }

    @Test
    fun textPushAfterAPicturePushIsText() {
        // Sent directly rather than through push, without a notification_id, so what it posts is
        // not checked; it only precedes the text message below.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Photo"); putString("message", "Image"); putString("type", "1")
            putString("image", "https://localhost:1/missing.jpg")
        }))
        // A type "1" message without an image after the picture message must still be posted in
        // BigTextStyle.
        val text = push("title" to "Texte", "message" to "Sans image", "type" to "1", "notification_id" to "12")
        assertEquals(Notification.BigTextStyle::class.java.name, text.extras.getString(Notification.EXTRA_TEMPLATE))
    }
}
