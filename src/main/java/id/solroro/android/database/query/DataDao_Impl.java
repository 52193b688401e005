/*
 * Carries out the DataDao operations on the data table through a RoomDatabase. The constructor
 * builds an insert adapter and a delete adapter that every write reuses, and each write runs in a
 * transaction that commits only if no exception escapes. Reads bind their arguments into a pooled
 * query and copy each cursor row into a new DataEntity. They restore the item through the same
 * DataConverter that formed its stored text on insert.
 */
package id.solroro.android.database.query;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import id.solroro.android.database.converter.DataConverter;
import id.solroro.android.database.entity.DataEntity;
import id.solroro.android.models.DataItem;

import java.util.ArrayList;
import java.util.List;

public class DataDao_Impl implements DataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDataEntity;

  private final DataConverter __dataConverter = new DataConverter();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDataEntity;

  public DataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataEntity = new EntityInsertionAdapter<DataEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 becomes NULL through nullif so SQLite assigns the key. Any other uid is
        // stored as given, and a clash with an existing uid aborts the statement.
        return "INSERT OR ABORT INTO `data`(`uid`,`path`,`item`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataEntity value) {
        stmt.bindLong(1, value.getUid());
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        final String _tmp;
        // The item is written as the converter's string, or as NULL when the converter gives null.
        _tmp = __dataConverter.fromItemValue(value.getItem());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfDataEntity = new EntityDeletionOrUpdateAdapter<DataEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on uid only; the path and item of the passed entity are ignored.
        return "DELETE FROM `data` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataEntity value) {
        stmt.bindLong(1, value.getUid());
      }
    };
  }

  @Override
  public void insertAll(DataEntity... entities) {
    // A failure on any entity skips setTransactionSuccessful, so endTransaction rolls back the
    // whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DataEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDataEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DataEntity> getAll() {
    final String _sql = "SELECT * FROM data";
    // The query has no filter, so it takes zero argument slots; the statement is released in
    // finally along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfItem = _cursor.getColumnIndexOrThrow("item");
      // An empty table yields an empty list, never null.
      final List<DataEntity> _result = new ArrayList<DataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DataEntity _item;
        _item = new DataEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfItem);
        final DataItem _tmpItem;
        _tmpItem = __dataConverter.toItemValue(_tmp);
        _item.setItem(_tmpItem);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataEntity getDataWhere(DataItem item) {
    final String _sql = "SELECT * FROM data WHERE item = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __dataConverter.fromItemValue(item);
    // A null string binds NULL, which matches no row under item = NULL, so the method returns
    // null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfItem = _cursor.getColumnIndexOrThrow("item");
      final DataEntity _result;
      // Only the first matching row is copied. If several rows hold the same item text, the pick
      // is left to SQLite, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new DataEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfItem);
        final DataItem _tmpItem;
        _tmpItem = __dataConverter.toItemValue(_tmp_1);
        _result.setItem(_tmpItem);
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
