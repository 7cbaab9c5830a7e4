/*
 * run does all its work on the thread that executes it. It lists savedDir, refills the fragment's
 * files list, and then posts a SavedFilesTask to fragment.handler, so the result is handled on
 * that handler's thread. The mode passed on tells whether anything was found.
 */
package com.dorvalix.videodownloaderapp.tasks;

import com.dorvalix.videodownloaderapp.fragments.SavedFilesTask;
import com.dorvalix.videodownloaderapp.fragments.VPWS_SavedFilesFragment;
import com.dorvalix.videodownloaderapp.modal.WS_Status;

import java.io.File;
import java.util.Arrays;

/**
 * Background scan of the saved-statuses folder for VPWS_SavedFilesFragment (kind 15): fills
 * fragment.files and posts SavedFilesTask, mode 0 when files were found, 1 otherwise.
 */
public final class SavedFilesScan implements Runnable {
    public final VPWS_SavedFilesFragment fragment;
    public final File savedDir;

    public SavedFilesScan(int kind, VPWS_SavedFilesFragment fragment, File savedDir) {
        this.fragment = fragment;
        this.savedDir = savedDir;
    }

    @Override
    public final void run() {
        File[] savedFiles = savedDir.listFiles();
        // Cleared first, so a rescan never shows old entries next to new ones, and an empty result
        // leaves the list empty.
        fragment.files.clear();
        // listFiles returns null when savedDir is missing or is not a folder. Both that case and
        // an empty folder post mode 1.
        if (savedFiles == null || savedFiles.length == 0) {
            fragment.handler.post(new SavedFilesTask(fragment, 1));
            return;
        }
        // File's natural order compares path names, so entries are listed alphabetically by file
        // name within the folder.
        Arrays.sort(savedFiles);
        for (File file : savedFiles) {
            fragment.files.add(new WS_Status(file, file.getName(), file.getAbsolutePath()));
        }
        fragment.handler.post(new SavedFilesTask(fragment, 0));
    }
}
