package xyz.meltavan.ringtone

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.provider.MediaStore

/**
 * Builds the options of the sound picker, then starts it for a result.
 */
class MusicPickerBuilder {
    companion object {
        const val EXTRA_TITLE = "ump_title"
        const val EXTRA_STREAM_TYPE = "ump_stream_type"
        const val EXTRA_KINDS = "ump_kinds"
    }

    private var title: String? = null
    /**
     * The preview stream when streamType is never called.
     */
    private var streamType = AudioManager.STREAM_MUSIC
    /**
     * MediaStore column names in the order the calls were made. A repeated call adds the same
     * condition again, which matches the same rows.
     */
    private val kinds = ArrayList<String>()

    /** The window title. */
    fun windowTitle(title: String) = apply { this.title = title }

    /** No "silent" entry: the list has none. */
    fun noSilent() = this

    /** The audio stream a selected sound is previewed on. */
    fun streamType(streamType: Int) = apply { this.streamType = streamType }

    /** Lists the device's ringtones. */
    fun ringtones() = apply { kinds.add(MediaStore.Audio.AudioColumns.IS_RINGTONE) }

    /** Lists the device's notification sounds. */
    fun notifications() = apply { kinds.add(MediaStore.Audio.AudioColumns.IS_NOTIFICATION) }

    /** Lists the device's alarm sounds. */
    fun alarms() = apply { kinds.add(MediaStore.Audio.AudioColumns.IS_ALARM) }

    /** Lists the device's music. */
    fun music() = apply { kinds.add(MediaStore.Audio.AudioColumns.IS_MUSIC) }

    /**
     * The extra keys must match what MusicPickerActivity and PickerHostFragment read from the
     * intent.
     */
    fun startForResult(activity: Activity, requestCode: Int, activityClass: Class<*>) {
        val intent = Intent(activity, activityClass)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_STREAM_TYPE, streamType)
                .putStringArrayListExtra(EXTRA_KINDS, kinds)
        activity.startActivityForResult(intent, requestCode)
    }
}
