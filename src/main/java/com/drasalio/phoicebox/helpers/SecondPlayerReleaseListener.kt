/*
 * Shared stateless completion listener that stops and releases each finished MediaPlayer from
 * path-based playback.
 */
package com.drasalio.phoicebox.helpers

import android.media.MediaPlayer

internal class SecondPlayerReleaseListener : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    companion object {

        val instance = SecondPlayerReleaseListener()
    }
}
