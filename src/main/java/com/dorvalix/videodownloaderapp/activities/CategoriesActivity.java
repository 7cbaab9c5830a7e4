/*
 * Shows categories for a link passed in the launching Intent. It reads the link and vType extras
 * and builds an ApiService against the configured gmBase URL. It then fetches a CategoryModel
 * asynchronously and fills a vertical RecyclerView with the results, interleaved with null slots
 * for native ads. A progress layout is visible while the request runs. Back handling goes through
 * AdsManager.handleBackPress from both the button and the system gesture.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.adapters.CategoriesAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.apis.ApiClient;
import com.dorvalix.videodownloaderapp.apis.ApiService;
import com.dorvalix.videodownloaderapp.modal.CategoryModel;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesActivity extends BaseActivity {

    public static final int DEFAULT_TAB3 = 0;
    /**
     * Filled from the link extra; if that extra is absent it becomes null and is passed to
     * getCategories as is.
     */
    public String linkUrl = "";
    /**
     * Copied into the adapter's itemType, and is 0 when the vType extra is missing.
     */
    public int videoType = 0;

    public RecyclerView categoryRecycler;

    public CategoriesAdapter adapter;
    public ApiService apiService;
    public LinearLayout progressLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categories_activity);
        ViewGroup rootView = findViewById(R.id.main);
        setupEdgeToEdge(rootView);
        linkUrl = getIntent().getStringExtra("link");
        videoType = getIntent().getIntExtra("vType", 0);
        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");
        apiService = ApiClient.getClient(AdsManager.getConfig(this).gmBase).create(ApiService.class);
        progressLayout = findViewById(R.id.llProgress);
        categoryRecycler = findViewById(R.id.categoryRecyclerView);
        // When cat1Ep is empty no request is made, and only a toast appears, leaving the list
        // empty.
        if (AdsManager.getConfig(this).cat1Ep.isEmpty()) {
            Toast.makeText(this, "Something went Wrong.", Toast.LENGTH_SHORT).show();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            Call<CategoryModel> call = apiService.getCategories(linkUrl, "");
            call.enqueue(new Callback<CategoryModel>() {
                @Override
                public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                    // Only a successful response with a non-null body reaches the line that hides
                    // progressLayout.
                    if (response.isSuccessful()) {
                        CategoryModel body = response.body();
                        if (body == null) {
                            return;
                        }
                        CategoriesAdapter categoriesAdapter = new CategoriesAdapter();
                        categoriesAdapter.categories = new ArrayList<>();
                        categoriesAdapter.context = CategoriesActivity.this;
                        categoriesAdapter.itemType = videoType;
                        categoriesAdapter.categories.addAll(body.getData());
                        // Insert null placeholders for native ads, up to the configured limit
                        int nativeLimit = AdsManager.getConfig(CategoriesActivity.this).gNatSrlLmt;
                        int nativeInterval = AdsManager.getConfig(CategoriesActivity.this).sVidsLstNatIdx;
                        int nativeCount = 0;
                        // The loop runs over the original list's size while inserting into the
                        // copy. With 10 items, interval 3 and limit 5, the nulls end up at indices
                        // 0, 3, 6 and 9, giving 4 ad slots in 14 entries. nativeInterval must be
                        // non-zero, or the modulo throws ArithmeticException.
                        for (int i = 0; i < body.getData().size(); i++) {
                            if (i % nativeInterval == 0) {
                                categoriesAdapter.categories.add(i, null);
                                // The limit is checked after inserting, so a limit of 0 or less
                                // still yields one slot at index 0 for a non-empty list.
                                if (++nativeCount >= nativeLimit) {
                                    break;
                                }
                            }
                        }
                        adapter = categoriesAdapter;
                        // The layout manager and adapter are attached only once data arrives;
                        // until then the RecyclerView has neither.
                        categoryRecycler.setLayoutManager(new LinearLayoutManager(CategoriesActivity.this, LinearLayoutManager.VERTICAL, false));
                        categoryRecycler.setAdapter(adapter);
                        progressLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<CategoryModel> call, Throwable t) {
                    Toast.makeText(CategoriesActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    progressLayout.setVisibility(View.GONE);
                }
            });
        }
        findViewById(R.id.btnBack).setOnClickListener(v -> {
            AdsManager.handleBackPress(CategoriesActivity.this);
        });
        // Enabled from creation, so system back takes the same path as btnBack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackPress(CategoriesActivity.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);
    }
}
