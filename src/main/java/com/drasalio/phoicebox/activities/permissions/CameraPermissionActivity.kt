/*
 * Asks for camera access through EasyPermissions and stores in PreferencesHelper whether that
 * access is permanently denied. The allow button runs askPermission. If the permission is already
 * held, it clears the flag and closes; otherwise it starts the request. The cancel button only
 * closes. The callbacks set the flag to true on a permanent denial and to false on a grant, and
 * the activity closes once the system result arrives, whatever the answer.
 */
package com.drasalio.phoicebox.activities.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.button.MaterialButton
import android.support.v7.widget.AppCompatImageButton
import com.drasalio.phoicebox.App
import com.drasalio.phoicebox.R
import com.drasalio.phoicebox.activities.BaseActivity
import com.drasalio.phoicebox.helpers.PreferencesHelper
import javax.inject.Inject
import pub.devrel.easypermissions.EasyPermissions

class CameraPermissionActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    @Inject lateinit var preferencesHelper: PreferencesHelper

    /**
     * Request code passed to EasyPermissions; none of the callbacks below check it.
     */
    private val RC_PERMISSION = 111

    fun askPermission() {
        when {
            EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA) -> {
                // The flag is cleared here too because this path makes no request, so no grant
                // callback runs.
                preferencesHelper.setFlagCameraPermissionDeniedPermanently(false)
                exit()
            }
            else -> EasyPermissions
                    .requestPermissions(this,
                            getString(R.string.in_order_to_take_pictures),
                            RC_PERMISSION,
                            Manifest.permission.CAMERA
                    )
        }
    }

    fun exit() = finish()

    override fun injectDependencies() = App.appComponent.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_permission)
        findViewById<MaterialButton>(R.id.buttonAllowAccess).setOnClickListener(CameraPermissionAllowListener(this))
        findViewById<AppCompatImageButton>(R.id.buttonCancel).setOnClickListener(CameraPermissionCancelListener(this))
    }

    /**
     * A denial that is not permanent leaves the stored flag unchanged.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        when {
            EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.CAMERA) -> {
                preferencesHelper.setFlagCameraPermissionDeniedPermanently(true)
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        preferencesHelper.setFlagCameraPermissionDeniedPermanently(false)
    }

    @SuppressLint("NewApi")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Closes after every result, granted or denied, so the screen never stays up after the
        // system dialog.
        exit()
    }
}
