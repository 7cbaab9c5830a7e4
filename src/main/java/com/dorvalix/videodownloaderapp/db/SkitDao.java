/*
 * Declares the queries on the SkitModel table: a row count, a filter on the banner flag, a full
 * read, a clear-all, a bulk replace and a lookup by id. SkitDao_Impl carries each one out with its
 * own bound statement.
 */
package com.dorvalix.videodownloaderapp.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorvalix.videodownloaderapp.modal.SkitModel;

import java.util.List;

/**
 * Room access to the cached skits (table SkitModel) that VideoSkitsActivity and
 * EpisodeListActivity read.
 */
@Dao
public interface SkitDao
{
    @Query("SELECT COUNT(*) FROM SkitModel")
    int getTotalSkits();

    /**
     * Passing false returns the skits that are not in the banner. The flag is stored as 1 or 0.
     */
    @Query("SELECT * FROM SkitModel WHERE showInBanner = :showInBanner")
    List<SkitModel> getSliderBanners(boolean showInBanner);

    @Query("SELECT * FROM SkitModel")
    List<SkitModel> getAll();

    @Query("DELETE FROM SkitModel")
    void deleteAll();

    /**
     * The server's ids are kept; a row whose id already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SkitModel> list);

    /**
     * The skit with this id, or null; its episodes come with it.
     */
    @Query("SELECT * FROM SkitModel WHERE id = :id")
    SkitModel getEpisodes(int id);
}
