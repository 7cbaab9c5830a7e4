/*
 * Runs queued work for several activities, chosen by actionId, with target cast to the activity
 * each branch needs. Id 2 is the only branch that reads the database, and it hands the view work
 * to EpisodeListSetupRunnable through runOnUiThread. The other branches change views directly, so
 * they must themselves run on the UI thread.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.app.Activity;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorvalix.videodownloaderapp.adapters.CategoryVideosAdapter;
import com.dorvalix.videodownloaderapp.modal.EpisodeModel;
import com.dorvalix.videodownloaderapp.modal.SkitModel;
import com.dorvalix.videodownloaderapp.utils.Constant;

import java.util.List;

public final class TaskRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public TaskRunnable(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                HelperMiniViewActivity activity = (HelperMiniViewActivity) target;
                // The adapter is filled from the shared Constant.cachedItems list, so it shows
                // whatever that list holds when this runs.
                CategoryVideosAdapter adapter = new CategoryVideosAdapter(activity, "", true, activity.videoType);
                activity.categoryAdapter = adapter;
                adapter.appendItems(Constant.cachedItems);
                GridLayoutManager manager = new GridLayoutManager(activity, 2);
                manager.setSpanSizeLookup(new HelperMiniViewSpanSizeLookup(activity));
                activity.categoryRecycler.setLayoutManager(manager);
                // The cache size equals the item count, so cells that scroll away are kept rather
                // than bound again.
                activity.categoryRecycler.setItemViewCacheSize(Constant.cachedItems.size());
                activity.categoryRecycler.setAdapter(activity.categoryAdapter);
                return;
            }
            case 1: {
                VideoSliderActivity activity = (VideoSliderActivity) target;
                // Calling both forces the pager to measure and lay out again as well as redraw.
                activity.viewPager.invalidate();
                activity.viewPager.requestLayout();
                return;
            }
            case 2: {
                EpisodeListActivity activity = (EpisodeListActivity) target;
                // Loads the skit with its episodes for skitId; EpisodeListSetupRunnable later
                // inserts ad slots into this same episodes list.
                SkitModel skit = activity.database.skitDao().getEpisodes(activity.skitId);
                List<EpisodeModel> episodes = skit.episodes;
                activity.runOnUiThread(new EpisodeListSetupRunnable(activity, skit, episodes));
                return;
            }
            default: {
                Activity activity = (VideoWebViewActivity) target;
                // Skips the toast and finish once the activity is already finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Toast.makeText(activity, "Unable to find Video, Please try another video!", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
                return;
            }
        }
    }
}
