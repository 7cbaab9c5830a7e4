/*
 * Shows a vertically swiped pager of short videos fetched from the configured reels endpoint.
 * onCreate tunes the pager's inner RecyclerView and registers a page callback that pauses
 * neighbouring VideoViews and asks AdsManager for an interstitial from the third page on. It then
 * shows a no-connection layout when no usable network is found and requests the reel list, which
 * is shuffled and handed to a new ReelsAdapter. The adapter's currentHolder is the shared state:
 * onPause, onResume and onDestroy pause, resume or release only that holder's ExoPlayer. Both back
 * paths go to AdsManager.handleBackPress.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvalix.videodownloaderapp.adapters.ReelsAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.apis.ApiClient;
import com.dorvalix.videodownloaderapp.apis.ApiService;
import com.dorvalix.videodownloaderapp.modal.ReelResponse;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReelsActivity extends BaseActivity {
    private ViewPager2 reelsPager;
    /**
     * Null until the reel list arrives; the lifecycle methods check it for null because they can
     * run before the response, or with no response at all.
     */
    public ReelsAdapter reelsAdapter;
    private ApiService apiService;
    private List links;
    private LinearLayout networkLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reels_activity);
        setupEdgeToEdge(findViewById(R.id.main));


        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");
        networkLayout = findViewById(R.id.llNetworkConnection);
        reelsPager = findViewById(R.id.viewPager);
        // OFFSCREEN_PAGE_LIMIT_DEFAULT leaves page retention to ViewPager2's own default rather
        // than keeping extra pages attached.
        reelsPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // ViewPager2 keeps its RecyclerView as child 0; the cast below and these tweaks depend on
        // that.
        View child = reelsPager.getChildAt(0);
        child.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        RecyclerView recyclerView = (RecyclerView) reelsPager.getChildAt(0);
        // Only one off-screen item view is kept in the cache, which limits how many reel views
        // stay alive at once.
        recyclerView.setItemViewCacheSize(1);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        reelsPager.registerOnPageChangeCallback(new ReelPageCallback() {
            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 trigger nothing; from index 2 on, every selection in either
                // direction asks for a reel interstitial, so swiping from 2 back to 1 does nothing
                // but swiping from 3 to 2 does.
                if (position>1){
                    // For pages of view type 1, the views tagged "video" plus the neighbouring
                    // indexes are looked up, cast to VideoView and paused, so the pages on either
                    // side stop playing.
                    if (reelsAdapter.getItemViewType(position) == 1) {
                        View prevView = reelsPager.findViewWithTag("video" + (position - 1));
                        if (prevView != null) {
                            VideoView prevVideo = (VideoView) prevView;
                            prevVideo.pause();
                        }
                        View nextView = reelsPager.findViewWithTag("video" + (position + 1));
                        if (nextView != null) {
                            VideoView nextVideo = (VideoView) nextView;
                            nextVideo.pause();
                        }
                    }

                    // Here this is the anonymous page callback, not the activity; the callback's
                    // activity field leads back to ReelsActivity.
                    InterstitialCloseAction callBackTask = new InterstitialCloseAction(7,this);
                    AdsManager.showReelInterstitial(ReelsActivity.this, callBackTask);
                }
            }
        });


        // show the no-connection layout unless a usable transport is available
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checked once in onCreate: the layout is not updated if connectivity changes later, and
        // the reels request below is sent either way.
        Network network = connectivityManager.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))) {
                networkLayout.setVisibility(View.GONE);
            } else {
                networkLayout.setVisibility(View.VISIBLE);
            }
        } else {
            networkLayout.setVisibility(View.VISIBLE);

        }

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.handleBackPress(ReelsActivity.this);
            }
        });

        // Registered enabled, so system back goes to AdsManager just like the back button instead
        // of finishing directly.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(ReelsActivity.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);



        // An empty rilEp skips the request, so the pager never gets an adapter and the lifecycle
        // methods find no holder.
        if (AdsManager.getConfig(this).rilEp.isEmpty()){
            Toast.makeText(this, "Something went Wrong.", Toast.LENGTH_SHORT).show();
        }else {
            findViewById(R.id.llProgress).setVisibility(View.VISIBLE);
            // The client is created only when a request will be made, so apiService stays null
            // otherwise.
            apiService = ApiClient.getClient(AdsManager.getConfig(this).gmBase).create(ApiService.class);
            apiService.getReels(AdsManager.getConfig(this).rilEp, "").enqueue(new Callback<ReelResponse>() {
                @Override
                public void onResponse(Call<ReelResponse> call, Response<ReelResponse> response) {
                    // The adapter is built only when the response is successful and has a body.
                    if (response.isSuccessful()) {
                        ReelResponse result = response.body();
                        if (result != null) {
                            links = result.getLinks();
                            // The list is shuffled in place before it becomes the adapter's items,
                            // so the reel order differs between loads.
                            Collections.shuffle(links);
                            reelsAdapter = new ReelsAdapter();
                            // The adapter is filled through its public fields, and both items and
                            // context are set before setAdapter so the first binding sees them.
                            reelsAdapter.items = links;
                            reelsAdapter.context = ReelsActivity.this;
                            reelsPager.setAdapter(reelsAdapter);
                            reelsPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                            findViewById(R.id.llProgress).setVisibility(View.GONE);
                        }
                    }
                    // An error status or an empty body gets the failure's message.
                    if (!response.isSuccessful() || response.body() == null) {
                        // onFailure is called directly with a null throwable; it does not read t,
                        // so only the toast and the hidden progress follow.
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<ReelResponse> call, Throwable t) {
                    Toast.makeText(ReelsActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    // Hiding the progress layout on the failure path as well keeps the spinner
                    // from staying over an empty pager.
                    findViewById(R.id.llProgress).setVisibility(View.GONE);
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the current holder's player is released, and both references are cleared so later
        // code sees null instead of a released player.
        if (reelsAdapter != null && reelsAdapter.currentHolder != null) {
            ReelsAdapter.ReelViewHolder holder = reelsAdapter.currentHolder;
            if (holder.player != null) {
                holder.player.release();
                holder.player = null;
            }
            reelsAdapter.currentHolder = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reelsAdapter != null && reelsAdapter.currentHolder != null) {
            ReelsAdapter.ReelViewHolder holder = reelsAdapter.currentHolder;
            ExoPlayer player = holder.player;
            if (player != null) {
                // Pausing through playWhenReady keeps the player prepared so onResume can continue
                // the same reel.
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reelsAdapter != null && reelsAdapter.currentHolder != null) {
            ReelsAdapter.ReelViewHolder holder = reelsAdapter.currentHolder;
            ExoPlayer player = holder.player;
            if (player != null) {
                // Playback restarts whenever the screen resumes and a current player exists,
                // because the earlier play state is not stored here.
                player.setPlayWhenReady(true);
            }
        }
    }

    /** Page callback whose interstitial follow-up (InterstitialCloseAction 7) reaches this screen. */
    public abstract class ReelPageCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * Captured when the callback is built, so code that holds only the callback can still
         * reach the activity.
         */
        public final ReelsActivity activity = ReelsActivity.this;
    }
}
