/*
 * Seeds three thread_info rows: two threads for one URL and one row with a repeated thread id for
 * another URL. It then calls updateThreadProgress twice and checks that only the row matching both
 * URL and thread id changed. The second call also shows that a later write replaces the finished
 * value.
 */
package com.dorvalix.videodownloaderapp.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadDAOImplTest {
    @Test
    public void progressIsSavedForThatUrlAndThreadOnly() {
        ThreadDAOImpl dao = new ThreadDAOImpl();
        // The DAO's helper is set through the field, pointing it at the same download.db that the
        // test seeds.
        dao.dbHelper = new DbHelper(RuntimeEnvironment.getApplication(), "download.db", null, 1);
        SQLiteDatabase db = dao.dbHelper.getWritableDatabase();
        String insert = "insert into thread_info(thread_id,url,start,end,finished) values(?,?,?,?,?)";
        db.execSQL(insert, new Object[]{0, "http://h/a.mp4", 0, 49, 0});
        db.execSQL(insert, new Object[]{1, "http://h/a.mp4", 50, 100, 0});
        // Same thread id 1 as the row above but a different URL, so an update matching on thread
        // id alone would change this row too.
        db.execSQL(insert, new Object[]{1, "http://h/b.mp4", 50, 100, 0});

        dao.updateThreadProgress(1, 30, "http://h/a.mp4");
        // The update closes the shared handle; the helper opens it again for the resume read.
        dao.updateThreadProgress(1, 42, "http://h/a.mp4");

        StringBuilder rows = new StringBuilder();
        try (Cursor c = dao.dbHelper.getReadableDatabase()
                .rawQuery("select url, thread_id, finished from thread_info order by url, thread_id", null)) {
            while (c.moveToNext()) {
                rows.append(c.getString(0)).append('/').append(c.getInt(1)).append('=').append(c.getInt(2)).append(' ');
            }
        }
        // Rows are ordered by URL and then thread id; 42 rather than 72 (30 plus 42) in the middle
        // entry shows the value is overwritten, not added to.
        assertEquals("http://h/a.mp4/0=0 http://h/a.mp4/1=42 http://h/b.mp4/1=0 ", rows.toString());
    }
}
