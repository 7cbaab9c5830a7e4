/*
 * Category detail screen: it reads a position extra, takes that category from the shared
 * Constant.cachedLists, titles the screen with the category's name, and lists its links through
 * WsVideosAdapter with ad slots mixed in. Back presses go to AdsManager.handleBackPress.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvalix.videodownloaderapp.adapters.WsVideosAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.databinding.WsCategoriesActivityBinding;
import com.dorvalix.videodownloaderapp.modal.WsResponse;
import com.dorvalix.videodownloaderapp.utils.Constant;

import java.util.ArrayList;

/**
 * The videos of one category: the entry of Constant.cachedLists at the "position" extra, each row
 * with the category's image. A tap plays the video full screen (AdActionListener case 4).
 */
public class WsSubCatsActivity extends BaseActivity {

    public WsCategoriesActivityBinding binding;
    public WsVideosAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WsCategoriesActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(binding.getRoot());
        AdsManager.loadNativeSmall(this, binding.llSmallAdsContainer, "", "bottom");

        // A missing extra falls back to 0, the first cached entry; an index past the end of the
        // list makes get throw.
        int position = getIntent().getIntExtra(Constant.categoryPos, 0);
        // The cast requires cachedLists to hold a DataItem at this index; this activity only reads
        // that static list, so the list must already be filled when the activity starts.
        WsResponse.DataItem category = (WsResponse.DataItem) Constant.cachedLists.get(position);
        binding.textView.setText(category.getName());

        // An ad slot (null) every sStrmLstNatIdx videos, at most gNatSrlLmt.
        ArrayList<WsResponse.LinkItem> items = AdsManager.withAdSlots(category.getLinks(),
                AdsManager.getConfig(this).sStrmLstNatIdx, AdsManager.getConfig(this).gNatSrlLmt);
        // The adapter receives its data through public fields, all set before setAdapter so that
        // the first bind already sees them.
        adapter = new WsVideosAdapter();
        adapter.activity = this;
        adapter.items = items;
        adapter.imageUrl = category.getImage();
        adapter.position = position;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // Registered without a lifecycle owner, so the callback stays in the dispatcher until it
        // is removed, rather than following the activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(WsSubCatsActivity.this);
            }
        });
    }
}
