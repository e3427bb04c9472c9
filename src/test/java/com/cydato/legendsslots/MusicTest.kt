/*
 * Checks MainActivity's background music on Robolectric's ShadowMediaPlayer. With media info, the
 * player loops while resumed, keeps its position on pause and restarts from 0 on resume; without
 * media info there is no player.
 */
package com.cydato.legendsslots

import android.os.Looper
import com.cydato.legendsslots.controller.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MusicTest {

    @Test
    fun musicLoopsWhileTheMainScreenIsResumed() {
        // Any source reports a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val player = controller.get().bgMusic!!.mediaPlayer!!
        assertTrue(player.isPlaying && player.isLooping)
        // 400 ms of looper time moves the shadow player's position at least that far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        controller.pause()
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)
        assertTrue(player.currentPosition >= 400)
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isPlaying)
        assertEquals(0, player.currentPosition)
    }

    @Test
    fun withoutMediaInfoTheScreenStartsWithNoPlayer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // BgMusicPlayer.createMediaPlayer gives null when preparing fails, which matches this
        // null.
        assertNull(activity.bgMusic!!.mediaPlayer)
    }
}
