/*
 * Supplies the App object by asking the module's providesApplication$app_release and refusing a
 * null result. get, provideInstance and proxyProvidesApplication$app_release form a chain ending
 * in that single call and check.
 */
package com.drasalio.phoicebox.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.drasalio.phoicebox.App;

public final class AppModule_ProvidesApplication$app_releaseFactory implements Factory<App> {

    /**
     * The module is asked on every get(); this class caches nothing, and DaggerAppComponent wraps
     * it in DoubleCheck to reuse one App.
     */
    private final AppModule module;

    public AppModule_ProvidesApplication$app_releaseFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public App get() {
        return provideInstance(module);
    }

    public static AppModule_ProvidesApplication$app_releaseFactory create(AppModule module) {
        return new AppModule_ProvidesApplication$app_releaseFactory(module);
    }

    public static App provideInstance(AppModule module) {
        return proxyProvidesApplication$app_release(module);
    }

    public static App proxyProvidesApplication$app_release(AppModule instance) {
        App app = instance.providesApplication$app_release();
        // A null return throws NullPointerException with this message instead of letting null
        // reach the helpers built from the App.
        Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable @Provides method");
        return app;
    }
}
