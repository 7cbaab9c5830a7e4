/*
 * Declares the Room queries for saved short videos: single and bulk inserts, newest-first listing,
 * counting, lookup by id and clearing the table.
 */
package com.dorvalix.videodownloaderapp.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorvalix.videodownloaderapp.modal.ShortVideoModel;

import java.util.List;

@Dao
public interface ShortVideoDao
{
    /**
     * The default conflict strategy is ABORT, so inserting an id that already exists throws.
     */
    @Insert
    void insert(ShortVideoModel shortVideoModel);

    /**
     * Newest first, assuming ids grow as rows are added.
     */
    @Query("SELECT * FROM ShortVideoModel ORDER BY id DESC")
    List<ShortVideoModel> getAll();

    @Query("DELETE FROM ShortVideoModel")
    void deleteAll();

    /**
     * Rows whose id already exists are replaced, and the whole list is written in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ShortVideoModel> list);

    @Query("SELECT COUNT(*) FROM ShortVideoModel")
    int getTotalShorts();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM ShortVideoModel WHERE id=:id")
    ShortVideoModel getShortVideo(int id);

    /**
     * LIMIT 1 is redundant on the primary key, so this behaves the same as getShortVideo.
     */
    @Query("SELECT * FROM ShortVideoModel WHERE id = :videoId LIMIT 1")
    ShortVideoModel getVideoById(int videoId);
}
