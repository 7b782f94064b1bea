/*
 * Saves the @State fields of EditItemActivity into a Bundle and reads them back onto a recreated
 * instance. The fields are the item, the new image file, the temporary audio path and the two
 * audio flags. Both methods go through one InjectionHelper that is kept in the companion object
 * and shared by every instance.
 */
package com.drasalio.phoicebox.activities

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper

// This class is generated. Do not change anything!
open class `EditItemActivity$$StateSaver`<T : com.drasalio.phoicebox.activities.EditItemActivity> : com.evernote.android.state.Injector.Object<T>() {

    /**
     * The state is written under the keys "mItem", "NewImage", "TempRecordedAudioPath",
     * "MHasAudio" and "MRecorded", and restore must read the same keys.
     */
    override fun save(target: T, outState: Bundle) {
        HELPER.putSerializable(outState, "mItem", target.mItem)
        HELPER.putSerializable(outState, "NewImage", target.newImage)
        HELPER.putString(outState, "TempRecordedAudioPath", target.tempRecordedAudioPath)
        HELPER.putBoolean(outState, "MHasAudio", target.mHasAudio)
        HELPER.putBoolean(outState, "MRecorded", target.mRecorded)
    }

    override fun restore(target: T, savedState: Bundle) {
        // The cast is to a non-null Item, so restoring from a bundle that has no value under
        // "mItem" throws here.
        target.mItem = HELPER.getSerializable(savedState, "mItem") as com.drasalio.phoicebox.model.Item
        target.newImage = HELPER.getSerializable(savedState, "NewImage") as java.io.File?
        target.tempRecordedAudioPath = HELPER.getString(savedState, "TempRecordedAudioPath")
        target.mHasAudio = HELPER.getBoolean(savedState, "MHasAudio")
        target.mRecorded = HELPER.getBoolean(savedState, "MRecorded")
    }

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.drasalio.phoicebox.activities.EditItemActivity\$\$StateSaver", BUNDLERS)
    }
}
