/*
 * Base activity holding DEFAULT_TAB and setupEdgeToEdge, which subclasses call right after
 * setContentView to style the system bars black.
 */
package com.dorvalix.videodownloaderapp.activities;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

public class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_TAB = 0;

    public final void setupEdgeToEdge(ViewGroup rootView) {
        // The listener returns the insets unchanged, so rootView gets no padding from them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                    return insets;
                }
        );
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
    }
}
