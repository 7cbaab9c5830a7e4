/*
 * Lists live streams fetched with Retrofit from the config's gmBase server using the lvEp value. A
 * successful, non-empty reply is mixed with ad slots by AdsManager.withAdSlots and shown through
 * LswimingAdapter. An empty or failed reply only shows a toast. The activity is the adapter's
 * StreamListener, so a stream tap comes back to onStreamSelected, and back presses go to
 * AdsManager.handleBackPress.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvalix.videodownloaderapp.adapters.LswimingAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.apis.ApiClient;
import com.dorvalix.videodownloaderapp.apis.ApiService;
import com.dorvalix.videodownloaderapp.databinding.LswimingActivityBinding;
import com.dorvalix.videodownloaderapp.modal.ApiResponse;
import com.dorvalix.videodownloaderapp.modal.LSwmingItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the live streams of config lvEp, with native ad slots. A tap shows an interstitial, then
 * ActionAdListener case 0 plays the stream, or first asks for a profile.
 */
public class LSwmingActivity extends BaseActivity implements LswimingAdapter.StreamListener {

    /** Set once a stream has been opened; the next tap may lead to the profile screens. */
    public boolean hasPlayedOnce = false;
    /**
     * Binding for the stream list layout. It is set in onCreate before any view is used.
     */
    public LswimingActivityBinding binding;
    /**
     * Null until the first successful reply. Taps reach onStreamSelected only through this adapter
     * once it exists.
     */
    public LswimingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LswimingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(binding.getRoot());
        AdsManager.loadNativeSmall(this, binding.llSmallAdsContainer, "", "bottom");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // An empty lvEp leaves nothing to request, so the call is skipped and the list stays
        // empty.
        if (AdsManager.getConfig(this).lvEp.isEmpty()) {
            Toast.makeText(this, "Something went Wrong.", Toast.LENGTH_SHORT).show();
        } else {
            ApiService apiService = ApiClient.getClient(AdsManager.getConfig(this).gmBase).create(ApiService.class);
            apiService.getLive(AdsManager.getConfig(this).lvEp, "").enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    ApiResponse body = response.body();
                    // Four cases lead to this toast: a non-2xx status, a null body, a null live
                    // list or an empty one. Only a body with at least one stream reaches
                    // showStreams.
                    if (!response.isSuccessful() || body == null || body.getLive() == null || body.getLive().isEmpty()) {
                        Toast.makeText(LSwmingActivity.this, "No live streams found.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showStreams(body.getLive());
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    Toast.makeText(LSwmingActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Registered without a lifecycle owner, so the callback is not removed automatically as
        // the activity's lifecycle changes.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(LSwmingActivity.this);
            }
        });
    }

    /**
     * Fills the list, with an ad slot (null) every sStrmLstNatIdx streams, at most gNatSrlLmt.
     */
    private void showStreams(List<LSwmingItem> streams) {
        ArrayList<LSwmingItem> items = AdsManager.withAdSlots(streams, AdsManager.getConfig(this).sStrmLstNatIdx,
                AdsManager.getConfig(this).gNatSrlLmt);
        // A new adapter is created for each reply. Its fields are set before setAdapter so that
        // the first bind already sees the items and the listener.
        adapter = new LswimingAdapter();
        adapter.activity = this;
        adapter.items = items;
        adapter.streamListener = this;
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStreamSelected(LSwmingItem item) {
        // The tapped item goes to ActionAdListener case 0. This method itself opens nothing.
        AdsManager.showInterstitialFallback(this, new ActionAdListener(0, this, item));
    }
}
