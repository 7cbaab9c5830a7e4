/*
 * Each start command spawns a thread that streams one URL to a file and then stops the service.
 * The static worker field names the only thread allowed to keep writing and reporting. A new start
 * or stopDownload replaces or clears it, and the old thread notices before its next write and
 * quits without reporting. Only the current worker calls a listener and stopSelf(startId).
 */
package com.dorvalix.videodownloaderapp.helper;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the head of the browser queue into Download/<app_name>/<name>.<type>. A partial file is
 * continued with a byte range when the server allows it. The Progress tab hears the end through
 * the two static listeners.
 */
public class DownManager extends Service {
    public static OnDownloadFinishedListener downloadFinishedListener;
    public static OnLinkNotFoundListener linkNotFoundListener;
    /**
     * Volatile so that a worker checking it between buffers sees at once a change made on another
     * thread.
     */
    private static volatile Thread worker;
    private static DownManager service;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        service = this;
        String link = intent.getStringExtra("link");
        String name = intent.getStringExtra("name");
        String type = intent.getStringExtra("type");
        String page = intent.getStringExtra("page");
        boolean chunked = intent.getBooleanExtra("chunked", false);
        // name and type are joined as name.type. A missing extra shows up as the text null in the
        // file name.
        worker = new Thread(() -> download(link, name + "." + type, page, chunked, startId));
        worker.start();
        // With START_NOT_STICKY, a killed process does not restart the service with this intent,
        // so the download does not resume by itself.
        return START_NOT_STICKY;
    }

    /**
     * Stops the running download; the partial file stays for a later start.
     */
    public static void stopDownload() {
        // Clearing worker is what stops the thread. stopSelf alone would not end it.
        worker = null;
        if (service != null) {
            service.stopSelf();
        }
    }

    private void download(String link, String fileName, String page, boolean chunked, int startId) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, fileName);
        // Chunked downloads always start at zero and overwrite the file. Otherwise an existing
        // file of 5000 bytes sends Range: bytes=5000- and is resumed from there.
        long done = (file.exists() && !chunked) ? file.length() : 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(link).openConnection();
            if (page != null) {
                connection.setRequestProperty("Referer", page);
            }
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // 416: the partial file already holds every byte.
            if (code != 416) {
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, code == HttpURLConnection.HTTP_PARTIAL)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // Checked before each write, so after a stop at most one more buffer is
                        // read, and it is not written.
                        if (worker != Thread.currentThread()) {
                            return;
                        }
                        out.write(buffer, 0, read);
                    }
                }
            }
            // A thread replaced after its last write returns quietly, leaving the report to the
            // newer worker.
            if (worker != Thread.currentThread()) {
                return;
            }
            worker = null;
            if (downloadFinishedListener != null) {
                downloadFinishedListener.onDownloadFinizhedUi();
            }
            stopSelf(startId);
        } catch (IOException e) {
            if (worker != Thread.currentThread()) {
                return;
            }
            worker = null;
            if (linkNotFoundListener != null) {
                linkNotFoundListener.onLinkNotFoundUi();
            }
            stopSelf(startId);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public interface OnDownloadFinishedListener {
        void onDownloadFinizhedUi();
    }

    public interface OnLinkNotFoundListener {
        void onLinkNotFoundUi();
    }
}
