/*
 * Loads the image fragment's list in stages chosen by mode. Modes 2 and 3 scan storage and touch
 * no views, so they can run off the main thread: mode 2 reads the status directory through File,
 * and mode 3 reads the first persisted document tree through DocumentFile. show() posts each
 * result to the main looper, where it replaces imagesList and runs a follow-up mode. Modes 0 and 1
 * then build a fresh adapter and two-column grid over that list, while modes 4, 5 and any other
 * value show the empty state.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.content.UriPermission;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dorvalix.videodownloaderapp.adapters.WS_ImageAdapter;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.dorvalix.videodownloaderapp.utils.WS_Common;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ImageFragmentTask implements Runnable {
    public final int mode;
    public final VPWS_ImageFragment fragment;

    public ImageFragmentTask(VPWS_ImageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ArrayList<WS_Status> pathImages = fragment.imagesList;
                // An empty list still gets a new adapter and grid below, so stale items vanish
                // while the no-files text shows.
                if (pathImages.size() > 0) {
                    fragment.emptyText.setVisibility(View.GONE);
                    fragment.emptyText.setText("");
                } else {
                    fragment.emptyText.setVisibility(View.VISIBLE);
                    fragment.emptyText.setText(R.string.no_files_found);
                }
                // A new adapter on every run; show() notified the old one just before this
                // replaces it.
                fragment.adapter = new WS_ImageAdapter((AppCompatActivity) fragment.requireActivity(), pathImages, fragment.container);


                // Two columns; the span lookup decides how many of them each item takes.
                GridLayoutManager layoutManager = new GridLayoutManager(fragment.requireActivity(), 2);
                // Cases 0 and 1 run the same steps on the list of their scan.
                layoutManager.setSpanSizeLookup(new ImageSpanSizeLookup(fragment));
                fragment.recyclerView.setLayoutManager(layoutManager);

                // Sized to the list so each item view stays cached once created instead of being
                // recycled; a list of 40 caches 40 views.
                fragment.recyclerView.setItemViewCacheSize(pathImages.size());
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyItemInserted(pathImages.size());
                fragment.progressBar.setVisibility(View.GONE);
                // Stops the pull-to-refresh spinner whether or not anything was found.
                fragment.refreshLayout.setRefreshing(false);
                return;
            case 1:
                ArrayList<WS_Status> treeImages = fragment.imagesList;
                if (treeImages.size() > 0) {
                    fragment.emptyText.setVisibility(View.GONE);
                    fragment.emptyText.setText("");
                } else {
                    fragment.emptyText.setVisibility(View.VISIBLE);
                    fragment.emptyText.setText(R.string.no_files_found);
                }
                fragment.adapter = new WS_ImageAdapter((AppCompatActivity) fragment.requireActivity(), treeImages, fragment.container);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.requireActivity(), 2);
                gridLayoutManager.setSpanSizeLookup(new ImageSpanSizeLookup(fragment));
                fragment.recyclerView.setLayoutManager(gridLayoutManager);
                fragment.recyclerView.setItemViewCacheSize(treeImages.size());
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyItemInserted(treeImages.size());
                fragment.progressBar.setVisibility(View.GONE);
                fragment.refreshLayout.setRefreshing(false);
                return;
            case 2:
                // Main-looper handler: the scan below runs on whatever thread called run(), but
                // show() and the refresh reset reach the UI thread through this.
                Handler handler = new Handler(Looper.getMainLooper());
                // listFiles() returns null when the path is not a readable directory, which takes
                // the same branch as an empty one.
                File[] statusFiles = WS_Common.WHATSAPP_STATUS_DIR.listFiles();
                // Filled off the main thread; show() puts it in place of the shown list there.
                ArrayList<WS_Status> foundImages = new ArrayList<>();
                if (statusFiles == null || statusFiles.length <= 0) {
                    show(handler, foundImages, 4);

                } else {
                    // File compares by path name, so entries come out in ascending lexicographic
                    // order, e.g. a.jpg before b.jpg.
                    Arrays.sort(statusFiles);
                    for (File statusFile : statusFiles) {
                        // Any name containing .nomedia is skipped, not only an exact match.
                        if (!statusFile.getName().contains(".nomedia")) {
                            WS_Status status = new WS_Status(statusFile, statusFile.getName(), statusFile.getAbsolutePath());
                            // The suffix test is case-sensitive: x.jpg is kept, while x.JPG and
                            // x.jpeg are dropped.
                            if (!status.isVideo() && status.getTitle().endsWith(".jpg")) {
                                foundImages.add(status);
                            }
                        }
                    }

                   // Goes to mode 0 even when no file passed the filter; mode 0 then shows the
                   // no-files text over an empty grid.
                   show(handler, foundImages, 0);

                }
                // Posted after show(), so on the main queue it runs after the follow-up mode.
                handler.post(() -> fragment.refreshLayout.setRefreshing(false));
                return;
            case 3:
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Only the first persisted grant is used, whatever other grants exist.
                List<UriPermission> persistedUriPermissions = fragment.requireActivity().getContentResolver().getPersistedUriPermissions();
                DocumentFile documentFile = null;
                if (!(persistedUriPermissions == null || persistedUriPermissions.size() <= 0)) {
                    documentFile = DocumentFile.fromTreeUri(fragment.requireActivity() , persistedUriPermissions.get(0).getUri());
                }
                ArrayList<WS_Status> foundTreeImages = new ArrayList<>();
                // No grant means there is no tree to read, so mode 5 shows the empty state.
                if (documentFile == null) {
                    show(mainHandler, foundTreeImages, 5);
                } else {
                    DocumentFile[] files = documentFile.listFiles();
                    // An empty tree goes to mode 6, which lands in the default branch.
                    if (files.length <= 0) {
                        show(mainHandler, foundTreeImages, 6);

                    } else {
                        // No sort here; entries stay in the order listFiles returned them.
                        for (DocumentFile entry : files) {
                            if (!entry.getName().contains(".nomedia")) {
                                WS_Status status = new WS_Status(entry);
                                // Unlike mode 2, there is no .jpg test: every non-video entry is
                                // kept.
                                if (!status.isVideo()) {
                                    foundTreeImages.add(status);
                                }
                            }
                        }
                        show(mainHandler, foundTreeImages, 1);
                    }
                }
                // No refresh reset is posted here; each follow-up mode (1, 5 or default) stops the
                // spinner itself.
                return;
            // Modes 4, 5 and default do the same thing: hide the progress bar, show the no-files
            // text and a short toast, and stop the spinner.
            case 4:
                fragment.progressBar.setVisibility(View.GONE);
                fragment.emptyText.setVisibility(View.VISIBLE);
                fragment.emptyText.setText(R.string.no_files_found);
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
                fragment.refreshLayout.setRefreshing(false);
                return;
            case 5:
                fragment.progressBar.setVisibility(View.GONE);
                fragment.emptyText.setVisibility(View.VISIBLE);
                fragment.emptyText.setText(R.string.no_files_found);
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
                fragment.refreshLayout.setRefreshing(false);
                return;
            default:
                fragment.progressBar.setVisibility(View.GONE);
                fragment.emptyText.setVisibility(View.VISIBLE);
                fragment.emptyText.setText(R.string.no_files_found);
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
                fragment.refreshLayout.setRefreshing(false);
                return;
        }
    }

    /**
     * On the main thread, puts a scan's list in place of the shown one (cleared first, so a
     * refresh replaces it rather than appending to it) and runs the follow-up mode. Nothing is
     * shown once the user has left the screen.
     */
    private void show(Handler handler, ArrayList<WS_Status> found, int next) {
        handler.post(() -> {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.imagesList.clear();
            fragment.imagesList.addAll(found);
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            // Runs the follow-up mode inline on the main thread rather than starting another
            // thread.
            new ImageFragmentTask(fragment, next).run();
        });
    }
}
