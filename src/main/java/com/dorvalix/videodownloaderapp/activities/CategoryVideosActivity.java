/*
 * Loads a paged list of video thumbnails by scraping the page at the intent's "link" and shows
 * them in a two-column grid. The "vType" extra picks the scraper: type 1 sends browser-style
 * headers with a stored Referer, and type 2 resolves relative hrefs against the link's host.
 * loadVideos makes blocking network calls, so it must run off the main thread; it sends every view
 * change back through runOnUiThread. It keeps the public flags loading and reachedEnd on the
 * activity, where the listeners built in onCreate receive it.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.adapters.CategoryVideosAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.CategoryVideoItem;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.select.Selector;

public class CategoryVideosActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public CategoryVideosAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Set true when a type-1 load starts and cleared on the UI thread once its results are
     * applied.
     */
    public boolean loading = false;
    /**
     * Not read or updated by loadVideos, whose page parameter shadows this field.
     */
    public int page = 1;
    public String link;
    /**
     * Final and true, so the type-1 branch always runs the config check and fetch.
     */
    public final boolean adsEnabled = true;
    /**
     * Set when a type-1 page parses to zero items.
     */
    public boolean reachedEnd = false;
    public int videoType =0;
    /**
     * Sentinel for a missing "vType" extra; onCreate closes the screen when it sees it.
     */
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_video_activity);
        setupEdgeToEdge(findViewById(R.id.main));

        Intent intent = getIntent();
        link = intent.getStringExtra("link");
        // getIntExtra returns defaultValue (0) when the extra is absent, which the check below
        // treats as failure.
        videoType = intent.getIntExtra("vType", defaultValue);

        if (videoType == defaultValue) {
            Toast.makeText(CategoryVideosActivity.this, "Failed to load video, Please try again.", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here skips all view setup, so no listener or thread is created for a
            // screen that is finishing.
            return;
        }

        ViewGroup smallAdsContainer = findViewById(R.id.ll_small_ads_container);
        AdsManager.loadNativeSmall(CategoryVideosActivity.this, smallAdsContainer, "", "bottom");

        View btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new CategoryVideosBackClickListener(CategoryVideosActivity.this));

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.categoryRecyclerView);

        adapter = new CategoryVideosAdapter(CategoryVideosActivity.this, link,false,videoType);
        recyclerView.setAdapter(adapter);

        // Hands work to a new thread; loadVideos, which follows the same pattern, touches views
        // only through runOnUiThread.
        new Thread(new CategoryVideosRunnable(CategoryVideosActivity.this,2)).start();
        recyclerView.addOnScrollListener(new CategoryVideosScrollListener(CategoryVideosActivity.this));

        // Two columns; the span lookup sets how many of them each position takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CategoryVideosActivity.this, 2);
        gridLayoutManager.setSpanSizeLookup(new CategoryVideosSpanSizeLookup(CategoryVideosActivity.this));
        recyclerView.setLayoutManager(gridLayoutManager);

        OnBackPressedCallback callback = new CategoryVideosBackCallback(CategoryVideosActivity.this);
        getOnBackPressedDispatcher().addCallback(callback);
    }

    /**
     * Fetches one listing page and turns each thumbnail block into a CategoryVideoItem; any
     * videoType other than 1 or 2 does nothing.
     */
    public final void loadVideos(int page) {
        if (videoType == 1) {
            loading = true;
            if (adsEnabled) {
                // Ensure catViEp is not empty before proceeding
                if (AdsManager.getConfig(CategoryVideosActivity.this).catViEp.isEmpty()) {
                    runOnUiThread(() -> Toast.makeText(CategoryVideosActivity.this, "Something went Wrong.", Toast.LENGTH_SHORT).show());
                    return;
                }


                String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/115.0.0.0 Safari/537.36";

                runOnUiThread(new CategoryVideosShowProgressRunnable(CategoryVideosActivity.this));

                try {
                    Document document;

                    String pageLink = link;
                    // Page 1 uses the link as is; page 3 of "…/cat" becomes "…/cat/3".
                    if (page > 1) {
                        // Append the page number for pages beyond the first
                        pageLink = link + "/" + page;
                    }

                    Connection connection = Jsoup.connect(pageLink);
                    connection.header("User-Agent", userAgent);
                    SharedPreferences mysession = getSharedPreferences("mysession", Context.MODE_PRIVATE);
                    // Falls back to an empty Referer when nothing was saved under "Referer" in
                    // "mysession".
                    String refererDp = mysession.getString("Referer", "");

                    connection.header("Referer", refererDp);
                    connection.header("Accept-Language", "en-US,en;q=0.9");
                    // Blocking call; an IO or HTTP error goes to the catch below.
                    document = connection.get();

                    ArrayList<CategoryVideoItem> items = new ArrayList<>();

                    Elements divs = Selector.select("div.thumb-list__item", document);

                    for (Element div : divs) {
                        Elements name = Selector.select("a.video-thumb-info__name", div);
                        // Elements.attr returns the first match that has the attribute, or "" when
                        // none does, so a block missing a tag gives an empty field rather than an
                        // error.
                        String title = name.attr("title");
                        Elements vid = Selector.select("a.video-thumb__image-container", div);
                        String vLink = vid.attr("href");

                        Elements img = Selector.select("img.thumb-image-container__image", div);
                        String imgl = img.attr("src");

                        items.add(new CategoryVideoItem(title, vLink, imgl));
                    }
                    // Each page's order is randomized before it reaches the adapter.
                    Collections.shuffle(items);
                    runOnUiThread(() -> {
                        if (!items.isEmpty()) {
                            adapter.appendItems(items); // Append new items
                        } else {
                            reachedEnd = true;
                        }
                        loading = false;
                        // Sizes the view cache from the adapter's list plus this page's count.
                        recyclerView.setItemViewCacheSize(adapter.items.size() + items.size());
                        progressBar.setVisibility(View.GONE);
                    });
                } catch (Exception e) {
                    // Any failure in fetching or parsing is passed to the UI thread as a
                    // CategoryVideosRunnable with code 1.
                    runOnUiThread(new CategoryVideosRunnable(CategoryVideosActivity.this,1));
                }

            }
        } else if (videoType == 2){
            try {
                String pageLink = link;
                if (page > 1) {
                    pageLink = link + "/" + page;
                }

                // Stays "" if the link can't be parsed, leaving hrefs as found.
                String baseurl="";
                try {
                    URL urlObject = new URL(link);
                    // Build the base URL
                    String protocol = urlObject.getProtocol();
                    String host = urlObject.getHost();
                    baseurl = protocol + "://" + host;
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Connection connection = Jsoup.connect(pageLink);
                connection.header("User-Agent", "Mozilla/5.0");
                Document document = connection.get();
                ArrayList<CategoryVideoItem> items = new ArrayList<>();
                Elements divs = Selector.select("div.thumb-block", document);

                for (Element div : divs) {
                    Elements name = Selector.select("a", div);
                    // Both lookups scan every anchor in the block, so title and href may come from
                    // different anchors.
                    String title = name.attr("title");
                    Elements vid = Selector.select("a", div);
                    // Relative hrefs such as "/v/1" become absolute against the base built above.
                    String vLink = baseurl + vid.attr("href");


                    Elements img = Selector.select("img", div);
                    // Uses data-src rather than src for the thumbnail address.
                    String imgl = img.attr("data-src");

                    items.add(new CategoryVideoItem(title, vLink, imgl));

                }
                Collections.shuffle(items);
                runOnUiThread(new CategoryVideosPageResultRunnable(CategoryVideosActivity.this, items));
            }catch (Exception e) {
                // Failures in this branch post a CategoryVideosRunnable with code 0.
                runOnUiThread(new CategoryVideosRunnable(CategoryVideosActivity.this,0));
            }
        }


    }
}
