/*
 * Defines the Room database over the SkitModel and ShortVideoModel tables, with
 * EpisodeListConverter for list-valued columns. It hands out one shared instance per process.
 * Callers get DAOs from that instance through skitDao and shortVideoDao.
 */
package com.dorvalix.videodownloaderapp.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.dorvalix.videodownloaderapp.activities.BaseActivity;
import com.dorvalix.videodownloaderapp.modal.ShortVideoModel;
import com.dorvalix.videodownloaderapp.modal.SkitModel;

/**
 * When this version differs from the one stored on the device, the destructive fallback below
 * drops and recreates the tables, and their rows are lost.
 */
@Database(entities = {SkitModel.class, ShortVideoModel.class}, version = 28)
@TypeConverters({EpisodeListConverter.class})
public abstract class FolderDatabase extends RoomDatabase
{
    public static volatile FolderDatabase instance;

    // get database instance
    public static FolderDatabase getDatabase(BaseActivity context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from both building a database.
        if (instance == null) {
            synchronized (FolderDatabase.class) {
                if (instance == null) {
                    // The database is built from the application context, so the singleton does
                    // not keep the passed activity alive; only the first caller's context is used.
                    instance =
                        Room
                            .databaseBuilder(
                                context.getApplicationContext(),
                                FolderDatabase.class,
                                "video_db"
                            )
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    // database Dao
    public abstract SkitDao skitDao();

    public abstract ShortVideoDao shortVideoDao();
}
