/*
 * Contact screen that turns taps on its mail and phone views into an email composer or the phone
 * dialer, using the address and number currently shown in the layout. onCreate inflates the
 * binding before setupUi attaches the listeners, because every handler reads its text through that
 * binding. Each handler reads the text at click time, so changing the text in the layout changes
 * the target without touching the code. Two views lead to each action, and the close button
 * finishes the activity.
 */
package com.galvato.plus.ui.activities.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.galvato.plus.databinding.ActivityContactBinding
import com.galvato.plus.ui.activities.BaseActivity

class Contact : BaseActivity() {
    private lateinit var binding: ActivityContactBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupUi()
    }

    /**
     * For calling correspondent number
     */
    private fun onCallNumberClick(contact: Contact, view: View) {
        callPhone(contact.binding.callNumber.text.toString())
    }

    /**
     * For calling correspondent number
     */
    private fun onCallCardClick(contact: Contact, view: View) {
        callPhone(contact.binding.callNumber.text.toString())
    }

    /**
     * For sending an email with correspondent address
     */
    private fun onMailCardClick(contact: Contact, view: View) {
        sendEmail(contact.binding.mailAddress.text.toString())
    }

    private fun onCloseClick(contact: Contact, view: View) {
        contact.finish()
    }

    private fun onMailTitleClick(contact: Contact, view: View) {
        sendEmail(contact.binding.mailAddress.text.toString())
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private fun callPhone(phoneString: String) {
        val phoneIntent =
            Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneString, null))
        startActivity(phoneIntent)
    }

    private fun sendEmail(email: String) {
        val recipients = arrayOf(email)

        // The mailto data with no address limits targets to email apps, while the recipient comes
        // from EXTRA_EMAIL.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "message/rfc822"
        emailIntent.data = Uri.parse("mailto:")

        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients)

        // The chooser lets the user pick the mail app; if no activity can be started, the catch
        // shows a long toast instead of crashing.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send Email..."))
            Log.e("Email Sending ... :", "Finished")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Vous n'avez pas d'application de mailing dans votre téléphone!", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The card and the title for mail, and the card and the number for phone, do the same thing,
     * so either view can be tapped.
     */
    private fun setupUi() {
        binding.mailCard.setOnClickListener { onMailCardClick(this, it) }
        binding.mailTitle.setOnClickListener { onMailTitleClick(this, it) }

        binding.callCard.setOnClickListener { onCallCardClick(this, it) }
        binding.callNumber.setOnClickListener { onCallNumberClick(this, it) }

        binding.closeBtn.setOnClickListener { onCloseClick(this, it) }

    }
}
