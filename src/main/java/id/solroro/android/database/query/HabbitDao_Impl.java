/*
 * Carries out the HabbitDao operations on the habbit table through a RoomDatabase. Inserts go
 * through one adapter built in the constructor and run in a transaction that rolls back the whole
 * batch if any row fails. Each of the three reads binds its argument into a pooled query and
 * copies the uid, id and item columns of the cursor into new HabbitEntity objects. It turns the
 * stored item text back into a HabbitSchedule with the same HabbitConverter used on insert.
 */
package id.solroro.android.database.query;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import id.solroro.android.database.converter.HabbitConverter;
import id.solroro.android.database.entity.HabbitEntity;
import id.solroro.android.models.HabbitSchedule;

import java.util.ArrayList;
import java.util.List;

public class HabbitDao_Impl implements HabbitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHabbitEntity;

  private final HabbitConverter __habbitConverter = new HabbitConverter();

  public HabbitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHabbitEntity = new EntityInsertionAdapter<HabbitEntity>(__db) {
      @Override
      public String createQuery() {
        // A uid of 0 becomes NULL through nullif and SQLite picks the key: 0 gives the next free
        // key, while 5 is kept as 5. The id column is bound as a plain value from the entity.
        return "INSERT OR ABORT INTO `habbit`(`uid`,`id`,`item`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HabbitEntity value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getId());
        final String _tmp;
        // A null converter result is stored as NULL in the item column.
        _tmp = __habbitConverter.fromItemValue(value.getItem());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  public void insertAll(HabbitEntity... entities) {
    __db.beginTransaction();
    try {
      // If any entity throws, such as on a uid clash under OR ABORT, setTransactionSuccessful is
      // skipped and endTransaction undoes the earlier inserts of this call. The new keys are not
      // copied back onto the objects.
      __insertionAdapterOfHabbitEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HabbitEntity> getAllSchedule() {
    final String _sql = "SELECT * FROM habbit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfItem = _cursor.getColumnIndexOrThrow("item");
      // The list is pre-sized from the row count, and an empty table gives an empty list.
      final List<HabbitEntity> _result = new ArrayList<HabbitEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HabbitEntity _item;
        _item = new HabbitEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfItem);
        final HabbitSchedule _tmpItem;
        _tmpItem = __habbitConverter.toItemValue(_tmp);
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
  public HabbitEntity getScheduleWhereId(int id) {
    final String _sql = "SELECT * FROM habbit WHERE id = ?";
    // One slot holds the id. The statement goes back to the pool in finally after the cursor
    // closes, even if reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfItem = _cursor.getColumnIndexOrThrow("item");
      final HabbitEntity _result;
      // Returns null when no row has this id. If several rows have it, only the first row SQLite
      // returns is read, since there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new HabbitEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfItem);
        final HabbitSchedule _tmpItem;
        _tmpItem = __habbitConverter.toItemValue(_tmp);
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

  @Override
  public HabbitEntity getScheduleWhere(HabbitSchedule item) {
    final String _sql = "SELECT * FROM habbit WHERE item = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __habbitConverter.fromItemValue(item);
    // A null schedule string binds NULL, and item = NULL matches no row, so null is returned.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfItem = _cursor.getColumnIndexOrThrow("item");
      final HabbitEntity _result;
      // Equality is on the stored text, so a schedule is found only if the converter gives exactly
      // the same string as when that row was inserted.
      if(_cursor.moveToFirst()) {
        _result = new HabbitEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfItem);
        final HabbitSchedule _tmpItem;
        _tmpItem = __habbitConverter.toItemValue(_tmp_1);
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
