/*
 * Plays two roles, set by the mode. Modes 2 and 3 do file work and fit a worker thread. They
 * collect matching files and call show, which posts to the main looper, swaps the fragment's
 * videos list and runs a new task with the follow-up mode. Modes 0, 1 and the default touch views,
 * so they must run on the main thread.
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

import com.dorvalix.videodownloaderapp.adapters.WS_VideoAdapter;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.dorvalix.videodownloaderapp.utils.WS_Common;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video tab's counterpart of ImageFragmentTask, with the same modes: 2 scans the status
 * folder, 3 the first persisted folder tree, each into a list of its own that show() hands to
 * the main thread with the follow-up; 0 and 1 bind the found videos; 4, 5 and 6 show the empty
 * state.
 */
public final class VideoLoadTask implements Runnable {
    public final int mode;
    public final VPWS_VideoFragment fragment;

    public VideoLoadTask(VPWS_VideoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            case 1:
                // Modes 0 and 1 differ only in the span lookup. The empty text is chosen from the
                // list that show has just filled.
                if (fragment.videos.size() > 0) {
                    fragment.emptyText.setVisibility(View.GONE);
                    fragment.emptyText.setText("");
                } else {
                    fragment.emptyText.setVisibility(View.VISIBLE);
                    fragment.emptyText.setText(R.string.no_files_found);
                }
                // Every scan builds a new adapter over the same fragment.videos list. The view
                // cache is sized to the whole list, so no cell is rebound while scrolling.
                fragment.adapter = new WS_VideoAdapter((AppCompatActivity) fragment.requireActivity(), fragment.videos, fragment.container);
                GridLayoutManager layoutManager = new GridLayoutManager(fragment.requireActivity(), 2);
                layoutManager.setSpanSizeLookup(mode == 0 ? new StatusDirVideoSpanSizeLookup(fragment) : new DocumentTreeVideoSpanSizeLookup(fragment));
                fragment.recyclerView.setLayoutManager(layoutManager);
                fragment.recyclerView.setItemViewCacheSize(fragment.videos.size());
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.progressBar.setVisibility(View.GONE);
                fragment.refreshLayout.setRefreshing(false);
                return;
            case 2: {
                Handler handler = new Handler(Looper.getMainLooper());
                // listFiles returns null when the folder is missing or cannot be read. That leads
                // to the same empty state as an empty folder.
                File[] statusFiles = WS_Common.WHATSAPP_STATUS_DIR.listFiles();
                ArrayList<WS_Status> videos = new ArrayList<>();
                if (statusFiles == null || statusFiles.length <= 0) {
                    show(handler, videos, 4);
                    return;
                }
                // Sorting File objects compares their path names, so within one folder the videos
                // appear in file-name order.
                Arrays.sort(statusFiles);
                for (File statusFile : statusFiles) {
                    WS_Status status = new WS_Status(statusFile, statusFile.getName(), statusFile.getAbsolutePath());
                    if (status.isVideo()) {
                        videos.add(status);
                    }
                }
                show(handler, videos, 0);
                return;
            }
            case 3: {
                Handler handler = new Handler(Looper.getMainLooper());
                // Only the first persisted tree permission is used. If several trees were granted,
                // the others are never scanned.
                List<UriPermission> permissions = fragment.requireActivity().getContentResolver().getPersistedUriPermissions();
                ArrayList<WS_Status> videos = new ArrayList<>();
                if (permissions == null || permissions.isEmpty()) {
                    show(handler, videos, 5);
                    return;
                }
                DocumentFile[] files = DocumentFile.fromTreeUri(fragment.requireActivity(), permissions.get(0).getUri()).listFiles();
                if (files.length <= 0) {
                    show(handler, videos, 6);
                    return;
                }
                for (DocumentFile file : files) {
                    // Skips the .nomedia marker and any name containing that text. Other files
                    // that are not videos are dropped by isVideo.
                    if (!file.getName().contains(".nomedia")) {
                        WS_Status status = new WS_Status(file);
                        if (status.isVideo()) {
                            videos.add(status);
                        }
                    }
                }
                show(handler, videos, 1);
                return;
            }
            // Modes 4, 5 and 6 and any unknown value land here. The spinner is hidden, and the
            // empty message appears both in the view and as a toast.
            default:
                fragment.progressBar.setVisibility(View.GONE);
                fragment.emptyText.setVisibility(View.VISIBLE);
                fragment.emptyText.setText(R.string.no_files_found);
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
                fragment.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * On the main thread, puts a scan's list in place of fragment.videos and runs the follow-up
     * mode; nothing is shown once the user has left the screen.
     */
    private void show(Handler handler, ArrayList<WS_Status> found, int next) {
        handler.post(() -> {
            // A null activity means the fragment has left its activity. The follow-up would then
            // throw in requireActivity, so the post does nothing.
            if (fragment.getActivity() == null) {
                return;
            }
            // Clearing and refilling keeps the same list object the old adapter holds. That
            // adapter is notified before the follow-up replaces it.
            fragment.videos.clear();
            fragment.videos.addAll(found);
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            // run is called directly, not on a thread, because this lambda already runs on the
            // main thread, where modes 0, 1 and the default must run.
            new VideoLoadTask(fragment, next).run();
        });
    }
}
