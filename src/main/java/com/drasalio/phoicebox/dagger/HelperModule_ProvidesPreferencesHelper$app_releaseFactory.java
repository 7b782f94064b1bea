/*
 * Supplies PreferencesHelper instances to Dagger through
 * HelperModule.providesPreferencesHelper$app_release, feeding it the App from appProvider. The
 * factory stores only the module and provider, so each request rebuilds the result through the
 * module method.
 */
package com.drasalio.phoicebox.dagger;

import com.drasalio.phoicebox.App;
import com.drasalio.phoicebox.helpers.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvidesPreferencesHelper$app_releaseFactory
    implements Factory<PreferencesHelper> {
  private final HelperModule module;

  private final Provider<App> appProvider;

  public HelperModule_ProvidesPreferencesHelper$app_releaseFactory(
      HelperModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public PreferencesHelper get() {
    // The App is fetched anew on every call, so a provider that returns different App objects
    // yields helpers built on different ones.
    return proxyProvidesPreferencesHelper$app_release(module, appProvider.get());
  }

  public static HelperModule_ProvidesPreferencesHelper$app_releaseFactory create(HelperModule module, Provider<App> appProvider) {
    return new HelperModule_ProvidesPreferencesHelper$app_releaseFactory(module, appProvider);
  }

  public static PreferencesHelper provideInstance(HelperModule module, Provider<App> appProvider) {
    return proxyProvidesPreferencesHelper$app_release(module, appProvider.get());
  }

  /**
   * Proxies {@link HelperModule#providesPreferencesHelper$app_release(App)}.
   */
  public static PreferencesHelper proxyProvidesPreferencesHelper$app_release(
      HelperModule instance, App app) {
    // A null from the module method throws NullPointerException with the message below rather than
    // being injected.
    return Preconditions.checkNotNull(
        instance.providesPreferencesHelper$app_release(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
