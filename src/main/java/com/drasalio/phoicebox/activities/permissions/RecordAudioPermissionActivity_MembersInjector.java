package com.drasalio.phoicebox.activities.permissions;

import com.drasalio.phoicebox.activities.BaseActivity_MembersInjector;
import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.helpers.DatabaseHelper;
import com.drasalio.phoicebox.helpers.ImageHelper;
import com.drasalio.phoicebox.helpers.PreferencesHelper;
import com.drasalio.phoicebox.util.TTsService;

/**
 * Base activity fields plus the activity's own preferences helper, with the same layout as the
 * camera permission injector.
 */
public final class RecordAudioPermissionActivity_MembersInjector
    implements c.b_2<RecordAudioPermissionActivity> {

    private final f.a.a_2<AudioHelper> audioHelperProvider;
    private final f.a.a_2<ImageHelper> imageHelperProvider;
    private final f.a.a_2<DatabaseHelper> databaseHelperProvider;
    private final f.a.a_2<TTsService> tTsServiceProvider;
    private final f.a.a_2<PreferencesHelper> preferencesHelperProvider;

    public RecordAudioPermissionActivity_MembersInjector(f.a.a_2<AudioHelper> audioHelperProvider,
        f.a.a_2<ImageHelper> imageHelperProvider, f.a.a_2<DatabaseHelper> databaseHelperProvider,
        f.a.a_2<TTsService> tTsServiceProvider, f.a.a_2<PreferencesHelper> preferencesHelperProvider) {
        this.audioHelperProvider = audioHelperProvider;
        this.imageHelperProvider = imageHelperProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.tTsServiceProvider = tTsServiceProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static c.b_2<RecordAudioPermissionActivity> create(
        f.a.a_2<AudioHelper> audioHelperProvider, f.a.a_2<ImageHelper> imageHelperProvider,
        f.a.a_2<DatabaseHelper> databaseHelperProvider, f.a.a_2<TTsService> tTsServiceProvider,
        f.a.a_2<PreferencesHelper> preferencesHelperProvider) {
        return new RecordAudioPermissionActivity_MembersInjector(audioHelperProvider, imageHelperProvider,
            databaseHelperProvider, tTsServiceProvider, preferencesHelperProvider);
    }

    /**
     * Writes the field directly, so the field must stay visible to this package; the component
     * also calls this method when it injects the activity itself.
     */
    public static void injectPreferencesHelper(RecordAudioPermissionActivity instance,
        PreferencesHelper preferencesHelper) {
        instance.preferencesHelper = preferencesHelper;
    }

    @Override
    public void injectMembers(RecordAudioPermissionActivity instance) {
        // The base activity fields are set first and the activity's own preferences helper last.
        BaseActivity_MembersInjector.injectAudioHelper(instance, audioHelperProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, imageHelperProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, tTsServiceProvider.get());
        injectPreferencesHelper(instance, preferencesHelperProvider.get());
    }
}
