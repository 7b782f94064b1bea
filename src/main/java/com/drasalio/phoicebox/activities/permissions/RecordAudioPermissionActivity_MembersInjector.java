/*
 * Sets the base activity helpers plus a preferences helper on a RecordAudioPermissionActivity.
 * Five providers are stored at construction. injectMembers takes one value from each: the first
 * four are written through BaseActivity_MembersInjector and the preferences helper through this
 * class's injectPreferencesHelper. DaggerAppComponent reuses that static setter directly, with
 * values from its own providers, without going through an instance of this injector.
 */
package com.drasalio.phoicebox.activities.permissions;

import com.drasalio.phoicebox.activities.BaseActivity_MembersInjector;
import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.helpers.DatabaseHelper;
import com.drasalio.phoicebox.helpers.ImageHelper;
import com.drasalio.phoicebox.helpers.PreferencesHelper;
import com.drasalio.phoicebox.util.TTsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecordAudioPermissionActivity_MembersInjector
    implements MembersInjector<RecordAudioPermissionActivity> {

    private final Provider<AudioHelper> audioHelperProvider;
    private final Provider<ImageHelper> imageHelperProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<TTsService> tTsServiceProvider;
    /**
     * Extra dependency beyond the base activity's four, handled by this class's own static setter.
     */
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public RecordAudioPermissionActivity_MembersInjector(Provider<AudioHelper> audioHelperProvider,
        Provider<ImageHelper> imageHelperProvider, Provider<DatabaseHelper> databaseHelperProvider,
        Provider<TTsService> tTsServiceProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.audioHelperProvider = audioHelperProvider;
        this.imageHelperProvider = imageHelperProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.tTsServiceProvider = tTsServiceProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    /**
     * Static factory mirroring the constructor's five-provider parameter list; the returned object
     * is typed as the MembersInjector interface.
     */
    public static MembersInjector<RecordAudioPermissionActivity> create(
        Provider<AudioHelper> audioHelperProvider, Provider<ImageHelper> imageHelperProvider,
        Provider<DatabaseHelper> databaseHelperProvider, Provider<TTsService> tTsServiceProvider,
        Provider<PreferencesHelper> preferencesHelperProvider) {
        return new RecordAudioPermissionActivity_MembersInjector(audioHelperProvider, imageHelperProvider,
            databaseHelperProvider, tTsServiceProvider, preferencesHelperProvider);
    }

    /**
     * Writes the activity's preferencesHelper field directly, so that field must be accessible
     * from this package; nothing here rejects null.
     */
    public static void injectPreferencesHelper(RecordAudioPermissionActivity instance,
        PreferencesHelper preferencesHelper) {
        instance.preferencesHelper = preferencesHelper;
    }

    @Override
    public void injectMembers(RecordAudioPermissionActivity instance) {
        // The base helpers are injected first, in the order audio, image, database, TTS, and a
        // failing get() stops the sequence with only the earlier fields set.
        BaseActivity_MembersInjector.injectAudioHelper(instance, audioHelperProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, imageHelperProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, tTsServiceProvider.get());
        // Last step: the preferences helper is fetched and stored only after all base fields
        // succeed.
        injectPreferencesHelper(instance, preferencesHelperProvider.get());
    }
}
