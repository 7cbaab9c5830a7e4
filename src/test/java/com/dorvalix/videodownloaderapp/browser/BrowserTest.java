/*
 * Exercises the in-app browser reached from the menu hub, inspecting the activity's wm field, its
 * current BrowWindowApp and that window's WebView through Robolectric shadows. setUp clicks the
 * hub's browser button and builds MainMenuActivity from the intent the hub started, so the
 * activity receives the same extras it would on a device. The shadow WebView loads nothing, so
 * tests call the captured WebViewClient callbacks themselves to simulate page starts and resource
 * loads. They then idle the main looper so that posted work, such as closing windows, runs before
 * the assertions.
 */
package com.dorvalix.videodownloaderapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalix.videodownloaderapp.MyApp;
import com.dorvalix.videodownloaderapp.activities.MainMenuActivity;
import com.dorvalix.videodownloaderapp.activities.MenuActivity;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * J8: the in-app browser of MainMenuActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Rebuilt fresh before each test by setUp.
     */
    private MainMenuActivity activity;

    @Before
    public void setUp() {
        // From the hub's browser entry, as the user opens it.
        MenuActivity hub = Robolectric.buildActivity(MenuActivity.class).setup().get();
        hub.findViewById(R.id.btnBrowser).performClick();
        // getNextStartedActivity returns the intent the click queued; building from it keeps any
        // extras the hub attached.
        activity = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types text into the search box, clicks the given button, idles, and returns the shadow of
     * the newest window's WebView so callers can read the URL it was asked to load.
     */
    private ShadowWebView search(int buttonId, String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        activity.findViewById(buttonId).performClick();
        idle();
        return shadowOf(activity.wm.getCurrentWindow().page);
    }

    @Test
    public void typedUrlAndSearchOpenWindowsAndHomeButtonClosesThem() {
        // A bare host gets an https scheme, while the other button turns text into a Google query
        // with spaces encoded as plus signs; each call opens its own window, giving two.
        assertEquals("https://example.com", search(R.id.ll_btn_search, "example.com").getLastLoadedUrl());
        assertEquals("https://www.google.com/search?q=funny+cats", search(R.id.ll_btn_download, "funny cats").getLastLoadedUrl());
        assertEquals(2, activity.wm.getWindowCount());
        assertTrue(activity.wm.getCurrentWindow().isVisible());
        assertEquals(View.VISIBLE, activity.col_searchView.getVisibility());

        activity.findViewById(R.id.homeBtn).performClick();
        idle();
        assertEquals(0, activity.wm.getWindowCount());
        // Checks the fragment manager as well, since a window count of zero alone would not prove
        // that the BrowWindowApp fragments were removed.
        assertEquals(0, activity.wm.getFragmentManager().getFragments().stream().filter(f -> f instanceof BrowWindowApp).count());
        assertEquals(View.GONE, activity.col_searchView.getVisibility());
    }

    @Test
    public void shortcutOpensItsSiteAfterTheInfoDialog() {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out, so position 0
        // would otherwise be null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        // No window opens until the info dialog is confirmed.
        assertEquals(0, activity.wm.getWindowCount());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://www.facebook.com/", shadowOf(activity.wm.getCurrentWindow().page).getLastLoadedUrl());
    }

    @Test
    public void youtubePagesAreRefusedAndAWindowWithoutVideosShowsTheGuide() {
        ShadowWebView page = search(R.id.ll_btn_search, "https://www.youtube.com/watch?v=1");
        BrowWindowApp window = activity.wm.getCurrentWindow();
        // Calling onPageStarted directly stands in for the engine; the YouTube URL brings up the
        // refusal notice.
        page.getWebViewClient().onPageStarted(window.page, "https://www.youtube.com/watch?v=1", null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.popupOkBtn).performClick();
        assertFalse(notice.isShowing());
        // A video resource from the refused site is not recorded, so foundVideos stays empty and
        // the found-videos button shows the guide instead of a list.
        page.getWebViewClient().onLoadResource(window.page, "https://www.youtube.com/video.mp4");
        window.binding.videosFoundButton.performClick();
        assertTrue(window.foundVideos.isEmpty());
        Dialog guide = ShadowDialog.getLatestDialog();
        // The identity check makes sure a new dialog was shown, rather than the notice still being
        // the latest one.
        assertTrue(guide != notice && guide.isShowing());
        assertEquals(View.GONE, window.binding.videosFoundCount.getVisibility());
    }

    @Test
    public void backGoesBackInThePageThenClosesTheWindowThenExits() {
        ShadowWebView page = search(R.id.ll_btn_search, "example.com");
        // The test plays the web engine's part.
        page.getWebViewClient().onPageStarted(activity.wm.getCurrentWindow().page, "https://example.com", null);
        TextView title = activity.findViewById(R.id.appTitleName);
        assertEquals("https://example.com", title.getText().toString());

        // While the page has history, back goes back in the page and keeps the window open.
        page.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(1, activity.wm.getWindowCount());

        page.setCanGoBack(false);
        activity.onBackPressed();
        // Closing the window is posted, so the looper is idled before counting.
        idle();
        assertEquals(0, activity.wm.getWindowCount());
        // Closing the last window also clears the app-wide current fragment and restores the app
        // name as the title.
        assertNull(MyApp.instance.currentFragment);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        assertEquals(View.GONE, activity.col_searchView.getVisibility());

        // With no window left, back finishes the activity.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }
}
