/*
 * Binds a ShortVideoModel into an INSERT OR ABORT statement, which ShortVideoDao_Impl.insert runs
 * inside its transaction.
 */
package com.dorvalix.videodownloaderapp.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvalix.videodownloaderapp.modal.ShortVideoModel;

class ShortVideoInsertAdapter extends EntityInsertionAdapter<ShortVideoModel> {
  protected ShortVideoInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement stmt,
      @NonNull final ShortVideoModel value) {
    // Parameters 1 to 3 follow the column order in createQuery: id, thumbUrl, videoUrl.
    stmt.bindLong(1, value.id);
    // A null URL is bound as SQL NULL through bindNull instead of bindString.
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
    // nullif(?, 0) turns id 0 into NULL so that SQLite assigns the next id. A model with id 0 gets
    // a fresh row, while one with id 7 keeps 7 and aborts with an exception if 7 already exists.
    return "INSERT OR ABORT INTO `ShortVideoModel` (`id`,`thumbUrl`,`videoUrl`) VALUES (nullif(?, 0),?,?)";
  }
}
