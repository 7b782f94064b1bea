/*
 * Checks what a tap on a grid cell does. An item without audio has its text spoken. An item with
 * an audio file has it played through MediaPlayer, which Robolectric shadows. A failed play shows
 * a toast, and an empty page's placeholder speaks its own text.
 */
package com.drasalio.phoicebox

import com.drasalio.phoicebox.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class SpeakTest {
    private val db = databaseHelper()
    private val food = db.newType("Food")
    /**
     * The file's contents are never decoded, since the shadowed player only records the data
     * source.
     */
    private val sound = File(RuntimeEnvironment.getApplication().filesDir, "bread.3gp").apply { writeText("take") }
    private val played = ArrayList<DataSource>()

    private fun start(): MainActivity {
        // Records each data source the player is given and reports 1000 ms of length with no
        // preparation delay. It is set before the activity starts, so every player created
        // afterwards uses it.
        ShadowMediaPlayer.setMediaInfoProvider { played.add(it); ShadowMediaPlayer.MediaInfo(1000, 0) }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    @Test
    fun aTapSpeaksAnItemWithoutAudioAndPlaysOneWithAudio() {
        db.newItem(food, "apple")
        db.newItem(food, "bread", sound.path)
        val page = start().page(food)

        // Asked before the engine has started, the text is spoken once it has.
        page.cell(0).performClick()
        val tts = TestApp.speechEngineStarted()
        assertEquals(listOf("apple"), shadowOf(tts).spokenTextList)

        page.cell(1).performClick()
        assertEquals(listOf(DataSource.toDataSource(sound.path)), played)
        // Playing bread adds nothing to the spoken list.
        assertEquals(listOf("apple"), shadowOf(tts).spokenTextList)
    }

    @Test
    fun aFailedPlayShowsAToast() {
        db.newItem(food, "bread", sound.path)
        // Makes setting this data source throw, which the app must show as the failure toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(sound.path), IOException("broken"))
        val main = start()
        main.page(food).cell(0).performClick()
        assertEquals(main.getString(R.string.toast_playing_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePlaceholderOfAnEmptyPageSpeaksItsOwnText() {
        // No items are added, so Food's page holds only the placeholder cell.
        val main = start()
        val tts = TestApp.speechEngineStarted()
        main.page(food).cell(0).performClick()
        assertEquals(main.getString(R.string.empty_type), shadowOf(tts).lastSpokenText)
    }
}
