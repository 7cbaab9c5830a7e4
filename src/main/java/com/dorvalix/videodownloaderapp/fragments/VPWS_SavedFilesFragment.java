/*
 * Shows files from the saved directory in a two-column grid with pull-to-refresh. Once the views
 * are found, loadFiles either shows the empty text at once or starts a SavedFilesScan thread over
 * the directory. A swipe runs loadFiles again through FragmentActionListener type 1.
 * SavedFilesTask reads the public files list and views directly and sets filesAdapter.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvalix.videodownloaderapp.adapters.WS_FilesAdapter;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.dorvalix.videodownloaderapp.utils.WS_Common;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.File;
import java.util.ArrayList;

import com.dorvalix.videodownloaderapp.tasks.SavedFilesScan;

public class VPWS_SavedFilesFragment extends Fragment {

    public static VPWS_SavedFilesFragment instance;
    public final Handler handler = new Handler();
    /**
     * Shared with SavedFilesTask, which builds its adapter over this same list.
     */
    public final ArrayList<WS_Status> files = new ArrayList<>();
    public TextView emptyText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public WS_FilesAdapter filesAdapter;
    public ProgressBar progressBar;

    public VPWS_SavedFilesFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_fragment_saved_files, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = view.findViewById(R.id.recyclerViewFiles);
        this.refreshLayout = view.findViewById(R.id.swipeRefreshLayoutFiles);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.emptyText = view.findViewById(R.id.no_files_found);
        // Sets the process-wide VM policy to one with no detections, dropping any VM checks set
        // before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), android.R.color.holo_orange_dark),ContextCompat.getColor(requireActivity(), android.R.color.holo_green_dark),ContextCompat.getColor(requireActivity(), R.color.colorPrimary),ContextCompat.getColor(requireActivity(),android.R.color.holo_blue_dark));
        // Type 1 makes FragmentActionListener.onRefresh call loadFiles.
        this.refreshLayout.setOnRefreshListener(new FragmentActionListener(1, this));
        this.recyclerView.setHasFixedSize(true);
        // Placeholder grid; SavedFilesTask mode 0 replaces it with one that has a span lookup.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Must come after the lookups above, since loadFiles touches emptyText and progressBar.
        loadFiles();
    }

    public final void loadFiles() {
        File savedDir = new File(WS_Common.WHATSAPP_SAVED_DIR);
        // From Android 10 the scan starts even if the directory does not exist. Below that, a
        // missing directory shows the empty text and starts no thread.
        if (!savedDir.exists() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            emptyText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            // Each call, including each swipe, starts another thread; nothing here waits for or
            // stops an earlier one.
            new Thread(new SavedFilesScan(15, this, savedDir)).start();
        }
    }
}
