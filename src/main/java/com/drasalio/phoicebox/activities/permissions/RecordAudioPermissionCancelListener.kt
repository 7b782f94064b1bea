/*
 * Click handler that closes the given activity on every tap, through its exit method.
 */
package com.drasalio.phoicebox.activities.permissions

import android.view.View

internal class RecordAudioPermissionCancelListener(private val activity: RecordAudioPermissionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.exit()
    }
}
