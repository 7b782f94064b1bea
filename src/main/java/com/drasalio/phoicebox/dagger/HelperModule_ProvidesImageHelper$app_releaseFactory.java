/*
 * Hands Dagger an ImageHelper on each get() by passing appProvider's App to
 * HelperModule.providesImageHelper$app_release; the factory holds only the module and the provider
 * and keeps no built helper.
 */
package com.drasalio.phoicebox.dagger;

import com.drasalio.phoicebox.App;
import com.drasalio.phoicebox.helpers.ImageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvidesImageHelper$app_releaseFactory
    implements Factory<ImageHelper> {
  private final HelperModule module;

  private final Provider<App> appProvider;

  public HelperModule_ProvidesImageHelper$app_releaseFactory(
      HelperModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ImageHelper get() {
    return proxyProvidesImageHelper$app_release(module, appProvider.get());
  }

  public static HelperModule_ProvidesImageHelper$app_releaseFactory create(HelperModule module, Provider<App> appProvider) {
    return new HelperModule_ProvidesImageHelper$app_releaseFactory(module, appProvider);
  }

  /**
   * Static route to the same result as get(), for callers that hold the module and provider but no
   * factory.
   */
  public static ImageHelper provideInstance(HelperModule module, Provider<App> appProvider) {
    return proxyProvidesImageHelper$app_release(module, appProvider.get());
  }

  /**
   * Proxies {@link HelperModule#providesImageHelper$app_release(App)}.
   */
  public static ImageHelper proxyProvidesImageHelper$app_release(
      HelperModule instance, App app) {
    // Rejects a null module result with NullPointerException, since the @Provides method is not
    // marked @Nullable.
    return Preconditions.checkNotNull(instance.providesImageHelper$app_release(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
