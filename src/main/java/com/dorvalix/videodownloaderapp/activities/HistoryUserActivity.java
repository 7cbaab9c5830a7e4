/*
 * Lists the pages stored in HistorySQLite, with one button that clears all of them and a per-row
 * menu that deletes or copies a single entry. onCreate reads every visited page once into
 * visitedPages, and the inner adapter draws rows straight from that list. Each edit updates the
 * database first, then the list, then the adapter, and finally calls updateEmptyState to swap
 * between the empty layout and the list layout. Back presses from the toolbar button and the
 * system both go to AdsManager.handleBackNavigation.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.utils.HistorySQLite;
import com.dorvalix.videodownloaderapp.utils.VisitedPage;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.List;

public class HistoryUserActivity extends BaseActivity {

    /**
     * An in-memory copy loaded once in onCreate and never reloaded. It matches the database only
     * because every edit changes both.
     */
    public List<VisitedPage> visitedPages;
    public RecyclerView historyList;
    public HistorySQLite historyDatabase;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setupEdgeToEdge(findViewById(R.id.rlMasterRoot));

        // With enblAnaly set, a small native ad is placed at the bottom and a large one is also
        // loaded; otherwise only the small ad appears.
        if (AdsManager.getConfig(HistoryUserActivity.this).enblAnaly) {
            AdsManager.loadNativeSmall(HistoryUserActivity.this, findViewById(R.id.ll_small_ads_container), "CONTINUE", "bottom");
            AdsManager.loadNativeAd(HistoryUserActivity.this, findViewById(R.id.ll_large_ads_container), "CONTINUE", "");
        } else AdsManager.loadNativeSmall(HistoryUserActivity.this, findViewById(R.id.ll_small_ads_container), "CONTINUE", "");

        setTitle("History");

        historyList = findViewById(R.id.rvHistoryList);
        ImageView deleteHistory = findViewById(R.id.btn_delete_history);

        findViewById(R.id.backBtn).setOnClickListener(v -> {
            AdsManager.handleBackNavigation(null, HistoryUserActivity.this);
        });

        historyDatabase = new HistorySQLite(this);

        visitedPages = historyDatabase.getAllVisitedPages();


        historyList.setAdapter(new VisitedPagesAdapter());
        historyList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        deleteHistory.setOnClickListener(v -> {
            // Clears the whole table and list, then redraws the entire list at once rather than
            // animating each row out.
            historyDatabase.clearHistory();
            visitedPages.clear();
            historyList.getAdapter().notifyDataSetChanged();
            updateEmptyState();
        });

        updateEmptyState();

    }

    /**
     * INVISIBLE keeps the hidden layout's space in the screen, which GONE would not.
     */
    public final void updateEmptyState() {
        if (visitedPages.isEmpty()) {
            findViewById(R.id.llNoHistory).setVisibility(View.VISIBLE);
            findViewById(R.id.llShowHistory).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.llNoHistory).setVisibility(View.INVISIBLE);
            findViewById(R.id.llShowHistory).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so the default finish never runs and closing is left to
        // AdsManager.handleBackNavigation.
        AdsManager.handleBackNavigation(null, HistoryUserActivity.this);
    }

    public class VisitedPagesAdapter extends RecyclerView.Adapter<VisitedPagesAdapter.VisitedPageItem> {

        @NonNull
        @Override
        public final VisitedPageItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the application context gives rows the application's theme rather
            // than any theme set on this activity.
            return new VisitedPageItem(LayoutInflater.from(getApplicationContext()).inflate(R.layout.history_item_lay, parent, false));
        }

        @Override
        public final int getItemCount() {
            return visitedPages.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull VisitedPageItem holder, int position) {
            VisitedPage visitedPage = visitedPages.get(position);
            // titleView gets the URL and subtitleView the page title. The delete action below
            // identifies the database row by that title, not by the URL.
            holder.titleView.setText(visitedPage.url);
            holder.subtitleView.setText(visitedPage.title);
        }

        public class VisitedPageItem extends RecyclerView.ViewHolder {

            public final TextView titleView;
            public final TextView subtitleView;

            public VisitedPageItem(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.row_history_title);
                subtitleView = itemView.findViewById(R.id.row_history_subtitle);

                // The listener is set once when the holder is created, so it reads
                // getAdapterPosition at click time to find the row now bound to this holder.
                itemView.findViewById(R.id.row_history_menu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu menu = new PopupMenu(HistoryUserActivity.this, v);
                        menu.getMenuInflater().inflate(R.menu.history_menu, menu.getMenu());
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                int itemId = item.getItemId();
                                if (itemId == R.id.deleteHistory) {
                                    // The list entry must be removed before notifyItemRemoved so
                                    // that getItemCount already reflects the removal when the
                                    // adapter reacts.
                                    historyDatabase.deleteFromHistory(visitedPages.get(getAdapterPosition()).title);
                                    visitedPages.remove(getAdapterPosition());
                                    VisitedPagesAdapter.this.notifyItemRemoved(getAdapterPosition());
                                    updateEmptyState();
                                } else if (itemId == R.id.copyHistory) {
                                    Log.d("TAG", "onMenuItemClick: " + visitedPages.get(getAdapterPosition()).title);
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The copied text is the page's URL, under the label
                                    // "Copied URL".
                                    ClipData clip = ClipData.newPlainText("Copied URL", visitedPages.get(getAdapterPosition()).url);
                                    clipboard.setPrimaryClip(clip);
                                }
                                // Returning true marks the click as handled for both actions and
                                // for any other menu id.
                                return true;
                            }
                        });
                        menu.show();

                    }
                });
            }
        }
    }
}
