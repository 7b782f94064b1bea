/*
 * Sets the base activity helpers plus a preferences helper on a CameraPermissionActivity.
 * Providers for five dependencies are captured at construction. injectMembers draws one value from
 * each in turn: the first four go through the base activity's static setters and the fifth through
 * this class's own injectPreferencesHelper. DaggerAppComponent also calls that static setter
 * directly, with values from its own providers, without creating an instance of this class.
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

public final class CameraPermissionActivity_MembersInjector implements MembersInjector<CameraPermissionActivity> {

    private final Provider<AudioHelper> audioHelperProvider;
    private final Provider<ImageHelper> imageHelperProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<TTsService> tTsServiceProvider;
    /**
     * Not one of the base activity's dependencies, so it is written by this class's own setter
     * rather than through BaseActivity_MembersInjector.
     */
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public CameraPermissionActivity_MembersInjector(Provider<AudioHelper> audioHelperProvider,
        Provider<ImageHelper> imageHelperProvider, Provider<DatabaseHelper> databaseHelperProvider,
        Provider<TTsService> tTsServiceProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.audioHelperProvider = audioHelperProvider;
        this.imageHelperProvider = imageHelperProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.tTsServiceProvider = tTsServiceProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    /**
     * Same wiring as the constructor, with the five providers in the same order; the argument
     * order must match the constructor's, since every parameter after the first has a distinct
     * type but a swap in callers would not compile only when types differ.
     */
    public static MembersInjector<CameraPermissionActivity> create(
        Provider<AudioHelper> audioHelperProvider, Provider<ImageHelper> imageHelperProvider,
        Provider<DatabaseHelper> databaseHelperProvider, Provider<TTsService> tTsServiceProvider,
        Provider<PreferencesHelper> preferencesHelperProvider) {
        return new CameraPermissionActivity_MembersInjector(audioHelperProvider, imageHelperProvider,
            databaseHelperProvider, tTsServiceProvider, preferencesHelperProvider);
    }

    /**
     * Assigns the field directly, so the activity's preferencesHelper must be visible from this
     * package; no null check is made here, so a null argument is stored as given.
     */
    public static void injectPreferencesHelper(CameraPermissionActivity instance,
        PreferencesHelper preferencesHelper) {
        instance.preferencesHelper = preferencesHelper;
    }

    @Override
    public void injectMembers(CameraPermissionActivity instance) {
        BaseActivity_MembersInjector.injectAudioHelper(instance, audioHelperProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, imageHelperProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, tTsServiceProvider.get());
        // Runs after the four base fields are set, so the preferences helper is the last field
        // filled.
        injectPreferencesHelper(instance, preferencesHelperProvider.get());
    }
}
