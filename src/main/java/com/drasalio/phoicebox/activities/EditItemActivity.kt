/*
 * Edits an existing Item or creates a new one. The user picks a type, enters text, sets an image
 * from the EasyImage chooser, and gives audio by recording, by picking a file, or by
 * text-to-speech. onCreate takes the item from the "item" extra on a fresh start and otherwise
 * relies on mItem having been restored from saved state; setUpUI then routes every click through
 * onClick. Chosen images and picked audio arrive in onActivityResult, and onRecordPressed toggles
 * the recorder. newImage, tempRecordedAudioPath, mHasAudio and mRecorded hold the pending changes
 * until onSavePressed writes the item and returns it to the caller under "item".
 */
package com.drasalio.phoicebox.activities

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.CursorLoader
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.evernote.android.state.State
import com.squareup.picasso.Picasso
import com.drasalio.phoicebox.App
import com.drasalio.phoicebox.R
import com.drasalio.phoicebox.activities.permissions.CameraDeniedActivity
import com.drasalio.phoicebox.activities.permissions.CameraPermissionActivity
import com.drasalio.phoicebox.activities.permissions.RecordAudioDeniedActivity
import com.drasalio.phoicebox.activities.permissions.RecordAudioPermissionActivity
import com.drasalio.phoicebox.helpers.PreferencesHelper
import com.drasalio.phoicebox.model.Item
import com.drasalio.phoicebox.model.Type
import com.drasalio.phoicebox.util.Log
import id.zelory.compressor.Compressor
import kotlinx.android.synthetic.main.activity_edit_item.*
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pub.devrel.easypermissions.EasyPermissions
import xyz.meltavan.ringtone.MusicPickerActivity
import xyz.meltavan.ringtone.MusicPickerBuilder
import java.io.File

class EditItemActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    companion object {
        /**
         * The EasyImage chooser and the music picker both use this request code, so their results
         * meet in onActivityResult.
         */
        private const val REQUEST_FILE = 0
    }

    /**
     * An id above 0 means a stored row (isInEditMode), and a typeId of 0 means that no category
     * has been chosen.
     */
    @State
    lateinit var mItem: Item
    /**
     * This is the compressed file picked in this session. It is shown in preference to mItem.image
     * and is only written into mItem on save.
     */
    @State
    var newImage: File? = null

    /**
     * Holds the path of a recording or of a copied audio file. It is dropped when a recording
     * fails, deleted on back press, and assigned to mItem.audio on save when mRecorded is set.
     */
    @State
    var tempRecordedAudioPath: String? = null
    /**
     * This is true only between a successful start() and the next toggle.
     */
    private var mRecording = false
    /**
     * Set true after a good recording or a picked file, and cleared by the text-to-speech button.
     * hasMedia requires it.
     */
    @State
    var mHasAudio = false
    /**
     * A new recorder is made for each start and released at stop, but the field keeps the released
     * object.
     */
    private var mRecorder: MediaRecorder? = null
    /**
     * Marks that new audio exists in this session, and gates the assignment of
     * tempRecordedAudioPath on save.
     */
    @State
    var mRecorded = false
    private var mOldType = 0

    /**
     * Holds the flags for permanently denied camera and record-audio permissions.
     */
    lateinit var preferencesHelper: PreferencesHelper

    override fun injectDependencies() {
        App.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_item)

        // On recreation mItem is not set here, so it must already have been restored. A missing
        // extra gives a fresh Item.
        if (savedInstanceState == null) {
            mItem = intent.getSerializableExtra("item") as Item? ?: Item()
        }

        // setUpUI reads mItem, so it has to run after mItem is set.
        setUpUI()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_item, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        // The stored audio, image and row are removed only for an item that is already saved; a
        // new item just closes the screen.
        if (id == R.id.action_delete) {
            if (isInEditMode()) {
                audioHelper.deleteAudio(mItem)
                mItem.image?.let {
                    imageHelper.deleteImage(it)
                }
                databaseHelper.deleteItem(mItem)
            }
            supportFinishAfterTransition()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun isInEditMode(): Boolean {
        // Any id of 0 or below counts as an unsaved item.
        return mItem.id > 0
    }

    /**
     * Only with the camera permission granted does the image chooser open; its result later comes
     * to onActivityResult. Otherwise a denial or permission screen is started.
     */
    private fun launchEasyImageAndAllThePermissionsStuff() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            //Permission already granted
            preferencesHelper.setFlagCameraPermissionDeniedPermanently(false) //Reset flag

            EasyImage.a(this, getString(R.string.select_image_source), REQUEST_FILE)
        } else if (preferencesHelper.isFlagCameraPermissionDeniedPermanently()) {
            //Is permission denied permanently? -> yes, don't ask again
            val intent = Intent(this, CameraDeniedActivity::class.java)
            startActivityForResult(intent, 112)
        } else {
            //Permission not granted yet, Ask for permission -> maybe it's denied for the first time or denied but "can deny again"
            val intent = Intent(this, CameraPermissionActivity::class.java)
            startActivityForResult(intent, 111)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to EasyImage first, and the audio check below runs after it.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, object : DefaultCallback() {
            override fun onImagePickerError(e: Exception?, source: EasyImage.ImageSource?, type: Int) {
                //Some error handling
                showToast(R.string.error_when_taking_photo)

                //Show the current image again
                displayImage()
            }

            override fun onImagesPicked(imageFiles: List<File>, source: EasyImage.ImageSource, type: Int) {
                if (imageFiles.isNotEmpty()) {
                    // When several images are picked, only the first is kept.
                    val firstTakenImage = imageFiles[0]
                    // The image is recompressed to a JPEG of quality 85, at most 640 by 640,
                    // inside filesDir. The source file is then deleted, so newImage refers to the
                    // copy only.
                    newImage = Compressor(applicationContext).setMaxWidth(640).setMaxHeight(640)
                            .setQuality(85).setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(App.instance.filesDir.absolutePath)
                            .compressToFile(firstTakenImage)
                    firstTakenImage.delete()

                    displayImage()
                }
            }
        })
        // The shared request code means this check also runs after image results. It acts only
        // when the data holds "ump_selected_uri" and the path found for it is non-empty.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK) {
            val uri = data?.getParcelableExtra<Uri>("ump_selected_uri")
            if (uri != null) {
                val audioPath = getRealPathFromURI(uri)// get the real path
                if (audioPath != null && audioPath.isNotEmpty()) {
                    // The copy, not the picked file, becomes the pending audio. mRecorded is set
                    // so that save assigns it.
                    tempRecordedAudioPath = audioHelper.copyAudioToStorage(audioPath)
                    mHasAudio = true
                    mRecorded = true
                    IvAudioSource.setImageResource(R.drawable.ic_mic_black_24dp)
                    IvAudioSource.contentDescription = getString(R.string.audio_file)}
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Deletes the pending audio file after leaving, so an unsaved recording or copy does not
        // stay in storage.
        deleteTempFiles()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.BType -> onButtonTypePressed()
                R.id.BTts -> onButtonTTSPressed()
                R.id.BRecord -> onRecordPressed(v)
                R.id.BAudioFile -> pickFile()
                R.id.BSave -> onSavePressed()
                R.id.IvImage -> launchEasyImageAndAllThePermissionsStuff()
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        if (v.id == R.id.BSave) showToast(R.string.action_save)
        // Returns true for any view, so every long click is consumed.
        return true
    }

    override fun onPause() {
        // Leaving the screen while recording goes through the same toggle as the button, which
        // stops the recording and keeps it.
        if (mRecording) onClick(BRecord)
        super.onPause()
    }

    fun onRecordPressed(view: View) {
        // A permanent denial sends the user to an explanation screen, because asking again would
        // show no system prompt; a grant made since then in the system settings lets recording go on.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO) && preferencesHelper.isRecordAudioPermissionDeniedPermanently()) {
            val intent = Intent(this, RecordAudioDeniedActivity::class.java)
            startActivity(intent)
            return
        }
        // The flag is reset on every path past the first check, including when the permission is
        // still missing.
        preferencesHelper.setFlagRecordAudioPermissionDeniedPermanently(false) //Reset flag
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            //Permission not granted yet, Ask for permission -> maybe it's denied for the first time or denied but "can deny again"
            val intent = Intent(this, RecordAudioPermissionActivity::class.java)
            startActivity(intent)
            return
        }
        // A second press stops the recording. release() runs whether stop() succeeds or throws.
        if (mRecording) {
            mRecorder?.let {
                mRecording = false
                try {
                    it.stop()
                } catch (e: RuntimeException) {
                    // A stop straight after start has no data to keep, so the take is dropped.
                    tempRecordedAudioPath = null
                    showToast(R.string.toast_recording_failed)
                }
                it.release()

                // The take is kept only if playAudio returns true for it. Otherwise the path is
                // dropped, and mHasAudio and mRecorded keep their earlier values.
                tempRecordedAudioPath?.let {
                    if (audioHelper.playAudio(it)) {
                        mHasAudio = true
                        mRecorded = true
                        BRecord.setIconTintResource(R.color.white)
                        IvAudioSource.contentDescription = getString(R.string.recording)
                    } else {
                        tempRecordedAudioPath = null
                        showToast(R.string.toast_saving_failed)
                    }
                }
            }
        } else {
            // A start writes 3GPP/AMR-NB audio from the microphone to a fresh temp file. The path
            // is set before prepare so that stop and save can find the file.
            mRecorder = MediaRecorder()
            mRecorder?.let {
                with(it) {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)

                    tempRecordedAudioPath = audioHelper.generateTempFileName()
                    setOutputFile(tempRecordedAudioPath)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)

                    try {
                        prepare()
                        start()
                        mRecording = true
                    } catch (e: Exception) {
                        // On a failed prepare or start, the recorder is released and mRecording
                        // stays false, so the button below shows the idle state again.
                        release()
                        tempRecordedAudioPath = null
                        Log.w(e)
                        showToast(R.string.toast_recording_failed)
                    }
                }
            }
        }
        // Following the state after the toggle: a successful start shows the save label with a red
        // tint, while a stop or a failed start shows the recording label with a white tint.
        BRecord.setText(if (mRecording) R.string.action_save else R.string.recording)
        if (mRecording) {
            BRecord.setIconTintResource(R.color.red)
        } else {
            BRecord.setIconTintResource(R.color.white)
        }
    }

    private fun pickFile() {
        // The picker offers ringtones, notifications, alarms and music without a silent entry. It
        // reports back under REQUEST_FILE.
        MusicPickerBuilder()
                .windowTitle(getString(R.string.select_audio_source))
                .noSilent()
                .streamType(AudioManager.STREAM_MUSIC)
                .ringtones()
                .notifications()
                .alarms()
                .music()
                .startForResult(this, REQUEST_FILE, MusicPickerActivity::class.java)
    }

    // Get the real path from the URI
    private fun getRealPathFromURI(contentUri: Uri): String? {
        // Calls loadInBackground directly, so the query runs on the calling thread. It reads the
        // DATA column of the first row and returns null when no cursor comes back.
        var path: String? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = CursorLoader(this, contentUri, projection, null, null, null).loadInBackground()
        if (cursor != null) {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            path = cursor.getString(columnIndex)
            cursor.close()
        }
        return path
    }

    fun onSavePressed() {
        // The category is checked first, then content. For example, with typeId 3, empty text, an
        // image and mHasAudio false, hasMedia is false and the empty-item toast is shown.
        when {
            !hasCategory() -> showToast(R.string.please_select_a_category)
            !hasMedia() && !hasDescription() -> showToast(R.string.toast_empty_item)
            else -> {
                mItem.text = EtText.getTextFrom()

                // The old image file is deleted only when the new one differs from it, so
                // re-picking the same uri keeps the file.
                if (hasNewImage()) {
                    //The new image is different to the old one, delete the old one!
                    deleteItemOldImage()
                }
                newImage?.let {
                    //If there is a new image set, update item
                    mItem.image = Uri.fromFile(it).toString()
                }

                // Audio is replaced only when it was recorded or picked in this session;
                // text-to-speech alone leaves mItem.audio as it was.
                if (mRecorded) {
                    tempRecordedAudioPath?.let {
                        mItem.audio = it
                    }
                }

                // For a new item, mItem is replaced by what insertItem returns, so the caller
                // receives that returned item.
                if (isInEditMode()) databaseHelper.updateItem(mItem)
                else mItem = databaseHelper.insertItem(mItem)

                setResult(RESULT_OK, Intent().putExtra("item", mItem))
                finish()
            }
        }
    }

    private fun deleteTempFiles() {
        // The path itself is kept; only the file is removed when it exists.
        if (tempRecordedAudioPath != null) {
            val f = File(tempRecordedAudioPath)
            if (f.exists())
                f.delete()
        }
    }

    fun deleteItemOldImage() {
        // A null or empty image string is skipped, so there is nothing to delete for an item
        // without an image.
        mItem.image?.let {
            if (it.isNotEmpty()) {
                imageHelper.deleteImage(it)
            }
        }
    }

    fun onButtonTypePressed() {
        // typeNames follows the order of types, so the selected index maps straight back to its
        // Type.
        val types = databaseHelper.getAllTypes()
        val typeNames = types.map { it.name }

        MaterialDialog(this).show {
            title(R.string.select_type)
            // With waitForPositiveButton false, a tap applies the type at once.
            listItems(items = typeNames, waitForPositiveButton = false) { _, index, _ ->
                // Invoked when the user selects something
                onTypeSelected(types[index])
            }
            // The positive button opens the new-type dialog instead of confirming a choice.
            positiveButton(R.string.new_type) { onNewTypeClicked() }
        }
    }

    internal fun onNewTypeClicked() {
        MaterialDialog(this).show {
            title(R.string.new_type)
            input(hintRes = R.string.select_name) { _, text -> // This will provide you with current input in the var text
                val type = databaseHelper.insertType(Type(name = text.toString()))
                mItem.typeId = type.id
                supportActionBar?.setTitle(databaseHelper.getNameForType(mItem.typeId))
            }
            positiveButton(R.string.action_save)
        }
    }

    internal fun onTypeSelected(type: Type) {
        mItem.typeId = type.id
        supportActionBar?.setTitle(databaseHelper.getNameForType(mItem.typeId))
    }

    fun onButtonTTSPressed() {
        // Only the flag and icon change. tempRecordedAudioPath and mRecorded stay as they were, so
        // an earlier recording is still assigned on save.
        mHasAudio = false
        IvAudioSource.setImageResource(R.drawable.ic_volume_up_white_24dp)
        IvAudioSource.contentDescription = getString(R.string.tts)
        tTsService.speak(EtText.getTextFrom())
    }

    fun displayImage()
    {
        // The image picked in this session wins over the stored uri; with neither, the view is
        // left unchanged.
        newImage?.let {
            Picasso.get().load(Uri.fromFile(it)).fit().centerCrop().into(IvImage)
        } ?: run {
            mItem.image?.let {
                Picasso.get().load(Uri.parse(it)).fit().centerCrop().into(IvImage)
            }
        }
    }

    fun setUpUI() {
        supportActionBar?.setDisplayShowHomeEnabled(true)

        BType.setOnClickListener(this)
        BTts.setOnClickListener(this)
        BRecord.setOnClickListener(this)
        BAudioFile.setOnClickListener(this)
        IvImage.setOnClickListener(this)
        BSave.setOnClickListener(this)
        BSave.setOnLongClickListener(this)
        // The TTS button starts disabled and is enabled only while the text holds a character
        // above a space; for example, "   " keeps it off.
        BTts.isEnabled = false
        EtText.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                BTts.isEnabled = s.toString().trim { it <= ' ' }.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        if (isInEditMode()) {
            mOldType = mItem.typeId
            // setUpUI runs on every onCreate, so this recomputed value replaces a restored
            // mHasAudio when the item is stored.
            mHasAudio = audioHelper.hasAudio(mItem)

            EtText.setText(mItem.text)
            IvAudioSource.setImageResource(if (mHasAudio) R.drawable.ic_mic_black_24dp else R.drawable.ic_volume_up_white_24dp)
            IvAudioSource.contentDescription = getString(if (mHasAudio) R.string.audio_file else R.string.tts)
            supportActionBar?.setTitle(databaseHelper.getNameForType(mItem.typeId))
        }
        displayImage()
    }

    fun hasCategory(): Boolean {
        // 0 is the value for an item that has no category.
        return mItem.typeId != 0
    }

    fun hasDescription(): Boolean {
        return EtText.getTextFrom().length > 0
    }

    fun hasNewImage(): Boolean {
        // The stored image is a file uri, so the new file is compared as one. The comparison
        // ignores case, so two uris that differ only in letter case count as the same image.
        return newImage != null && !(newImage?.let { Uri.fromFile(it).toString() }.equals(mItem.image, ignoreCase = true))
    }

    fun hasMedia(): Boolean {
        // An image alone or audio alone is not enough: both are needed. For example, an image with
        // mHasAudio false gives false.
        return (newImage != null || mItem.image != null) && mHasAudio
    }
}
