/*
 * Wires the app's helper objects into its activities and one fragment. The Builder collects a
 * required AppModule and an optional HelperModule, creating the latter when absent. The private
 * constructor then builds one DoubleCheck-wrapped provider per helper, chained so that helpers
 * needing the App or the TTS service receive those providers. Each public inject method hands its
 * target to a private method that reads the providers and calls static setters on the matching
 * members injectors. Because every provider is memoized by DoubleCheck, each helper object is
 * created on first use and then shared by all targets injected from this component.
 */
package com.drasalio.phoicebox.dagger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.drasalio.phoicebox.App;
import com.drasalio.phoicebox.PageFragment;
import com.drasalio.phoicebox.PageFragment_MembersInjector;
import com.drasalio.phoicebox.activities.BaseActivity_MembersInjector;
import com.drasalio.phoicebox.activities.EditItemActivity;
import com.drasalio.phoicebox.activities.EditItemActivity_MembersInjector;
import com.drasalio.phoicebox.activities.ImprintActivity;
import com.drasalio.phoicebox.activities.ItemActivity;
import com.drasalio.phoicebox.activities.MainActivity;
import com.drasalio.phoicebox.activities.permissions.CameraDeniedActivity;
import com.drasalio.phoicebox.activities.permissions.CameraPermissionActivity;
import com.drasalio.phoicebox.activities.permissions.CameraPermissionActivity_MembersInjector;
import com.drasalio.phoicebox.activities.permissions.RecordAudioDeniedActivity;
import com.drasalio.phoicebox.activities.permissions.RecordAudioPermissionActivity;
import com.drasalio.phoicebox.activities.permissions.RecordAudioPermissionActivity_MembersInjector;
import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.helpers.DatabaseHelper;
import com.drasalio.phoicebox.helpers.ImageHelper;
import com.drasalio.phoicebox.helpers.PreferencesHelper;
import com.drasalio.phoicebox.util.TTsService;

public final class DaggerAppComponent implements AppComponent {

    /**
     * All six providers are assigned once, in initialize, and afterwards only read by the inject
     * helpers.
     */
    private Provider<App> providesApplication$app_releaseProvider;
    private Provider<TTsService> providesTTsService$app_releaseProvider;
    private Provider<AudioHelper> providesAudioHelper$app_releaseProvider;
    private Provider<ImageHelper> providesImageHelper$app_releaseProvider;
    private Provider<DatabaseHelper> providesDatabaseHelper$app_releaseProvider;
    private Provider<PreferencesHelper> providesPreferencesHelper$app_releaseProvider;

    /**
     * Reachable only through Builder.build, which guarantees that appModule is set and
     * helperModule is non-null before initialize reads them.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory is handed providers assigned earlier, so the App provider must
     * exist before the TTS provider, and both before the audio helper provider; moving a line up
     * would pass a still-null field into a factory.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck makes get() run the factory once and return the same App afterwards; the
        // factory itself rejects a null App.
        this.providesApplication$app_releaseProvider =
            DoubleCheck.provider(AppModule_ProvidesApplication$app_releaseFactory.create(builder.appModule));
        // The TTS service depends only on the App provider.
        this.providesTTsService$app_releaseProvider = DoubleCheck.provider(
            HelperModule_ProvidesTTsService$app_releaseFactory.create(builder.helperModule,
                providesApplication$app_releaseProvider));
        // The audio helper receives both the App provider and the memoized TTS provider, the same
        // TTS provider that the inject methods read.
        this.providesAudioHelper$app_releaseProvider =
            DoubleCheck.provider(HelperModule_ProvidesAudioHelper$app_releaseFactory.create(builder.helperModule,
                providesApplication$app_releaseProvider, providesTTsService$app_releaseProvider));
        // Image, database and preferences helpers each take only the module and the App provider,
        // so their relative order among themselves does not matter.
        this.providesImageHelper$app_releaseProvider =
            DoubleCheck.provider(HelperModule_ProvidesImageHelper$app_releaseFactory.create(builder.helperModule,
                providesApplication$app_releaseProvider));
        this.providesDatabaseHelper$app_releaseProvider =
            DoubleCheck.provider(HelperModule_ProvidesDatabaseHelper$app_releaseFactory.create(builder.helperModule,
                providesApplication$app_releaseProvider));
        this.providesPreferencesHelper$app_releaseProvider = DoubleCheck.provider(
            HelperModule_ProvidesPreferencesHelper$app_releaseFactory.create(builder.helperModule,
                providesApplication$app_releaseProvider));
    }

    /**
     * Four base helpers in the order audio, image, database, TTS; the first get() on a provider
     * creates and caches its object, and later injections receive that cached object.
     */
    private CameraDeniedActivity injectCameraDeniedActivity(CameraDeniedActivity instance) {
        BaseActivity_MembersInjector.injectAudioHelper(instance, providesAudioHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, providesImageHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, providesDatabaseHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, providesTTsService$app_releaseProvider.get());
        // Returns the instance to match the other helpers; the public inject method ignores it.
        return instance;
    }

    /**
     * Entry point declared by AppComponent; delegates to the private helper that does the field
     * writes.
     */
    @Override
    public void inject(CameraDeniedActivity cameraDeniedActivity) {
        injectCameraDeniedActivity(cameraDeniedActivity);
    }

    /**
     * Same four base helpers, then the preferences helper through
     * CameraPermissionActivity_MembersInjector's static setter, without creating that injector.
     */
    private CameraPermissionActivity injectCameraPermissionActivity(CameraPermissionActivity instance) {
        BaseActivity_MembersInjector.injectAudioHelper(instance, providesAudioHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, providesImageHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, providesDatabaseHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, providesTTsService$app_releaseProvider.get());
        CameraPermissionActivity_MembersInjector.injectPreferencesHelper(instance,
            providesPreferencesHelper$app_releaseProvider.get());
        return instance;
    }

