/*
 * Hosts the link downloader home screen. It builds a fixed list of five platform entries, each
 * with a label, an icon and a domain list from Constant, and shows them in a three-column grid
 * through DownloaderListAdapter. Six header views get their own click listeners. onResume
 * refreshes the ad area, choosing between two ad setups by the enblAnaly config flag, and shows
 * the notification button only while the notification permission check fails.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.adapters.DownloaderListAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.helper.PermissionManagerUtils;
import com.dorvalix.videodownloaderapp.modal.Icon_List_Model;
import com.dorvalix.videodownloaderapp.utils.Constant;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

public class LinkDownloaderMain extends BaseActivity {

    public RecyclerView itemRecycler;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_link_downloader_main);
        setupEdgeToEdge(findViewById(R.id.relParent));

        ArrayList<Icon_List_Model> iconList = new ArrayList<>();

        // With three spans and the default of one span per item, these five entries take two grid
        // rows: three in the first, two in the second.
        iconList.add(new Icon_List_Model("Instagram", R.drawable.instagram, Constant.instagramDomains));
        iconList.add(new Icon_List_Model("Facebook", R.drawable.facebook, Constant.facebookDomains));
        iconList.add(new Icon_List_Model("Tik Tok", R.drawable.tiktok, Constant.tiktokDomains));
        iconList.add(new Icon_List_Model("Twitter", R.drawable.twiter, Constant.twitterDomains));
        iconList.add(new Icon_List_Model("Vimeo", R.drawable.vimo, Constant.vimeoDomains));

        itemRecycler = findViewById(R.id.itemList_recycler);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        itemRecycler.setLayoutManager(layoutManager);

        // The adapter's activity and items are set as fields before setAdapter, so the first
        // bind already sees them.
        DownloaderListAdapter adapter = new DownloaderListAdapter();
        adapter.activity = this;
        adapter.items = iconList;
        itemRecycler.setAdapter(adapter);

        findViewById(R.id.iv_back).setOnClickListener(new LinkDownloaderBackClickListener(this));
        findViewById(R.id.whats_status).setOnClickListener(new LinkDownloaderStatusClickListener(this));
        findViewById(R.id.appSettingsBtn).setOnClickListener(new LinkDownloaderSettingsClickListener(this));
        findViewById(R.id.iv_inprogress).setOnClickListener(new LinkDownloaderInProgressClickListener(this));
        findViewById(R.id.iv_downloaded).setOnClickListener(new LinkDownloaderDownloadedClickListener(this));
        findViewById(R.id.ivNotification).setOnClickListener(new NotificationPermissionClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume rather than once in onCreate, so ads are reloaded each time
        // the screen comes back. With enblAnaly set, both containers get a native ad; otherwise
        // only the small container is filled, by the default loader.
        if (AdsManager.getConfig(this).enblAnaly) {
            AdsManager.loadNativeSmall(this,
                    LinkDownloaderMain.this.findViewById(R.id.ll_small_ads_container),
                    "CONTINUE",
                    "bottom");

            AdsManager.loadNativeAd(this,
                    LinkDownloaderMain.this.findViewById(R.id.ll_large_ads_container),
                    "CONTINUE",
                    "");
        } else {
            AdsManager.loadNativeSmallDefault(LinkDownloaderMain.this,
                    findViewById(R.id.ll_small_ads_container),
                    "");
        }

        // Checking here rather than in onCreate hides the button as soon as the user returns after
        // granting the permission elsewhere, and shows it again if the permission was revoked.
        if (PermissionManagerUtils.checkNotificationPermission(this)) {
            findViewById(R.id.ivNotification).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ivNotification).setVisibility(View.VISIBLE);
        }
    }

    /**
     * As in LanguageActivity, back goes to AdsManager with null, and super.onBackPressed is not
     * called.
     */
    @Override
    public final void onBackPressed() {
        AdsManager.handleBackNavigation(null, this);
    }
}
