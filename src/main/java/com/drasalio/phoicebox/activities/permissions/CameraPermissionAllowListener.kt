/*
 * Click handler that passes every tap to askPermission on the activity it was given.
 */
package com.drasalio.phoicebox.activities.permissions

import android.view.View

internal class CameraPermissionAllowListener(private val activity: CameraPermissionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.askPermission()
    }
}
