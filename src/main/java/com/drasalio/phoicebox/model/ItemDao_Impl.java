/*
 * Implements ItemDao against the Item table through Room. Three statement adapters, built once in
 * the constructor, handle insert, delete and update. Each read binds its arguments to a pooled
 * RoomSQLiteQuery, runs it and copies every cursor row into a new Item through its setters. Each
 * write runs in its own transaction, which commits only if the adapter call returns without
 * throwing. Reads close the cursor and release the statement in a finally block, so both happen
 * even when mapping fails.
 */
package com.drasalio.phoicebox.model;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ItemDao_Impl implements ItemDao {
  /**
   * Database that every statement and query here runs against; AppDatabase_Impl passes itself in.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter compiles the SQL from its createQuery once and binds it again for every entity.
   */
  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<Item> __deletionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<Item> __updateAdapterOfItem;

  /**
   * The adapters are bound to the same database as __db, so their statements share its
   * transactions.
   */
  public ItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a fresh id; any other
        // id is stored as given, and OR REPLACE overwrites an existing row with that id. For
        // example, id 0 inserts a new row, while id 7 replaces row 7 if one exists.
        return "INSERT OR REPLACE INTO `Item`(`id`,`text`,`typeId`,`orderInGrid`,`image`,`audio`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Bind positions 1 to 6 follow the column order of the INSERT; nullable strings bind SQL
        // NULL instead of passing null to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        stmt.bindLong(3, value.getTypeId());
        stmt.bindLong(4, value.getOrderInGrid());
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getAudio() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAudio());
        }
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the other fields of the passed Item are ignored, and an
        // id with no row deletes nothing.
        return "DELETE FROM `Item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so each Item stays in its own row; OR ABORT makes a
        // constraint failure abort the statement, and the thrown error then rolls back the
        // enclosing transaction.
        return "UPDATE OR ABORT `Item` SET `id` = ?,`text` = ?,`typeId` = ?,`orderInGrid` = ?,`image` = ?,`audio` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.getId());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        stmt.bindLong(3, value.getTypeId());
        stmt.bindLong(4, value.getOrderInGrid());
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getAudio() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAudio());
        }
        // Position 7 is the WHERE id and repeats position 1, because the row keeps its id.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void delete(Item item) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back; inside a caller's transaction, this one nests in it.
    __db.beginTransaction();
    try {
      __deletionAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Item> getAll() {
    // Loads every row with no ORDER BY, so the list order is not guaranteed; an empty table yields
    // an empty list, never null.
    final String _sql = "SELECT * FROM item";
    // There are no arguments to bind; the acquired statement must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfOrderInGrid = _cursor.getColumnIndexOrThrow("orderInGrid");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      // Sized to the row count, so the list never grows while rows are added.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final int _tmpId;
        // id, typeId and orderInGrid are NOT NULL in the schema, so getInt reads real values; the
        // string columns may hold NULL and come back as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final int _tmpOrderInGrid;
        _tmpOrderInGrid = _cursor.getInt(_cursorIndexOfOrderInGrid);
        _item.setOrderInGrid(_tmpOrderInGrid);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on both success and failure: the cursor is closed first, then the statement goes
      // back to Room's query pool and must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Item getById(int id) {
    // SQLite table names ignore case, so ITEM is the same table as Item; id is the primary key, so
    // at most one row can match.
    final String _sql = "SELECT *  FROM ITEM WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfOrderInGrid = _cursor.getColumnIndexOrThrow("orderInGrid");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final Item _result;
      // moveToFirst returns false on an empty result, and that is the only case in which this
      // method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Item();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final int _tmpOrderInGrid;
        _tmpOrderInGrid = _cursor.getInt(_cursorIndexOfOrderInGrid);
        _result.setOrderInGrid(_tmpOrderInGrid);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _result.setAudio(_tmpAudio);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(Item item) {
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite assigned or replaced, for example a new id for an Item with
      // id 0; this method does not write that id back into the passed Item, so callers must use
      // the returned value.
      long _result = __insertionAdapterOfItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(Item... items) {
    __db.beginTransaction();
    try {
      // All items go through one compiled statement in a single transaction, so a failure on any
      // item rolls back the whole batch; an empty array inserts nothing.
      __insertionAdapterOfItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Item lastItemAscendingOrder(int typeId) {
    // Sorting by orderInGrid in descending order and keeping one row returns the Item with the
    // highest orderInGrid for the type. For example, items of type 3 with orders 0, 1 and 4 yield
    // the one with order 4; if several share the top order, SQLite decides which one is returned.
    final String _sql = "SELECT *  FROM ITEM WHERE typeId=? ORDER BY orderInGrid DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfOrderInGrid = _cursor.getColumnIndexOrThrow("orderInGrid");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final Item _result;
      if(_cursor.moveToFirst()) {
        _result = new Item();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final int _tmpOrderInGrid;
        _tmpOrderInGrid = _cursor.getInt(_cursorIndexOfOrderInGrid);
        _result.setOrderInGrid(_tmpOrderInGrid);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _result.setAudio(_tmpAudio);
      } else {
        // When the type has no items the result is null, so callers must check it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Item> loadAllByIds(int[] ids) {
    // The IN list needs one ? per id, so the SQL is built at call time: three ids give SELECT *
    // FROM item WHERE id IN (?,?,?) with three bound arguments. A null array throws
    // NullPointerException at ids.length, and a duplicated id still returns its row only once.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM item WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are bound from position 1 in array order, matching the placeholders from left to
    // right.
    int _argIndex = 1;
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The result order is not tied to the order of ids, and ids with no row are simply missing
    // from the list.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfOrderInGrid = _cursor.getColumnIndexOrThrow("orderInGrid");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item_1;
        _item_1 = new Item();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item_1.setText(_tmpText);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item_1.setTypeId(_tmpTypeId);
        final int _tmpOrderInGrid;
        _tmpOrderInGrid = _cursor.getInt(_cursorIndexOfOrderInGrid);
        _item_1.setOrderInGrid(_tmpOrderInGrid);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item_1.setImage(_tmpImage);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item_1.setAudio(_tmpAudio);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Item> loadAllByTypeId(int typeId) {
    // Returns the same rows as loadAllByTypeIdOrdered but with no ORDER BY, so the order is not
    // guaranteed; an unknown typeId gives an empty list.
    final String _sql = "SELECT * FROM item WHERE typeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfOrderInGrid = _cursor.getColumnIndexOrThrow("orderInGrid");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final int _tmpOrderInGrid;
        _tmpOrderInGrid = _cursor.getInt(_cursorIndexOfOrderInGrid);
        _item.setOrderInGrid(_tmpOrderInGrid);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Item> loadAllByTypeIdOrdered(int typeId) {
    // Sorted by orderInGrid ascending, so orders 2, 0 and 1 come back as 0, 1, 2; rows with equal
    // orders have no guaranteed relative order.
    final String _sql = "SELECT * FROM item WHERE typeId=? ORDER BY orderInGrid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfOrderInGrid = _cursor.getColumnIndexOrThrow("orderInGrid");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final int _tmpOrderInGrid;
        _tmpOrderInGrid = _cursor.getInt(_cursorIndexOfOrderInGrid);
        _item.setOrderInGrid(_tmpOrderInGrid);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(Item item) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once; an Item whose id has no row changes nothing and raises no
      // error.
      __updateAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<Item> updateList) {
    __db.beginTransaction();
    try {
      // Each Item in the list is updated in turn within one transaction, so either all updates
      // commit or, on an exception, none do; an empty list changes nothing.
      __updateAdapterOfItem.handleMultiple(updateList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
