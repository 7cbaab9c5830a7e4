/*
 * Two static folder paths are computed once, when the class loads. downloadStatus reads a status
 * through the file system or through the content resolver, depending on WS_Status.isApi30, and
 * streams its bytes into the saved folder. The outcome reaches the user only as a Toast and is
 * never returned.
 */
package com.dorvalix.videodownloaderapp.utils;

import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalix.videodownloaderapp.modal.WS_Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Folders of the status saver and the save action shared by its tabs. The status folder is read
 * directly only below Android 10; from there on statuses come from the folder tree the user picked.
 */
public class WS_Common {
    public static final File WHATSAPP_STATUS_DIR =
            new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    public static final String WHATSAPP_SAVED_DIR =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Saved Statuses";

    /**
     * Copies the status (a File, or a DocumentFile when isApi30) into WHATSAPP_SAVED_DIR under its
     * own name and tells the user how it went.
     */
    public static void downloadStatus(WS_Status status, AppCompatActivity activity) {
        File savedDir = new File(WHATSAPP_SAVED_DIR);
        // The mkdirs result is not checked. If the folder can't be made, opening the output throws
        // and the failure toast shows.
        if (!savedDir.exists()) {
            savedDir.mkdirs();
        }
        // The copy keeps the source's name, so saving the same status twice overwrites the earlier
        // copy.
        String name = status.isApi30() ? status.getDocumentFile().getName() : status.getFile().getName();
        // try-with-resources closes both streams, even when the copy throws partway through.
        try (InputStream in = status.isApi30()
                ? activity.getContentResolver().openInputStream(status.getDocumentFile().getUri())
                : new FileInputStream(status.getFile());
             OutputStream out = new FileOutputStream(new File(savedDir, name))) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream. For example, a 20000-byte file is copied
            // as 8192, 8192 and 3616 bytes.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            Toast.makeText(activity, "Status saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // Only IOException is caught: a missing source, an unwritable folder or a failed write
            // all show this message.
            Toast.makeText(activity, "Unable to save status", Toast.LENGTH_SHORT).show();
        }
    }
}
