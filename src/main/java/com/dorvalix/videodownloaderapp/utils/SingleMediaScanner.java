/*
 * Asks the system media scanner to index one file. The constructor connects, the connected
 * callback scans the file's absolute path, and the completion callback disconnects. Construct it
 * only after the file is fully written.
 */
package com.dorvalix.videodownloaderapp.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * scanning single file only (use if you need to scan just one file)
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public final MediaScannerConnection msc;
    public final File file;

    public SingleMediaScanner(AppCompatActivity pContext, File file) {
        this.file = file;
        msc = new MediaScannerConnection(pContext, this);
        msc.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        msc.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        msc.disconnect();
    }

}
