/*
 * Shows a screen with two actions for microphone access: the allow button opens the system
 * settings page for this app and closes this screen, and the cancel button only closes it.
 */
package com.drasalio.phoicebox.activities.permissions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.design.button.MaterialButton
import android.support.v7.widget.AppCompatImageButton
import com.drasalio.phoicebox.App
import com.drasalio.phoicebox.R
import com.drasalio.phoicebox.activities.BaseActivity

class RecordAudioDeniedActivity : BaseActivity() {
    /**
     * Starts the settings screen and then finishes, so going back from settings returns to what
     * lay beneath this activity and not to this activity.
     */
    fun launchAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
        finish()
    }

    override fun injectDependencies() = App.appComponent.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_audio_permission_denied)
        // The listeners keep a reference to this activity and call back into it on a tap.
        findViewById<MaterialButton>(R.id.buttonAllowAccess).setOnClickListener(RecordAudioDeniedAllowListener(this))
        findViewById<AppCompatImageButton>(R.id.buttonCancel).setOnClickListener(RecordAudioDeniedCancelListener(this))
    }
}
