/*
 * Runs a deferred action once an interstitial ad closes, for one of many screens. Whoever creates
 * the listener picks the screen by kind and passes the object that screen needs as target.
 * onAdClosed casts target to the class expected for that kind, so a mismatched pair throws
 * ClassCastException. Most branches start another activity from the target's context. Three
 * restart an ad countdown, one stores a flag and finishes, and one resumes reel playback.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;
import android.content.Context;
import android.content.Intent;

import androidx.media3.exoplayer.ExoPlayer;

import com.dorvalix.videodownloaderapp.adapters.ReelsAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;

/**
 * Runs the action that was waiting for an interstitial ad to close; {@code kind} selects the screen it belongs to.
 */
public final class InterstitialCloseAction implements AdsManager.InterstitialListener {
    /**
     * Values 0 to 15 each select one branch; any other value falls to the StartAppActivity branch.
     */
    public final int kind;
    /**
     * Its expected class depends on kind: a click listener, an activity or a reel page callback.
     */
    public final Object target;

    public InterstitialCloseAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 0: {
                MenuActivity.ReelsClickListener listener = (MenuActivity.ReelsClickListener) this.target;
                // Opens the reel slider from the menu listener's context.
                Intent intent = new Intent(listener.context, VideoSliderActivity.class);
                intent.putExtra("reelId", "");
                listener.context.startActivity(intent);
                break;
            }
            case 1: {
                OneActivity.NextClickListener listener = (OneActivity.NextClickListener) this.target;
                // Opens the second intro screen; nothing finishes the current one, so it stays on
                // the back stack.
                listener.context.startActivity(new Intent(listener.context, IntroTwoActivity.class));
                break;
            }
            case 2: {
                PlayFullScreenActivity activity = (PlayFullScreenActivity) this.target;
                // The next ad countdown restarts before the upcoming-ad banner is hidden.
                // Cases 3 and 5 do the same for their screens.
                activity.startAdCountdown();
                activity.upcomingAdView.setVisibility(View.GONE);
                break;
            }
            case 3: {
                PlayLSwimingActivity activity = (PlayLSwimingActivity) this.target;
                activity.startAdCountdown();
                activity.upcomingAdView.setVisibility(View.GONE);
                break;
            }
            case 4: {
                PlayLiveVideoActivity activity = (PlayLiveVideoActivity) this.target;
                // Opens full-screen playback of the video currently shown, passing its URL as the
                // path extra.
                Intent intent = new Intent(activity, PlayFullScreenActivity.class);
                intent.putExtra("path", activity.currentVideoUrl);
                activity.startActivity(intent);
                break;
            }
            case 5: {
                PlayLiveVideoActivity activity = (PlayLiveVideoActivity) this.target;
                activity.startAdCountdown();
                activity.upcomingAdView.setVisibility(View.GONE);
                break;
            }
            case 6: {
                ProfileCompletedActivity activity = (ProfileCompletedActivity) this.target;
                // The flag goes to the private preferences file. apply() writes it
                // asynchronously, so finish() does not wait for the disk write.
                activity.getSharedPreferences("com.kol.videodownloader.videosaver.storysaver", Context.MODE_PRIVATE).edit().putBoolean("profileCompleted", true).apply();
                // apply() updates the in-memory preferences at once, so the flag is readable as
                // soon as the screen closes.
                activity.finish();
                break;
            }
            case 7: {
                // Resumes the current reel's player. If the adapter, the holder or the player is
                // null, nothing happens.
                ReelsAdapter adapter = ((ReelsActivity.ReelPageCallback) this.target).activity.reelsAdapter;
                if (adapter != null) {
                    ReelsAdapter.ReelViewHolder holder = adapter.currentHolder;
                    if (holder != null) {
                        ExoPlayer player = holder.player;
                        if (player != null) {
                            player.setPlayWhenReady(true);
                            // Returning here ends the method just as break would, because nothing
                            // follows the switch.
                            return;
                        }
                    }
                }
                break;
            }
            case 8: {
                SettingAppActivity.HistoryClickListener listener = (SettingAppActivity.HistoryClickListener) this.target;
                // The listener's activity serves as the Context that starts the history screen;
                // case 9 does the same for the help screen.
                Context context = listener.activity;
                context.startActivity(new Intent(context, HistoryUserActivity.class));
                break;
            }
            case 9: {
                SettingAppActivity.HelpClickListener listener = (SettingAppActivity.HelpClickListener) this.target;
                Context context = listener.activity;
                context.startActivity(new Intent(context, HelpUseAppActivity.class));
                break;
            }
            case 10: {
                VideoDownloadedActivity.WhatsappClickListener listener = (VideoDownloadedActivity.WhatsappClickListener) this.target;
                Context context = listener.activity;
                Intent intent = new Intent(context, WhatsappNewActivity.class);
                // Cases 10 and 12 build the same intent with the same parentActivity extra, from
                // two different listeners.
                intent.putExtra("parentActivity", "LINK_DOWNLOADER");
                context.startActivity(intent);
                break;
            }
            case 11: {
                VideoDownloadedActivity.SettingsClickListener listener = (VideoDownloadedActivity.SettingsClickListener) this.target;
                Context context = listener.activity;
                context.startActivity(new Intent(context, SettingAppActivity.class));
                break;
            }
            case 12: {
                VideoDownloadingStatusClickListener listener = (VideoDownloadingStatusClickListener) this.target;
                Context context = listener.activity;
                Intent intent = new Intent(context, WhatsappNewActivity.class);
                intent.putExtra("parentActivity", "LINK_DOWNLOADER");
                context.startActivity(intent);
                break;
            }
            case 13: {
                VideoDownloadingDownloadedClickListener listener = (VideoDownloadingDownloadedClickListener) this.target;
                Context context = listener.activity;
                context.startActivity(new Intent(context, VideoDownloadedActivity.class));
                break;
            }
            case 14: {
                VideoSkitsSettingsClickListener listener = (VideoSkitsSettingsClickListener) this.target;
                Context context = listener.activity;
                context.startActivity(new Intent(context, SettingAppActivity.class));
                break;
            }
            case 15: {
                LanguageActivity activity = (LanguageActivity) this.target;
                // The language screen is not finished here, unlike the default branch, so back can
                // return to it.
                activity.startActivity(new Intent(activity, MenuActivity.class));
                break;
            }
            default: {
                // Fallback for every kind not matched above. It opens the menu and then finishes
                // the start screen, removing it from the back stack.
                StartAppActivity activity = (StartAppActivity) this.target;
                activity.startActivity(new Intent(activity, MenuActivity.class));
                activity.finish();
            }
        }

    }
}
