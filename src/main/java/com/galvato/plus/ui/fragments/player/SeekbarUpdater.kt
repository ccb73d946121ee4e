/*
 * Polls the Player's current MediaPlayer every 250 ms on its handler, moving the slider, clamped
 * at the duration, and the live-time label; it stops reposting once playback is not playing.
 */
package com.galvato.plus.ui.fragments.player

class SeekbarUpdater(private val player: Player) : Runnable {
    override fun run() {
        if (player.mediaPlayer.isPlaying) {
            val currentPosition = player.mediaPlayer.currentPosition
            if (currentPosition <= player.mediaPlayer.duration) {
                player.binding.seekbar.value = currentPosition.toFloat()
            } else {
                player.binding.seekbar.value = player.mediaPlayer.duration.toFloat()
            }
            player.binding.liveTime.text = player.getTimeString(currentPosition)
            player.mSeekbarUpdateHandler.postDelayed(this, 250)
        }
    }

}
