/*
 * Shows the privacy policy by loading a fixed web page into the layout's WebView.
 */
package com.galvato.plus.ui.activities.contact

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvato.plus.databinding.ActivityPrivacyBinding

class Privacy : AppCompatActivity() {
    private lateinit var binding: ActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The page is loaded again each time onCreate runs, such as after rotation.
        binding.webView.loadUrl("https://club-app.example/privacy")
    }
}
