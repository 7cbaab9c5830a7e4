/*
 * Downloads one file in parallel byte ranges. Each DownloadThread requests its range with an HTTP
 * Range header and writes it into the shared file at the matching offset. It adds its bytes to the
 * task's downloaded counter under the task lock and broadcasts overall progress about once a
 * second. Setting stopped makes threads save their progress through threadDao and return.
 * finishDownload runs as each thread completes and acts only when every thread in threads is
 * finished.
 */
package com.dorvalix.videodownloaderapp.utils;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.dorvalix.videodownloaderapp.modal.FileInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadTask {
    /**
     * Shared by all tasks; a cached pool creates threads on demand and reuses idle ones.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public FileInfo fileInfo;
    public ThreadDAOImpl threadDao;
    /**
     * Total bytes written across all threads, including bytes kept from earlier runs; guarded by
     * the task lock and used for the percentage.
     */
    public int downloaded;
    public Context context;
    /**
     * Checked after each buffer write; set from outside to pause, or by a failing thread to halt
     * the others.
     */
    public boolean stopped;
    public int threadCount;
    /**
     * finishDownload checks every entry here, so it must hold all threads of this task.
     */
    public ArrayList<DownloadThread> threads;

    public class DownloadThread extends Thread {
        public final ThreadInfo info;
        /**
         * Set only when the range stream ends without a stop or an error.
         */
        public boolean finished = false;

        public DownloadThread(ThreadInfo info) {
            this.info = info;
        }

        @Override
        public final void run() {
            HttpURLConnection connection = null;
            RandomAccessFile raf = null;
            InputStream is = null;
            try {
                URL url = new URL(info.path);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5 * 1000);
                connection.setRequestMethod("GET");
                // Resumes after bytes already written, e.g. startOffset 1000 and finishedBytes 200
                // request "bytes=1200-endOffset" and seek to 1200.
                int startPos = info.startOffset + info.finishedBytes;//设置开始位置
                connection.setRequestProperty("Range", "bytes=" + startPos + "-" + info.endOffset);
                File file = new File(DownloadService.downloadDirectory, fileInfo.getName());
                // "rwd" writes content synchronously to storage; each thread opens its own handle
                // on the same file and writes only its own range.
                raf = new RandomAccessFile(file, "rwd");
                raf.seek(startPos);
                Intent intent = new Intent("action_update");
                synchronized (DownloadTask.this) {
                    // Counts bytes kept from an earlier session, so the percentage includes them
                    // from the start.
                    downloaded += info.finishedBytes;
                }
                // Only 206 Partial Content means the range was honoured; any other code fails the
                // range below.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                    is = connection.getInputStream();
                    byte[] buf = new byte[1024 << 2];
                    int len;
                    long time = System.currentTimeMillis();
                    while ((len = is.read(buf)) != -1) {
                        raf.write(buf, 0, len);
                        synchronized (DownloadTask.this) {
                            downloaded += len;
                        }
                        // Per-thread count that is persisted on stop so the next run can resume.
                        info.finishedBytes += len;
                        if (System.currentTimeMillis() - time > 1000) {
                            time = System.currentTimeMillis();
                            // Multiplies in long before dividing, e.g. 5,000,000 of 20,000,000
                            // bytes gives 25.
                            intent.putExtra("finished", (int) (downloaded * 100L / fileInfo.getLength()));
                            intent.putExtra("fileId", fileInfo.getId());
                            intent.putExtra("position", fileInfo.getPosition());
                            context.sendBroadcast(intent);
                        }
                        if (stopped) {
                            // Stores this thread's progress and ends without marking it finished,
                            // so the file is not reported complete.
                            threadDao.updateThreadProgress(info.threadId, info.finishedBytes, info.path);
                            return;
                        }
                    }
                } else {
                    throw new IOException("Range not served: " + connection.getResponseCode());
                }
                finished = true;
                // Every thread that completes calls this; only the call that finds all threads
                // finished goes past the check.
                finishDownload(DownloadTask.this);
            } catch (Exception e) {
                e.printStackTrace();
                // The range failed: every thread stops, and the saved ranges are dropped as on
                // finish, so a later start fetches the file again; the row shows the failure (a
                // negative progress).
                stopped = true;
                // Locking on threadDao serialises database access with finishDownload's delete.
                synchronized (threadDao) {
                    SQLiteDatabase db = threadDao.dbHelper.getWritableDatabase();
                    db.execSQL("delete from thread_info where url = ? ", new Object[]{fileInfo.getUrl()});
                    db.close();
                }
                Intent failed = new Intent("action_update");
                // Receivers read -1 as failure instead of a percentage.
                failed.putExtra("finished", -1);
                failed.putExtra("fileId", fileInfo.getId());
                failed.putExtra("position", fileInfo.getPosition());
                context.sendBroadcast(failed);
            } finally {
                // Runs on success, stop and failure alike, releasing the connection and both
                // streams.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (raf != null) {
                        raf.close();
                    }
                    if (is != null) {
                        is.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Deletes the saved ranges for the URL and broadcasts the FileInfo in "action_finished", but
     * only once no thread is left unfinished.
     */
    public static void finishDownload(DownloadTask task) {
        // Holding the task lock makes concurrent completions run this check one at a time.
        synchronized (task) {
            for (DownloadThread thread : task.threads) {
                if (!thread.finished) {
                    return;//线程还没有运行完
                }
            }
            ThreadDAOImpl threadDao = task.threadDao;
            String url = task.fileInfo.getUrl();
            synchronized (threadDao) {
                SQLiteDatabase db = threadDao.dbHelper.getWritableDatabase();
                // With the rows gone, a later start of the same URL begins from scratch.
                db.execSQL("delete from thread_info where url = ? ", new Object[]{url});
                db.close();
            }
            Intent intent = new Intent("action_finished");//当所有线程都结束时，发送一个任务结束的广播
            intent.putExtra("fileInfo", task.fileInfo);
            task.context.sendBroadcast(intent);//发送广播
        }
    }
}
