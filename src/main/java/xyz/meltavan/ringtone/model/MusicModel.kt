/*
 * Queries the external audio store for the chosen kinds of sound, sorted by title, anew each time
 * music is read.
 */
package xyz.meltavan.ringtone.model

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The device's sounds of the chosen kinds (MediaStore's IS_RINGTONE, IS_MUSIC ... columns).
 */
class MusicModel(private val context: Context, private val kinds: List<String>) {

    class Music(val uri: Uri, val title: String)

    val music: List<Music>
        get() {
            val media = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            /**
             * For IS_RINGTONE and IS_MUSIC this gives "is_ringtone = ? OR is_music = ?", and each
             * argument is "1".
             */
            val selection = kinds.joinToString(" OR ") { "$it = ?" }
            val cursor = context.contentResolver.query(media, arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE),
                    selection, Array(kinds.size) { "1" }, MediaStore.Audio.Media.TITLE) ?: return emptyList()
            return cursor.use {
                // Columns 0 and 1 follow the projection order, _ID then TITLE. The sequence ends
                // at the first failed move, and use closes the cursor afterwards.
                generateSequence { if (it.moveToNext()) Music(ContentUris.withAppendedId(media, it.getLong(0)), it.getString(1)) else null }.toList()
            }
        }
}
