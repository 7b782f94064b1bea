/*
 * Supplies AudioHelper instances to Dagger by calling HelperModule.providesAudioHelper$app_release
 * with an App and a TTsService taken from two providers. Every get() asks both providers again and
 * calls the module method again, so the factory keeps no built helper; it holds only the module
 * and the two providers given at construction.
 */
package com.drasalio.phoicebox.dagger;

import com.drasalio.phoicebox.App;
import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.util.TTsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvidesAudioHelper$app_releaseFactory
    implements Factory<AudioHelper> {
  private final HelperModule module;

  private final Provider<App> appProvider;

  private final Provider<TTsService> tTsServiceProvider;

  public HelperModule_ProvidesAudioHelper$app_releaseFactory(
      HelperModule module,
      Provider<App> appProvider,
      Provider<TTsService> tTsServiceProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.tTsServiceProvider = tTsServiceProvider;
  }

  @Override
  public AudioHelper get() {
    return proxyProvidesAudioHelper$app_release(
        module, appProvider.get(), tTsServiceProvider.get());
  }

  public static HelperModule_ProvidesAudioHelper$app_releaseFactory create(
      HelperModule module,
      Provider<App> appProvider,
      Provider<TTsService> tTsServiceProvider) {
    return new HelperModule_ProvidesAudioHelper$app_releaseFactory(module, appProvider, tTsServiceProvider);
  }

  /**
   * Static counterpart of get() that takes the module and providers directly and returns the same
   * kind of result without a factory object.
   */
  public static AudioHelper provideInstance(
      HelperModule module,
      Provider<App> appProvider,
      Provider<TTsService> tTsServiceProvider) {
    return proxyProvidesAudioHelper$app_release(
        module, appProvider.get(), tTsServiceProvider.get());
  }

  /** Proxies {@link HelperModule#providesAudioHelper$app_release(App, TTsService)}. */
  public static AudioHelper proxyProvidesAudioHelper$app_release(
      HelperModule instance,
      App app,
      TTsService tTsService) {
    // If the module method returns null, this throws NullPointerException with the message below
    // instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        instance.providesAudioHelper$app_release(app, tTsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
