/*
 * Shows status videos in a two-column grid with pull-to-refresh. onViewCreated finds the views,
 * wires the refresh listener and calls loadVideos. loadVideos either starts a VideoLoadTask
 * thread, with its mode picked by Android version, or shows an error text and toast at once. A
 * swipe calls loadVideos again through FragmentActionListener.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvalix.videodownloaderapp.adapters.WS_VideoAdapter;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.dorvalix.videodownloaderapp.utils.WS_Common;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class VPWS_VideoFragment extends Fragment {

    public static VPWS_VideoFragment instance = null;
    public TextView emptyText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public WS_VideoAdapter adapter;
    public RelativeLayout container;
    public SwipeRefreshLayout refreshLayout;
    public final ArrayList<WS_Status> videos = new ArrayList<>();

    public VPWS_VideoFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_fragment_videos, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.recyclerView = view.findViewById(R.id.recyclerViewVideo);
        this.progressBar = view.findViewById(R.id.prgressBarVideo);
        this.container = view.findViewById(R.id.videos_container);
        this.refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        this.emptyText = view.findViewById(R.id.messageTextVideo);
        // Replaces the process-wide VM policy with one that has no detections.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), android.R.color.holo_orange_dark),ContextCompat.getColor(requireActivity(), android.R.color.holo_green_dark),ContextCompat.getColor(requireActivity(), R.color.colorPrimary),ContextCompat.getColor(requireActivity(),android.R.color.holo_blue_dark));
        // Type 2 falls to the default branch of FragmentActionListener.onRefresh, which calls
        // loadVideos.
        this.refreshLayout.setOnRefreshListener(new FragmentActionListener(2,this ));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Runs before super.onViewCreated; the view fields it uses are already set above.
        loadVideos();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * From Android 10 the load task runs in mode 3 without checking the status directory. Below
     * that, mode 2 runs only if the directory exists. Each call starts a new thread, which ends
     * with the scan.
     */
    public void loadVideos() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new Thread(new VideoLoadTask(this, 3)).start();
        } else if (WS_Common.WHATSAPP_STATUS_DIR.exists()) {
            new Thread(new VideoLoadTask(this, 2)).start();
        } else {

            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.cant_find_whatsapp_dir);

            // The text and the toast show the same string resource.
            Toast.makeText(getActivity(), getString(R.string.cant_find_whatsapp_dir), Toast.LENGTH_SHORT).show();

            // No thread starts on this path, so the spinner is stopped here directly.
            refreshLayout.setRefreshing(false);
        }
    }
}
