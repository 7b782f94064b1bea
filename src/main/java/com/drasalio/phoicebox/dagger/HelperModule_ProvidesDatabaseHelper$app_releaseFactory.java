/*
 * Supplies DatabaseHelper instances to Dagger by passing the App from appProvider to
 * HelperModule.providesDatabaseHelper$app_release. Nothing is cached: every get() fetches an App
 * and calls the module method again.
 */
package com.drasalio.phoicebox.dagger;

import com.drasalio.phoicebox.App;
import com.drasalio.phoicebox.helpers.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvidesDatabaseHelper$app_releaseFactory
    implements Factory<DatabaseHelper> {
  private final HelperModule module;

  private final Provider<App> appProvider;

  public HelperModule_ProvidesDatabaseHelper$app_releaseFactory(
      HelperModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public DatabaseHelper get() {
    return proxyProvidesDatabaseHelper$app_release(module, appProvider.get());
  }

  /**
   * Static entry point that builds the same factory as the public constructor.
   */
  public static HelperModule_ProvidesDatabaseHelper$app_releaseFactory create(HelperModule module, Provider<App> appProvider) {
    return new HelperModule_ProvidesDatabaseHelper$app_releaseFactory(module, appProvider);
  }

  public static DatabaseHelper provideInstance(HelperModule module, Provider<App> appProvider) {
    return proxyProvidesDatabaseHelper$app_release(module, appProvider.get());
  }

  /**
   * Proxies {@link HelperModule#providesDatabaseHelper$app_release(App)}.
   */
  public static DatabaseHelper proxyProvidesDatabaseHelper$app_release(
      HelperModule instance, App app) {
    // A null from the module method ends in NullPointerException with this message, because the
    // @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.providesDatabaseHelper$app_release(app),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
