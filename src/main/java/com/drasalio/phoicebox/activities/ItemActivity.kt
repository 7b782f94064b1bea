/*
 * Shows one stored item: its text as title and body, an icon and description telling whether
 * playback uses a recorded audio file or text-to-speech, and its image if it has one. The id comes
 * from the "id" intent extra on first start and from saved state after recreation. paintUI reloads
 * the item from the database each time, including after returning from the edit screen, and
 * finishes the activity when no item matches the id.
 */
package com.drasalio.phoicebox.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.button.MaterialButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import com.evernote.android.state.State
import com.squareup.picasso.Picasso
import com.drasalio.phoicebox.App
import com.drasalio.phoicebox.R

class ItemActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set to -1 when the intent carries no "id" extra.
     */
    @State var id = -1

    override fun injectDependencies() {
        App.appComponent.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Repaints after any result, whatever the resultCode, so changes made in EditItemActivity
        // appear.
        paintUI()
    }

    override fun onClick(v: View) {
        // The item is fetched fresh on each click. If it no longer exists, the click does nothing.
        val item = databaseHelper.getItemById(id) ?: return

        when (v.id) {
            R.id.ButtonEdit -> {
                val intent = newIntent(EditItemActivity::class.java)
                intent.putExtra("item", item)
                startActivityForResult(intent, 0)
            }
            R.id.ButtonPlay ->
                if (audioHelper.hasAudio(item)) {
                    if (!audioHelper.playAudio(item)) {
                        showToast(R.string.toast_playing_failed)
                    }
                } else {
                    tTsService.speak(item.text)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item)

        findViewById<MaterialButton>(R.id.ButtonPlay).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.ButtonEdit).setOnClickListener(this)

        // Set only on a fresh start. After recreation, id was already restored from the saved
        // state.
        if (savedInstanceState == null) {
            id = intent.getIntExtra("id", -1)
        }

        paintUI()
    }

    fun paintUI() {
        val item = databaseHelper.getItemById(id)
        if (item != null) {
            supportActionBar?.setTitle(item.text)

            val tvText = findViewById<AppCompatTextView>(R.id.TvText)
            tvText.text = item.text

            val imagePath = item.image

            val hasAudio = audioHelper.hasAudio(item)

            val audioRecordingImageId = if (hasAudio) {
                R.drawable.ic_mic_black_24dp
            } else {
                R.drawable.ic_volume_up_white_24dp
            }
            val ivAudioSource = findViewById<AppCompatImageView>(R.id.IvAudioSource)
            ivAudioSource.setImageResource(audioRecordingImageId)

            val audioSourceStringId = if (hasAudio) {
                R.string.audio_file
            } else {
                R.string.tts
            }

            ivAudioSource.contentDescription = getString(audioSourceStringId)

            // With no image path, IvImage keeps whatever the layout gives it.
            if (imagePath != null) {
                Picasso.get().load(Uri.parse(imagePath)).centerCrop().fit()
                        .into(findViewById<AppCompatImageView>(R.id.IvImage))
            }
        } else {
            // No item matches the id, for example one that was deleted, so the screen closes.
            finish()
        }
    }
}
