package xyz.meltavan.ringtone.ui

import android.content.DialogInterface

/**
 * Asks the host fragment for the given permission when the dialog button is clicked
 */
internal class PermissionRequestListener(
        private val parent: PickerHostFragment,
        private val permission: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Request code 0 is fixed, so the host's result callback cannot tell which listener asked.
        parent.requestPermissions(arrayOf(permission), 0)
    }

}
