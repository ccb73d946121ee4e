/*
 * Turns incoming Firebase data messages into system notifications, and logs each new registration
 * token. onMessageReceived checks the payload's "image" entry: when it has text,
 * prepareBigStyleNotification downloads and decodes that picture and passes it on; otherwise
 * prepareNotification is called directly with no picture. The private path field is the state
 * shared along this route: it is set before prepareNotification runs, and prepareNotification
 * reads it to choose the picture or text style. prepareNotification then sets up the channel,
 * attaches a tap intent to MainActivity whose extras depend on the "type" entry, and posts the
 * result.
 */
package com.galvato.plus.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.galvato.plus.R
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.main.MainActivity
import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.Random
import java.net.HttpURLConnection

class MyFirebase : FirebaseMessagingService() {
    companion object{
        /**
         * The channel is created and every notification is built with this ID, so the two must
         * stay equal.
         */
        const val NOTIFICATION_CHANNEL_ID = "Galvato 2.0"
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("onMessageReceived :", "Fcm data payload: $remoteMessage")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.e("onMessageReceived :", "Fcm data payload: " + remoteMessage.data)

            // Both checks must pass. A missing entry makes the length fall back to -1, and an
            // entry with no characters has length 0, so either case takes the text branch.
            if ((remoteMessage.data["image"] != null) && ((remoteMessage.data["image"]?.length?:-1) > 0)) {
                // path must be set before prepareBigStyleNotification runs, because it reads path
                // as the URL and prepareNotification later reads it as the style switch.
                path = remoteMessage.data["image"].toString()
                prepareBigStyleNotification(remoteMessage.data)
            } else {
                // Resetting here stops a value left by an earlier call on this instance from
                // switching a text-only message to the picture style.
                path = ""
                prepareNotification(remoteMessage.data,null)
            }

        }

    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is only logged; nothing here sends or stores it.
        Log.e("onNewToken :", token)
    }

    /**
     * Holds the image URL of the message being handled, or nothing for none. prepareNotification
     * treats any non-empty value as a request for the picture style.
     */
    private var path: String = ""
    private fun prepareBigStyleNotification(map: Map<String, String>) {
        // An IOException from parsing the URL, connecting or reading is logged, and the message is
        // posted as text without its picture. http and https URLs both load.
        try {
            val url = URL(path)
            val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
            connection.setDoInput(true)
            // 1000 * 60 * 5 = 300000 ms, so the connect and the read may each wait up to five
            // minutes before a timeout, which is an IOException, ends the download.
            connection.setConnectTimeout((1000 * 60 * 5))
            connection.setReadTimeout((1000 * 60 * 5))
            connection.connect()
            val input: InputStream = connection.getInputStream()
            // decodeStream returns null for bytes it cannot decode, so bitmap may be null from
            // here on.
            val bitmap = BitmapFactory.decodeStream(input)
            prepareNotification(map,bitmap)
            // The bitmap is already fully decoded by this point, so closing the connection after
            // posting does not affect the notification.
            connection.disconnect()
        } catch (e: IOException) {
            Log.e("Firebase Exception :", e.message.toString())
            // Clearing path makes prepareNotification use the text style instead of a picture
            // style with no bitmap.
            path = ""
            prepareNotification(map, null)
        }
    }

    private fun prepareNotification(map: Map<String, String>, bitmap: Bitmap?) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android 8.0 a notification must name a channel, so the channel is created on every
        // call. For an ID that already exists, the system keeps the channel's importance, lights
        // and vibration, and updates only texts such as the description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Check if SDK >= Oreo
            val importance = NotificationManager.IMPORTANCE_HIGH //Set the importance level
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Notification", importance
            )
            //Customize notification channel
            notificationChannel.description = "Notification pour toutes les nouveautés de l'EST."
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            // Vibration starts after 0 ms and lasts 400 ms.
            notificationChannel.vibrationPattern = longArrayOf(0, 400)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val notificationBuilder = NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID)
        // Auto-cancel on tap
        notificationBuilder.setAutoCancel(true)
         // DEFAULT_ALL asks for the default sound, vibration and lights. It takes effect before
         // Android 8.0, where the channel settings above do not apply.
         notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
         notificationBuilder.setWhen(System.currentTimeMillis())
        notificationBuilder.setSmallIcon(R.drawable.est_logo)
        // Title, text, sub text and accent color
        notificationBuilder.setContentTitle( map["title"] )
        notificationBuilder.setContentText( map["message"] )
        notificationBuilder.setSubText("Galvato")
        notificationBuilder.setColor(getColor(R.color.red_one))
        // Only an empty path gives the expanded text style. A non-empty path uses the picture
        // style even when bitmap is null.
        if (path == "") {
            notificationBuilder.setStyle(
                BigTextStyle().also {
                    it.bigText(map["message"])
                }
            )

        } else {

            notificationBuilder.setLargeIcon ( bitmap )

            // Priority only governs versions before Android 8.0; on later versions the channel's
            // IMPORTANCE_HIGH applies.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)

            // Expanded picture with its large icon, title and summary
            val pictureStyle: BigPictureStyle = BigPictureStyle()
            pictureStyle.bigPicture(bitmap)
            pictureStyle.bigLargeIcon(bitmap)
            pictureStyle.setBigContentTitle(map["title"])
            pictureStyle.setSummaryText(map["message"])

            notificationBuilder.setStyle(pictureStyle)
        }
        when {
            // Each branch builds an intent to MainActivity carrying notificationID plus extras for
            // its type. A missing type, or one other than "1" to "6", leaves the notification with
            // no tap intent.
            map["type"] == "1" -> {
                val resultIntent  = Intent(this,MainActivity::class.java)
                resultIntent.putExtra("notificationID",map["notification_id"])
                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The request code is the current time in milliseconds, cut to its low 32 bits by
                // toInt, so each notification gets its own PendingIntent. Otherwise a match on
                // intent and request code would return the existing one, and FLAG_IMMUTABLE keeps
                // that one's old extras unchanged.
                val resultPendingIntent  =
                    PendingIntent.getActivity(
                        this,
                        System.currentTimeMillis().toInt(),
                        resultIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                notificationBuilder.setContentIntent(resultPendingIntent)
            }
            map["type"] == "2" -> {

                val resultIntent  = Intent(this,MainActivity::class.java)
                resultIntent.putExtra("notificationID",map["notification_id"])
                resultIntent.putExtra("pack",map["has_package"])
                // toString on a missing entry yields the text "null", while App.packageDateEnd
                // below stores empty text in the same case.
                resultIntent.putExtra("packageDateEnd",map["subscription_date_end"].toString())


                // These writes run when the message arrives, not when the notification is tapped.
                // A missing has_package counts as 1 and a missing end date as empty.
                App.hasPackage =  (map["has_package"] ?: "1").toInt()
                App.packageDateEnd = (map["subscription_date_end"] ?: "")
                // The same two values are saved under HAS_PACK and PACK_END in GalvatoPrefs so
                // they outlast the process; apply writes them in the background.
                val sesPref: SharedPreferences = applicationContext.getSharedPreferences("GalvatoPrefs", Context.MODE_PRIVATE)
                val mySharedPrefEditor: SharedPreferences.Editor = sesPref.edit()
                mySharedPrefEditor.putInt("HAS_PACK", App.hasPackage)
                mySharedPrefEditor.putString("PACK_END", App.packageDateEnd)
                mySharedPrefEditor.apply()
                mySharedPrefEditor.apply()

                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                val resultPendingIntent  =
                    PendingIntent.getActivity(
                        this,
                        System.currentTimeMillis().toInt(),
                        resultIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                notificationBuilder.setContentIntent(resultPendingIntent)


            }
            map["type"] == "3" -> {
                val resultIntent  = Intent(this,MainActivity::class.java)
                resultIntent.putExtra("notificationID",map["notification_id"])
                // article_id and payed pass on as the payload's raw strings, or null when absent.
                resultIntent.putExtra("article_id",map["article_id"])
                resultIntent.putExtra("payed",map["payed"])
                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                val resultPendingIntent  =
                    PendingIntent.getActivity(
                        this,
                        System.currentTimeMillis().toInt(),
                        resultIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                notificationBuilder.setContentIntent(resultPendingIntent)


            }
            map["type"] == "4" -> {
                val resultIntent  = Intent(this,MainActivity::class.java)
                resultIntent.putExtra("notificationID",map["notification_id"])
                resultIntent.putExtra("video_link",map["video_link"])
                resultIntent.putExtra("payed",map["payed"])
                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                val resultPendingIntent  =
                    PendingIntent.getActivity(
                        this,
                        System.currentTimeMillis().toInt(),
                        resultIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                notificationBuilder.setContentIntent(resultPendingIntent)


            }
            map["type"] == "5" -> {
                val resultIntent  = Intent(this,MainActivity::class.java)
                resultIntent.putExtra("notificationID",map["notification_id"])
                // The galleries entry travels under the differently named extra "images".
                resultIntent.putExtra("images",map["galleries"])
                resultIntent.putExtra("payed",map["payed"])
                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                val resultPendingIntent  =
                    PendingIntent.getActivity(
                        this,
                        System.currentTimeMillis().toInt(),
                        resultIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                notificationBuilder.setContentIntent(resultPendingIntent)


            }
            map["type"] == "6" -> {
                val resultIntent  = Intent(this,MainActivity::class.java)
                resultIntent.putExtra("notificationID",map["notification_id"])
                // The podcast extra is the fixed text "true", not a boolean, so readers must fetch
                // it as a String.
                resultIntent.putExtra("podcast","true")
                resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                val resultPendingIntent  =
                    PendingIntent.getActivity(
                        this,
                        System.currentTimeMillis().toInt(),
                        resultIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                notificationBuilder.setContentIntent(resultPendingIntent)


            }
        }
        // A random ID per post means a new message normally adds a notification instead of
        // replacing an earlier one that has the same ID.
        notificationManager.notify(
            Random().nextInt(),
            notificationBuilder.build()
        )

    }

}
