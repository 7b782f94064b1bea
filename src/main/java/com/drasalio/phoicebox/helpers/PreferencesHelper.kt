/*
 * Keeps two permission flags in the app's default SharedPreferences, one for camera and one for
 * record audio. A getter returns false until its key has been written. Setters use apply(), which
 * updates the in-memory values at once and writes to disk asynchronously, so a read right after a
 * set already sees the new value.
 */
package com.drasalio.phoicebox.helpers

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.drasalio.phoicebox.App

class PreferencesHelper(app: App) {
    /**
     * The two keys follow different prefixes. Renaming either one makes the flag already stored
     * under it read back as false.
     */
    private val KEY_CAMERA_PERMISSION_DENIED_PERMANENTLY = "CAMERA_PERMISSION_DENIED_PERMANENTLY"
    private val KEY_RECORD_AUDIO_PERMISSION_DENIED_PERMANENTLY = "KEY_RECORD_AUDIO_PERMISSION_DENIED_PERMANENTLY"

        private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    fun isFlagCameraPermissionDeniedPermanently() :Boolean {
        return sharedPreferences.getBoolean(KEY_CAMERA_PERMISSION_DENIED_PERMANENTLY, false)
    }

    fun isRecordAudioPermissionDeniedPermanently() :Boolean {
        return sharedPreferences.getBoolean(KEY_RECORD_AUDIO_PERMISSION_DENIED_PERMANENTLY, false)
    }

    fun setFlagCameraPermissionDeniedPermanently(to: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_CAMERA_PERMISSION_DENIED_PERMANENTLY, to).apply()
    }

    fun setFlagRecordAudioPermissionDeniedPermanently(to: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_RECORD_AUDIO_PERMISSION_DENIED_PERMANENTLY, to).apply()
    }
}
