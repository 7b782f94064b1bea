/*
 * Fills the four helper fields of a BaseActivity using Dagger. The constructor or create stores
 * one Provider per dependency, and injectMembers asks each provider for a value and hands it to a
 * matching static setter. The setters are public and static so that injectors for subclasses can
 * set these inherited fields without holding a BaseActivity injector. Because of this, the fields
 * must be visible within this package.
 */
package com.drasalio.phoicebox.activities;

import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.helpers.DatabaseHelper;
import com.drasalio.phoicebox.helpers.ImageHelper;
import com.drasalio.phoicebox.util.TTsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AudioHelper> audioHelperProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<TTsService> tTsServiceProvider;

  public BaseActivity_MembersInjector(
      Provider<AudioHelper> audioHelperProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TTsService> tTsServiceProvider) {
    this.audioHelperProvider = audioHelperProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.tTsServiceProvider = tTsServiceProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AudioHelper> audioHelperProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TTsService> tTsServiceProvider) {
    return new BaseActivity_MembersInjector(
        audioHelperProvider, imageHelperProvider, databaseHelperProvider, tTsServiceProvider);
  }

  /**
   * Calls get() on each provider once per call, in the order audio, image, database, then
   * text-to-speech. A null instance throws NullPointerException in the first setter, after the
   * audio provider has already been asked for its value.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectAudioHelper(instance, audioHelperProvider.get());
    injectImageHelper(instance, imageHelperProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectTTsService(instance, tTsServiceProvider.get());
  }

  /**
   * Assigns directly with no null check, so whatever the provider returned, even null, becomes the
   * field's value.
   */
  public static void injectAudioHelper(BaseActivity instance, AudioHelper audioHelper) {
    instance.audioHelper = audioHelper;
  }

  public static void injectImageHelper(BaseActivity instance, ImageHelper imageHelper) {
    instance.imageHelper = imageHelper;
  }

  public static void injectDatabaseHelper(BaseActivity instance, DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectTTsService(BaseActivity instance, TTsService tTsService) {
    instance.tTsService = tTsService;
  }
}
