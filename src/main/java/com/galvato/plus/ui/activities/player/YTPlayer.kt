package com.galvato.plus.ui.activities.player

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.galvato.plus.databinding.ActivityYtplayerBinding
import f9.e
import g9.a_2
import g9.d_2
import k9.f_2

class YTPlayer : AppCompatActivity() {

    lateinit var binding : ActivityYtplayerBinding
    var url = ""
    var isFullScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityYtplayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        url = intent.getStringExtra("url").toString()
        // Keeps only the text after the last '/', e.g. "a/b/xyz" gives "xyz"; with no '/',
        // lastIndexOf is -1, so the whole string stays.
        url = url.substring(url.lastIndexOf("/")+1)
        // The player view receives this activity's lifecycle events from here on.
        lifecycle.addObserver(binding.youtubePlayerView)


        val optionsBuilder = h9.a_2.a_3()
        optionsBuilder.a("controls", 0)
        val options = h9.a_2(optionsBuilder.a)


        val youtubePlayerView = binding.youtubePlayerView
        // If j is set, this stops with the exception before g is called, and the message names the
        // setting that must be false.
        if (youtubePlayerView.j) {
            throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false")
        }
        youtubePlayerView.h.g(listener, true, options)
    }



    /**
     * Built at construction, before onCreate, so onReady reads url and binding only after onCreate
     * has assigned them.
     */
    val listener: d_2 = object : a_2() {

        override fun onReady(youTubePlayer: e) {
            // Local copy taken when onReady runs, after the trimming in onCreate.
            var url = url
            val playerUiController = f_2(binding.youtubePlayerView, youTubePlayer)
            playerUiController.n.setShowBufferingProgress(false)
            playerUiController.f.visibility = View.GONE
            playerUiController.h.visibility = View.GONE
            playerUiController.j.visibility = View.GONE



            playerUiController.p = View.OnClickListener { view: View ->
                toggleFullScreen()
            }
            binding.youtubePlayerView.setCustomPlayerUi(playerUiController.c)

            youTubePlayer.d(url, 0f);





        }

        private fun toggleFullScreen() {
            // isFullScreen is flipped after the request, so it records the orientation just asked
            // for; if the change recreates the activity, it starts again at false.
            requestedOrientation = if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            isFullScreen = !isFullScreen

        }
    }


}
