/*
 * SQLiteOpenHelper that owns the thread_info table, which stores the byte range and progress for
 * each download thread, keyed by URL.
 */
package com.dorvalix.videodownloaderapp.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper{
    /**
     * Shared helper, created lazily by DownloadService and then reused for every later download.
     */
    public static DbHelper instance;
    
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Runs only when the database file is first created.
        database.execSQL("CREATE TABLE thread_info(_id integer primary key autoincrement,thread_id integer,url text,start integer,end integer,finished,integer)");
    }
    
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops thread_info, so all saved download progress is lost before the
        // table is recreated empty.
        database.execSQL("DROP TABLE IF EXISTS thread_info");
        onCreate(database);
    }
}
