/*
 * Routes two kinds of callbacks to objects held as a plain Object. A swipe-to-refresh reloads the
 * saved-files or videos screen, and the close of an interstitial ad opens the history screen. The
 * int type picks the refresh target, and target is cast to the expected class only when a callback
 * fires.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvalix.videodownloaderapp.activities.HistoryUserActivity;
import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;
import com.dorvalix.videodownloaderapp.ads.AdsManager;

public final class FragmentActionListener implements AdsManager.InterstitialListener, SwipeRefreshLayout.OnRefreshListener {

    private final int type;
    /**
     * Cast at call time, so pairing it with the wrong class throws ClassCastException when the
     * callback runs, not at construction.
     */
    private final Object target;

    public FragmentActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        switch (type) {
            case 1:
                ((VPWS_SavedFilesFragment) target).loadFiles();
                return;
            default:
               ((VPWS_VideoFragment) target).loadVideos();
        }
    }

    @Override
    public void onAdClosed() {
        // Ignores type and always expects a HistoryClickListener, as built by
        // HistoryClickListener.onClick with type 0.
        HistoryClickListener listener = (HistoryClickListener) target;
        Fragment fragment = listener.fragment;
        fragment.startActivity(new Intent(((MainMenuActivity) fragment.getActivity()), HistoryUserActivity.class));
    }
}
