/*
 * Runs the app's main screen: a home dashboard with a search field and a grid of site shortcuts, a
 * bottom navigation bar for home, finished downloads and download progress, and a BrowAppManager
 * fragment tagged "BM" that holds browser windows. Text entered on the dashboard is copied into
 * the toolbar URL field and handed, with the activity, to WebConnect.submit(). Tab switches,
 * shortcut taps and some buttons go through AdsManager interstitial calls that receive listener
 * objects carrying a numeric code. Shared state is currentTab, the fragments tagged "Downloads"
 * and "History", the window count of the manager, and MyApp.instance.currentFragment, which
 * onBackPressed reads to decide what a back press undoes.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.view.inputmethod.EditorInfo;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.MyApp;
import com.dorvalix.videodownloaderapp.adapters.MainMenuAppAdapter;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.browser.BrowAppManager;
import com.dorvalix.videodownloaderapp.browser.BrowWindowApp;
import com.dorvalix.videodownloaderapp.fragments.DownCompFragment;
import com.dorvalix.videodownloaderapp.fragments.DownFragment;
import com.dorvalix.videodownloaderapp.helper.PermissionManagerUtils;
import com.dorvalix.videodownloaderapp.helper.PermissionsManager;
import com.dorvalix.videodownloaderapp.helper.WebConnect;
import com.dorvalix.videodownloaderapp.modal.DashIcons;
import com.dorvalix.videodownloaderapp.utils.ThemeSettings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Both listener interfaces are registered in onCreate on views looked up there, so callbacks can
 * only arrive after onCreate has run.
 */
