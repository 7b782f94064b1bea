/*
 * Fills the four shared helper fields of a RecordAudioDeniedActivity: audio, image, database and
 * TTS. The constructor or create stores one provider per dependency. injectMembers later pulls one
 * value from each and hands it to the base activity's static setters. Each call queries the
 * providers again instead of reusing earlier values.
 */
package com.drasalio.phoicebox.activities.permissions;

import com.drasalio.phoicebox.activities.BaseActivity_MembersInjector;
import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.helpers.DatabaseHelper;
import com.drasalio.phoicebox.helpers.ImageHelper;
import com.drasalio.phoicebox.util.TTsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecordAudioDeniedActivity_MembersInjector implements MembersInjector<RecordAudioDeniedActivity> {

    /**
     * Held as providers, so the objects are obtained only when injectMembers runs and not when
     * this injector is built.
     */
    private final Provider<AudioHelper> audioHelperProvider;
    private final Provider<ImageHelper> imageHelperProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<TTsService> tTsServiceProvider;

    public RecordAudioDeniedActivity_MembersInjector(Provider<AudioHelper> audioHelperProvider,
        Provider<ImageHelper> imageHelperProvider, Provider<DatabaseHelper> databaseHelperProvider,
        Provider<TTsService> tTsServiceProvider) {
        this.audioHelperProvider = audioHelperProvider;
        this.imageHelperProvider = imageHelperProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.tTsServiceProvider = tTsServiceProvider;
    }

    /**
     * Static factory that forwards its four providers unchanged to the constructor.
     */
    public static MembersInjector<RecordAudioDeniedActivity> create(
        Provider<AudioHelper> audioHelperProvider, Provider<ImageHelper> imageHelperProvider,
        Provider<DatabaseHelper> databaseHelperProvider, Provider<TTsService> tTsServiceProvider) {
        return new RecordAudioDeniedActivity_MembersInjector(audioHelperProvider, imageHelperProvider,
            databaseHelperProvider, tTsServiceProvider);
    }

    @Override
    public void injectMembers(RecordAudioDeniedActivity instance) {
        // Order is audio, image, database, TTS; if a get() throws, the fields before it are
        // already set and those after it are not.
        BaseActivity_MembersInjector.injectAudioHelper(instance, audioHelperProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, imageHelperProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, tTsServiceProvider.get());
    }
}
