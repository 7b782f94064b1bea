package xyz.meltavan.ringtone

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.provider.MediaStore

/**
 * Builds the options of the sound picker, then starts it for a result.
 */
class d {
    companion object {
        const val EXTRA_TITLE = "ump_title"
        const val EXTRA_STREAM_TYPE = "ump_stream_type"
        const val EXTRA_KINDS = "ump_kinds"
    }

    private var title: String? = null
    private var streamType = AudioManager.STREAM_MUSIC
    private val kinds = ArrayList<String>()

    /** The window title. */
    fun a(title: String) = apply { this.title = title }

    /** No "silent" entry: the list has none. */
    fun a() = this

    /** The audio stream a selected sound is previewed on. */
    fun a(streamType: Int) = apply { this.streamType = streamType }

    /** Lists the device's ringtones. */
    fun b() = apply { kinds.add(MediaStore.Audio.AudioColumns.IS_RINGTONE) }

    /** Lists the device's notification sounds. */
    fun c() = apply { kinds.add(MediaStore.Audio.AudioColumns.IS_NOTIFICATION) }

    /** Lists the device's alarm sounds. */
    fun d() = apply { kinds.add(MediaStore.Audio.AudioColumns.IS_ALARM) }

    /** Lists the device's music. */
    fun e() = apply { kinds.add(MediaStore.Audio.AudioColumns.IS_MUSIC) }

    fun a(activity: Activity, requestCode: Int, activityClass: Class<*>) {
        val intent = Intent(activity, activityClass)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_STREAM_TYPE, streamType)
                .putStringArrayListExtra(EXTRA_KINDS, kinds)
        activity.startActivityForResult(intent, requestCode)
    }
}
