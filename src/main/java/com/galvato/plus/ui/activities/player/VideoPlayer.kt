/*
 * Plays a video from the address passed in the "url" intent extra, in a full-screen window with no
 * title. onCreate gives the parsed address to a VideoView, attaches a MediaController for play,
 * pause and seek, and starts playback. It also registers listeners that show a toast when playback
 * ends or fails.
 */
package com.galvato.plus.ui.activities.player

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.MediaController
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.galvato.plus.databinding.ActivityVideoPlayerBinding

class VideoPlayer : AppCompatActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding
    private var url = ""

    private val videoUrl = "https://media.example/videos/player.mp4"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both window changes come before setContentView, because window features must be
        // requested before any content is added.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, toString turns null into the string "null", and that string is
        // parsed and handed to the VideoView as it is.
        url = intent.getStringExtra("url").toString()


        val uri = Uri.parse(url)

        binding.videoView.setVideoURI(uri)

        // Create an object of media controller class
        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding.videoView)

        // Set MediaController for VideoView object
        mediaController.setMediaPlayer(binding.videoView)
        binding.videoView.setMediaController(mediaController)
        // start can be called before the video is prepared; the VideoView begins playing once
        // preparation finishes.
        binding.videoView.start()


        binding.videoView.setOnCompletionListener {

            onPlaybackCompleted(this,it)

        }

        binding.videoView.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
            // displays a toast message if any error occurs during video playback
            Toast.makeText(
                applicationContext,
                "An Error Occurred " + "While Playing Video.",
                Toast.LENGTH_LONG
            ).show()
            // Returning false tells the player that this listener has not handled the error.
            false
        })
    }

    private fun onPlaybackCompleted(videoPlayer: VideoPlayer, mp: MediaPlayer?) {
        Toast.makeText(
            videoPlayer.applicationContext,
            "Video completed.",
            Toast.LENGTH_LONG
        ).show()
    }

}
