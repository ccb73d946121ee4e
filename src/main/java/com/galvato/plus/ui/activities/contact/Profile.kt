/*
 * Shows the signed-in user's name and ID from shared preferences, a notification switch, and links
 * to the contact, privacy, purchase and login screens. The switch's stored state is read once in
 * onCreate and kept in fcm. In onDestroy the switch is compared with fcm, and the preference is
 * written only if the user changed it. The package section is rebuilt in every onResume from
 * App.hasPackage, so it is current again after the user comes back from Packs.
 */
package com.galvato.plus.ui.activities.contact

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galvato.plus.R
import com.galvato.plus.databinding.ActivityProfileBinding
import com.galvato.plus.repositories.App
import com.galvato.plus.ui.activities.BaseActivity
import com.galvato.plus.ui.activities.login.NewLogin
import com.galvato.plus.ui.activities.payment.Packs

class Profile : BaseActivity() {

    private lateinit var binding: ActivityProfileBinding
    /**
     * FCM_ON as it was when the screen opened; it defaults to true when the key is missing.
     */
    private var fcm = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before the prefs reads below.
        prefs = getSharedPreferences("GalvatoPrefs", MODE_PRIVATE)
        binding.username.text = prefs.getString("NAME", "")
        // user_id_value is a format string whose argument is the stored USER_ID, or an empty
        // string if none is saved.
        binding.userId.text =
            getString(R.string.user_id_value, prefs.getString("USER_ID", ""))
        fcm = prefs.getBoolean("FCM_ON", true)
        binding.notification.setChecked(fcm)
        setupEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Writes only when the switch differs from the opening value; apply() saves in the
        // background instead of blocking the teardown.
        if (fcm != binding.notification.isChecked) {
            val editor = prefs.edit()
            editor.putBoolean("FCM_ON", binding.notification.isChecked)
            editor.apply()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on creation, so a purchase made in Packs shows up without
        // recreating this screen.
        setupPackage()
    }

    private fun setupEvents() {
        // Tapping anywhere on the row forwards to the switch, so it toggles as if the switch
        // itself was tapped.
        binding.notificationLayout.setOnClickListener { binding.notification.performClick() }
        binding.contact.setOnClickListener { startActivity(Intent(this, Contact::class.java)) }
        binding.policy.setOnClickListener { startActivity(Intent(this, Privacy::class.java)) }
        binding.logout.setOnClickListener { logout() }
        binding.icBack.setOnClickListener { finish() }
    }

    private fun setupPackage() {
        // 0 shows only the buy button, 1 shows the pack with its end date, and 2 shows the pack
        // retitled as pending with no date; any other value leaves the views as they are.
        when (App.hasPackage) {
            0 -> {
                binding.packRoot.visibility = View.GONE
                binding.btnBuy.visibility = View.VISIBLE
                binding.btnBuy.setOnClickListener { startActivity(Intent(this, Packs::class.java)) }
            }
            1 -> {
                binding.btnBuy.visibility = View.GONE
                binding.packEnd.text = App.packageDateEnd
                binding.packRoot.visibility = View.VISIBLE
            }
            2 -> {
                binding.btnBuy.visibility = View.GONE
                binding.packEnd.visibility = View.GONE
                binding.packTitle.text = getString(R.string.subscription_pending)
                binding.packRoot.visibility = View.VISIBLE
            }
        }
    }

    // Reorders a yyyy-MM-dd date; French shows it as dd-MM-yyyy.
    private fun getFormattedDate(date: String?): String {
        if (date.isNullOrEmpty()) return ""
        var dateNew: String? = null
        if (App.lang == "fr") {
            // Characters 0 to 3 are taken as the year, 5 to 6 as the month and 8 onward as the
            // day; a non-empty input shorter than 7 characters throws
            // StringIndexOutOfBoundsException.
            val day = date.substring(8)
            val month = date.substring(5, 7)
            val year = date.substring(0, 4)
            dateNew = "$day-$month-$year"
        } else {
            val year = date.substring(0, 4)
            val month = date.substring(5, 7)
            val day = date.substring(8)
            dateNew = "$year-$month-$day"
        }
        return dateNew
    }

    private fun logout() {
        val loginIntent = Intent(this, NewLogin::class.java)
        loginIntent.putExtra("logOut", "1")
        // Clearing the task with a new one removes this screen and everything under it, so Back
        // cannot return here after logout.
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(loginIntent)
        finish()
    }

}
