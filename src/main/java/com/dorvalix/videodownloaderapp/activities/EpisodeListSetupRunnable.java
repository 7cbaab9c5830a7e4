/*
 * Builds the episode grid for EpisodeListActivity. It sets the title, wraps the episode list in an
 * EpisodeAdapter, inserts null ad slots at indexes taken from the remote config, and attaches a
 * two-column GridLayoutManager whose span sizes come from EpisodeSpanSizeLookup.
 */
package com.dorvalix.videodownloaderapp.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorvalix.videodownloaderapp.adapters.EpisodeAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.SkitModel;

import java.util.List;

public final class EpisodeListSetupRunnable implements Runnable {
    public final EpisodeListActivity activity;
    public final SkitModel skit;
    public final List episodes;

    public EpisodeListSetupRunnable(EpisodeListActivity activity, SkitModel skit, List episodes) {
        this.activity = activity;
        this.skit = skit;
        this.episodes = episodes;
    }

    @Override
    public final void run() {
        activity.binding.tvTitle.setText(skit.title);
        EpisodeAdapter adapter = new EpisodeAdapter();
        // The adapter holds the same list object, so nulls inserted below also land in episodes
        // itself; the contains(null) check then stops a second run from adding slots again.
        adapter.items = episodes;
        adapter.context = activity;
        // Null entries mark the slots used for native ads
        if (!episodes.contains(null)) {
            int gNatSrlLmt = AdsManager.getConfig(activity).gNatSrlLmt;
            int[] indexes = AdsManager.parseIntList(AdsManager.getConfig(activity).sSkitsLstNatIdx);
            int inserted = 0;
            // Indexes apply in the given order, each shifting later items: with indexes 2 and 5, a
            // six-item list and a limit of 2, a null goes to 2, the list grows to 7, another goes
            // to 5, and the loop stops.
            for (int index : indexes) {
                if (adapter.items.size() > index && inserted < gNatSrlLmt) {
                    adapter.items.add(index, null);
                    if (++inserted >= gNatSrlLmt) {
                        break;
                    }
                }
            }
        }
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        manager.setSpanSizeLookup(new EpisodeSpanSizeLookup(adapter));
        activity.binding.rvEpisodes.setLayoutManager(manager);
        // The size is read after insertion, so the cache also covers the ad slots.
        activity.binding.rvEpisodes.setItemViewCacheSize(episodes.size());
        activity.binding.rvEpisodes.setAdapter(adapter);
    }
}
