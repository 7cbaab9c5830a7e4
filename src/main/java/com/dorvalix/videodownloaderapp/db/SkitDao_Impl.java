/*
 * Runs SkitDao's queries against the database passed to the constructor. Writes go through an
 * insertion adapter and a shared DELETE statement, each inside its own transaction. Every SELECT *
 * goes through __readSkits, which maps rows to SkitModel. A single EpisodeListConverter encodes
 * episodes on insert and decodes them on read, so its two directions must stay inverse.
 */
package com.dorvalix.videodownloaderapp.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvalix.videodownloaderapp.modal.EpisodeModel;
import com.dorvalix.videodownloaderapp.modal.SkitModel;

import java.util.ArrayList;
import java.util.List;

/**
 * SkitDao for room-runtime 2.6.1, kept by hand in the shape room-compiler gives (like
 * ShortVideoDao_Impl); FolderDatabase_Impl creates it.
 */
public final class SkitDao_Impl implements SkitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SkitModel> __insertionAdapterOfSkitModel;

  private final EpisodeListConverter __episodeListConverter = new EpisodeListConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SkitDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkitModel = new EntityInsertionAdapter<SkitModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL. Any other id is written as is and, with OR
        // REPLACE, replaces a row that holds the same id.
        return "INSERT OR REPLACE INTO `SkitModel` (`id`,`thumbUrl`,`title`,`showInBanner`,`episodes`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SkitModel entity) {
        // Placeholder order is id, thumbUrl, title, showInBanner, episodes, matching the column
        // list in createQuery. A change to one must be made in both.
        statement.bindLong(1, entity.id);
        if (entity.thumbUrl == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.thumbUrl);
        }
        if (entity.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.title);
        }
        // The boolean is stored as 1 or 0. getSliderBanners binds the same values, and __readSkits
        // reads them back with != 0.
        final int _tmp = entity.showInBanner ? 1 : 0;
        statement.bindLong(4, _tmp);
        final String _tmp_1 = __episodeListConverter.fromEpisodeList(entity.episodes);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM SkitModel";
      }
    };
  }

  @Override
  public void insertAll(final List<SkitModel> list) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. Unless setTransactionSuccessful is reached,
    // endTransaction rolls back, so a failure on any row undoes every row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSkitModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so it returns
    // to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int getTotalSkits() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SkitModel", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty cursor yields 0 instead of throwing.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SkitModel> getSliderBanners(final boolean showInBanner) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SkitModel WHERE showInBanner = ?", 1);
    _statement.bindLong(1, showInBanner ? 1 : 0);
    return __readSkits(_statement);
  }

  @Override
  public List<SkitModel> getAll() {
    return __readSkits(RoomSQLiteQuery.acquire("SELECT * FROM SkitModel", 0));
  }

  @Override
  public SkitModel getEpisodes(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SkitModel WHERE id = ?", 1);
    _statement.bindLong(1, id);
    final List<SkitModel> _result = __readSkits(_statement);
    // Only the first matching row is returned. No match gives null, so callers must check before
    // reading its episodes.
    return _result.isEmpty() ? null : _result.get(0);
  }

  /** Runs a SELECT * on SkitModel and turns every row into a SkitModel. */
  private List<SkitModel> __readSkits(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the column order in the
      // table does not matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShowInBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "showInBanner");
      final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes");
      final List<SkitModel> _result = new ArrayList<SkitModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpThumbUrl = _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl);
        final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        final boolean _tmpShowInBanner = _cursor.getInt(_cursorIndexOfShowInBanner) != 0;
        final String _tmp = _cursor.isNull(_cursorIndexOfEpisodes) ? null : _cursor.getString(_cursorIndexOfEpisodes);
        // Episodes are decoded for every row, so getAll parses the episode list of every skit in
        // the table.
        final List<EpisodeModel> _tmpEpisodes = __episodeListConverter.toEpisodeList(_tmp);
        final SkitModel _item = new SkitModel(_tmpThumbUrl, _tmpTitle, _tmpShowInBanner, _tmpEpisodes);
        // id is assigned after construction because the constructor takes no id.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
