/*
 * Implements AppDatabase on Room. It builds the SQLite open helper that creates the Item and Type
 * tables, registers both tables with an invalidation tracker, empties them on request, and lazily
 * creates one DAO of each kind per database object.
 */
package com.drasalio.phoicebox.model;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a DAO published by one thread is seen fully built by another thread's unlocked
   * read in itemDao or typeDao.
   */
  private volatile ItemDao _itemDao;

  private volatile TypeDao _typeDao;

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the deletes and VACUUM below block on disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both tables are emptied in one transaction, so either both deletes commit or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Item`");
      _db.execSQL("DELETE FROM `Type`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint moves logged pages into the main
      // database file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller holds an outer one, endTransaction
      // leaves it open and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered with this tracker hear about changes to Item or Type rows.
    return new InvalidationTracker(this, "Item","Type");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(
      DatabaseConfiguration configuration) {
    // Schema version 1; create and drop cover both tables, and the onCreate and migration hooks
    // do nothing here.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The text, image and audio columns may be NULL, while typeId and orderInGrid may not;
        // nothing in the schema ties typeId to a Type row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT, `typeId` INTEGER NOT NULL, `orderInGrid` INTEGER NOT NULL, `image` TEXT, `audio` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Item`");
        _db.execSQL("DROP TABLE IF EXISTS `Type`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database for RoomDatabase and starts change tracking on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
      }
    }, "87eb3349226e11de0d8c3701a9dc6f2f", "c5f7e67d32ff20e91e9bc7a4dd2eb60d");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public ItemDao itemDao() {
    // Double-checked lazy creation: the fast path skips the lock once a DAO exists, and the
    // recheck under the lock stops two threads from each building one.
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  @Override
  public TypeDao typeDao() {
    if (_typeDao != null) {
      return _typeDao;
    } else {
      synchronized(this) {
        if(_typeDao == null) {
          _typeDao = new TypeDao_Impl(this);
        }
        return _typeDao;
      }
    }
  }
}
