/*
 * Shows the queue of pending downloads from DownQueues in a RecyclerView and drives a download
 * service one item at a time, always from the head of that queue. The start/pause button either
 * stops the running service or, after a storage permission check, calls startNextDownload, which
 * fills the app-wide download intent from the head item and starts the service. When
 * onDownloadFinizhedUi or onLinkNotFoundUi runs, the head item is removed, the queue is saved and
 * the next item is started, so the list shrinks from index 0. Each row computes its progress from
 * the size of the matching file on disk, and its popup menu deletes or renames queue entries.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.MyApp;
import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;
import com.dorvalix.videodownloaderapp.dialogs.RenameFileDialog;
import com.dorvalix.videodownloaderapp.fragments.base.BaseFragment;
import com.dorvalix.videodownloaderapp.helper.DownManager;
import com.dorvalix.videodownloaderapp.helper.DownPermissionHandler;
import com.dorvalix.videodownloaderapp.helper.DownQueues;
import com.dorvalix.videodownloaderapp.helper.DownVideo;
import com.dorvalix.videodownloaderapp.helper.PermissionManagerUtils;
import com.dorvalix.videodownloaderapp.interfaces.OnDownloadWithNewLinkListener;
import com.dorvalix.videodownloaderapp.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/**
 * While its view exists, this instance is registered as DownManager's finished and link-not-found
 * listener. onDownloadFinizhedUi and onLinkNotFoundUi are the two paths that advance the queue.
 */
public class DownInProgressFragment extends BaseFragment implements DownManager.OnDownloadFinishedListener, DownManager.OnLinkNotFoundListener, OnDownloadWithNewLinkListener {

    public View rootView;
    public FloatingActionButton startPauseButton;
    public RecyclerView downloadsRecycler;

    /**
     * Elements are cast to DownVideo wherever they are read. Index 0 is the item that
     * startNextDownload hands to the service, so removing index 0 always means the head download
     * is done or dropped.
     */
    public List downloadList;
    public MainMenuActivity mainActivity;

    //Dialogs
    public RenameFileDialog renameDialog;

    //Fragments
    public DownFragment downloadFragment;
    public DownFragment completedFragment;
    public DownFragment inactiveFragment;

