package com.drasalio.phoicebox

import android.speech.tts.TextToSpeech
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * The host's part that Android does and Robolectric doesn't: Robolectric runs this in place of
 * App, and it creates the manifest's content provider before App.onCreate, as Android does, and
 * gives the media player a length for every sound.
 */
class TestApp : App() {
    override fun onCreate() {
        // Picasso's manifest declares this authority; it is created before super.onCreate so that
        // App.onCreate finds it.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "$packageName.com.squareup.picasso")
        // Every sound lasts 1000 ms and is prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        super.onCreate()
    }

    companion object {
        /** The speech engine says it has started, as the device's engine does. */
        fun speechEngineStarted(): TextToSpeech {
            // Takes the last engine created, so call this after the code under test builds one.
            val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
            shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
            return tts
        }
    }
}
