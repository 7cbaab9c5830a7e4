/*
 * Implements FolderDatabase for Room. createOpenHelper wires in a delegate that creates both
 * tables on a new file, drops them on destructive migration and checks their shape on open. onOpen
 * stores the database and starts the invalidation tracker before user callbacks run. skitDao and
 * shortVideoDao each lazily create one DAO, which receives this object and shares its connection
 * and transactions.
 */
package com.dorvalix.videodownloaderapp.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FolderDatabase_Impl extends FolderDatabase {
  /**
   * Created on the first skitDao call and reused afterwards; the field is volatile so that the
   * unlocked read sees a fully built object.
   */
  public volatile SkitDao_Impl skitDaoImpl;

  public volatile ShortVideoDao_Impl shortVideoDaoImpl;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(28) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id autoincrements and showInBanner is a NOT NULL integer; episodes is TEXT, the form
        // that EpisodeListConverter produces.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SkitModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thumbUrl` TEXT, `title` TEXT, `showInBanner` INTEGER NOT NULL, `episodes` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ShortVideoModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thumbUrl` TEXT, `videoUrl` TEXT)");
        // room_master_table keeps a single row with id 42 holding the identity hash, and INSERT OR
        // REPLACE keeps it to that one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4894f18ea95544a45261d573c6fa9204')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when destructive migration applies; after both tables are dropped, each registered
        // callback gets onDestructiveMigration in registration order.
        db.execSQL("DROP TABLE IF EXISTS `SkitModel`");
        db.execSQL("DROP TABLE IF EXISTS `ShortVideoModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Forwards the creation of a new database file to each registered callback, in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database handle and the invalidation tracker are set up before user callbacks run,
        // so those callbacks see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // This hook runs before migration steps and drops any FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of SkitModel. Each Column gives the name, type, NOT NULL flag,
        // primary key position and default; id is NOT NULL at key position 1, showInBanner is NOT
        // NULL, and the text columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsSkitModel = new HashMap<String, TableInfo.Column>(5);
        _columnsSkitModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkitModel.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkitModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkitModel.put("showInBanner", new TableInfo.Column("showInBanner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkitModel.put("episodes", new TableInfo.Column("episodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkitModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkitModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkitModel = new TableInfo("SkitModel", _columnsSkitModel, _foreignKeysSkitModel, _indicesSkitModel);
        final TableInfo _existingSkitModel = TableInfo.read(db, "SkitModel");
        // TableInfo equality compares columns, foreign keys and indices, so any difference, such
        // as a missing episodes column, fails validation with an Expected/Found message.
        if (!_infoSkitModel.equals(_existingSkitModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SkitModel(com.dorvalix.videodownloaderapp.modal.SkitModel).\n"
                  + " Expected:\n" + _infoSkitModel + "\n"
                  + " Found:\n" + _existingSkitModel);
        }
        // ShortVideoModel gets the same check, but only if SkitModel passed, because the method
        // returns on the first mismatch.
        final HashMap<String, TableInfo.Column> _columnsShortVideoModel = new HashMap<String, TableInfo.Column>(3);
        _columnsShortVideoModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortVideoModel.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortVideoModel.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortVideoModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortVideoModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortVideoModel = new TableInfo("ShortVideoModel", _columnsShortVideoModel, _foreignKeysShortVideoModel, _indicesShortVideoModel);
        final TableInfo _existingShortVideoModel = TableInfo.read(db, "ShortVideoModel");
        if (!_infoShortVideoModel.equals(_existingShortVideoModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ShortVideoModel(com.dorvalix.videodownloaderapp.modal.ShortVideoModel).\n"
                  + " Expected:\n" + _infoShortVideoModel + "\n"
                  + " Found:\n" + _existingShortVideoModel);
        }
        // The schema is reported valid only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4894f18ea95544a45261d573c6fa9204", "64ba28690fa3eab67029fde6be0b736c"))
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches just the two named tables
    // for writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SkitModel","ShortVideoModel");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread; the builder in FolderDatabase does not allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SkitModel`");
      _db.execSQL("DELETE FROM `ShortVideoModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes pending pages into the main file, and VACUUM then shrinks it.
      // VACUUM cannot run inside a transaction, so it is skipped while an enclosing one is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs a type converter of its own, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SkitDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShortVideoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs; version changes rely on the destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list of auto-migrations is empty.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked creation on this instance's lock, so every caller shares one SkitDao_Impl.
   */
  @Override
  public SkitDao skitDao() {
    if (skitDaoImpl != null) {
      return skitDaoImpl;
    } else {
      synchronized(this) {
        if(skitDaoImpl == null) {
          skitDaoImpl = new SkitDao_Impl(this);
        }
        return skitDaoImpl;
      }
    }
  }

  /**
   * Uses the same double-checked creation as skitDao, so every caller shares one
   * ShortVideoDao_Impl.
   */
  @Override
  public ShortVideoDao shortVideoDao() {
    if (shortVideoDaoImpl != null) {
      return shortVideoDaoImpl;
    } else {
      synchronized(this) {
        if(shortVideoDaoImpl == null) {
          shortVideoDaoImpl = new ShortVideoDao_Impl(this);
        }
        return shortVideoDaoImpl;
      }
    }
  }
}
