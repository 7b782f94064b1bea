/*
 * Drives EditItemActivity under Robolectric by clicking its views, dialog buttons and menu, then
 * checks database rows, files, toasts, started activities and the result intent. Each screen is
 * built with or without an item extra: none means adding, and an item means editing that item.
 * Shadows on MediaRecorder make it fail at start or at stop, and the recorder is read from its
 * field by reflection to learn where a take goes.
 */
package com.drasalio.phoicebox

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaRecorder
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.drasalio.phoicebox.activities.EditItemActivity
import com.drasalio.phoicebox.activities.permissions.CameraDeniedActivity
import com.drasalio.phoicebox.activities.permissions.CameraPermissionActivity
import com.drasalio.phoicebox.activities.permissions.RecordAudioDeniedActivity
import com.drasalio.phoicebox.activities.permissions.RecordAudioPermissionActivity
import com.drasalio.phoicebox.helpers.PreferencesHelper
import com.drasalio.phoicebox.model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class EditItemActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val db = databaseHelper()
    private val food = db.newType("Food")

    /**
     * setup takes the screen through create, start and resume, so its views are ready for clicks.
     */
    private fun editScreen(item: Item? = null) = Robolectric.buildActivity(EditItemActivity::class.java,
            Intent(app, EditItemActivity::class.java).putExtra("item", item)).setup()

    private fun EditItemActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun latestDialog() = (ShadowDialog.getLatestDialog() as MaterialDialog).also { idle() }

    @Test
    fun addsANewItemWithAChosenCategoryAndText() {
        db.newItem(food, "apple")
        val edit = editScreen().get()
        val text = edit.findViewById<EditText>(R.id.EtText)

        edit.click(R.id.BSave)
        // The category is checked before the text, so an empty form first asks for a category.
        assertEquals(edit.getString(R.string.please_select_a_category), ShadowToast.getTextOfLatestToast())
        edit.click(R.id.BType)
        // Picks the first row, Food, which is the only category here.
        latestDialog().getRecyclerView()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Food", edit.supportActionBar!!.title)
        edit.click(R.id.BSave)
        assertEquals(edit.getString(R.string.toast_empty_item), ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)

        // The speech button stays disabled until there is text; the spaces around "bread" are
        // trimmed both for speaking and for saving.
        assertFalse(edit.findViewById<View>(R.id.BTts).isEnabled)
        text.setText("  bread ")
        assertTrue(edit.findViewById<View>(R.id.BTts).isEnabled)
        val tts = TestApp.speechEngineStarted()
        edit.click(R.id.BTts)
        assertEquals("bread", shadowOf(tts).lastSpokenText)

        edit.click(R.id.BSave)
        assertTrue(edit.isFinishing)
        val saved = db.getItemsByTypeOrdered(food).last()
        // Apple already holds order 0 on Food, so bread gets 1.
        assertEquals(listOf("bread", 1), listOf(saved.text, saved.orderInGrid))
        // The result carries the stored item under "item", the extra MainActivity reads to add it
        // to its page.
        assertEquals(saved.id, (shadowOf(edit).resultIntent.getSerializableExtra("item") as Item).id)
    }

    @Test
    fun aNewCategoryIsCreatedFromTheCategoryDialog() {
        val edit = editScreen().get()
        edit.click(R.id.BType)
        // The positive button of the category list opens a second dialog, which takes the new
        // name.
        latestDialog().getActionButton(WhichButton.POSITIVE).performClick()
        val input = latestDialog()
        input.getInputField()!!.setText("Play")
        input.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(listOf("Food", "Play"), db.getAllTypes().map { it.name })
        assertEquals("Play", edit.supportActionBar!!.title)
    }

    @Test
    fun editingFillsTheFormAndUpdatesTheItem() {
        val apple = db.newItem(food, "apple")
        val edit = editScreen(apple).get()
        val text = edit.findViewById<EditText>(R.id.EtText)
        assertEquals(listOf("apple", "Food"), listOf(text.text.toString(), edit.supportActionBar!!.title))
        text.setText("pear")
        edit.click(R.id.BSave)
        assertEquals("pear", db.getItemById(apple.id)!!.text)
        // Saving an edited item updates its row rather than adding a new one.
        assertEquals(1, db.getItemsByTypeOrdered(food).size)
    }

    @Test
    fun deleteRemovesTheRowAndItsFiles() {
        val sound = File(app.filesDir, "apple.3gp").apply { writeText("take") }
        val image = File(app.filesDir, "apple.jpg").apply { writeText("picture") }
        // The sound is stored as a plain path and the image as a file uri; the delete must remove
        // both kinds.
        val apple = db.insertItem(Item().also { it.typeId = food.id; it.text = "apple"; it.audio = sound.path; it.image = Uri.fromFile(image).toString() })
        val edit = editScreen(apple).get()
        shadowOf(edit).clickMenuItem(R.id.action_delete)
        assertNull(db.getItemById(apple.id))
        assertFalse(sound.exists())
        assertFalse(image.exists())
        assertTrue(edit.isFinishing)
    }

    @Test
    fun recordingStoresTheTake() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Denied for good once, then allowed in the system settings: recording goes on.
        PreferencesHelper(app).setFlagRecordAudioPermissionDeniedPermanently(true)
        val apple = db.newItem(food, "apple")
        val edit = editScreen(apple).get()
        edit.click(R.id.BRecord)
        // The recorder is read from the activity's field to find the file the take is written to.
        val recorder = ReflectionHelpers.getField<MediaRecorder>(edit, "mRecorder")
        val take = File(shadowOf(recorder).outputPath)
        assertEquals(app.filesDir, take.parentFile)
        // The shadow recorder writes no data, so the test fills the take itself before stopping.
        take.writeText("the host's recording")
        edit.click(R.id.BRecord)
        edit.click(R.id.BSave)
        assertEquals(take.path, db.getItemById(apple.id)!!.audio)
    }

    /** A microphone that another app holds: the recorder fails to start. */
    @Implements(MediaRecorder::class)
    class BusyMicrophone : ShadowMediaRecorder() {
        @Implementation
        override fun start() = throw IllegalStateException("start failed")
    }

    @Test
    @Config(shadows = [BusyMicrophone::class])
    fun aRecorderThatFailsToStartIsReleasedAndSaysSo() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val edit = editScreen().get()
        edit.click(R.id.BRecord)
        val recorder = ReflectionHelpers.getField<MediaRecorder>(edit, "mRecorder")
        // After the failed start the recorder is released, a toast reports the failure, and the
        // button text equals R.string.recording.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).state)
        assertEquals(edit.getString(R.string.toast_recording_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(edit.getString(R.string.recording), edit.findViewById<android.widget.Button>(R.id.BRecord).text.toString())
    }

    /** A take stopped straight after its start: the recorder has no data. */
    @Implements(MediaRecorder::class)
    class EmptyTake : ShadowMediaRecorder() {
        @Implementation
        override fun stop() = throw RuntimeException("stop failed")
    }

    @Test
    @Config(shadows = [EmptyTake::class])
    fun aTakeWithoutDataIsDroppedAndSaysSo() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val apple = db.newItem(food, "apple")
        val edit = editScreen(apple).get()
        edit.click(R.id.BRecord)
        // The second click stops the take, which this shadow makes throw.
        edit.click(R.id.BRecord)
        assertEquals(edit.getString(R.string.toast_recording_failed), ShadowToast.getTextOfLatestToast())
        edit.click(R.id.BSave)
        // The failed take is dropped, so the saved item keeps no sound.
        assertNull(db.getItemById(apple.id)!!.audio)
    }

    @Test
    fun recordingAndImageAskForTheirPermissionOrExplainAPermanentDenial() {
        val preferences = PreferencesHelper(app)
        val edit = editScreen().get()
        // Runs the same two clicks for recording and for the image, each with its own denial flag
        // and its own pair of screens.
        for ((button, deniedForGood, screens) in listOf(
                Triple(R.id.BRecord, preferences::setFlagRecordAudioPermissionDeniedPermanently, listOf(RecordAudioPermissionActivity::class.java, RecordAudioDeniedActivity::class.java)),
                Triple(R.id.IvImage, preferences::setFlagCameraPermissionDeniedPermanently, listOf(CameraPermissionActivity::class.java, CameraDeniedActivity::class.java)))) {
            // With neither the permission nor the flag, the first click opens the screen that asks
            // for the permission.
            edit.click(button)
            assertEquals(screens[0].name, shadowOf(edit).nextStartedActivity.component!!.className)
            deniedForGood(true)
            // Once the denial is recorded as permanent, the same click opens the screen that
            // explains it.
            edit.click(button)
            assertEquals(screens[1].name, shadowOf(edit).nextStartedActivity.component!!.className)
        }
    }

    /**
     * NATIVE graphics mode makes bitmaps real, so the PNG is truly encoded and the saved JPEG
     * truly decoded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedImageIsCompressedIntoTheAppsFilesAndReplacesTheOldOne() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val old = File(app.filesDir, "old.jpg").apply { writeText("picture") }
        val apple = db.insertItem(Item().also { it.typeId = food.id; it.text = "apple"; it.image = Uri.fromFile(old).toString() })
        val photo = File(app.cacheDir, "photo.png")
        // A 2560 by 1920 PNG in the cache serves as the photo the chooser returns.
        FileOutputStream(photo).use { Bitmap.createBitmap(2560, 1920, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val edit = editScreen(apple).get()
        edit.click(R.id.IvImage)
        // With the camera permission granted, clicking the image starts a chooser for a result.
        val chooser = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(edit).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        edit.click(R.id.BSave)

        val image = File(Uri.parse(db.getItemById(apple.id)!!.image).path!!)
        assertEquals(app.filesDir, image.parentFile)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // inJustDecodeBounds reads only the size and type of the saved file, without its pixels.
        BitmapFactory.decodeFile(image.path, bounds)
        // Compressor 2.1.1 subsamples by powers of two towards the 640 by 640 asked for.
        assertEquals(listOf(1280, 960, "image/jpeg"), listOf(bounds.outWidth, bounds.outHeight, bounds.outMimeType))
        // The item's earlier image is deleted once the new one replaces it.
        assertFalse(old.exists())
        // The picker's own copy is gone once the compressed one exists.
        assertEquals(0, File(app.cacheDir, app.getString(R.string.app_name)).list()!!.size)
    }
}
