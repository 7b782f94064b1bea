/*
 * Builds the helper singletons from the App that AppModule provides, so every injected screen
 * shares one audio, database, image and preferences helper and one TTsService.
 */
package com.drasalio.phoicebox.dagger

import com.drasalio.phoicebox.App
import com.drasalio.phoicebox.helpers.AudioHelper
import com.drasalio.phoicebox.helpers.DatabaseHelper
import com.drasalio.phoicebox.helpers.ImageHelper
import com.drasalio.phoicebox.helpers.PreferencesHelper
import com.drasalio.phoicebox.util.TTsService

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class HelperModule {
    /**
     * Dagger resolves the TTsService argument through providesTTsService, so the order of these
     * methods does not matter, and the helper receives the same singleton service.
     */
    @Provides
    @Singleton
    internal fun providesAudioHelper(app: App, tTsService: TTsService) = AudioHelper(app, tTsService)

    @Provides
    @Singleton
    internal fun providesDatabaseHelper(app: App) = DatabaseHelper(app)

    @Provides
    @Singleton
    internal fun providesImageHelper(app: App) = ImageHelper(app)

    @Provides
    @Singleton
    internal fun providesPreferencesHelper(app: App) = PreferencesHelper(app)

    @Provides
    @Singleton
    internal fun providesTTsService(app: App) = TTsService(app)

}
