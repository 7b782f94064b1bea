/*
 * Click handler that closes the given activity on every tap, through its exit method.
 */
package com.drasalio.phoicebox.activities.permissions

import android.view.View

internal class CameraPermissionCancelListener(private val activity: CameraPermissionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.exit()
    }
}
