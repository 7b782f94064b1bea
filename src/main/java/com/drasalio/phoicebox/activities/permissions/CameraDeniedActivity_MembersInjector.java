/*
 * Fills the four shared helper fields of a CameraDeniedActivity: audio, image, database and TTS.
 * The constructor or create captures one provider per dependency. injectMembers then draws one
 * value from each provider and passes it to the base activity's static setters. The activity must
 * already exist, and the providers are queried again on every injectMembers call.
 */
package com.drasalio.phoicebox.activities.permissions;

import com.drasalio.phoicebox.activities.BaseActivity_MembersInjector;
import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.helpers.DatabaseHelper;
import com.drasalio.phoicebox.helpers.ImageHelper;
import com.drasalio.phoicebox.util.TTsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CameraDeniedActivity_MembersInjector implements MembersInjector<CameraDeniedActivity> {

    /**
     * Providers are kept rather than values, so each injection asks them afresh; whether the same
     * object comes back depends on how each provider was built.
     */
    private final Provider<AudioHelper> audioHelperProvider;
    private final Provider<ImageHelper> imageHelperProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<TTsService> tTsServiceProvider;

    public CameraDeniedActivity_MembersInjector(Provider<AudioHelper> audioHelperProvider,
        Provider<ImageHelper> imageHelperProvider, Provider<DatabaseHelper> databaseHelperProvider,
        Provider<TTsService> tTsServiceProvider) {
        this.audioHelperProvider = audioHelperProvider;
        this.imageHelperProvider = imageHelperProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.tTsServiceProvider = tTsServiceProvider;
    }

    /**
     * Static equivalent of the constructor that hands back the object typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<CameraDeniedActivity> create(
        Provider<AudioHelper> audioHelperProvider, Provider<ImageHelper> imageHelperProvider,
        Provider<DatabaseHelper> databaseHelperProvider, Provider<TTsService> tTsServiceProvider) {
        return new CameraDeniedActivity_MembersInjector(audioHelperProvider, imageHelperProvider,
            databaseHelperProvider, tTsServiceProvider);
    }

    @Override
    public void injectMembers(CameraDeniedActivity instance) {
        // Fields are set in the order audio, image, database, TTS, each get() running just before
        // its setter, so a provider that throws leaves the earlier fields set and the later ones
        // unset.
        BaseActivity_MembersInjector.injectAudioHelper(instance, audioHelperProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, imageHelperProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, tTsServiceProvider.get());
    }
}