    @Override
    public void inject(CameraPermissionActivity cameraPermissionActivity) {
        injectCameraPermissionActivity(cameraPermissionActivity);
    }

    /**
     * EditItemActivity also gets the shared preferences helper, written through
     * EditItemActivity_MembersInjector's static setter after the base fields.
     */
    private EditItemActivity injectEditItemActivity(EditItemActivity instance) {
        BaseActivity_MembersInjector.injectAudioHelper(instance, providesAudioHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, providesImageHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, providesDatabaseHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, providesTTsService$app_releaseProvider.get());
        EditItemActivity_MembersInjector.injectPreferencesHelper(instance,
            providesPreferencesHelper$app_releaseProvider.get());
        return instance;
    }

    @Override
    public void inject(EditItemActivity editItemActivity) {
        injectEditItemActivity(editItemActivity);
    }

    /**
     * Imprint, Item and Main activities each get only the four base helpers and nothing else.
     */
    private ImprintActivity injectImprintActivity(ImprintActivity instance) {
        BaseActivity_MembersInjector.injectAudioHelper(instance, providesAudioHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, providesImageHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, providesDatabaseHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, providesTTsService$app_releaseProvider.get());
        return instance;
    }

    @Override
    public void inject(ImprintActivity imprintActivity) {
        injectImprintActivity(imprintActivity);
    }

    /**
     * Same four base-helper writes as the imprint case, with the same ordering and failure
     * behaviour.
     */
    private ItemActivity injectItemActivity(ItemActivity instance) {
        BaseActivity_MembersInjector.injectAudioHelper(instance, providesAudioHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, providesImageHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, providesDatabaseHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, providesTTsService$app_releaseProvider.get());
        return instance;
    }

    @Override
    public void inject(ItemActivity itemActivity) {
        injectItemActivity(itemActivity);
    }

    /**
     * Main activity receives the identical four cached helper objects as every other activity
     * injected by this component.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectAudioHelper(instance, providesAudioHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, providesImageHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, providesDatabaseHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, providesTTsService$app_releaseProvider.get());
        return instance;
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    /**
     * Only the four base helpers; no preferences helper, unlike the permission-request activities.
     */
    private RecordAudioDeniedActivity injectRecordAudioDeniedActivity(RecordAudioDeniedActivity instance) {
        BaseActivity_MembersInjector.injectAudioHelper(instance, providesAudioHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, providesImageHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, providesDatabaseHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, providesTTsService$app_releaseProvider.get());
        return instance;
    }

    @Override
    public void inject(RecordAudioDeniedActivity recordAudioDeniedActivity) {
        injectRecordAudioDeniedActivity(recordAudioDeniedActivity);
    }

    /**
     * Base helpers first, then the preferences helper through
     * RecordAudioPermissionActivity_MembersInjector's static setter.
     */
    private RecordAudioPermissionActivity injectRecordAudioPermissionActivity(RecordAudioPermissionActivity instance) {
        BaseActivity_MembersInjector.injectAudioHelper(instance, providesAudioHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectImageHelper(instance, providesImageHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectDatabaseHelper(instance, providesDatabaseHelper$app_releaseProvider.get());
        BaseActivity_MembersInjector.injectTTsService(instance, providesTTsService$app_releaseProvider.get());
        RecordAudioPermissionActivity_MembersInjector.injectPreferencesHelper(instance,
            providesPreferencesHelper$app_releaseProvider.get());
        return instance;
    }

    @Override
    public void inject(RecordAudioPermissionActivity recordAudioPermissionActivity) {
        injectRecordAudioPermissionActivity(recordAudioPermissionActivity);
    }

    /**
     * The fragment takes only three helpers, audio, TTS and database in that order, through its
     * own injector; it receives no image or preferences helper.
     */
    private PageFragment injectPageFragment(PageFragment instance) {
        PageFragment_MembersInjector.injectAudioHelper(instance, providesAudioHelper$app_releaseProvider.get());
        PageFragment_MembersInjector.injectTTsService(instance, providesTTsService$app_releaseProvider.get());
        PageFragment_MembersInjector.injectDatabaseHelper(instance, providesDatabaseHelper$app_releaseProvider.get());
        return instance;
    }

    @Override
    public void inject(PageFragment pageFragment) {
        injectPageFragment(pageFragment);
    }

    /**
     * Collects the modules before construction; appModule is mandatory and helperModule is
     * optional.
     */
    public static final class Builder {
        private AppModule appModule;
        private HelperModule helperModule;

        private Builder() {
        }

        /**
         * Example: builder().build() without appModule throws IllegalStateException with the
         * message "com.drasalio.phoicebox.dagger.AppModule must be set"; with appModule set and no
         * helperModule, a new HelperModule is used.
         */
        public AppComponent build() {
            // The default is assigned before the appModule check, so a failed build leaves
            // helperModule set and a later build reuses that same module.
            if (this.helperModule == null) {
                this.helperModule = new HelperModule();
            }
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // The component captures the modules during construction, so changing the builder
            // afterwards does not affect an already built component.
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // A null module throws NullPointerException here, at the call, rather than at build
            // time; calling again replaces the earlier module.
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        public Builder helperModule(HelperModule helperModule) {
            // Same null rule as appModule; supplying a module here prevents build from creating a
            // default HelperModule.
            Preconditions.checkNotNull(helperModule);
            this.helperModule = helperModule;
            return this;
        }
    }
}
