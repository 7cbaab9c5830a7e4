/*
 * Runs the follow-up action for a closed interstitial ad, choosing the branch by actionId and
 * casting source and payload to the types that branch expects. Id 0 plays an LSwmingItem or opens
 * profile creation, id 1 previews the first media of a DownloadMediaModel, and any other id opens
 * a DashIcons URL in MainMenuActivity.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;
import android.content.Context;
import android.content.Intent;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.DashIcons;
import com.dorvalix.videodownloaderapp.modal.DownloadMediaModel;
import com.dorvalix.videodownloaderapp.modal.LSwmingItem;
import com.dorvalix.videodownloaderapp.modal.Media;

public final class ActionAdListener implements AdsManager.InterstitialListener {
    /**
     * Selects the branch in onAdClosed; a source or payload of the wrong type for it throws
     * ClassCastException at the cast.
     */
    public final int actionId;
    public final Object source;
    public final Object payload;

    public ActionAdListener(int actionId, Object source, Object payload) {
        this.actionId = actionId;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void onAdClosed() {
        switch (actionId) {
            case 0: {
                LSwmingActivity activity = (LSwmingActivity) source;
                boolean allowProfile = AdsManager.getConfig(activity).allowProfile;
                // A first click always plays, because hasPlayedOnce starts false and the else
                // branch sets it; later clicks open CreateProfileActivity instead only if the
                // config allows profiles and the profileCompleted preference is still false.
                if (activity.hasPlayedOnce && allowProfile && !activity.getSharedPreferences("com.kol.videodownloader.videosaver.storysaver",
                        Context.MODE_PRIVATE).getBoolean("profileCompleted", false)) {
                    activity.startActivity(new Intent(activity, CreateProfileActivity.class));
                } else {
                    activity.hasPlayedOnce = true;
                    Intent intent = new Intent(activity, PlayLSwimingActivity.class);
                    intent.putExtra("PATH", ((LSwmingItem) payload).getUrl());
                    activity.startActivity(intent);
                }
                return;
            }
            case 1: {
                Context context = (Context) source;
                Intent intent = new Intent(context, VideoPreviewActivity.class);
                // Only the first media entry is previewed, so the payload must hold at least one.
                intent.putExtra("video_url", ((Media) ((DownloadMediaModel) payload).getMedias().get(0)).getUrl());
                context.startActivity(intent);
                return;
            }
            // Every id other than 0 and 1 lands here, so source must be a MainMenuActivity and
            // payload a DashIcons.
            default: {
                MainMenuActivity activity = (MainMenuActivity) source;
                activity.col_searchView.setVisibility(View.VISIBLE);
                activity.wm.openUrl(((DashIcons) payload).getUrl());
                activity.hideSmallAds();
                return;
            }
        }
    }
}
