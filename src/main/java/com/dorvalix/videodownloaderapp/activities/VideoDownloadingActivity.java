/*
 * Shows the downloads held in the shared static list LinkDownloadActivity.downloadedFiles, which
 * onCreate creates if it is still null before anything reads it. A vertical RecyclerView displays
 * the list through DownloadingListAdapter. A broadcast receiver for the "action_update" and
 * "action_finished" actions is built and registered in onCreate and unregistered in onDestroy, so
 * those two calls must stay paired. onResume chooses the bottom native ad from whether the same
 * list is empty and from a config flag.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.adapters.DownloadingListAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class VideoDownloadingActivity extends BaseActivity implements DownloadingListAdapter.itemFinished {
    public BroadcastReceiver receiver = null;
    public DownloadingListAdapter adapter;
    public RecyclerView recyclerView;

    @SuppressLint({"SetTextI18n", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video__downloading_);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));
        // This must run before the isEmpty check and the adapter below, because both read the
        // shared list.
        if (LinkDownloadActivity.downloadedFiles == null)
            LinkDownloadActivity.downloadedFiles = new ArrayList<>();
        findViewById(R.id.iv_back).setOnClickListener(new VideoDownloadingBackClickListener(this));
        findViewById(R.id.whats_status).setOnClickListener(new VideoDownloadingStatusClickListener(this));
        findViewById(R.id.iv_downloaded).setOnClickListener(new VideoDownloadingDownloadedClickListener(this));
        // Visibility is chosen once, from the list's size at this moment: an empty list shows the
        // empty-state text, and otherwise the list container is shown.
        if (LinkDownloadActivity.downloadedFiles.isEmpty()) {
            findViewById(R.id.tv_empty_list).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.downloading_rl).setVisibility(View.VISIBLE);
        }
        recyclerView = findViewById(R.id.downloading_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the shared list itself, and this activity as its itemFinished
        // callback.
        adapter = new DownloadingListAdapter(this, LinkDownloadActivity.downloadedFiles, this);
        recyclerView.setAdapter(adapter);
        receiver = new DownloadProgressReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update");
        intentFilter.addAction("action_finished");
        // From Android 13 the receiver is registered as not exported (only this app's broadcasts);
        // older versions use the plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An empty list hides the ad container; otherwise enblAnaly picks between the
        // analytics-tagged loader and the default one.
        if (LinkDownloadActivity.downloadedFiles.isEmpty()) {
            findViewById(R.id.ll_small_ads_container).setVisibility(View.GONE);
        } else {
            if (AdsManager.getConfig(this).enblAnaly)
                AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");
            else
                AdsManager.loadNativeSmallDefault(this, findViewById(R.id.ll_small_ads_container), "");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate and needs the same receiver object that was
        // registered there.
        unregisterReceiver(receiver);
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }
}
