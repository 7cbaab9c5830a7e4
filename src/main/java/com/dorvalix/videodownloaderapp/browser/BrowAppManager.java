/*
 * Keeps a stack of browser windows for MainMenuActivity. openUrl hides the top window and adds a
 * new one to mainContent, and the last entry in windowsList is always treated as the current
 * window. MyApp.instance.currentFragment is pointed back at the current window whenever that
 * window becomes the target again: after a new window opens, after settings close, or after
 * another screen closes. Windows are hidden through fragment transactions and paused through their
 * WebView, and opening settings does both.
 */
package com.dorvalix.videodownloaderapp.browser;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvalix.videodownloaderapp.MyApp;
import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;
import com.dorvalix.videodownloaderapp.fragments.SettingsAppFragment;
import com.kol.videodownloader.videosaver.storysaver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment (tag "BM") that keeps MainMenuActivity's browser windows. The last window in
 * windowsList is the current one.
 */
public class BrowAppManager extends Fragment {
    public List<BrowWindowApp> windowsList = new ArrayList<>();

    public int getWindowCount() {
        return windowsList.size();
    }

    /**
     * Null when no window is open, so the methods below check it before using the window.
     */
    public BrowWindowApp getCurrentWindow() {
        return windowsList.isEmpty() ? null : windowsList.get(windowsList.size() - 1);
    }

    /**
     * Opens the url in a new window over the current one.
     */
    public void openUrl(String url) {
        BrowWindowApp window = new BrowWindowApp();
        window.url = url;
        // The old top is hidden before the new window joins the list; once it is added,
        // getCurrentWindow would return the new window instead.
        hideCurrentWindow();
        getFragmentManager().beginTransaction().add(R.id.mainContent, window).commit();
        windowsList.add(window);
        MyApp.instance.currentFragment = window;
    }

    public void hideCurrentWindow() {
        if (getCurrentWindow() != null) {
            getFragmentManager().beginTransaction().hide(getCurrentWindow()).commit();
        }
    }

    /**
     * Shows the current window again; back presses go to it from now on.
     */
    public void unhideCurrentWindow() {
        if (getCurrentWindow() != null) {
            getFragmentManager().beginTransaction().show(getCurrentWindow()).commit();
        }
        // This is assigned even when the list is empty, so currentFragment becomes null after the
        // last window closes.
        MyApp.instance.currentFragment = getCurrentWindow();
    }

    public void pauseCurrentWindow() {
        if (getCurrentWindow() != null && getCurrentWindow().page != null) {
            getCurrentWindow().page.onPause();
        }
    }

    public void resumeCurrentWindow() {
        if (getCurrentWindow() != null && getCurrentWindow().page != null) {
            getCurrentWindow().page.onResume();
        }
    }

    /**
     * Shows the settings fragment (tag "Settings") in place of the current window and the bottom bar.
     */
    public void openSettings() {
        hideCurrentWindow();
        // Hiding alone would leave the page's WebView running; the pause is undone by
        // resumeCurrentWindow in onSettingsClosed.
        pauseCurrentWindow();
        ((MainMenuActivity) getActivity()).bottomNavigationView.setVisibility(View.GONE);
        getFragmentManager().beginTransaction().add(R.id.mainContent, new SettingsAppFragment(), "Settings").commit();
    }

    /**
     * The Downloads or Progress screen closed by back: back presses go to the current window again.
     */
    public void onFragmentClosed() {
        MyApp.instance.currentFragment = getCurrentWindow();
    }

    public void onSettingsClosed() {
        MyApp.instance.currentFragment = getCurrentWindow();
        resumeCurrentWindow();
    }
}
