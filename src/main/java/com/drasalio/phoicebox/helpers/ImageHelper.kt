package com.drasalio.phoicebox.helpers

import com.drasalio.phoicebox.App

import b.b.a.a_2

/**
 * Removes image files through the same storage wrapper that AudioHelper uses.
 */
class ImageHelper(application: App) {
    val app = application
    val storage = a_2(application)

    fun deleteImage(path: String) {
        storage.a(path)
    }
}
