package com.dorvalix.videodownloaderapp.db;

import androidx.room.RoomSQLiteQuery;

import com.dorvalix.videodownloaderapp.modal.ShortVideoModel;

import java.util.List;

// Every method ends by throwing a NullPointerException.
public final class ShortVideoDao_Impl implements ShortVideoDao {
  @Override
  public void insert(final ShortVideoModel shortVideoModel) {
    throw null;
  }

  @Override
  public List<ShortVideoModel> getAll() {
    RoomSQLiteQuery.acquire("SELECT * FROM ShortVideoModel ORDER BY id DESC", 0);
    throw null;
  }

  @Override
  public void deleteAll() {
    throw null;
  }

  @Override
  public void insertAll(final List<ShortVideoModel> list) {
    throw null;
  }

  @Override
  public int getTotalShorts() {
    RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ShortVideoModel", 0);
    throw null;
  }

  @Override
  public ShortVideoModel getEpisodes(final int id) {
    // Bind indexes start at 1, so the single placeholder takes the id.
    RoomSQLiteQuery.acquire("SELECT * FROM ShortVideoModel WHERE id=?", 1).bindLong(1, id);
    throw null;
  }

  @Override
  public ShortVideoModel getVideoById(final int videoId) {
    RoomSQLiteQuery.acquire("SELECT * FROM ShortVideoModel WHERE id = ? LIMIT 1", 1).bindLong(1, videoId);
    throw null;
  }
}
