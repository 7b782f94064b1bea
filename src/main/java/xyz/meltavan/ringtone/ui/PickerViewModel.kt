package xyz.meltavan.ringtone.ui

import android.arch.lifecycle.ViewModel
import android.net.Uri
import xyz.meltavan.ringtone.model.MusicModel

/**
 * The picker's state, shared by the host and its list.
 */
class PickerViewModel : ViewModel() {
    var selectedUri: Uri? = null
    /**
     * Set in PickerHostFragment.onCreate. Reading it before then throws.
     */
    lateinit var musicModel: MusicModel
}
