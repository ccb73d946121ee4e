/*
 * Plays a YouTube video in a full-screen activity, taking the video id from the "url" intent
 * extra. onCreate trims the extra down to its last path segment, binds the player view to the
 * activity lifecycle and initializes it with the native controls turned off. Once the player is
 * ready, the listener installs a reduced default UI, wires its full-screen button to flip the
 * screen orientation, and loads the video. The activity and the listener share isFullScreen to
 * track which orientation was requested last.
 */
package com.galvato.plus.ui.activities.player

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.galvato.plus.databinding.ActivityYtplayerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController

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
        url = url.substring(url.lastIndexOf("/")+1)
        lifecycle.addObserver(binding.youtubePlayerView)


        val optionsBuilder = IFramePlayerOptions.Builder()
        // Turns off the IFrame player's own controls, since the DefaultPlayerUiController set up
        // in onReady draws the controls instead.
        optionsBuilder.controls(0)
        val options = optionsBuilder.build()


        val youtubePlayerView = binding.youtubePlayerView
        // Throws IllegalStateException unless the view's 'enableAutomaticInitialization' is false.
        youtubePlayerView.initialize(listener, true, options)
    }



    /**
     * Created when the activity is constructed, so it already exists when onCreate passes it to
     * initialize.
     */
    val listener: YouTubePlayerListener = object : AbstractYouTubePlayerListener() {

        override fun onReady(youTubePlayer: YouTubePlayer) {
            val playerUiController = DefaultPlayerUiController(binding.youtubePlayerView, youTubePlayer)
            playerUiController.showBufferingProgress(false)
            playerUiController.showVideoTitle(false)
            playerUiController.showMenuButton(false)
            playerUiController.showYouTubeButton(false)



            playerUiController.setFullScreenButtonClickListener { view: View ->
                toggleFullScreen()
            }
            binding.youtubePlayerView.setCustomPlayerUi(playerUiController.rootView)

            youTubePlayer.loadVideo(url, 0f);





        }

        private fun toggleFullScreen() {
            // isFullScreen starts as false, so the first tap requests landscape and the next tap
            // requests portrait.
            requestedOrientation = if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            isFullScreen = !isFullScreen

        }
    }


}
