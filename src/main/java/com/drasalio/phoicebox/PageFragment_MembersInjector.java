/*
 * Sets PageFragment's three helper fields from providers. create and the constructor only store
 * the providers; nothing is fetched until injectMembers runs, which calls get() once per field.
 * The static inject methods each assign a single field and can also be called on their own, for
 * example to set one helper directly.
 */
package com.drasalio.phoicebox;

import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.helpers.DatabaseHelper;
import com.drasalio.phoicebox.util.TTsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PageFragment_MembersInjector implements MembersInjector<PageFragment> {
  private final Provider<AudioHelper> audioHelperProvider;
  private final Provider<TTsService> tTsServiceProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public PageFragment_MembersInjector(
      Provider<AudioHelper> audioHelperProvider,
      Provider<TTsService> tTsServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.audioHelperProvider = audioHelperProvider;
    this.tTsServiceProvider = tTsServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static MembersInjector<PageFragment> create(
      Provider<AudioHelper> audioHelperProvider,
      Provider<TTsService> tTsServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new PageFragment_MembersInjector(audioHelperProvider, tTsServiceProvider, databaseHelperProvider);
  }

  /**
   * Fields are set in the order audio, speech, database, and each provider result is assigned
   * unchecked, so a null from a provider reaches the fragment as null.
   */
  @Override
  public void injectMembers(PageFragment instance) {
    injectAudioHelper(instance, audioHelperProvider.get());
    injectTTsService(instance, tTsServiceProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class must share PageFragment's
   * package.
   */
  public static void injectAudioHelper(PageFragment instance, AudioHelper audioHelper) {
    instance.audioHelper = audioHelper;
  }

  public static void injectTTsService(PageFragment instance, TTsService tTsService) {
    instance.tTsService = tTsService;
  }

  public static void injectDatabaseHelper(PageFragment instance, DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }
}
