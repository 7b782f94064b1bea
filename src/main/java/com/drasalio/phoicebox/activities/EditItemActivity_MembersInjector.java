/*
 * Injects an EditItemActivity. The four fields it inherits from BaseActivity are set through
 * BaseActivity_MembersInjector's static setters, and one extra preferences helper is set through
 * this class's own setter. Providers are supplied once through the constructor or create, in the
 * same order as the fields they fill, and are read again on every injectMembers call.
 */
package com.drasalio.phoicebox.activities;

import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.helpers.DatabaseHelper;
import com.drasalio.phoicebox.helpers.ImageHelper;
import com.drasalio.phoicebox.helpers.PreferencesHelper;
import com.drasalio.phoicebox.util.TTsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditItemActivity_MembersInjector implements MembersInjector<EditItemActivity> {
  private final Provider<AudioHelper> audioHelperProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<TTsService> tTsServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public EditItemActivity_MembersInjector(
      Provider<AudioHelper> audioHelperProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TTsService> tTsServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.audioHelperProvider = audioHelperProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.tTsServiceProvider = tTsServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor; it keeps no cache, so each call yields a
   * separate injector.
   */
  public static MembersInjector<EditItemActivity> create(
      Provider<AudioHelper> audioHelperProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TTsService> tTsServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new EditItemActivity_MembersInjector(
        audioHelperProvider,
        imageHelperProvider,
        databaseHelperProvider,
        tTsServiceProvider,
        preferencesHelperProvider);
  }

  /**
   * Base-class fields are set first and the preferences helper last, so every inherited helper is
   * already in place by the time preferencesHelper is assigned. Each provider is queried exactly
   * once per call.
   */
  @Override
  public void injectMembers(EditItemActivity instance) {
    BaseActivity_MembersInjector.injectAudioHelper(instance, audioHelperProvider.get());
    BaseActivity_MembersInjector.injectImageHelper(instance, imageHelperProvider.get());
    BaseActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
    BaseActivity_MembersInjector.injectTTsService(instance, tTsServiceProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Writes the field directly, which requires preferencesHelper to be visible within this package;
   * a null argument is stored as is.
   */
  public static void injectPreferencesHelper(
      EditItemActivity instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
