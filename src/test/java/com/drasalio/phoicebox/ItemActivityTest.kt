/*
 * Checks the item screen, which is opened with an item's database id. It shows the item's text and
 * the speaker icon, speaks the text on Play, and opens the edit screen with the item. It re-reads
 * the item when the edit screen returns, and its up arrow closes it. An id that matches no item
 * closes the screen at once.
 */
package com.drasalio.phoicebox

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.drasalio.phoicebox.activities.EditItemActivity
import com.drasalio.phoicebox.activities.ItemActivity
import com.drasalio.phoicebox.model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemActivityTest {
    private val db = databaseHelper()
    private val food = db.newType("Food")

    /**
     * setup() takes the activity through create, start and resume, so its views are filled before
     * the test reads them.
     */
    private fun details(id: Int) = Robolectric.buildActivity(ItemActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ItemActivity::class.java).putExtra("id", id)).setup()

    @Test
    fun showsTheItemSpeaksItAndOpensItsEditScreen() {
        val apple = db.newItem(food, "apple")
        val screen = details(apple.id).get()
        assertEquals("apple", screen.supportActionBar!!.title)
        assertEquals("apple", screen.findViewById<TextView>(R.id.TvText).text.toString())
        val audioSource = screen.findViewById<ImageView>(R.id.IvAudioSource)
        // createdFromResId tells which drawable resource the icon was built from, here the one
        // used when the text is spoken rather than played.
        assertEquals(R.drawable.ic_volume_up_white_24dp, shadowOf(audioSource.drawable).createdFromResId)
        assertEquals(screen.getString(R.string.tts), audioSource.contentDescription)

        // The speech engine is fetched before Play is clicked, so that the click speaks through
        // that engine.
        val tts = TestApp.speechEngineStarted()
        screen.findViewById<View>(R.id.ButtonPlay).performClick()
        assertEquals("apple", shadowOf(tts).lastSpokenText)

        screen.findViewById<View>(R.id.ButtonEdit).performClick()
        val edit = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EditItemActivity::class.java.name, edit.intent.component!!.className)
        // The edit screen gets the item as a serializable extra, so the test compares ids rather
        // than object identity.
        assertEquals(apple.id, (edit.intent.getSerializableExtra("item") as Item).id)

        // Back from the edit screen, the screen shows the item as it now is.
        apple.text = "pear"
        // The change is written to the database before the result arrives, so "pear" can only
        // appear if the screen loads the item again on the result.
        db.updateItem(apple)
        shadowOf(screen).receiveResult(edit.intent, android.app.Activity.RESULT_OK, null)
        assertEquals("pear", screen.findViewById<TextView>(R.id.TvText).text.toString())

        // The up arrow shows, and goes back.
        assertTrue(screen.supportActionBar!!.displayOptions and android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anIdWithoutItemClosesTheScreen() {
        // The fresh database holds no items, so no item has id 4711.
        assertTrue(details(4711).get().isFinishing)
    }
}
