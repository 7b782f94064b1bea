/*
 * Handles item audio clips: it builds file names, checks whether a file exists, deletes files and
 * plays them with MediaPlayer. Names come from generateTempFileName, which puts a random UUID .3gp
 * name under the directory string that storage.a() returns. copyAudioToStorage passes the source
 * path and that name to storage. Each playback creates its own MediaPlayer, and a shared
 * completion listener releases it when playback ends.
 */
package com.drasalio.phoicebox.helpers

import android.media.MediaPlayer

import com.drasalio.phoicebox.App
import com.drasalio.phoicebox.model.Item
import com.drasalio.phoicebox.util.Log
import com.drasalio.phoicebox.util.TTsService

import b.b.a.a_2

import java.io.File
import java.io.IOException
import java.util.UUID

class AudioHelper(application: App, val tTsService: TTsService) {
    val app = application

    val storage: a_2 = a_2(application)

    fun copyAudioToStorage(path: String) : String {
        val copyDest = generateTempFileName()
        storage.a(path, copyDest)
        return copyDest
    }

    /**
     * Only acts when hasAudio finds an existing file, so an item with null audio or a missing file
     * is left untouched.
     */
    fun deleteAudio(item: Item) {
        if (hasAudio(item)) {
            storage.a(item.audio)
        }
    }

    fun generateTempFileName(): String {
        return storage.a() + File.separator + UUID.randomUUID() + ".3gp"
    }

    fun hasAudio(item: Item): Boolean {
        if (item.audio != null) {
            val file = File(item.audio)
            return file.exists()
        }
        return false
    }

    /**
     * Returns false before any player is created when the file is absent. When an IOException
     * occurs during setup, the player is released at once and false is returned.
     */
    @Synchronized fun playAudio(item: Item): Boolean {
        if (!hasAudio(item)) {
            return false
        }

        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(item.audio)
            mediaPlayer.setOnCompletionListener(PlayerReleaseListener.instance)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: IOException) {
            Log.w(e)
            mediaPlayer.release()
            return false
        }
        return true
    }

    /**
     * Unlike the item overload, this one skips the existence check and is not synchronized. An
     * IOException from setDataSource or prepare releases the player and returns false.
     */
    fun playAudio(path: String): Boolean {
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnCompletionListener(SecondPlayerReleaseListener.instance)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: IOException) {
            Log.w(e)
            mediaPlayer.release()
            return false
        }
        return true
    }
}
