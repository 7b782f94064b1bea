/*
 * Injects a MainActivity with the audio, image, database and text-to-speech helpers declared on
 * BaseActivity; no extra fields are set here. Four providers are stored at construction.
 * injectMembers pulls one value from each and passes it to BaseActivity_MembersInjector's static
 * setters, so the code that writes the fields lives there rather than here.
 */
package com.drasalio.phoicebox.activities;

import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.helpers.DatabaseHelper;
import com.drasalio.phoicebox.helpers.ImageHelper;
import com.drasalio.phoicebox.util.TTsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AudioHelper> audioHelperProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<TTsService> tTsServiceProvider;

  public MainActivity_MembersInjector(
      Provider<AudioHelper> audioHelperProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TTsService> tTsServiceProvider) {
    this.audioHelperProvider = audioHelperProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.tTsServiceProvider = tTsServiceProvider;
  }

  /**
   * Static factory mirroring the constructor, with the same argument order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<AudioHelper> audioHelperProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TTsService> tTsServiceProvider) {
    return new MainActivity_MembersInjector(
        audioHelperProvider, imageHelperProvider, databaseHelperProvider, tTsServiceProvider);
  }

  /**
   * Reusing one injector for a second activity calls every provider again, so whether both
   * activities share a helper depends on how each provider is bound.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectAudioHelper(instance, audioHelperProvider.get());
    BaseActivity_MembersInjector.injectImageHelper(instance, imageHelperProvider.get());
    BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
    BaseActivity_MembersInjector.injectTTsService(instance, tTsServiceProvider.get());
  }
}
