/*
 * Covers choosing a sound file for an item through MusicPickerActivity, which reads a fake
 * MediaStore registered under the "media" authority. The edit screen opens the picker for a
 * result, and the picker returns the chosen content URI. On save, the sound is copied into the
 * app's files directory. Without the storage permission, the picker asks for it, and once granted
 * with no sounds it shows a toast.
 */
package com.drasalio.phoicebox

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.View
import android.widget.Checkable
import com.drasalio.phoicebox.activities.EditItemActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import xyz.meltavan.ringtone.MusicPickerActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MusicPickerTest {
    /** The device's MediaStore: one row per sound file, with _id, title and _data. */
    class Sounds : ContentProvider() {
        /**
         * Each file's id is its index plus one, so the first file has id 1.
         */
        val files = ArrayList<File>()

        /**
         * Builds a cursor with only the requested columns, and any other column name gets null. It
         * answers "media" with every file and an id segment with just that file. For example,
         * .../media/2 returns only the second file.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                MatrixCursor(projection).apply {
                    files.forEachIndexed { index, file ->
                        if (uri.lastPathSegment in listOf("media", "${index + 1}")) addRow(projection!!.map {
                            mapOf("_id" to index + 1, "title" to file.nameWithoutExtension, "_data" to file.path)[it]
                        })
                    }
                }

        /**
         * Returning true lets the provider be treated as started.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication() as App
    private val sounds = Robolectric.setupContentProvider(Sounds::class.java, "media")
    private val db = databaseHelper()
    private val food = db.newType("Food")

    /**
     * The same request intent is used to build the picker and, later, to send its result back to
     * the edit screen.
     */
    private fun openPicker(edit: EditItemActivity): Pair<Intent, MusicPickerActivity> {
        edit.findViewById<View>(R.id.BAudioFile).performClick()
        val request = shadowOf(edit).nextStartedActivityForResult.intent
        return request to Robolectric.buildActivity(MusicPickerActivity::class.java, request).setup().get()
    }

    /** The list loads on a background thread. */
    private fun MusicPickerActivity.rows(count: Int): RecyclerView {
        idle()
        val list = findViewById<RecyclerView>(R.id.list)
        for (i in 0 until 500) {
            idle()
            if (list.adapter!!.itemCount == count) break
            Thread.sleep(10)
        }
        idle()
        return list
    }

    @Test
    fun aPickedSoundIsCopiedIntoTheAppsStorage() {
        // The storage permission is granted up front, so the picker lists sounds without asking
        // first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val music = File(app.cacheDir, "music").apply { mkdirs() }
        // bell gets id 1 and drum gets id 2.
        sounds.files += listOf(File(music, "bell.ogg").apply { writeText("ding") }, File(music, "drum.ogg").apply { writeText("dum") })
        val edit = Robolectric.buildActivity(EditItemActivity::class.java).setup().get()
        edit.onTypeSelected(food)

        val (request, picker) = openPicker(edit)
        assertEquals(app.getString(R.string.select_audio_source), picker.title)
        val list = picker.rows(2)
        val row = { position: Int -> list.findViewHolderForAdapterPosition(position)!!.itemView }
        // Each row's view is itself a TextView showing the sound's title.
        assertEquals("drum", (row(1) as android.widget.TextView).text.toString())
        row(0).performClick()
        row(1).performClick()
        idle()
        // After clicking both rows only the second is checked, so choosing a row unchecks the
        // previous one.
        assertEquals(listOf(false, true), listOf(0, 1).map { (row(it) as Checkable).isChecked })

        // The first menu item confirms the choice.
        shadowOf(picker).clickMenuItem(Menu.FIRST)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        // Id 2 is drum, returned under the "ump_selected_uri" extra.
        assertEquals(Uri.parse("content://media/external/audio/media/2"), result.getParcelableExtra<Uri>("ump_selected_uri"))

        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, result)
        edit.findViewById<android.widget.EditText>(R.id.EtText).setText("drum")
        edit.findViewById<View>(R.id.BSave).performClick()
        val copy = File(db.getItemsByTypeOrdered(food).single().audio)
        // The saved audio is a copy in filesDir holding drum's content, so the bytes were read
        // from the file the provider named in _data.
        assertEquals(listOf(app.filesDir, "dum"), listOf(copy.parentFile, copy.readText()))
    }

    @Test
    fun asksForTheStorageAndShowsWhenNoSoundIsFound() {
        val (_, picker) = openPicker(Robolectric.buildActivity(EditItemActivity::class.java).setup().get())
        (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val asked = shadowOf(picker).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The app is granted the permission before the answer is delivered, so a check after the
        // answer agrees with it.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // No sound files are registered, so the list stays empty, and the test then waits up to
        // 500 rounds of 10 ms for a toast.
        picker.rows(0)
        for (i in 0 until 500) {
            idle()
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(10)
        }
        assertEquals(app.getString(R.string.no_music_found), ShadowToast.getTextOfLatestToast())
    }
}