    /**
     * Loaded again on every onCreateView. saveQueue writes it back after every removal and after a
     * successful rename.
     */
    public DownQueues downQueues;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstance) {
        // Retaining the instance keeps rootView and the other fields across activity recreation,
        // which is why onCreateView checks rootView before inflating.
        setRetainInstance(true);
        // A retained instance outlives its activity; dialogs need the current one.
        mainActivity = (MainMenuActivity) getActivity();

        // The queue is reloaded even when the old view is reused. The adapter reads the outer
        // downloadList field rather than holding its own copy, so it picks up the reloaded list on
        // its next bind.
        downQueues = DownQueues.load(mainActivity);
        downloadList = downQueues.getList();

        // Inflation and adapter setup happen only the first time; a retained instance skips
        // them.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.download_in_progress_lay, container, false);
            downloadsRecycler = rootView.findViewById(R.id.downloadsList);

            LinearLayout empty = (rootView.findViewById(R.id.empty_progress));
            // An adapter is attached only if the queue is non-empty at first inflation. With an
            // empty queue getDownloadAdapter returns null, which is why every caller checks for
            // null.
            if (!downloadList.isEmpty()) {
                empty.setVisibility(View.INVISIBLE);
                downloadsRecycler.setLayoutManager(new LinearLayoutManager(mainActivity));
                downloadsRecycler.setAdapter(new DownloadListAdapter());
                downloadsRecycler.setHasFixedSize(true);

            } else {
                empty.setVisibility(View.VISIBLE);
            }
            startPauseButton = rootView.findViewById(R.id.downloadsStartPauseButton);

            startPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button toggles on the service state. A running service is stopped and
                    // the UI is set to paused; otherwise the head item is started.
                    if (Utils.Companion.isDownloadServiceRunning(mainActivity.getApplicationContext())) {
                        DownManager.stopDownload();

                        // onClick already runs on the UI thread, so this block runs at once.
                        // Marking the adapter paused makes rows of unknown size show a
                        // non-indeterminate bar on their next bind.
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                                if (downloadFragment != null) {
                                    downloadFragment.stopTracking();
                                }
                                if (getDownloadAdapter() != null) {
                                    getDownloadAdapter().paused = true;
                                }
                            }
                        });
                    } else {
                        // On TIRAMISU and later, the download starts only if
                        // PermissionManagerUtils reports the permission as present. On older
                        // versions, DownPermissionHandler starts it from its onPermissionGranted
                        // callback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (PermissionManagerUtils.checkStoragePermission((AppCompatActivity) getContext())) {
                                startNextDownload();
                            }
                        } else {
                            new DownPermissionHandler(mainActivity) {
                                @Override
                                public void onPermissionGranted() {
                                    startNextDownload();
                                }
                            }.checkPermission();
                        }
                    }

                }
            });

        }
        // These are static fields, so only one fragment receives the callbacks. They are set for
        // each new view and cleared in onDestroyView so DownManager does not keep calling into a
        // destroyed view.
        DownManager.downloadFinishedListener = this;
        DownManager.linkNotFoundListener = this;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the static listeners here pairs with setting them in onCreateView, so that
        // DownManager holds no reference to this fragment while it has no view.
        DownManager.downloadFinishedListener = null;
        DownManager.linkNotFoundListener = null;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The button is shown only when an adapter exists and has rows. notifyDataSetChanged
        // rebinds every row, so each row re-reads its file size and refreshes its progress text.
        if (getDownloadAdapter() != null) {
            if (getDownloadAdapter().getItemCount() > 0) {
                startPauseButton.setVisibility(View.VISIBLE);
            } else {
                startPauseButton.setVisibility(View.GONE);
            }
            getDownloadAdapter().notifyDataSetChanged();
        } else {
            startPauseButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Brings the icon, the adapter's paused flag and downloadFragment's tracking in line with
        // whether the service is running now, so a reused view matches the current service state.
        if (Utils.Companion.isDownloadServiceRunning(mainActivity.getApplicationContext())) {
            startPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
            if (getDownloadAdapter() != null) {
                getDownloadAdapter().paused = false;
            }
            if (downloadFragment != null) {
                downloadFragment.startTracking();
            }
        } else {
            startPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            if (getDownloadAdapter() != null) {
                getDownloadAdapter().paused = true;
            }
            if (downloadFragment != null) {
                downloadFragment.stopTracking();
            }
        }

    }

    /**
     * Returns null when no adapter was set, which happens when the queue was empty at first
     * inflation.
     */
    public DownloadListAdapter getDownloadAdapter() {
        return (DownloadListAdapter) downloadsRecycler.getAdapter();
    }


    /**
     * All work is posted through runOnUiThread, so the method may be called from any thread. An
     * open rename dialog is dismissed first because it captured a row position, and removing index
     * 0 would shift that position onto a different item.
     */
    public void onDownloadFinizhedUi() {

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (renameDialog != null) {
                    if (renameDialog.dialog.isShowing()) {
                        renameDialog.dialog.dismiss();
                    }
                }

                startPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                if (downloadFragment != null) {
                    downloadFragment.stopTracking();
                }

                // After the finished head item is removed and saved, startNextDownload starts the
                // new head. If the queue is now empty, nothing starts and the play icon stays.
                if (!downloadList.isEmpty()) {
                    downloadList.remove(0);

                    saveQueue();
                    if (getDownloadAdapter() != null) {
                        getDownloadAdapter().notifyItemRemoved(0);
                    }
                }

                startNextDownload();
            }
        });
    }

    /**
     * Same sequence as onDownloadFinizhedUi, except that no rename dialog is dismissed. On an
     * empty queue, startNextDownload returns without starting anything.
     */
    public void onLinkNotFoundUi() {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                if (downloadFragment != null) {
                    downloadFragment.stopTracking();
                }

                if (downloadList.isEmpty()) {

                    startNextDownload();
                    return;
                }

                downloadList.remove(0);
                saveQueue();

                if (getDownloadAdapter() != null) {
                    getDownloadAdapter().notifyItemRemoved(0);
                }
                startNextDownload();
            }
        });
    }

    public void saveQueue() {
        downQueues.save(mainActivity);
    }

    /**
     * The extras of the shared MyApp download intent are overwritten every time, so each start
     * sends the current head's values. Spaces in the name become underscores, for example "my
     * clip" becomes "my_clip". Nothing happens when the queue is empty.
     */
    public void startNextDownload() {
        Intent intent = ((MyApp) getActivity().getApplication()).downloadIntent;

        if (!downloadList.isEmpty()) {
            DownVideo video = (DownVideo) downloadList.get(0);

            intent.putExtra("link", video.link);
            intent.putExtra("name", video.name.replace(" ", "_"));
            intent.putExtra("type", video.type);
            intent.putExtra("size", video.size);
            intent.putExtra("page", video.page);
            intent.putExtra("chunked", video.chunked);
            intent.putExtra("website", video.website);
            ((MyApp) getActivity().getApplication()).startService(intent);

            // Only the icon and the paused flag change on the UI thread. Tracking starts directly
            // on the calling thread.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                    if (getDownloadAdapter() != null) {
                        getDownloadAdapter().paused = false;
                    }
                }
            });
            if (downloadFragment != null) {
                downloadFragment.startTracking();
            }
        }
    }

    public interface OnNumDownloadsInProgressChangeListener {
    }

    public interface OnAddDownloadItemToInactiveListener {
    }

    public interface OnAddDownloadedVideoToCompletedListener {
    }

    /**
     * Holds one row's views. It registers itself as a global layout listener to cap the width of
     * the name once the row has been measured, and it opens a popup menu with delete and rename
     * actions.
     */
    public class DownloadItem extends RecyclerView.ViewHolder implements ViewTreeObserver.OnGlobalLayoutListener {

        public final TextView nameText;
        public final ProgressBar progressBar;
        public final TextView progressText;
        public boolean maxWidthApplied;

        public DownloadItem(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.downloadVideoName);
            progressBar = itemView.findViewById(R.id.downloadProgressBar);
            progressText = itemView.findViewById(R.id.downloadProgressText);

            // The listener is never removed, so it fires on every layout pass. maxWidthApplied
            // makes the cap apply only once per holder.
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            maxWidthApplied = false;

            itemView.findViewById(R.id.download_progress_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PopupMenu popupMenu = new PopupMenu(mainActivity.getApplicationContext(), view);
                    popupMenu.getMenuInflater().inflate(R.menu.download_progress_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if (menuItem.getItemId() == R.id.downloadProgressDelete) {
                                new AlertDialog.Builder(mainActivity).setMessage("Do you want to delete this item?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        try {
                                            // The position is read when the deletion is confirmed,
                                            // so it reflects any removals made since the menu
                                            // opened. NO_POSITION (-1) makes remove throw, and the
                                            // catch swallows it, so nothing is deleted.
                                            int position = getAdapterPosition();
                                            try {
                                                // Deleting row 0 removes the head item, so the next
                                                // item is started. Other rows are only removed and
                                                // saved.
                                                if (position != 0) {
                                                    downloadList.remove(position);
                                                    saveQueue();
                                                    getDownloadAdapter().notifyItemRemoved(position);

                                                } else {
                                                    downloadList.remove(position);
                                                    saveQueue();
                                                    getDownloadAdapter().notifyItemRemoved(position);

                                                    startNextDownload();
                                                }

                                            } catch (Exception e) {
                                                // ignored
                                            }

                                        } catch (Exception e) {
                                            // ignored
                                        }
                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).create().show();
                                return true;
                            }
                            if (menuItem.getItemId() == R.id.downloadProgressRename) {
                                // The position is captured when the menu is clicked and used later
                                // in onRename. This is why onDownloadFinizhedUi dismisses the
                                // dialog before it shifts the list.
                                int position = getAdapterPosition();
                                // NO_POSITION means the holder is no longer bound to an item;
                                // renaming is skipped.
                                if (position == RecyclerView.NO_POSITION) {
                                    return true;
                                }
                                renameDialog = new RenameFileDialog(mainActivity, nameText.getText().toString()) {
                                    @Override
                                    public void onRename(String newName) {
                                        // The queue entry gets the new name first. nameText still
                                        // shows the old name, so currentFile is the existing file
                                        // and targetFile is the target.
                                        downQueues.renameItem(position, newName);
                                        // Named as startNextDownload names the download file.
                                        String extension = "." + ((DownVideo) downloadList.get(position)).type;
                                        // The entry's name has already been updated, so if it is
                                        // now "my clip" with type "mp4", targetFile is my_clip.mp4
                                        // in the app's folder under Downloads.
                                        File targetFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.app_name)), ((DownVideo) downloadList.get(position)).name.replace(" ", "_") + extension);
                                        File currentFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.app_name)), nameText.getText().toString().replace(" ", "_") + extension);
                                        // If no file exists yet, for example because the download
                                        // has not begun, only the queue entry changes and it is
                                        // saved.
                                        if (currentFile.exists()) {

                                            if (currentFile.renameTo(targetFile)) {
                                                saveQueue();
                                                getDownloadAdapter().notifyItemChanged(position);
                                            } else {
                                                ((DownVideo) downloadList.get(position)).name = nameText.getText().toString();
                                                Toast.makeText(mainActivity, "Failed: Cannot rename file", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            saveQueue();
                                            getDownloadAdapter().notifyItemChanged(position);
                                        }
                                        // Cleared so that onDownloadFinizhedUi finds no dialog to
                                        // dismiss.
                                        renameDialog = null;
                                    }

                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        renameDialog = null;
                                    }
                                };
                                return true;
                            }
                            return false;
                        }
                    });
                    popupMenu.show();
                }
            });
        }

        /**
         * The name gets the row width minus 35dp. For example, at density 2.0 the padding is 70px,
         * so a 1080px row caps the name at 1010px. The zero-width check waits until the row has
         * been laid out.
         */
        public void onGlobalLayout() {
            if (!maxWidthApplied && itemView.getWidth() != 0) {
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, mainActivity.getResources().getDisplayMetrics());
                int maxWidth = itemView.getMeasuredWidth() - padding;
                nameText.setMaxWidth(maxWidth);
                maxWidthApplied = true;
            }

        }
    }

    /**
     * Rows come straight from the fragment's downloadList. The fragment sets paused whenever the
     * service is stopped or started.
     */
    public class DownloadListAdapter extends RecyclerView.Adapter<DownloadItem> {
        /**
         * Always NO_POSITION, so the check at the end of onBindViewHolder hides a row only when
         * its holder itself reports NO_POSITION.
         */
        public final int selectedPosition;
        public boolean paused;

        public DownloadListAdapter() {
            selectedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public int getItemCount() {
            return downloadList.size();
        }


        @Override
        public DownloadItem onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new DownloadItem(LayoutInflater.from(mainActivity).inflate(R.layout.download_in_progress_item_lay, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(DownloadItem downloadItem, int position) {

            // The row looks for a file named from the stored name plus "." plus type in the app's
            // folder under Downloads. Whether that file exists and whether the size is known
            // select one of four displays.
            DownVideo video = (DownVideo) downloadList.get(position);

            String name = video.name;
            downloadItem.nameText.setText(name);
            String extension = ("." + video.type);

            String path = (Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.app_name));
            File file = new File(Environment.getExternalStoragePublicDirectory(path), (video.name + extension));

            TextView textView = downloadItem.progressText;

            ProgressBar progressBar = downloadItem.progressBar;

            if (file.exists()) {
                double progress;
                String downloadedSize;
                String totalSize;
                if (video.size != null) {
                    long downloadedBytes = file.length();
                    downloadedSize = Formatter.formatFileSize(mainActivity, downloadedBytes);
                    // The size string is parsed as a long. For example, size "2000000" with 500000
                    // bytes on disk gives 25.0: the bar shows 25 and the text shows "25.00%". The
                    // result is capped at 100, and "00.00" pads 5.5 to "05.50".
                    progress = (downloadedBytes * 100.0d) / Long.parseLong(video.size);
                    if (progress > 100.0d) {
                        progress = 100.0d;
                    }
                    String percentage = new DecimalFormat("00.00").format(progress);

                    progressBar.setProgress((int) progress);

                    totalSize = Formatter.formatFileSize(mainActivity, Long.parseLong(video.size));
                    String progressString = downloadedSize + " / " + totalSize + " " + percentage + "%";

                    textView.setText(progressString);

                } else {
                    // With no known total, only the bytes so far are shown. The bar is
                    // indeterminate unless the adapter is paused.
                    textView.setText(Formatter.formatShortFileSize(mainActivity, file.length()));

                    if (getDownloadAdapter().paused) {
                        progressBar.setIndeterminate(false);
                    } else if (!progressBar.isIndeterminate()) {
                        progressBar.setIndeterminate(true);
                    }
                }
            } else {
                // No file exists yet, so the bar is set to 0, together with the total when the
                // size is known.
                if (video.size != null) {
                    String progressString = "0KB / " + Formatter.formatShortFileSize(mainActivity, Long.parseLong(video.size)) + " 0%";
                    textView.setText(progressString);
                    progressBar.setProgress(0);
                } else {

                    textView.setText("0kB");
                    progressBar.setProgress(0);
                }
            }
            if (getDownloadAdapter().selectedPosition == downloadItem.getAdapterPosition()) {
                downloadItem.itemView.setVisibility(View.INVISIBLE);
            } else {
                downloadItem.itemView.setVisibility(View.VISIBLE);
            }
        }
    }
}
