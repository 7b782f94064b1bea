/*
 * Declares the app-wide Dagger component built from AppModule and HelperModule. Each inject
 * overload fills the @Inject fields of one fragment or activity type with objects those modules
 * provide. A screen's injected fields are usable only after the matching inject call has run on
 * it.
 */
package com.drasalio.phoicebox.dagger

import com.drasalio.phoicebox.PageFragment
import com.drasalio.phoicebox.activities.EditItemActivity
import com.drasalio.phoicebox.activities.ImprintActivity
import com.drasalio.phoicebox.activities.ItemActivity
import com.drasalio.phoicebox.activities.MainActivity
import com.drasalio.phoicebox.activities.permissions.CameraDeniedActivity
import com.drasalio.phoicebox.activities.permissions.CameraPermissionActivity
import com.drasalio.phoicebox.activities.permissions.RecordAudioDeniedActivity
import com.drasalio.phoicebox.activities.permissions.RecordAudioPermissionActivity

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AppModule::class, HelperModule::class))
interface AppComponent {
    fun inject(pageFragment: PageFragment)
    fun inject(cameraDeniedActivity: CameraDeniedActivity)
    fun inject(cameraPermissionActivity: CameraPermissionActivity)
    fun inject(recordAudioDeniedActivity: RecordAudioDeniedActivity)
    fun inject(recordAudioPermissionActivity: RecordAudioPermissionActivity)
    fun inject(itemActivity: ItemActivity)
    fun inject(editItemActivity: EditItemActivity)
    fun inject(mainActivity: MainActivity)
    fun inject(imprintActivity: ImprintActivity)
}
