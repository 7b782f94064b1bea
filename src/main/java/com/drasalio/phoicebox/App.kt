/*
 * Builds the app-wide dependency graph once, at process start, and exposes it and the Application
 * through companion properties that only onCreate sets. It then turns on vector drawables from
 * resources, automatic state saving for every activity and support fragment, crash reporting,
 * image picker settings and Picasso with its indicators off.
 */
package com.drasalio.phoicebox

import android.app.Application
import android.support.v7.app.AppCompatDelegate
import com.crashlytics.android.Crashlytics
import com.evernote.android.state.StateSaver
import com.squareup.picasso.Picasso
import com.drasalio.phoicebox.dagger.AppComponent
import com.drasalio.phoicebox.dagger.AppModule
import com.drasalio.phoicebox.dagger.DaggerAppComponent
import com.drasalio.phoicebox.dagger.HelperModule
import io.fabric.sdk.android.Fabric
import pl.aprilapps.easyphotopicker.EasyImage

open class App : Application() {

    companion object {
        lateinit var instance: App
            private set

        lateinit var appComponent: AppComponent
            private set
    }

    override fun onCreate() {
        super.onCreate()

        // Activities read appComponent in injectDependencies. Application.onCreate runs before any
        // activity is created, so the component already exists by then.
        appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .helperModule(HelperModule())
                .build()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, true)

        Fabric.with(this, Crashlytics())

        val easyImage = EasyImage.configuration(this)
        // The image picker keeps its pictures in a folder named after the app.
        easyImage.a(getString(R.string.app_name))
        easyImage.a(false)
        easyImage.b(true)

        val picasso = Picasso.get()
        picasso.setIndicatorsEnabled(false)

        instance = this
    }
}
