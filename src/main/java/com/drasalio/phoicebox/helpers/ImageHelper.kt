package com.drasalio.phoicebox.helpers

import android.net.Uri
import com.drasalio.phoicebox.App

import b.b.a.a_2

/**
 * Removes image files through the same storage wrapper that AudioHelper uses.
 */
class ImageHelper(application: App) {
    val app = application
    val storage = a_2(application)

    /**
     * Items keep their image as a file uri; the storage deletes by path.
     */
    fun deleteImage(path: String) {
        storage.a(Uri.parse(path).path)
    }
}
