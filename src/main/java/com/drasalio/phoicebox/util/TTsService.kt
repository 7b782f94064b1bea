package com.drasalio.phoicebox.util

import android.speech.tts.TextToSpeech
import com.drasalio.phoicebox.App

/**
 * Speaks texts with the device's text-to-speech engine. A text asked for before the engine has
 * finished starting is spoken once it has.
 */
class TTsService(app: App) : TextToSpeech.OnInitListener {
    private val textToSpeech = TextToSpeech(app, this)
    private var ready = false
    private var pending: String? = null

    override fun onInit(status: Int) {
        ready = status == TextToSpeech.SUCCESS
        // Only the latest text asked for before init is kept. A failed init leaves ready false, so
        // later texts are stored and never spoken.
        if (ready) pending?.let { speak(it) }
        pending = null
    }

    fun speak(text: String?) {
        // QUEUE_FLUSH cuts off speech still playing. The text also serves as the utterance id.
        if (ready) textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text)
        else pending = text
    }
}
