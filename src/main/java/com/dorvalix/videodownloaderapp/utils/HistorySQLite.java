/*
 * A SQLiteOpenHelper over history.db with a single table. Each insert gets the next AUTOINCREMENT
 * id, and the listing sorts by that id in descending order so the latest visit comes first. Visits
 * are never merged, so the same url can appear many times.
 */
package com.dorvalix.videodownloaderapp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing history: the pages the browser windows loaded, newest first.
 */
public class HistorySQLite extends SQLiteOpenHelper {
    private static final String TABLE = "visited_pages";

    public HistorySQLite(Context context) {
        // The version argument is 1. Raising it runs onUpgrade, which drops the table and all
        // stored history.
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void addPageToHistory(VisitedPage page) {
        ContentValues values = new ContentValues();
        values.put("title", page.title);
        values.put("url", page.url);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public List<VisitedPage> getAllVisitedPages() {
        List<VisitedPage> pages = new ArrayList<>();
        // Sorting on id rather than on title or url is what puts the newest visit first.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"title", "url"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            VisitedPage page = new VisitedPage();
            // Columns are read by position: index 0 is title and index 1 is url, in the order of
            // the projection above.
            page.title = cursor.getString(0);
            page.url = cursor.getString(1);
            pages.add(page);
        }
        cursor.close();
        return pages;
    }

    public void clearHistory() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Deletes by exact title, not by id, so every row with that title goes, including other
     * visits.
     */
    public void deleteFromHistory(String title) {
        getWritableDatabase().delete(TABLE, "title = ?", new String[]{title});
    }
}
