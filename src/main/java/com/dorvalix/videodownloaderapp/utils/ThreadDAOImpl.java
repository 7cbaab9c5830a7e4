/*
 * dbHelper must be assigned before the first call. The synchronized method serializes updates made
 * through this instance. Each call opens the writable database, runs one UPDATE and closes it
 * again.
 */
package com.dorvalix.videodownloaderapp.utils;

import android.database.sqlite.SQLiteDatabase;

/**
 * Writes a range's progress into thread_info of the shared DbHelper; DownloadService and
 * DownloadTask lock on this object around their own queries.
 */
public class ThreadDAOImpl implements ThreadDAO {
    public DbHelper dbHelper;

    /**
     * Saves how many bytes of thread threadId of url are written, so the next start resumes there.
     */
    public synchronized void updateThreadProgress(int threadId, int finished, String url) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Rows are matched on both url and thread_id. When no row matches, nothing is written and
        // no error is raised.
        db.execSQL("update thread_info set finished = ? where url = ? and thread_id = ?",
                new Object[]{finished, url, threadId});
        db.close();
    }
}
