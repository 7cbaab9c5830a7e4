/*
 * Opens DbHelper's download database, stores one thread_info range for a URL and reads back its
 * finished count. It then calls onUpgrade from version 1 to 2 and checks that the table is empty
 * afterwards. Running with a plain Application keeps the app's own startup out of the test.
 */
package com.dorvalix.videodownloaderapp.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbHelperTest {
    @Test
    public void rangesAreKeptPerUrlAndAnUpgradeDropsThem() {
        // Version 1 with a null factory; getWritableDatabase creates the schema on first open,
        // which the insert below relies on.
        DbHelper helper = new DbHelper(RuntimeEnvironment.getApplication(), "download.db", null, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("thread_id", 0);
        values.put("url", "http://127.0.0.1/a.mp4");
        values.put("start", 0);
        values.put("end", 99);
        values.put("finished", 40);
        db.insert("thread_info", null, values);
        try (Cursor c = db.rawQuery("select finished from thread_info where url = ?", new String[]{"http://127.0.0.1/a.mp4"})) {
            c.moveToFirst();
            assertEquals(40, c.getInt(0));
        }
        // Called directly on the open handle, without reopening the database at a higher version.
        helper.onUpgrade(db, 1, 2);
        try (Cursor c = db.rawQuery("select count(*) from thread_info", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }
}
