/*
 * Status screen that hosts three fragment pages in a ViewPager2, with a small native ad at the
 * bottom. onCreate first wires up the pager, the tabs and back handling, and then makes sure the
 * statuses can be read. On Android 10 and above it opens the folder-tree picker when no folder
 * grant is kept; below that it requests the storage permissions. A permission grant reloads the
 * pages through loadStatuses. The picker result goes to WhatsappPermissionCallback, which also
 * serves as the tab configuration strategy.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.fragments.VPWS_ImageFragment;
import com.dorvalix.videodownloaderapp.fragments.VPWS_SavedFilesFragment;
import com.dorvalix.videodownloaderapp.fragments.VPWS_VideoFragment;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Status saver with three tabs: images, videos and saved statuses. From Android 10 the statuses
 * are read from a folder tree the user picks once (the grant is kept); below that from the status
 * folder, after the storage permissions.
 */
public class WhatsappNewActivity extends BaseActivity {
    /**
     * Only the first entry, read storage, is checked before asking; both entries are requested
     * together with request code 1, and only on devices below Android 10.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        // Holds the activity itself as a Context for code that needs one.
        context = this;
        setupEdgeToEdge(findViewById(R.id.main));
        AdsManager.loadNativeSmall(this, findViewById(R.id.ll_small_ads_container), "", "bottom");

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 is images and page 1 is videos; any other position, which in practice is
                // only 2, gives saved files.
                if (position == 0) {
                    return new VPWS_ImageFragment();
                } else if (position == 1) {
                    return new VPWS_VideoFragment();
                }
                return new VPWS_SavedFilesFragment();
            }

            @Override
            public int getItemCount() {
                // Fixed at three pages, so createFragment never receives a position above 2.
                return 3;
            }
        });
        // One object serves two roles: it names the tabs for TabLayoutMediator and receives the
        // folder picker's result below.
        WhatsappPermissionCallback callback = new WhatsappPermissionCallback(this);
        new TabLayoutMediator(findViewById(R.id.tabLayout), viewPager, callback).attach();
        // The launcher is registered in onCreate because the library requires registration before
        // the activity reaches STARTED; a later call would throw.
        ActivityResultLauncher<Intent> folderPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);

        findViewById(R.id.iv_back).setOnClickListener(new AdOnClickListener(this, 1));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.handleBackNavigation(null, WhatsappNewActivity.this);
            }
        });

        // Q is Android 10 (API 29); from there on, status files are reached through a document
        // tree rather than through storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The tabs read the first kept folder grant; without one the user picks the folder
            if (getContentResolver().getPersistedUriPermissions().isEmpty()) {
                folderPicker.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
            }
        } else if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            // The user's answer comes back through onRequestPermissionsResult below.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, read storage, decides the outcome; an empty result array, as when
        // the request is interrupted, loads nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadStatuses();
        }
    }

    /**
     * Reloads every tab that is already shown; tabs created later load by themselves.
     */
    public void loadStatuses() {
        // Each fragment is matched by its type and gets its own load call; any other fragment the
        // manager holds is passed over.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VPWS_ImageFragment) {
                ((VPWS_ImageFragment) fragment).loadImages();
            } else if (fragment instanceof VPWS_VideoFragment) {
                ((VPWS_VideoFragment) fragment).loadVideos();
            } else if (fragment instanceof VPWS_SavedFilesFragment) {
                ((VPWS_SavedFilesFragment) fragment).loadFiles();
            }
        }
    }
}
