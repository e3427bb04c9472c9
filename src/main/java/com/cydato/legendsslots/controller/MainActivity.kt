/*
 * Runs the main screen: once the binding exists, it creates the background music player and sets
 * click listeners on the lottery view and on the two buttons. The lifecycle callbacks then drive
 * that player. It restarts the looping track on each resume, pauses it on pause and releases it on
 * destroy, so bgMusic must be set in onBindingCreated before onResume can play anything.
 */
package com.cydato.legendsslots.controller

import android.util.Log
import audio.BgMusicPlayer
import click.ButtonClickListener
import click.LotteryClickListener
import com.cydato.legendsslots.databinding.ActivityMainBinding
import com.cydato.legendsslots.view.BaseActivity

class MainActivity : BaseActivity<ActivityMainBinding>() {

    @JvmField
    var bgMusic: BgMusicPlayer? = null

    override fun onBindingCreated(binding: ActivityMainBinding) {
        bgMusic = BgMusicPlayer(this)
        binding.lotteryView.setOnClickListener(LotteryClickListener(this))
        // The only difference between the two button listeners is the second argument: 0 for the
        // right button and 1 for the left.
        binding.rightButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.leftButton.setOnClickListener(ButtonClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Creates the player for m_set.mp3 when needed, then restarts it from the beginning in a loop
        bgMusic?.let { player ->
            val currentFile = player.currentFile
            if (currentFile == null) {
                player.mediaPlayer = player.createMediaPlayer()
                player.currentFile = "m_set.mp3"
            } else if (currentFile != "m_set.mp3") {
                // A player that holds another track is released before it is replaced, so its
                // native resources are freed.
                player.mediaPlayer?.release()
                player.mediaPlayer = player.createMediaPlayer()
                player.currentFile = "m_set.mp3"
            }
            val mediaPlayer = player.mediaPlayer
            if (mediaPlayer == null) {
                Log.e("Bg_Music", "playBackgroundMusic: background media player is null")
            } else {
                // Stopping first lets prepare run again on a player that has already played, so
                // each resume starts the track over instead of continuing it.
                mediaPlayer.stop()
                mediaPlayer.isLooping = true
                try {
                    mediaPlayer.prepare()
                    mediaPlayer.seekTo(0)
                    mediaPlayer.start()
                } catch (e: Exception) {
                    Log.e("Bg_Music", "playBackgroundMusic: error state")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bgMusic?.mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        bgMusic?.mediaPlayer?.let {
            // pause is only valid while the player is started, so an idle or stopped player is
            // left alone.
            if (it.isPlaying) {
                it.pause()
            }
        }
    }
}
