/*
 * Supplies TTsService instances to Dagger by passing appProvider's App to
 * HelperModule.providesTTsService$app_release. A TTsService of this kind is what the AudioHelper
 * factory asks its tTsServiceProvider for. No instance is kept between get() calls.
 */
package com.drasalio.phoicebox.dagger;

import com.drasalio.phoicebox.App;
import com.drasalio.phoicebox.util.TTsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvidesTTsService$app_releaseFactory
    implements Factory<TTsService> {
  private final HelperModule module;

  private final Provider<App> appProvider;

  public HelperModule_ProvidesTTsService$app_releaseFactory(
      HelperModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public TTsService get() {
    return proxyProvidesTTsService$app_release(module, appProvider.get());
  }

  public static HelperModule_ProvidesTTsService$app_releaseFactory create(HelperModule module, Provider<App> appProvider) {
    return new HelperModule_ProvidesTTsService$app_releaseFactory(module, appProvider);
  }

  public static TTsService provideInstance(HelperModule module, Provider<App> appProvider) {
    return proxyProvidesTTsService$app_release(module, appProvider.get());
  }

  /**
   * Proxies {@link HelperModule#providesTTsService$app_release(App)}.
   */
  public static TTsService proxyProvidesTTsService$app_release(
      HelperModule instance, App app) {
    // Throws NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(instance.providesTTsService$app_release(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
