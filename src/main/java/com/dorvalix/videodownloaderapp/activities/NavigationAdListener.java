/*
 * Performs the navigation that follows a closed interstitial, with one of thirty branches chosen
 * by actionId. The type of target depends on the branch: an activity, a plain Context, or, for ids
 * 1, 2 and 18 to 21, a click listener whose activity field supplies the context. Profile steps
 * finish the current screen after starting the next one, while intro and menu screens stay on the
 * back stack. Ids 16 and 17 drive LinkDownloadActivity: one previews a fetched video, and the
 * other requests media information for the typed link.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.interfaces.RetrofitClient;
import com.dorvalix.videodownloaderapp.interfaces.Retrofit_Api;
import com.dorvalix.videodownloaderapp.modal.Media;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NavigationAdListener implements AdsManager.InterstitialListener {
    /**
     * Any id without its own case falls through to the VideoSkitsActivity branch.
     */
    public final int actionId;
    /**
     * Cast per branch, so a target that does not match its actionId throws ClassCastException.
     */
    public final Object target;

    public NavigationAdListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        switch (actionId) {
            case 0: {
                AgeActivity activity = (AgeActivity) target;
                activity.startActivity(new Intent(activity, IdealActivity.class));
                // Finishing keeps back from returning to a completed step; the profile chain runs
                // CreateProfile, Gender, Age, Ideal, Interest, then ProfileCompleted through ids
                // 1, 5, 0, 7 and 8.
                activity.finish();
                return;
            }
            case 1: {
                // Here target is the click listener and not the activity; the activity is read
                // from its field.
                CreateProfileActivity activity = ((CreateProfileNextClickListener) target).activity;
                activity.startActivity(new Intent(activity, GenderActivity.class));
                activity.finish();
                return;
            }
            case 2: {
                Context context = ((ElenContinueClickListener) target).activity;
                context.startActivity(new Intent(context, LanguageActivity.class));
                return;
            }
            case 3: {
                Context context = (Context) target;
                // Ids 3, 4 and 9 to 15 open intro screens without finishing the caller, so back
                // steps through them in reverse.
                context.startActivity(new Intent(context, IntrSixActivity.class));
                return;
            }
            case 4: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, FiveActivity.class));
                return;
            }
            case 5: {
                GenderActivity activity = (GenderActivity) target;
                activity.startActivity(new Intent(activity, AgeActivity.class));
                activity.finish();
                return;
            }
            case 6: {
                HelperMiniViewActivity activity = (HelperMiniViewActivity) target;
                // Restarts the helper's ad countdown and hides the upcoming-ad text instead of
                // navigating.
                activity.startAdCountdown();
                activity.upcomingAdText.setVisibility(View.GONE);
                return;
            }
            case 7: {
                IdealActivity activity = (IdealActivity) target;
                activity.startActivity(new Intent(activity, InterestActivity.class));
                activity.finish();
                return;
            }
            case 8: {
                InterestActivity activity = (InterestActivity) target;
                activity.startActivity(new Intent(activity, ProfileCompletedActivity.class));
                activity.finish();
                return;
            }
            case 9: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, IntrNineActivity.class));
                return;
            }
            case 10: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, IntrTenActivity.class));
                return;
            }
            case 11: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, IntrEightActivity.class));
                return;
            }
            case 12: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, IntrSevenActivity.class));
                return;
            }
            case 13: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, ElenActivity.class));
                return;
            }
            case 14: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, FourActivity.class));
                return;
            }
            case 15: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, IntrThreeActivity.class));
                return;
            }
            case 16: {
                LinkDownloadActivity activity = (LinkDownloadActivity) target;
                Intent intent = new Intent(activity, VideoPreviewActivity.class);
                String videoUrl = "";
                // Use the first media entry of type video
                for (int i = 0; i < activity.mediaModel.getMedias().size(); i++) {
                    // Types are compared ignoring case, so video, VIDEO and Video all match.
                    if (((Media) activity.mediaModel.getMedias().get(i)).getType().equalsIgnoreCase("video")) {
                        videoUrl = ((Media) activity.mediaModel.getMedias().get(i)).getUrl();
                        break;
                    }
                }
                intent.putExtra("video_url", videoUrl);
                // The extra is set even when empty, but the preview starts only when a video URL
                // was found; without one, a toast is shown.
                if (!videoUrl.isEmpty()) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 17: {
                LinkDownloadActivity activity = (LinkDownloadActivity) target;
                // The screen switches to its loading state before the request goes out;
                // DownloadMediaCallback handles the reply.
                activity.showProgress(true);
                activity.videoInfoLayout.setVisibility(View.GONE);
                activity.scrollView.setVisibility(View.GONE);
                activity.downloadLayout.setVisibility(View.GONE);
                String nmBase = AdsManager.getConfig(activity).nmBase;
                // The Retrofit instance is built once and kept in the static
                // RetrofitClient.retrofit, so nmBase is read only on first use, and later changes
                // to it have no effect while that instance stays cached.
                if (RetrofitClient.retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(nmBase);
                    builder.addConverterFactory(GsonConverterFactory.create());
                    RetrofitClient.retrofit = builder.build();
                }
                // Sends the configured downldEp endpoint and the raw link text; enqueue runs the
                // call asynchronously.
                RetrofitClient.retrofit.create(Retrofit_Api.class)
                        .fetchDownloadMedia(AdsManager.getConfig(activity).downldEp, activity.linkInput.getText().toString())
                        .enqueue(new DownloadMediaCallback(activity));
                return;
            }
            case 18: {
                Context context = ((LinkDownloaderStatusClickListener) target).activity;
                Intent intent = new Intent(context, WhatsappNewActivity.class);
                // WhatsappNewActivity gets parentActivity LINK_DOWNLOADER here and DOWNLOADER from
                // id 22.
                intent.putExtra("parentActivity", "LINK_DOWNLOADER");
                context.startActivity(intent);
                return;
            }
            case 19: {
                // Ids 18 to 21 take the context from a LinkDownloader listener's activity field,
                // while ids 22 to 25 cast target to Context directly.
                Context context = ((LinkDownloaderSettingsClickListener) target).activity;
                context.startActivity(new Intent(context, SettingAppActivity.class));
                return;
            }
            case 20: {
                Context context = ((LinkDownloaderInProgressClickListener) target).activity;
                context.startActivity(new Intent(context, VideoDownloadingActivity.class));
                return;
            }
            case 21: {
                Context context = ((LinkDownloaderDownloadedClickListener) target).activity;
                context.startActivity(new Intent(context, VideoDownloadedActivity.class));
                return;
            }
            case 22: {
                Context context = (Context) target;
                Intent intent = new Intent(context, WhatsappNewActivity.class);
                intent.putExtra("parentActivity", "DOWNLOADER");
                context.startActivity(intent);
                return;
            }
            case 23: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, SettingAppActivity.class));
                return;
            }
            case 24: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, WsVideosActivity.class));
                return;
            }
            case 25: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, LSwmingActivity.class));
                return;
            }
            case 26: {
                MenuActivity activity = (MenuActivity) target;
                Intent intent = new Intent(activity, CategoriesActivity.class);
                // Ids 26 and 27 open the same CategoriesActivity and differ only in the endpoint,
                // cat1Ep or cat2Ep, and in vType, 1 or 2.
                intent.putExtra("link", AdsManager.getConfig(activity).cat1Ep);
                intent.putExtra("vType", 1);
                activity.startActivity(intent);
                return;
            }
            case 27: {
                MenuActivity activity = (MenuActivity) target;
                Intent intent = new Intent(activity, CategoriesActivity.class);
                intent.putExtra("link", AdsManager.getConfig(activity).cat2Ep);
                intent.putExtra("vType", 2);
                activity.startActivity(intent);
                return;
            }
            case 28: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, ReelsActivity.class));
                return;
            }
            // Catches every id above 28 and any negative id; seriesId is sent as an empty string.
            default: {
                Context context = (Context) target;
                Intent intent = new Intent(context, VideoSkitsActivity.class);
                intent.putExtra("seriesId", "");
                context.startActivity(intent);
                return;
            }
        }
    }
}
