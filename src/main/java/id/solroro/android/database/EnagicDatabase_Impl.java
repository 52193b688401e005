/*
 * Concrete database that builds the SQLite open helper and lazily creates the three DAO
 * implementations. createOpenHelper installs a RoomOpenHelper delegate for schema version 2. The
 * delegate creates or drops the three tables, records an identity hash, and after a migration
 * checks each table's on-disk shape against the expected one. The DAO accessors lock on this
 * object with volatile fields, so each DAO is built once and later calls return it without
 * locking. createInvalidationTracker lists the same three table names used in the SQL.
 */
package id.solroro.android.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import id.solroro.android.database.query.CurriculumDao;
import id.solroro.android.database.query.CurriculumDao_Impl;
import id.solroro.android.database.query.DataDao;
import id.solroro.android.database.query.DataDao_Impl;
import id.solroro.android.database.query.HabbitDao;
import id.solroro.android.database.query.HabbitDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class EnagicDatabase_Impl extends EnagicDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block is seen by the unlocked
   * fast-path read in another thread.
   */
  private volatile CurriculumDao _curriculumDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash passed as the last argument must equal the one written into room_master_table,
    // because RoomOpenHelper compares the two on open to detect a schema that does not fit.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT means SQLite never reuses a uid, even after rows are deleted; path and
        // item may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `item` TEXT)");
        // Both media paths and item may be NULL, while category may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `curriculum` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pathVideo` TEXT, `category` INTEGER NOT NULL, `pathAudio` TEXT, `item` TEXT)");
        // No unique constraint is declared on id, so several rows may hold the same id value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `habbit` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `item` TEXT)");
        // The single row is written with INSERT OR REPLACE, so running this again after a drop
        // overwrites it instead of adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"501cffa61dc8832808eaca58e83b60e9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped; createAllTables overwrites its row when the tables are
        // rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `data`");
        _db.execSQL("DROP TABLE IF EXISTS `curriculum`");
        _db.execSQL("DROP TABLE IF EXISTS `habbit`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered, so it is checked before
        // looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection and starts change tracking on it before user callbacks run,
        // so a callback that queries sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column is name, type, not-null flag and primary-key position: uid is not-null at
        // position 1, and the nullable TEXT columns are at 0.
        final HashMap<String, TableInfo.Column> _columnsData = new HashMap<String, TableInfo.Column>(3);
        _columnsData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsData.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsData.put("item", new TableInfo.Column("item", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoData = new TableInfo("data", _columnsData, _foreignKeysData, _indicesData);
        final TableInfo _existingData = TableInfo.read(_db, "data");
        // Any difference in columns, types, nullability, keys or indices makes the open fail, and
        // the message gives both table descriptions.
        if (! _infoData.equals(_existingData)) {
          throw new IllegalStateException("Migration didn't properly handle data(id.solroro.android.database.entity.DataEntity).\n"
                  + " Expected:\n" + _infoData + "\n"
                  + " Found:\n" + _existingData);
        }
        // Five entries, matching the five columns in the curriculum CREATE statement; category is
        // the only not-null column besides uid.
        final HashMap<String, TableInfo.Column> _columnsCurriculum = new HashMap<String, TableInfo.Column>(5);
        _columnsCurriculum.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsCurriculum.put("pathVideo", new TableInfo.Column("pathVideo", "TEXT", false, 0));
        _columnsCurriculum.put("category", new TableInfo.Column("category", "INTEGER", true, 0));
        _columnsCurriculum.put("pathAudio", new TableInfo.Column("pathAudio", "TEXT", false, 0));
        _columnsCurriculum.put("item", new TableInfo.Column("item", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurriculum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurriculum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurriculum = new TableInfo("curriculum", _columnsCurriculum, _foreignKeysCurriculum, _indicesCurriculum);
        final TableInfo _existingCurriculum = TableInfo.read(_db, "curriculum");
        if (! _infoCurriculum.equals(_existingCurriculum)) {
          throw new IllegalStateException("Migration didn't properly handle curriculum(id.solroro.android.database.entity.CurriculumEntity).\n"
                  + " Expected:\n" + _infoCurriculum + "\n"
                  + " Found:\n" + _existingCurriculum);
        }
        // The habbit check works the same way; id is marked not-null like uid but has no key
        // position.
        final HashMap<String, TableInfo.Column> _columnsHabbit = new HashMap<String, TableInfo.Column>(3);
        _columnsHabbit.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsHabbit.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsHabbit.put("item", new TableInfo.Column("item", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHabbit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHabbit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHabbit = new TableInfo("habbit", _columnsHabbit, _foreignKeysHabbit, _indicesHabbit);
        final TableInfo _existingHabbit = TableInfo.read(_db, "habbit");
        if (! _infoHabbit.equals(_existingHabbit)) {
          throw new IllegalStateException("Migration didn't properly handle habbit(id.solroro.android.database.entity.HabbitEntity).\n"
                  + " Expected:\n" + _infoHabbit + "\n"
                  + " Found:\n" + _existingHabbit);
        }
      }
    }, "501cffa61dc8832808eaca58e83b60e9");
    // Binds the callback to the database file name taken from the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper's concrete type is chosen by the factory carried in the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables above; a table left out would send no change notifications
    // to observers.
    return new InvalidationTracker(this, "data","curriculum","habbit");
  }

  private volatile DataDao _dataDao;

  @Override
  public DataDao dataDao() {
    // Fast path once the DAO exists; no lock is taken.
    if (_dataDao != null) {
      return _dataDao;
    } else {
      // Checked again under the lock, because another thread may have created the DAO between the
      // first check and taking the lock.
      synchronized(this) {
        if(_dataDao == null) {
          _dataDao = new DataDao_Impl(this);
        }
        return _dataDao;
      }
    }
  }

  @Override
  public CurriculumDao curriculumDao() {
    if (_curriculumDao != null) {
      return _curriculumDao;
    } else {
      synchronized(this) {
        if(_curriculumDao == null) {
          _curriculumDao = new CurriculumDao_Impl(this);
        }
        return _curriculumDao;
      }
    }
  }

  private volatile HabbitDao _habbitDao;

  /**
   * Follows the same pattern as the two accessors above, using its own volatile field.
   */
  @Override
  public HabbitDao habbitDao() {
    if (_habbitDao != null) {
      return _habbitDao;
    } else {
      synchronized(this) {
        if(_habbitDao == null) {
          _habbitDao = new HabbitDao_Impl(this);
        }
        return _habbitDao;
      }
    }
  }
}
