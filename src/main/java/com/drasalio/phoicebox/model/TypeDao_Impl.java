/*
 * Stores and reads Type rows through Room: each write runs a prepared statement adapter inside its
 * own transaction, and each read maps the id and name columns of a cursor onto fresh Type objects.
 * The three adapters are built once in the constructor against the same database and reused by
 * every call. Reads take a pooled query object and hand it back, together with the cursor, in a
 * finally block.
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
public class TypeDao_Impl implements TypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Type> __insertionAdapterOfType;

  private final EntityDeletionOrUpdateAdapter<Type> __deletionAdapterOfType;

  private final EntityDeletionOrUpdateAdapter<Type> __updateAdapterOfType;

  public TypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfType = new EntityInsertionAdapter<Type>(__db) {
      @Override
      public String createQuery() {
        // nullif turns the unstored id 0 into NULL so SQLite picks the key; any other id replaces
        // the row with that id, so Type(3, "Play") overwrites row 3 rather than failing.
        return "INSERT OR REPLACE INTO `Type`(`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Type value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
      }
    };
    this.__deletionAdapterOfType = new EntityDeletionOrUpdateAdapter<Type>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the name in the passed object plays no part.
        return "DELETE FROM `Type` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Type value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfType = new EntityDeletionOrUpdateAdapter<Type>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and as the key, so an update changes only the
        // name; an id with no row changes nothing.
        return "UPDATE OR ABORT `Type` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Type value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insertAll(Type... types) {
    // setTransactionSuccessful is reached only when the whole batch goes through; if any insert
    // throws, endTransaction rolls the entire array back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfType.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(Type type) {
    __db.beginTransaction();
    try {
      // Returns the row id the insert produced, which a caller needs when it passed id 0.
      long _result = __insertionAdapterOfType.insertAndReturnId(type);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Type type) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfType.handle(type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Type type) {
    __db.beginTransaction();
    try {
      __updateAdapterOfType.handle(type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Type> getAll() {
    // No ORDER BY: rows come back in whatever order SQLite reads them.
    final String _sql = "SELECT * FROM type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so their order in the table does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<Type> _result = new ArrayList<Type>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Type _item;
        _item = new Type();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Type> loadAllByIds(int[] typeIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For ids [2, 5] the query becomes "IN (?,?)", with 2 bound at index 1 and 5 at index 2. An
    // empty array yields "IN ()", which SQLite accepts and which matches no row. Duplicate ids
    // still return each row once.
    _stringBuilder.append("SELECT * FROM type WHERE id IN (");
    final int _inputSize = typeIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int _item : typeIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<Type> _result = new ArrayList<Type>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Type _item_1;
        _item_1 = new Type();
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Type loadById(int id) {
    final String _sql = "SELECT * FROM type WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final Type _result;
      // Returns null when no row has this id.
      if(_cursor.moveToFirst()) {
        _result = new Type();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
