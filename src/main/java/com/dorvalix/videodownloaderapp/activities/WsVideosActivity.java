/*
 * Category list screen that fetches categories from the server named in the ad config and shows
 * them in a RecyclerView with native ad slots. onCreate sets up the layout and the small ad, then
 * either shows an error toast when wsEp is empty or enqueues the request. The adapter is created
 * only in onResponse, so until a good response arrives the list has no adapter and shows nothing.
 * Back presses go to AdsManager.handleBackPress.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvalix.videodownloaderapp.adapters.WsCategoriesAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.apis.ApiClient;
import com.dorvalix.videodownloaderapp.apis.ApiService;
import com.dorvalix.videodownloaderapp.databinding.WsCategoriesActivityBinding;
import com.dorvalix.videodownloaderapp.modal.WsResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the video categories of config wsEp, with native ad slots. A tap opens the category's
 * videos in WsSubCatsActivity.
 */
public class WsVideosActivity extends BaseActivity {

    public WsCategoriesActivityBinding binding;
    public WsCategoriesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WsCategoriesActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(binding.getRoot());
        AdsManager.loadNativeSmall(this, binding.llSmallAdsContainer, "", "bottom");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // An empty endpoint skips the request entirely and leaves the list empty; getConfig is
        // called again for each field rather than kept in a local.
        if (AdsManager.getConfig(this).wsEp.isEmpty()) {
            Toast.makeText(this, "Something went Wrong.", Toast.LENGTH_SHORT).show();
        } else {
            // gmBase is the base address of the Retrofit client, and wsEp is the first argument of
            // getWsVideos, with an empty string as the second.
            ApiService apiService = ApiClient.getClient(AdsManager.getConfig(this).gmBase).create(ApiService.class);
            // enqueue runs the call off the main thread, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, so the toasts and adapter changes here
            // may touch views.
            apiService.getWsVideos(AdsManager.getConfig(this).wsEp, "").enqueue(new Callback<WsResponse>() {
                @Override
                public void onResponse(Call<WsResponse> call, Response<WsResponse> response) {
                    WsResponse body = response.body();
                    // A non-2xx status, a missing body, or a null or empty data list all end in
                    // the same toast; no adapter is set, so the screen stays empty.
                    if (!response.isSuccessful() || body == null || body.getData() == null || body.getData().isEmpty()) {
                        Toast.makeText(WsVideosActivity.this, "No videos found.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An ad slot (null) every sVidsLstNatIdx categories, at most gNatSrlLmt.
                    ArrayList<WsResponse.DataItem> items = AdsManager.withAdSlots(body.getData(),
                            AdsManager.getConfig(WsVideosActivity.this).sVidsLstNatIdx,
                            AdsManager.getConfig(WsVideosActivity.this).gNatSrlLmt);
                    adapter = new WsCategoriesAdapter();
                    adapter.context = WsVideosActivity.this;
                    adapter.categories = items;
                    // Setting a new adapter replaces any earlier one on the list.
                    binding.recyclerView.setAdapter(adapter);
                }

                @Override
                public void onFailure(Call<WsResponse> call, Throwable t) {
                    Toast.makeText(WsVideosActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Registered after the request starts, so both branches above still get back handling.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(WsVideosActivity.this);
            }
        });
    }
}
