/*
 * Carries out ShortVideoDao against the shared Room database. Writes go through an insert adapter
 * or the shared DELETE statement inside a transaction, and reads run pooled queries whose rows
 * __readShorts turns into ShortVideoModel objects. Every read closes its cursor and releases its
 * pooled query in a finally block, so both are returned even when reading throws.
 */
package com.dorvalix.videodownloaderapp.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvalix.videodownloaderapp.modal.ShortVideoModel;

import java.util.ArrayList;
import java.util.List;

// Runs each query through the adapters and the shared statement beside it; FolderDatabase_Impl
// creates it.
public final class ShortVideoDao_Impl implements ShortVideoDao {
  private final RoomDatabase __db;

  private final ShortVideoInsertAdapter __insertionAdapter;

  private final ShortVideoInsertOrReplaceAdapter __insertOrReplaceAdapter;

  private final ShortVideoDeleteAllStatement __preparedStmtOfDeleteAll;

  public ShortVideoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new ShortVideoInsertAdapter(__db);
    this.__insertOrReplaceAdapter = new ShortVideoInsertOrReplaceAdapter(__db);
    this.__preparedStmtOfDeleteAll = new ShortVideoDeleteAllStatement(__db);
  }

  @Override
  public void insert(final ShortVideoModel shortVideoModel) {
    // Refuses to run inside a suspending transaction; the begin/set/end pattern that follows
    // commits only if insert does not throw.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(shortVideoModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ShortVideoModel> getAll() {
    // The query takes 0 arguments, and __readShorts releases it after reading.
    return __readShorts(RoomSQLiteQuery.acquire("SELECT * FROM ShortVideoModel ORDER BY id DESC", 0));
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it is returned even when the delete or the commit throws.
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
  public void insertAll(final List<ShortVideoModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any row rolls back the
      // rows written before it.
      __insertOrReplaceAdapter.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getTotalShorts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ShortVideoModel", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row; the 0 fallback covers a cursor that has none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShortVideoModel getShortVideo(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShortVideoModel WHERE id=?", 1);
    _statement.bindLong(1, id);
    final List<ShortVideoModel> _result = __readShorts(_statement);
    // Returns the first row, or null when no row matched; getVideoById below does the same.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public ShortVideoModel getVideoById(final int videoId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShortVideoModel WHERE id = ? LIMIT 1", 1);
    _statement.bindLong(1, videoId);
    final List<ShortVideoModel> _result = __readShorts(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  /** Runs a SELECT * on ShortVideoModel and turns every row into a ShortVideoModel. */
  private List<ShortVideoModel> __readShorts(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      // The list is sized to the cursor's row count so it does not grow during the loop.
      final List<ShortVideoModel> _result = new ArrayList<ShortVideoModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // SQL NULL in a text column becomes a null field; the id is set after construction because
        // the constructor takes only the two URLs.
        final ShortVideoModel _item = new ShortVideoModel(
            _cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl),
            _cursor.isNull(_cursorIndexOfVideoUrl) ? null : _cursor.getString(_cursorIndexOfVideoUrl));
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool, so it must not be used after this point.
      _statement.release();
    }
  }
}
