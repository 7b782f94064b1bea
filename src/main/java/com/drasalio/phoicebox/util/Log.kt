package com.drasalio.phoicebox.util

/**
 * Logs caught exceptions as warnings under the app's tag.
 */
object Log {
    fun w(e: Throwable) {
        // Logs the throwable with its stack trace at warning level, under one tag for the whole
        // app.
        android.util.Log.w("PhoiceBox", e)
    }
}
