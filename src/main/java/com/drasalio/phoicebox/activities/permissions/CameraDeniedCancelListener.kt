/*
 * Click handler that closes the activity it was given on every tap.
 */
package com.drasalio.phoicebox.activities.permissions

import android.view.View

internal class CameraDeniedCancelListener(private val activity: CameraDeniedActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
