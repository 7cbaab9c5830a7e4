/*
 * Supplies the DELETE FROM ShortVideoModel text for a statement that Room compiles once and lends
 * out through acquire and release.
 */
package com.dorvalix.videodownloaderapp.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ShortVideoDeleteAllStatement extends SharedSQLiteStatement {
  protected ShortVideoDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM ShortVideoModel";
    return _query;
  }
}
