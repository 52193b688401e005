/*
 * Carries out the CurriculumDao operations on the curriculum table through a RoomDatabase. The
 * constructor prepares one insert adapter, one delete adapter and one shared update statement, and
 * the methods reuse these on every call. Each read builds a pooled query, binds its arguments,
 * walks the cursor and copies the columns into new CurriculumEntity objects. Writes run inside a
 * transaction that is committed only when no exception escapes, and item values pass to and from
 * text through the single converter instance.
 */
package id.solroro.android.database.query;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import id.solroro.android.database.converter.CurriculumItemConverter;
import id.solroro.android.database.entity.CurriculumEntity;
import id.solroro.android.models.CurriculumItem;

import java.util.ArrayList;
import java.util.List;

public class CurriculumDao_Impl implements CurriculumDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCurriculumEntity;

  /**
   * One converter instance serves the insert binding and both reads, so the item text that is
   * written and the item text that is queried come from the same conversion.
   */
  private final CurriculumItemConverter __curriculumItemConverter = new CurriculumItemConverter();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCurriculumEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTo;

  public CurriculumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurriculumEntity = new EntityInsertionAdapter<CurriculumEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL so SQLite assigns the next key. An entity with uid 0
        // gets a new id, while uid 7 is stored as 7 and aborts the statement if 7 already exists.
        return "INSERT OR ABORT INTO `curriculum`(`uid`,`pathVideo`,`category`,`pathAudio`,`item`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurriculumEntity value) {
        // Positions 1 to 5 follow the column list in the INSERT text, so reordering either side
        // means changing both.
        stmt.bindLong(1, value.getUid());
        if (value.getPathVideo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPathVideo());
        }
        stmt.bindLong(3, value.getCategory());
        if (value.getPathAudio() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPathAudio());
        }
        final String _tmp;
        // The item is stored as the converter's string, and a null result leaves the column NULL.
        _tmp = __curriculumItemConverter.fromItemValue(value.getCurriculumItem());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCurriculumEntity = new EntityDeletionOrUpdateAdapter<CurriculumEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by uid alone, so the other fields of the passed entity play no part. An
        // entity whose uid has no row deletes nothing.
        return "DELETE FROM `curriculum` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurriculumEntity value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__preparedStmtOfUpdateTo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE curriculum SET pathVideo = ? , pathAudio = ? WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(CurriculumEntity... entities) {
    // If any entity fails, for example through the abort on a duplicate uid, the exception skips
    // setTransactionSuccessful and endTransaction rolls back the rows already inserted in this
    // call.
    __db.beginTransaction();
    try {
      // Nothing here copies the new keys back onto the passed objects, so their uid stays as it
      // was.
      __insertionAdapterOfCurriculumEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CurriculumEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCurriculumEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTo(String urlVideo, String urlAudio, int paramUid) {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next call can reuse it even when this one throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (urlVideo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, urlVideo);
      }
      _argIndex = 2;
      if (urlAudio == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, urlAudio);
      }
      _argIndex = 3;
      // A uid with no row updates zero rows and raises no error.
      _stmt.bindLong(_argIndex, paramUid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTo.release(_stmt);
    }
  }

  @Override
  public List<CurriculumEntity> getAll(int paramCategory) {
    final String _sql = "SELECT * FROM curriculum WHERE category = ?";
    // This is a pooled query with one argument slot, and it is released in the finally block after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, paramCategory);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks a column.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfPathVideo = _cursor.getColumnIndexOrThrow("pathVideo");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfPathAudio = _cursor.getColumnIndexOrThrow("pathAudio");
      final int _cursorIndexOfCurriculumItem = _cursor.getColumnIndexOrThrow("item");
      // The list is sized from the row count. With no matching rows the loop never runs and an
      // empty list, not null, is returned.
      final List<CurriculumEntity> _result = new ArrayList<CurriculumEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurriculumEntity _item;
        _item = new CurriculumEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPathVideo;
        _tmpPathVideo = _cursor.getString(_cursorIndexOfPathVideo);
        _item.setPathVideo(_tmpPathVideo);
        final int _tmpCategory;
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpPathAudio;
        _tmpPathAudio = _cursor.getString(_cursorIndexOfPathAudio);
        _item.setPathAudio(_tmpPathAudio);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCurriculumItem);
        final CurriculumItem _tmpCurriculumItem;
        _tmpCurriculumItem = __curriculumItemConverter.toItemValue(_tmp);
        _item.setCurriculumItem(_tmpCurriculumItem);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CurriculumEntity getDataWhere(CurriculumItem data, int paramCategory) {
    final String _sql = "SELECT * FROM curriculum WHERE category = ? AND item = ?";
    // There are two slots: category goes in slot 1 and the item in slot 2, following the order of
    // the SQL text rather than the order of the Java parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, paramCategory);
    _argIndex = 2;
    final String _tmp;
    _tmp = __curriculumItemConverter.fromItemValue(data);
    // A null string binds NULL, and since item = NULL is never true in SQL, no row matches and the
    // method returns null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfPathVideo = _cursor.getColumnIndexOrThrow("pathVideo");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfPathAudio = _cursor.getColumnIndexOrThrow("pathAudio");
      final int _cursorIndexOfCurriculumItem = _cursor.getColumnIndexOrThrow("item");
      final CurriculumEntity _result;
      // Only the first row is read. If several rows share the category and item, which one comes
      // first is left to SQLite, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new CurriculumEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpPathVideo;
        _tmpPathVideo = _cursor.getString(_cursorIndexOfPathVideo);
        _result.setPathVideo(_tmpPathVideo);
        final int _tmpCategory;
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmpPathAudio;
        _tmpPathAudio = _cursor.getString(_cursorIndexOfPathAudio);
        _result.setPathAudio(_tmpPathAudio);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCurriculumItem);
        final CurriculumItem _tmpCurriculumItem;
        _tmpCurriculumItem = __curriculumItemConverter.toItemValue(_tmp_1);
        _result.setCurriculumItem(_tmpCurriculumItem);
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
