/*
 * Recreates screens with StateSaver switched on and checks what survives. The item screen keeps
 * its item. The edit screen keeps its category, new image and the take it was recording, and saves
 * them afterwards. The main screen and its pages keep reorder mode. The @Before step must run
 * before each test, so that StateSaver is registered with that test's App.
 */
package com.drasalio.phoicebox

import android.Manifest
import android.content.Intent
import android.media.MediaRecorder
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.drasalio.phoicebox.activities.EditItemActivity
import com.drasalio.phoicebox.activities.ItemActivity
import com.drasalio.phoicebox.activities.MainActivity
import com.evernote.android.state.StateSaver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Screens that the system recreates keep their state through StateSaver. */
@RunWith(RobolectricTestRunner::class)
class StateTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val db = databaseHelper()
    private val food = db.newType("Food")

    @Before
    fun stateSaverOnForThisApp() {
        // Its switch is static and does nothing when already on; each test has a new App.
        StateSaver.setEnabledForAllActivitiesAndSupportFragments(app, false)
        StateSaver.setEnabledForAllActivitiesAndSupportFragments(app, true)
    }

    @Test
    fun detailsKeepTheirItem() {
        val apple = db.newItem(food, "apple")
        // A recreated item screen must not close, which the screen does when it finds no item.
        val controller = Robolectric.buildActivity(ItemActivity::class.java,
                Intent(app, ItemActivity::class.java).putExtra("id", apple.id)).setup()
        val recreated = controller.recreate().get()
        assertFalse(recreated.isFinishing)
        assertEquals("apple", recreated.findViewById<TextView>(R.id.TvText).text.toString())
    }

    @Test
    fun theEditScreenKeepsItsItemNewImageAndTake() {
        // With the microphone permission already granted, Record starts recording directly.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(EditItemActivity::class.java).setup()
        controller.get().onTypeSelected(food)
        val image = File(app.filesDir, "new.jpg")
        controller.get().newImage = image
        controller.get().findViewById<View>(R.id.BRecord).performClick()
        // The take's file path is read from the recorder held in the private "mRecorder" field.
        val take = shadowOf(ReflectionHelpers.getField<MediaRecorder>(controller.get(), "mRecorder")).outputPath
        // Recreated while recording: the take is stopped, and saved with the image after.
        val recreated = controller.recreate().get()
        // The category and the new image are compared together as one list.
        assertEquals(listOf(food.id, image), listOf(recreated.mItem.typeId, recreated.newImage))
        recreated.findViewById<View>(R.id.BSave).performClick()
        // The saved audio is the path of the take that was recording when the screen was
        // recreated.
        assertEquals(take, db.getItemsByTypeOrdered(food).single().audio)
    }

    @Test
    fun mainAndItsPagesKeepReorderMode() {
        // Play gives a second page, so the check at the end covers more than one page.
        db.newType("Play")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(controller.get()).clickMenuItem(R.id.action_reorder)
        val recreated = controller.recreate().get()
        idle()
        assertEquals(true, recreated.page(food).mReorderMode)
        assertTrue(recreated.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_reorder).isChecked)
        shadowOf(recreated).clickMenuItem(R.id.action_reorder)
        // Turning reorder mode off after recreation reaches every category's page, not only the
        // one shown.
        assertEquals(listOf(false, false), db.getAllTypes().map { recreated.page(it).mReorderMode })
    }
}
