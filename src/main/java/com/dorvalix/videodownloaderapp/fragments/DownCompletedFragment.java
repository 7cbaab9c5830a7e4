/*
 * Lists the video files in the app's Downloads subfolder in a one-column RecyclerView and splices
 * in null entries at configured positions as native ad slots. Every onCreateView reloads
 * CompletedVideos from storage, but the view and adapter are built only once because rootView is
 * cached and the instance is retained. The list is built only when the storage-permission check
 * passes and the folder exists and is non-empty; otherwise adapter stays null, and callers such as
 * the parent's delete-all and onResume skip it. The clear-all button empties the stored video
 * list, saves it, deletes the listed files and reloads the adapter. The go-to-folder button sends
 * ACTION_GET_CONTENT with the folder's file URI. parentFragment must be set before the view is
 * created, because building the list makes the parent's button visible.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.MyApp;
import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;
import com.dorvalix.videodownloaderapp.adapters.DownAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.fragments.base.BaseFragment;
import com.dorvalix.videodownloaderapp.helper.CompletedVideos;
import com.dorvalix.videodownloaderapp.helper.PermissionManagerUtils;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownCompletedFragment extends BaseFragment implements DownInProgressFragment.OnAddDownloadedVideoToCompletedListener {

    /**
     * A marker implemented by the parent fragments; it declares no methods.
     */
    public interface OnNumDownloadsCompletedChangeListener {
    }

    public View rootView;
    public RecyclerView recyclerView;
    public List videos;
    public LinearLayout emptyView;
    public DownAdapter adapter;
    public CompletedVideos completedVideos;
    /**
     * Set by DownCompFragment before the add transaction. It is dereferenced without a null check
     * whenever files are found.
     */
    public DownCompFragment parentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // This runs on every onCreateView, even when the cached rootView is reused.
        completedVideos = CompletedVideos.load(getActivity());
        videos = completedVideos.getVideos();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.downloads_completed_lay, container, false);
            recyclerView = rootView.findViewById(R.id.downloadsCompletedList);
            Button clearAllCompletedBtn = rootView.findViewById(R.id.clearAllFinishedButton);
            Button goToFolder = rootView.findViewById(R.id.goToFolder);
            emptyView = rootView.findViewById(R.id.empty_download);
            if (PermissionManagerUtils.checkStoragePermission((AppCompatActivity) getContext())){
                String downloadDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.app_name)).getAbsolutePath();
                File downloadDir = new File(downloadDirPath);
                if (downloadDir.exists()) {
                    // The order is whatever listFiles returns; the list is not sorted.
                    ArrayList<File> fileList = new ArrayList<>(Arrays.asList(downloadDir.listFiles()));
                    if (!fileList.isEmpty()) {
                        emptyView.setVisibility(View.INVISIBLE);
                        Context context = getContext();
                        AppCompatActivity activity = (AppCompatActivity) requireActivity();
                        DownAdapter downAdapter = new DownAdapter();
                        downAdapter.files = fileList;
                        downAdapter.context = context;
                        downAdapter.activity = activity;
                        // null entries reserve list positions for native ads
                        if (!fileList.contains(null)) {
                            // Indexes apply to the list as it grows. For example, with 4 files,
                            // indexes [1,3,10] and limit 3: index 1 is inserted (size 5, count 1),
                            // then 3 is inserted (size 6, count 2), and 10 is skipped. With a
                            // limit of 0 or less, one slot is still added, because the count is
                            // checked only after an insert.
                            int adLimit = AdsManager.getConfig(activity).gNatSrlLmt;
                            int[] adIndexes = AdsManager.parseIntList(AdsManager.getConfig(activity).sDownloadedLstNatIdx);
                            int adCount = 0;
                            for (int adIndex : adIndexes) {
                                // The index must be strictly below the current size, so an ad slot
                                // never lands at the very end.
                                if (downAdapter.files.size() > adIndex) {
                                    downAdapter.files.add(adIndex, null);
                                    if (++adCount >= adLimit) {
                                        break;
                                    }
                                }
                            }
                        }
                        adapter = downAdapter;
                        // The parent's onResume ran before this list existed; its delete-all
                        // button shows now that there are files.
                        parentFragment.deleteAllButton.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(adapter);
                        // A span count of 1 gives a single column.
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        recyclerView.setHasFixedSize(true);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

            }

            clearAllCompletedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Do you want to delete all downloads?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The in-memory list is emptied first, so the save below
                                    // persists an empty list.
                                    videos.clear();
                                    if (completedVideos != null) {
                                        completedVideos.save((MainMenuActivity)getActivity());
                                    }
                                    if (adapter != null) {
                                        // The listed files go too; null entries are ad slots.
                                        for (Object file : adapter.files) {
                                            if (file != null) {
                                                ((File) file).delete();
                                            }
                                        }
                                        // Reloads the adapter so it no longer shows the deleted
                                        // files.
                                        adapter.loadFiles();
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();

                }
            });

            goToFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.app_name));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setDataAndType(Uri.fromFile(file), "video/*");
                    // NEW_TASK lets the chooser start outside this activity's task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // completedVideos is assigned in onCreateView, which runs before onResume, so it is
        // non-null here.
        completedVideos.save(MyApp.instance.getApplicationContext());
    }
}
