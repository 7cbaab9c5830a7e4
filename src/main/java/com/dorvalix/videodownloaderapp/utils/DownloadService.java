/*
 * Runs downloads as a started service. An action_start intent queues an InitThread, which reads
 * the file's size, reserves the full file under Downloads/Video_Downloader and posts message 1.
 * The handler then loads the saved thread ranges for that URL, or creates and saves three new
 * ranges, starts one DownloadThread per range and registers the task under the file id. An
 * action_pause intent looks the task up by id and sets its stopped flag. The thread_info rows in
 * the shared DbHelper let a later start of the same URL reuse its earlier ranges.
 */
package com.dorvalix.videodownloaderapp.utils;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dorvalix.videodownloaderapp.modal.FileInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class DownloadService extends Service {
    /**
     * Tasks keyed by FileInfo id, filled only after a download's threads have been started.
     * onStartCommand and the handler both run on the main thread.
     */
    public final LinkedHashMap<Integer, DownloadTask> tasks = new LinkedHashMap<>();
    /**
     * This Handler constructor binds to the Looper of the thread that creates the service, so
     * message 1 from InitThread is handled there.
     */
    public final Handler handler = new Handler(){
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                FileInfo fileInfo = (FileInfo) message.obj;
                Log.i("MYTag", "File information：" + fileInfo);
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.threadDao = null;
                downloadTask.downloaded = 0;
                downloadTask.stopped = false;
                downloadTask.threads = null;
                downloadTask.context = DownloadService.this;
                // Each new download is split into three ranges.
                downloadTask.threadCount = 3;
                downloadTask.fileInfo = fileInfo;
                ThreadDAOImpl threadDAOImpl = new ThreadDAOImpl();
                threadDAOImpl.dbHelper = null;
                // Created once with database "download.db" version 1 and shared by all later
                // tasks.
                if (DbHelper.instance == null) {
                    DbHelper.instance = new DbHelper(DownloadService.this, "download.db", null, 1);
                }
                threadDAOImpl.dbHelper = DbHelper.instance;
                downloadTask.threadDao = threadDAOImpl;
                // Integer division, so the remainder goes to the last range: a length of 1000
                // gives 333 per range.
                int rangeLength = downloadTask.fileInfo.getLength() / downloadTask.threadCount;
                // Load the thread ranges already saved for this url
                SQLiteDatabase readableDatabase = threadDAOImpl.dbHelper.getReadableDatabase();
                // Rows are matched on URL, so a URL that was started before gets its old ranges
                // and finishedBytes back, and no new rows are inserted.
                Cursor cursor = readableDatabase.rawQuery("select * from thread_info where url = ?", new String[]{fileInfo.getUrl()});
                ArrayList<ThreadInfo> threads = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ThreadInfo savedInfo = new ThreadInfo();
                    savedInfo.threadId = cursor.getInt(cursor.getColumnIndex("thread_id"));
                    savedInfo.path = cursor.getString(cursor.getColumnIndex("url"));
                    savedInfo.startOffset = cursor.getInt(cursor.getColumnIndex("start"));
                    savedInfo.endOffset = cursor.getInt(cursor.getColumnIndex("end"));
                    savedInfo.finishedBytes = cursor.getInt(cursor.getColumnIndex("finished"));
                    threads.add(savedInfo);
                }
                cursor.close();
                readableDatabase.close();
                int i = 0;
                // Ranges are built and saved only when nothing was stored for this URL.
                if (threads.size() == 0) {
                    while (i < downloadTask.threadCount) {
                        int next = i + 1;
                        String url = downloadTask.fileInfo.getUrl();
                        ThreadInfo threadInfo = new ThreadInfo();
                        threadInfo.threadId = i;
                        // For a length of 1000, threads 0 and 1 get 0–332 and 333–665.
                        threadInfo.startOffset = i * rangeLength;
                        threadInfo.endOffset = next * rangeLength - 1;
                        threadInfo.finishedBytes = 0;
                        threadInfo.path = url;
                        if (i == downloadTask.threadCount - 1) {
                            // The last range is stretched to the full length, so in the example
                            // thread 2 ends at 1000 and covers the leftover byte from the
                            // division.
                            threadInfo.endOffset = downloadTask.fileInfo.getLength();
                        }
                        threads.add(threadInfo);
                        ThreadDAOImpl threadDao = downloadTask.threadDao;
                        // Holds the DAO's lock while this row is inserted and the database is
                        // closed.
                        synchronized (threadDao) {
                            SQLiteDatabase writableDatabase = threadDao.dbHelper.getWritableDatabase();
                            writableDatabase.execSQL("insert into thread_info(thread_id,url,start,end,finished) values(?,?,?,?,?)",
                                    new Object[]{threadInfo.threadId, threadInfo.path, threadInfo.startOffset,
                                    threadInfo.endOffset, threadInfo.finishedBytes});
                            writableDatabase.close();
                            // The loop counter advances only after the row is saved.
                            i = next;
                        }
                    }
                }
                downloadTask.threads = new ArrayList<>();
                Iterator<ThreadInfo> it = threads.iterator();
                while (it.hasNext()) {
                    // Each DownloadThread is an inner instance bound to this downloadTask and to
                    // one saved or new range.
                    DownloadTask.DownloadThread downloadThread = downloadTask.new DownloadThread(it.next());
                    downloadTask.threads.add(downloadThread);
                }
                // All threads are listed before any starts, so a thread that ends first can't
                // report the whole download finished.
                for (DownloadTask.DownloadThread downloadThread : downloadTask.threads) {
                    DownloadTask.executor.execute(downloadThread);
                }
                // Registered only after the threads are running, so a pause that arrives while
                // InitThread is still working finds no task.
                tasks.put(fileInfo.getId(), downloadTask);
            }
        }
    };
    /**
     * Computed once when the class loads, as the public Downloads directory plus
     * "Video_Downloader".
     */
    public static final String downloadDirectory = new StringBuilder()
            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
            .append(File.separator)
            .append("Video_Downloader")
            .toString();

    /**
     * Reads the remote size, creates the target file at that size, then hands the FileInfo to the
     * handler.
     */
    public class InitThread extends Thread {
        public final FileInfo fileInfo;

        public InitThread(FileInfo fileInfo) {
            this.fileInfo = fileInfo;
        }

        @Override
        public final void run() {
            HttpURLConnection httpURLConnection = null;
            RandomAccessFile randomAccessFile = null;
            try {
                Log.i("URL not found?？", fileInfo.getUrl() + "Yes！！！！！！！！！！！！！");
                URL url = new URL(fileInfo.getUrl());
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // Only a 5-second connect timeout is set; reads have no timeout.
                httpURLConnection.setConnectTimeout(5000);
                httpURLConnection.setRequestMethod("GET");
                // A non-200 status or an unknown length (-1) ends the thread quietly, so no
                // message is sent and no task is created.
                int contentLength = httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK ? httpURLConnection.getContentLength() : -1;
                if (contentLength <= 0) {
                    return;
                }
                File folder = new File(DownloadService.downloadDirectory);
                if (!folder.exists()) {
                    // mkdir creates only the last folder level; if the parent is missing, the
                    // RandomAccessFile below throws, and the catch block just logs it.
                    folder.mkdir();
                }
                File targetFile = new File(folder, fileInfo.getName());
                // Rejects names that resolve outside the folder, such as "../a.mp4", because the
                // canonical path must begin with the folder path and a separator.
                if (!targetFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    return;
                }
                // "rwd" mode writes file content to storage synchronously, and setLength gives the
                // file its final size before any range is written.
                randomAccessFile = new RandomAccessFile(targetFile, "rwd");
                randomAccessFile.setLength(contentLength);
                // The handler splits this length into the thread ranges.
                fileInfo.setLength(contentLength);
                DownloadService.this.handler.obtainMessage(1, fileInfo).sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success, early return and exception alike, so the connection and the
                // file are released in every case.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is unsupported, so the service can only be used through startService intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent when it restarts the service; in that case nothing is
        // queued.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if ("action_start".equals(action)) {
            FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("file_info");
            // InitThread runs on the same DownloadTask executor that later runs the
            // DownloadThreads.
            DownloadTask.executor.execute(new InitThread(fileInfo));
        } else if ("action_pause".equals(action)) {
            FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("file_info");
            // Looks the task up by file id; a download that is not yet registered is not paused.
            DownloadTask downloadTask = this.tasks.get(fileInfo.getId());
            if (downloadTask != null) {
                downloadTask.stopped = true;
            }
        }
        // Unknown actions fall through to the base return value without doing anything.
        return super.onStartCommand(intent, flags, startId);
    }
}