public class MainMenuActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    public FragmentManager fragmentManager;

    public EditText inputURL;
    /**
     * Shortcut entries for the three-column dashboard grid; filled once in onCreate and assigned
     * to the adapter's items field.
     */
    public ArrayList<DashIcons> dashIconList;
    public ImageView settings;
    /**
     * Receives forwarded permission results in onRequestPermissionsResult; while it is null those
     * results are dropped.
     */
    public PermissionsManager permissionsManager;
    public ImageView clearBtnURL;
    public BottomNavigationView bottomNavigationView;
    /**
     * Holds "Home", "Downloads" or "Progress"; each tab branch compares against it first so
     * reselecting the current tab returns at once. In the interstitial branches below it is not
     * changed here.
     */
    public String currentTab = "Home";
    public LinearLayout col_searchView;
    public TextView tv_appTitle;
    /**
     * Looked up or created in onCreate under tag "BM"; tab switches hide and pause or resume and
     * unhide its current window, and getWindowCount() decides whether the toolbar search bar and
     * the small ad are shown.
     */
    public BrowAppManager wm;
    public static final int INITIAL_VALUE = 0;
    /**
     * Returning true keeps the tapped item shown as selected; returning false for an unknown id
     * leaves the selection as it was.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.navDownloads) {
                String tab = "Downloads";
                if (MainMenuActivity.this.currentTab.equals(tab)) {
                    return true;
                }
                MainMenuActivity.this.findViewById(R.id.ll_small_ads_container).setVisibility(View.VISIBLE);

                // With the config's enblAnaly flag set, this method only shows the ad container
                // and passes the activity and index 1 to MainMenuTabListener; tab state, fragments
                // and title are not touched here. Without the flag the switch happens in the else
                // branch.
                if (AdsManager.getConfig(MainMenuActivity.this).enblAnaly) {
                    AdsManager.showInterstitialOnCount(MainMenuActivity.this, false, new MainMenuTabListener(MainMenuActivity.this, 1));
                } else {
                    MainMenuActivity.this.currentTab = tab;

                    // The downloads tab shows a DownCompFragment tagged "Downloads" and hides the
                    // toolbar search bar.
                    MainMenuActivity.this.showDownloads();
                    MainMenuActivity.this.col_searchView.setVisibility(View.GONE);
                    MainMenuActivity.this.tv_appTitle.setText(tab);
                }

                return true;
            } else if (itemId == R.id.navHome) {
                String tab = "Home";
                if (MainMenuActivity.this.currentTab.equals(tab)) {
                    return true;

                }
                // Home shows the small ad only when no browser window is open; with one or more
                // windows the container is hidden.
                if (wm.getWindowCount() == 0) {
                    MainMenuActivity.this.findViewById(R.id.ll_small_ads_container).setVisibility(View.VISIBLE);

                } else {
                    hideSmallAds();
                }
                if (AdsManager.getConfig(MainMenuActivity.this).enblAnaly) {
                    // Index 0 is passed for the home tab, mirroring index 1 for downloads and 2
                    // for progress.
                    AdsManager.showInterstitialOnCount(MainMenuActivity.this, false, new MainMenuTabListener(MainMenuActivity.this, 0));
                } else {
                    MainMenuActivity.this.currentTab = tab;
                    MainMenuActivity.this.hideFragments();
                    // The toolbar search bar reappears only when at least one browser window
                    // exists; with zero windows it stays hidden.
                    if (wm.getWindowCount() == 0) {
                        MainMenuActivity.this.col_searchView.setVisibility(View.GONE);

                    } else {
                        MainMenuActivity.this.col_searchView.setVisibility(View.VISIBLE);
                    }
                    MainMenuActivity.this.tv_appTitle.setText(MainMenuActivity.this.getResources().getString(R.string.app_name));
                }
                return true;
            } else if (itemId != R.id.navProgress) {
                // Any item other than the three tabs falls here and is rejected.
                return false;
            } else {
                String tab = "Progress";
                if (MainMenuActivity.this.currentTab.equals(tab)) {
                    return true;
                }
                MainMenuActivity.this.findViewById(R.id.ll_small_ads_container).setVisibility(View.VISIBLE);

                if (AdsManager.getConfig(MainMenuActivity.this).enblAnaly) {
                    AdsManager.showInterstitialOnCount(MainMenuActivity.this, false, new MainMenuTabListener(MainMenuActivity.this, 2));
                } else {
                    MainMenuActivity.this.currentTab = tab;

                    // The "Progress" tab key shows the fragment tagged "History", a DownFragment,
                    // while the title reads "Download Progress".
                    MainMenuActivity.this.showHistory();
                    MainMenuActivity.this.col_searchView.setVisibility(View.GONE);
                    MainMenuActivity.this.tv_appTitle.setText("Download Progress");
                }
                return true;
            }
        }
    };
    public EditText et_search;
    public ImageView iv_clear;
    public Uri dataUri;
    public LinearLayout ll_btn_download;
    public LinearLayout ll_btn_search;

    /**
     * Returns the screen to the browser: the current window is resumed and unhidden, then each tab
     * fragment is removed in its own transaction; a tag with no fragment is skipped.
     */
    public final void hideFragments() {
        this.wm.resumeCurrentWindow();
        this.wm.unhideCurrentWindow();
        Fragment downloads = this.fragmentManager.findFragmentByTag("Downloads");
        if (downloads != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(downloads);
            transaction.commit();
        }
        Fragment history = this.fragmentManager.findFragmentByTag("History");
        if (history != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(history);
            transaction.commit();
        }
    }

    /**
     * The "Downloads" fragment is removed first so at most one tab fragment sits in
     * R.id.mainContent. The browser window is hidden and paused only when a new DownFragment is
     * actually added, so a repeated call does not pause it again.
     */
    public final void showHistory() {
        Fragment downCompFragment = this.fragmentManager.findFragmentByTag("Downloads");
        if (downCompFragment != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(downCompFragment);
            transaction.commit();
        }
        if (this.fragmentManager.findFragmentByTag("History") == null) {
            this.wm.hideCurrentWindow();
            this.wm.pauseCurrentWindow();
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            DownFragment downFragment = new DownFragment();
            // The fragment is given a direct reference to this activity before it is added.
            downFragment.activity = this;
            transaction.add(R.id.mainContent, downFragment, "History");
            transaction.commit();

        }
    }

    /**
     * Mirror of showHistory: removes "History", then adds a DownCompFragment tagged "Downloads"
     * only if none exists, hiding and pausing the browser window at that point.
     */
    public final void showDownloads() {
        Fragment historyFragment = this.fragmentManager.findFragmentByTag("History");
        if (historyFragment != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(historyFragment);
            transaction.commit();
        }
        if (this.fragmentManager.findFragmentByTag("Downloads") == null) {
            this.wm.hideCurrentWindow();
            this.wm.pauseCurrentWindow();
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.add(R.id.mainContent, new DownCompFragment(), "Downloads");
            transaction.commit();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.content_main);
        // Pads the root view by the system bar insets so content is laid out inside the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.relParent), (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(Color.WHITE);
        // The small native ad loads through one of two AdsManager calls, chosen by the same
        // enblAnaly flag used for tab switches.
        if (AdsManager.getConfig(this).enblAnaly) {
            AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "");
        } else {
            AdsManager.loadNativeSmallDefault(this, findViewById(R.id.ll_small_ads_container), "");
        }

        // This later call replaces the white status bar color set above; the navigation bar stays
        // white.
        getWindow().setStatusBarColor(getResources().getColor(R.color.primary));
        PermissionManagerUtils.checkPermissions(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainMenuActivity.this.onBackPressed();
            }
        });

        // The launch intent's data URI is held until onStart passes it to the browser manager.
        this.dataUri = getIntent().getData();
        this.fragmentManager = getSupportFragmentManager();
        // After the activity is recreated the fragment manager restores the fragment tagged "BM",
        // so it is looked up first and a new one is added only when absent; this keeps a single
        // manager instead of stacking duplicates.
        this.wm = (BrowAppManager) getSupportFragmentManager().findFragmentByTag("BM");
        if (this.wm == null) {
            this.wm = new BrowAppManager();
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.add(this.wm, "BM");
            transaction.commit();
        }
        this.bottomNavigationView = findViewById(R.id.bottom_navigation);
        this.bottomNavigationView.setOnNavigationItemSelectedListener(this.navigationListener);
        this.et_search = findViewById(R.id.et_search);
        this.iv_clear = findViewById(R.id.iv_clear);
        this.ll_btn_download = findViewById(R.id.ll_btn_download);
        this.ll_btn_search = findViewById(R.id.ll_btn_search);
        this.ll_btn_download.setOnClickListener(this);
        this.ll_btn_search.setOnClickListener(this);
        this.iv_clear.setOnClickListener(this);
        // setChecked only marks the item; it does not call navigationListener, so currentTab keeps
        // its initial "Home".
        this.bottomNavigationView.getMenu().findItem(R.id.navHome).setChecked(true);
        this.et_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // No trim here, so a field holding only spaces still shows iv_clear.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    MainMenuActivity.this.iv_clear.setVisibility(View.VISIBLE);

                } else {
                    MainMenuActivity.this.iv_clear.setVisibility(View.GONE);
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        this.dashIconList = new ArrayList<>();
        // Six entries in a three-column grid fill two rows.
        this.dashIconList.add(new com.dorvalix.videodownloaderapp.modal.DashIcons("Facebook", "https://www.facebook.com/", R.drawable.icon_fb));
        this.dashIconList.add(new com.dorvalix.videodownloaderapp.modal.DashIcons("Instagram", "https://www.instagram.com/", R.drawable.icon_insta));
        this.dashIconList.add(new com.dorvalix.videodownloaderapp.modal.DashIcons("Fb Watch", "https://m.facebook.com/watch", R.drawable.icon_fb_watch));
        this.dashIconList.add(new com.dorvalix.videodownloaderapp.modal.DashIcons("Google", "https://www.google.com/", R.drawable.icon_google));
        this.dashIconList.add(new com.dorvalix.videodownloaderapp.modal.DashIcons("WA Web", "https://web.whatsapp.com/", R.drawable.icon_wa_web));
        this.dashIconList.add(new com.dorvalix.videodownloaderapp.modal.DashIcons("9Gag", "https://9gag.com/tag/video", R.drawable.icon_nine_gag));
        // A tap shows an info dialog first; only its OK button continues, passing code 2, the
        // activity and the tapped entry to ActionAdListener through an interstitial call. Closing
        // the dialog any other way does nothing further.
        MainMenuAppAdapter.OnIconClickListener iconClickListener = new MainMenuAppAdapter.OnIconClickListener() {
            @Override
            public void onIconClick(DashIcons dashIcons) {


                String message = "By selecting this option, you are redirecting to the webpage. Sometime You need to retry if selected webpage is not working.\n\n" +

                        "It is not 100% sure that the page you visit for downloading video is always available for download.\n\n" +
                        "Sometimes webpage may not work.";
                AlertDialog.Builder builder = new AlertDialog.Builder(MainMenuActivity.this);

                builder.setTitle("Downloader Info");

                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AdsManager.showInterstitialOnCount(MainMenuActivity.this, false, new ActionAdListener(2, MainMenuActivity.this, dashIcons));

                    }
                });
                builder.show();
            }
        };

        // Items and listener are set on the adapter before setAdapter, so the first bind already
        // sees both.
        MainMenuAppAdapter appAdapter = new MainMenuAppAdapter();
        appAdapter.items = this.dashIconList;
        appAdapter.iconClickListener = iconClickListener;
        recyclerView.setAdapter(appAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.clearBtnURL = findViewById(R.id.clearBtn);
        this.clearBtnURL.setOnClickListener(this);
        ImageView searchBtn = findViewById(R.id.searchBtn);
        this.inputURL = findViewById(R.id.inputURLText);
        this.inputURL.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The text is trimmed, so "   " counts as empty and hides clearBtn, unlike the
                // dashboard field's watcher.
                int length = charSequence.toString().trim().length();
                if (length == 0) {
                    MainMenuActivity.this.clearBtnURL.setVisibility(View.GONE);


                } else {
                    MainMenuActivity.this.clearBtnURL.setVisibility(View.VISIBLE);
                }
            }
        });
        // Keyboard actions on the toolbar URL field are routed to onEditorAction.
        this.inputURL.setOnEditorActionListener(this);
        searchBtn.setOnClickListener(this);
        findViewById(R.id.homeBtn).setOnClickListener(this);
        this.settings = findViewById(R.id.appSettingsBtn);
        this.col_searchView = findViewById(R.id.searchView);
        this.tv_appTitle = findViewById(R.id.appTitleName);
        this.settings.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The settings button and the status button below differ only in the code given to
                // NavigationAdListener, 23 here and 22 there.
                AdsManager.showInterstitialOnCount(MainMenuActivity.this, false, new NavigationAdListener(23, MainMenuActivity.this));

            }
        });
        findViewById(R.id.whats_status).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsManager.showInterstitialOnCount(MainMenuActivity.this, false, new NavigationAdListener(22, MainMenuActivity.this));
            }

        });
        findViewById(R.id.ivNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the system says a rationale should be shown, the user has denied the
                // permission before; a snackbar then links to the app's settings page instead of
                // asking again. Otherwise the request goes out with code 1 and its result arrives
                // in onRequestPermissionsResult.
                if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.relParent), "Notification blocked", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Settings", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A package URI built from this app's own package name opens its
                            // details page; NEW_TASK is added to the intent.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    });
                    snackbar.show();
                    return;
                }
                ActivityCompat.requestPermissions(MainMenuActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);

            }
        });
    }

    /**
     * Called when a page is submitted and when home is reached with a browser window open.
     */
    public final void hideSmallAds() {
        findViewById(R.id.ll_small_ads_container).setVisibility(View.GONE);


    }

    /**
     * Only an empty string fails; the text is not trimmed, so spaces alone pass. On failure an
     * alert is shown and false makes the callers skip loading.
     */
    public final boolean validateInput() {
        if (!this.et_search.getText().toString().isEmpty()) {
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Video Downloader");
        builder.setMessage("Please Enter URL or Paste Link");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // dataUri comes from the launch intent; it is cleared once opened, so a later onStart, for
        // example after returning from the background, does not open it again.
        Uri data = this.dataUri;
        if (data != null) {
            this.wm.openUrl(data.toString());
            this.dataUri = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so after the user grants the permission in system settings and
        // returns, the icon is hidden.
        if (PermissionManagerUtils.isNotificationGranted(this)) {
            findViewById(R.id.ivNotification).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ivNotification).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThemeSettings themeSettings = ThemeSettings.get(this);
        // apply() writes in the background, so the night mode flag is
        // saved after the activity is already destroyed.
        SharedPreferences.Editor edit = getSharedPreferences("settings", MODE_PRIVATE).edit();
        edit.putBoolean("nightMode", themeSettings.nightMode);
        edit.apply();
    }

    @Override
    public final void onBackPressed() {
        // Branch order matters: the title is checked first, trimmed and ignoring case, and while
        // it equals app_name the back press goes to AdsManager.handleBackNavigation even if a
        // browser window is open.
        if (this.tv_appTitle.getText().toString().trim().equalsIgnoreCase(getString(R.string.app_name))) {
            AdsManager.handleBackNavigation(null, this);
        } else if (this.fragmentManager.findFragmentByTag("Downloads") != null || this.fragmentManager.findFragmentByTag("History") != null) {
            ((OnBackPressedListener) MyApp.instance.currentFragment).handleBackPress();
            // After the current fragment handles the press, the window is unhidden and
            // setSelectedItemId runs navigationListener's home branch, which removes the tab
            // fragments or hands off to the interstitial.
            this.wm.unhideCurrentWindow();
            this.bottomNavigationView.setSelectedItemId(R.id.navHome);
        } else if (this.fragmentManager.findFragmentByTag("Settings") != null) {
            ((OnBackPressedListener) MyApp.instance.currentFragment).handleBackPress();
            this.wm.unhideCurrentWindow();
            // Leaving the fragment tagged "Settings" brings the bottom navigation back into view.
            this.bottomNavigationView.setVisibility(View.VISIBLE);
        } else if (MyApp.instance.currentFragment != null) {
            ((OnBackPressedListener) MyApp.instance.currentFragment).handleBackPress();
            // Once the fragment has handled the press, if no browser window remains the dashboard
            // state is restored: toolbar search bar hidden, URL cleared and small ad shown.
            if (this.wm.getWindowCount() == 0) {
                this.col_searchView.setVisibility(View.GONE);
                this.inputURL.getText().clear();
                findViewById(R.id.ll_small_ads_container).setVisibility(View.VISIBLE);


            }
        } else {
            // Reached when no fragment is current, for example after homeBtn set currentFragment
            // to null.
            this.col_searchView.setVisibility(View.GONE);
            AdsManager.handleBackNavigation(null, this);
        }

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only when a PermissionsManager has been assigned; otherwise only
        // the superclass sees them.
        PermissionsManager permissionsManager = this.permissionsManager;
        if (permissionsManager != null) {
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; an id with no branch does nothing.
        int id = view.getId();
        if (id == R.id.clearBtn) {
            this.inputURL.getText().clear();
        } else if (id == R.id.iv_clear) {
            this.et_search.getText().clear();
        } else if (id == R.id.homeBtn) {
            this.col_searchView.setVisibility(View.GONE);
            this.inputURL.getText().clear();
            BrowAppManager manager = this.wm;
            // Close every open browser window
            if (!manager.windowsList.isEmpty()) {
                // iterator.remove() drops each window from windowsList during the loop, which
                // removing through the list inside a for-each would reject with
                // ConcurrentModificationException; each window fragment is removed in its own
                // transaction.
                Iterator iterator = manager.windowsList.iterator();
                while (iterator.hasNext()) {
                    BrowWindowApp window = (BrowWindowApp) iterator.next();
                    FragmentTransaction transaction = manager.getFragmentManager().beginTransaction();
                    transaction.remove(window);
                    transaction.commit();
                    iterator.remove();
                }
            }
            // With currentFragment null, the next back press falls through to the final branch of
            // onBackPressed.
            MyApp.instance.currentFragment = null;
            findViewById(R.id.ll_small_ads_container).setVisibility(View.VISIBLE);
        } else if (id == R.id.ll_btn_search) {
            // Both dashboard buttons behave the same: a non-empty field is copied into inputURL
            // and WebConnect submits inputURL, so the toolbar field shows what was submitted.
            if (validateInput()) {
                this.col_searchView.setVisibility(View.VISIBLE);
                this.inputURL.setText(this.et_search.getText().toString());
                new WebConnect(this.inputURL, this).submit();
                hideSmallAds();
            }
        } else if (id == R.id.ll_btn_download) {
            if (validateInput()) {
                this.col_searchView.setVisibility(View.VISIBLE);
                this.inputURL.setText(this.et_search.getText().toString());
                new WebConnect(this.inputURL, this).submit();
                hideSmallAds();
            }
        } else if (id == R.id.searchBtn) {
            // Unlike the dashboard buttons, the toolbar button submits inputURL as it stands,
            // without validateInput.
            this.col_searchView.setVisibility(View.VISIBLE);
            new WebConnect(this.inputURL, this).submit();
            hideSmallAds();
        } else if (id == R.id.navHome) {
            // Reloads the small ad, then repeats navigationListener's home branch without the
            // interstitial and without the window-count ad check.
            if (AdsManager.getConfig(this).enblAnaly) {
                AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "");
            } else {
                AdsManager.loadNativeSmallDefault(this, findViewById(R.id.ll_small_ads_container), "");
            }
            this.bottomNavigationView.getMenu().findItem(R.id.home).setChecked(true);
            if (!this.currentTab.equals("Home")) {
                this.currentTab = "Home";
                hideFragments();
                if (this.wm.getWindowCount() == 0) {
                    this.col_searchView.setVisibility(View.GONE);
                } else {
                    this.col_searchView.setVisibility(View.VISIBLE);
                }
                this.tv_appTitle.setText(getResources().getString(R.string.app_name));


            }
        }
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any keyboard action other than IME_ACTION_GO is ignored.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        // False is returned even after submitting, so the action is reported as not consumed.
        new WebConnect(this.inputURL, this).submit();
        return false;
    }


    /**
     * onBackPressed casts MyApp.instance.currentFragment to this type, so any fragment stored
     * there must implement it.
     */
    public interface OnBackPressedListener {
        void handleBackPress();
    }
}
