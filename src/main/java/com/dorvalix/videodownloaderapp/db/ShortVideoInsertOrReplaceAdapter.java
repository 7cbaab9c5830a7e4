/*
 * Binds a ShortVideoModel into an INSERT OR REPLACE statement, which ShortVideoDao_Impl.insertAll
 * uses for whole lists.
 */
package com.dorvalix.videodownloaderapp.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvalix.videodownloaderapp.modal.ShortVideoModel;

class ShortVideoInsertOrReplaceAdapter extends EntityInsertionAdapter<ShortVideoModel> {
  protected ShortVideoInsertOrReplaceAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement stmt,
      @NonNull final ShortVideoModel value) {
    // The binding is the same as in ShortVideoInsertAdapter, so the two adapters differ only in
    // their conflict clause.
    stmt.bindLong(1, value.id);
    if (value.thumbUrl == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.thumbUrl);
    }
    if (value.videoUrl == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.videoUrl);
    }
  }

  @Override
  @NonNull
  public String createQuery() {
    // With REPLACE, a model whose id already exists overwrites that row. Id 0 still becomes NULL
    // and inserts a new row, so inserting the same id-0 models twice adds them twice.
    return "INSERT OR REPLACE INTO `ShortVideoModel` (`id`,`thumbUrl`,`videoUrl`) VALUES (nullif(?, 0),?,?)";
  }
}
