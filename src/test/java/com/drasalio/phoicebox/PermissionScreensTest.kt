/*
 * Covers the screens that ask for the camera and microphone permissions and the screens shown
 * after a denial. The asking screens request the permission on Allow and close on the answer. They
 * record a permanent denial in the preferences when the system will no longer show a rationale,
 * and clear it on a grant. The denied screens send the user to this app's settings page. Every
 * screen closes on Cancel.
 */
package com.drasalio.phoicebox

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.drasalio.phoicebox.activities.permissions.CameraDeniedActivity
import com.drasalio.phoicebox.activities.permissions.CameraPermissionActivity
import com.drasalio.phoicebox.activities.permissions.RecordAudioDeniedActivity
import com.drasalio.phoicebox.activities.permissions.RecordAudioPermissionActivity
import com.drasalio.phoicebox.helpers.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionScreensTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val preferences = PreferencesHelper(app)

    /**
     * The screen to open, the permission it asks for, and a read of the preference that records a
     * permanent denial.
     */
    private class Asked(val screen: Class<out Activity>, val permission: String, val deniedForGood: () -> Boolean)

    private val camera = Asked(CameraPermissionActivity::class.java, Manifest.permission.CAMERA) { preferences.isFlagCameraPermissionDeniedPermanently() }
    private val microphone = Asked(RecordAudioPermissionActivity::class.java, Manifest.permission.RECORD_AUDIO) { preferences.isRecordAudioPermissionDeniedPermanently() }

    /** Allow asks the system; the system's answer comes back, and the screen closes. */
    private fun answer(asked: Asked, granted: Boolean, canAskAgain: Boolean) {
        // The rationale flag is reset first, because the previous call in the same test left it at
        // its own canAskAgain value.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(asked.permission, false)
        val screen = Robolectric.buildActivity(asked.screen).setup().get()
        screen.findViewById<View>(R.id.buttonAllowAccess).performClick()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(asked.permission), request.requestedPermissions.toList())
        // Granting in the app as well keeps the permission check in line with the granted result.
        if (granted) shadowOf(app).grantPermissions(asked.permission)
        // After the answer, a denial with no rationale to show is what counts as permanent.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(asked.permission, canAskAgain)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun permissionScreensRecordAPermanentDenialAndClearItOnAGrant() {
        // A denial that may be asked again leaves the flag false. A denial with no further asking
        // sets it true. A later grant clears it even though no rationale is shown.
        for (asked in listOf(camera, microphone)) {
            answer(asked, granted = false, canAskAgain = true)
            assertEquals(false, asked.deniedForGood())
            answer(asked, granted = false, canAskAgain = false)
            assertEquals(true, asked.deniedForGood())
            answer(asked, granted = true, canAskAgain = false)
            assertEquals(false, asked.deniedForGood())
        }
    }

    @Test
    fun allowClosesWhenAlreadyGrantedAndCancelCloses() {
        for (asked in listOf(camera, microphone)) {
            // With the permission already held, Allow closes the screen without a request.
            shadowOf(app).grantPermissions(asked.permission)
            val screen = Robolectric.buildActivity(asked.screen).setup().get()
            screen.findViewById<View>(R.id.buttonAllowAccess).performClick()
            assertTrue(screen.isFinishing)
            val cancelled = Robolectric.buildActivity(asked.screen).setup().get()
            cancelled.findViewById<View>(R.id.buttonCancel).performClick()
            assertTrue(cancelled.isFinishing)
        }
    }

    @Test
    fun deniedScreensOpenThisAppsSettingsPageOrClose() {
        for (denied in listOf(CameraDeniedActivity::class.java, RecordAudioDeniedActivity::class.java)) {
            val screen = Robolectric.buildActivity(denied).setup().get()
            screen.findViewById<View>(R.id.buttonAllowAccess).performClick()
            val settings = shadowOf(screen).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            // The settings page is opened for this app's own package through a package: URI.
            assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
            assertTrue(screen.isFinishing)
            val cancelled = Robolectric.buildActivity(denied).setup().get()
            cancelled.findViewById<View>(R.id.buttonCancel).performClick()
            assertTrue(cancelled.isFinishing)
        }
    }
}
