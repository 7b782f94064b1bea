package xyz.meltavan.ringtone.ui

import android.net.Uri

/**
 * A sound of the device, with whether it is selected.
 */
class MusicRingtone(id: Long, val uri: Uri, title: String, private var selected: Boolean, isDefault: Boolean) : MusicItem(title) {
    fun isSelected() = selected

    /**
     * Changes only this object. The row shows the change after it is bound again.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
