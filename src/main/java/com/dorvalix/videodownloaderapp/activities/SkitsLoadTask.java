/*
 * Loads the skits screen in numbered steps. Each step runs on a worker thread or is posted to the
 * UI thread by an earlier step. Step 0 checks the local cache. If it has rows, step 0 hides the
 * loader and starts steps 2 and 3; otherwise it shows the loader and requests skits through
 * Retrofit, and SkitsResponseCallback handles the reply. Step 2 reads the slider banners and step
 * 3 reads all skits, and each passes its list to SkitsDisplayTask on the UI thread. Step 1 shows
 * the no-skits dialog.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.View;
import android.content.Context;
import android.app.AlertDialog;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.apis.ApiClient;
import com.dorvalix.videodownloaderapp.apis.ApiService;
import com.dorvalix.videodownloaderapp.modal.SkitModel;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SkitsLoadTask implements Runnable {
    public final int step;
    public final VideoSkitsActivity activity;

    public SkitsLoadTask(VideoSkitsActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }
    @Override
    public final void run() {
        switch (step) {
            case 0: {
                // Use cached skits when present, otherwise fetch them from the server
                if (activity.folderDatabase.skitDao().getTotalSkits() > 0) {
                    // Steps 2 and 3 run on two separate threads. They read the
                    // cache concurrently, so the slider and the list can appear in either order.
                    activity.runOnUiThread(new SkitsLoadTask(activity, 4));
                    new Thread(new SkitsLoadTask(activity, 2)).start();
                    new Thread(new SkitsLoadTask(activity, 3)).start();
                    break;
                }

                activity.runOnUiThread(new SkitsLoadTask(activity, 5));
                String baseUrl = AdsManager.getConfig(activity).nmBase;
                // ApiClient.retrofit is shared and built only once. The config's base URL is
                // therefore read only on the first build, and later config values do not change
                // it.
                if (ApiClient.retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(baseUrl);
                    builder.addConverterFactory(GsonConverterFactory.create());
                    ApiClient.retrofit = builder.build();
                }

                // The request sends the skits endpoint from the config and the stored UManager_enc
                // preference. The reply is handled asynchronously by SkitsResponseCallback.
                ApiClient.retrofit.create(ApiService.class).getSkits(AdsManager.getConfig(activity).sktEp, activity.getSharedPreferences("com.kol.videodownloader.videosaver.storysaver", Context.MODE_PRIVATE).getString("UManager_enc", "")).enqueue(new SkitsResponseCallback(activity));
                break;
            }
            case 1: {
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.app_name)).setCancelable(false).setMessage("No Skits available to watch").setPositiveButton("Exit", new NoSkitsExitClickListener(activity)).show();
                break;
            }
            case 2: {
                List<SkitModel> sliderBanners = activity.folderDatabase.skitDao().getSliderBanners(true);
                if (sliderBanners.isEmpty()) {
                    // With no slider banners, the dialog is shown without a cancel option. Step 3
                    // still runs on its own thread, so the grid can fill behind the dialog.
                    activity.runOnUiThread(new SkitsLoadTask(activity, 1));
                } else {
                    activity.runOnUiThread(new SkitsDisplayTask(activity, sliderBanners, 1));
                }
                break;
            }
            case 3: {
                List<SkitModel> allSkits = activity.folderDatabase.skitDao().getAll();
                activity.runOnUiThread(new SkitsDisplayTask(activity, allSkits, 0));
                break;
            }
            case 4:
                activity.binding.llProgress.setVisibility(View.GONE);
                break;
            default:
                // Any step other than 0 to 4 shows the loading view; step 4
                // hides it.
                activity.binding.llProgress.setVisibility(View.VISIBLE);
        }
    }
}
