/*
 * Screen listing saved downloads. onCreate wires the back, status and settings buttons and sets up
 * a linear RecyclerView. Every onResume rebuilds the list from DownloadService.downloadDirectory,
 * inserts native ad placeholders and reloads the small ad slot. loadFiles creates a new
 * DownloadedListAdapter each time and gives it the item list and this activity as both of its
 * activity fields. Status and settings taps go through the counted interstitial with
 * InterstitialCloseAction codes 10 and 11.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.adapters.DownloadedListAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.Downloaded_Model;
import com.dorvalix.videodownloaderapp.utils.DownloadService;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files DownloadService saved in its download folder; DownloadedListAdapter opens,
 * shares and deletes them. null entries at the configured rows are native ad slots.
 */
public class VideoDownloadedActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every loadFiles call, so a reference kept from an earlier call
     * points to an adapter that is no longer shown.
     */
    public DownloadedListAdapter adapter;

    /**
     * Status button; InterstitialCloseAction 10 opens the status saver.
     */
    public static class WhatsappClickListener implements View.OnClickListener {
        public final VideoDownloadedActivity activity;

        public WhatsappClickListener(VideoDownloadedActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            AdsManager.showInterstitialOnCount(activity, false, new InterstitialCloseAction(10, this));
        }
    }

    /**
     * Settings button; InterstitialCloseAction 11 opens the settings.
     */
    public static class SettingsClickListener implements View.OnClickListener {
        public final VideoDownloadedActivity activity;

        public SettingsClickListener(VideoDownloadedActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            AdsManager.showInterstitialOnCount(activity, false, new InterstitialCloseAction(11, this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video_downloaded);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));
        // Goes through onBackPressed, which forwards to AdsManager.handleBackNavigation.
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.whats_status).setOnClickListener(new WhatsappClickListener(this));
        findViewById(R.id.appSettingsBtn).setOnClickListener(new SettingsClickListener(this));
        recyclerView = findViewById(R.id.recyclerView);
        // No adapter is set here; onResume, which always follows onCreate, attaches one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listed again on every resume, so files finished or deleted meanwhile show up.
        loadFiles();
        // enblAnaly chooses between the configured small native ad and the default small ad; both
        // fill the same container.
        if (AdsManager.getConfig(this).enblAnaly)
            AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");
        else
            AdsManager.loadNativeSmallDefault(this, findViewById(R.id.ll_small_ads_container), "");
    }

    public final void loadFiles() {
        ArrayList items = new ArrayList();
        // listFiles returns null when the folder is missing or unreadable, and that case is shown
        // as an empty list.
        File[] files = new File(DownloadService.downloadDirectory).listFiles();
        if (files != null) {
            // Files keep the order listFiles returns, with no sorting. Example size: a
            // 5,242,880-byte file gives 5242880 / 1048576.0 = 5.0.
            for (File file : files) {
                // The adapter shows the length as MB.
                items.add(new Downloaded_Model(file, file.getName(), file.getAbsolutePath(), file.lastModified(), file.length() / 1048576.0));
            }
        }
        // The empty message is set before ad slots go in, and an empty list gets no slots for any
        // index of 0 or more.
        findViewById(R.id.tv_empty_list).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // An ad slot goes in at each configured index the list reaches, up to gNatSrlLmt slots.
        int adCount = 0;
        // Indexes are used in the order parseIntList returns them, and each insert shifts the
        // later rows. Example: indexes 2 and 5 with 4 files gives a slot at 2 (size now 5), and
        // then 5 > 5 fails, so only one slot is added.
        for (int index : AdsManager.parseIntList(AdsManager.getConfig(this).sDownloadedLstNatIdx)) {
            if (items.size() > index) {
                items.add(index, null);
                // The limit is checked only after a slot has been added, so a gNatSrlLmt of 0 or
                // less still allows one slot.
                if (++adCount >= AdsManager.getConfig(this).gNatSrlLmt) break;
            }
        }
        adapter = new DownloadedListAdapter();
        adapter.items = items;
        adapter.activity = this;
        // The same activity fills both adapter fields.
        adapter.adsActivity = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }
}
