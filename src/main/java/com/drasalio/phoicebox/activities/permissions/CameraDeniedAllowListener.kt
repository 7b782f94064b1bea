/*
 * Click handler that passes every tap to launchAppSettings on the activity it was given.
 */
package com.drasalio.phoicebox.activities.permissions

import android.view.View

internal class CameraDeniedAllowListener(private val activity: CameraDeniedActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.launchAppSettings()
    }
}
