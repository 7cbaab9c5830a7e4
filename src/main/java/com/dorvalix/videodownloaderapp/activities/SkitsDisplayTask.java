/*
 * Posted to the UI thread by SkitsLoadTask steps 2 and 3 with a list read from the database. Mode
 * 0 builds the two-column skits grid with native ad placeholders. Any other mode fills the banner
 * slider and starts its auto-scroll.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorvalix.videodownloaderapp.adapters.SkitAdapter;
import com.dorvalix.videodownloaderapp.adapters.SkitImageSliderAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;

import java.util.List;

public final class SkitsDisplayTask implements Runnable {
    public final int mode;
    public final VideoSkitsActivity activity;
    public final List items;

    public SkitsDisplayTask(VideoSkitsActivity activity, List items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SkitAdapter adapter = new SkitAdapter();
                adapter.items = items;
                adapter.context = activity;

                // Insert null placeholders at the configured native ad positions, up to the configured limit
                if (!items.contains(null)) {
                    int adLimit = AdsManager.getConfig(activity).gNatSrlLmt;
                    int inserted = 0;

                    // Each insert shifts the later items, so the positions count placeholders
                    // already added. For example, 10 items with positions [4, 9, 20] give nulls at
                    // 4 and 9; position 20 is skipped because the size is only 12. A limit of 0
                    // allows no placeholder.
                    for (int position : AdsManager.parseIntList(AdsManager.getConfig(activity).sSkitsLstNatIdx)) {
                        // A position must be below the current size. A position equal to the size
                        // is skipped, even though add would accept it.
                        if (adapter.items.size() > position && inserted < adLimit) {
                            adapter.items.add(position, null);
                            inserted++;
                            if (inserted >= adLimit) {
                                break;
                            }

                        }
                    }
                }
                GridLayoutManager manager = new GridLayoutManager(activity, 2);
                // The lookup gets the adapter so span sizes can depend on its items.
                manager.setSpanSizeLookup(new SkitSpanSizeLookup(adapter));
                activity.binding.rvSkits.setLayoutManager(manager);
                activity.binding.rvSkits.setItemViewCacheSize(items.size());
                activity.binding.rvSkits.setAdapter(adapter);
                break;
            }
            default: {
                SkitImageSliderAdapter sliderAdapter = new SkitImageSliderAdapter(activity, items);
                activity.binding.viewPager.setAdapter(sliderAdapter);
                Handler handler = new Handler(Looper.getMainLooper());
                // Posting delays the first scroll step to a later main-loop pass instead of
                // running it inside this run.
                handler.post(new SkitsPagerAutoScroll(activity, items, handler));
            }
        }
    }
}
