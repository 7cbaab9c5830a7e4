/*
 * Shows status images that a scan finds off the main thread. onViewCreated finds the views, sets
 * the refresh colors and listener and a two-column grid, then calls loadImages. loadImages starts
 * an ImageFragmentTask on a new thread, choosing its mode by Android version. That task reaches
 * the list, adapter and views through the public fields, so they must be assigned before
 * loadImages runs.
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

import com.dorvalix.videodownloaderapp.adapters.WS_ImageAdapter;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.dorvalix.videodownloaderapp.utils.WS_Common;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

/**
 * Lists status images in a two-column grid. Pull-to-refresh calls loadImages again.
 */
public class VPWS_ImageFragment extends Fragment {

    /**
     * The list object itself never changes, because the field is final. Anything that keeps a
     * reference to it therefore sees later changes to its contents.
     */
    public final ArrayList<WS_Status> imagesList = new ArrayList<>();
    public TextView emptyText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public WS_ImageAdapter adapter;
    public RelativeLayout container;
    public SwipeRefreshLayout refreshLayout;
    public Context context;

    public VPWS_ImageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_fragment_images, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored as a field so that code outside this callback can reach the activity without
        // calling requireActivity again.
        this.context = requireActivity();
        this.recyclerView = view.findViewById(R.id.recyclerViewImage);
        this.progressBar = view.findViewById(R.id.prgressBarImage);
        this.container = view.findViewById(R.id.images_container);
        this.refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        this.emptyText = view.findViewById(R.id.messageTextImage);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), android.R.color.holo_orange_dark),ContextCompat.getColor(requireActivity(), android.R.color.holo_green_dark),ContextCompat.getColor(requireActivity(), R.color.colorPrimary),ContextCompat.getColor(requireActivity(),android.R.color.holo_blue_dark));
        this.refreshLayout.setOnRefreshListener(new ImageFragmentCallback(this));
        this.recyclerView.setHasFixedSize(true);
        // No span lookup is set yet, so every cell takes one column until a scan installs one.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        loadImages();
    }

    /**
     * From Android 10 ImageFragmentTask scans the picked folder tree (mode 3); below that it scans
     * the status folder (mode 2), or the missing folder is reported.
     */
    public void loadImages() {
        // Each call starts a new thread, so a second pull while a scan is running starts a second
        // scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new Thread(new ImageFragmentTask(this, 3)).start();
        } else if (WS_Common.WHATSAPP_STATUS_DIR.exists()) {
            new Thread(new ImageFragmentTask(this, 2)).start();
        } else {
            // Without the folder nothing is scanned. The empty text, toast and refresh reset are
            // therefore done here, on the calling thread.
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.cant_find_whatsapp_dir);
            Toast.makeText(getActivity(), getString(R.string.cant_find_whatsapp_dir), Toast.LENGTH_SHORT).show();
            refreshLayout.setRefreshing(false);
        }
    }
}
