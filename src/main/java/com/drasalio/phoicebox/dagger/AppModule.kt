/*
 * Supplies Dagger with the App passed at construction, as one singleton.
 */
package com.drasalio.phoicebox.dagger

import com.drasalio.phoicebox.App

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(internal var mApplication: App) {
    @Provides
    @Singleton
    internal fun providesApplication() = mApplication
}
