/*
 * Covers three areas: the settings screen, the browsing history list, and help. The night-mode
 * switch is stored in the "settings" preferences and applied again when MyApp.onCreate runs. The
 * settings fragment opens from a browser window inside MainMenuActivity and has three switches.
 * The history list supports delete and copy from each row's menu, plus a clear-all button. Setup
 * empties AppCompatDelegate's static delegate list by reflection, and teardown puts MODE_NIGHT_NO
 * back, because both are process-wide and would otherwise carry into the next test. The main
 * looper is idled after clicks so posted work such as recreation, fragment transactions and popup
 * menus runs before the assertions.
 */
package com.dorvalix.videodownloaderapp.activities;

import static com.dorvalix.videodownloaderapp.activities.MediaJobSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dorvalix.videodownloaderapp.MyApp;
import com.dorvalix.videodownloaderapp.browser.BrowWindowApp;
import com.dorvalix.videodownloaderapp.fragments.SettingsAppFragment;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * J20 settings, J21 browsing history, J22 help.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The cast to MyApp holds because Robolectric creates the manifest's application class; a test
     * calls its onCreate again to act as a fresh app start.
     */
    private final MyApp app = ApplicationProvider.getApplicationContext();

    /**
     * A night-mode change recreates every activity in AppCompatDelegate's process-wide list. Earlier
     * test classes leave theirs there (never destroyed, kept reachable through process singletons),
     * with windows tied to their own, since reset, main looper: they are not part of this app start.
     */
    @Before
    public void forgetActivitiesOfEarlierTests() throws Exception {
        // Reads a private static field of AppCompat by name; if that field is absent,
        // getDeclaredField throws NoSuchFieldException and every test in this class fails in
        // setup.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /** The default night mode is process-wide: back to what the app applies on a fresh start. */
    @After
    public void resetNightMode() {
        // MODE_NIGHT_NO is restored because the night-mode test leaves MODE_NIGHT_YES in force for
        // the whole process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nightModeIsKeptAndAppliedAtTheNextStart() {
        SettingAppActivity settings = Robolectric.buildActivity(SettingAppActivity.class).setup().get();
        // The switch starts unchecked because no "nightMode" value is stored yet and the test
        // reads the same key with false as its default.
        assertFalse(settings.binding.nightModeSwitch.isChecked());
        settings.binding.nightModeSwitch.performClick();
        idle();
        assertTrue(app.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("nightMode", false));

        // A new start of the app: MyApp reads the kept choice and applies it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        SettingAppActivity again = Robolectric.buildActivity(SettingAppActivity.class).setup().get();
        assertTrue(again.binding.nightModeSwitch.isChecked());
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, which equal
        // UI_MODE_NIGHT_YES only when the new activity's resources were built in night mode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        again.binding.backBtn.performClick();
        idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void settingsFragmentFromTheBrowserKeepsItsSwitchesAndClosesOnBack() {
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        main.wm.openUrl("https://example.com/");
        idle();
        BrowWindowApp window = main.wm.getCurrentWindow();
        // The shadow WebView loads nothing, so the test calls the client's onPageStarted itself;
        // the window then passes through the start callback before its settings button is used.
        shadowOf(window.page).getWebViewClient().onPageStarted(window.page, "https://example.com/", null);
        window.binding.browserSettingsBtn.performClick();
        idle();
        // The fragment is found by the "Settings" tag. While it is shown, the bottom navigation is
        // gone and the browser window is hidden.
        SettingsAppFragment fragment = (SettingsAppFragment) main.getSupportFragmentManager().findFragmentByTag("Settings");
        assertEquals(View.GONE, main.bottomNavigationView.getVisibility());
        assertTrue(window.isHidden());
        // Each switch must start checked, and one click turns it off. The keys come from string
        // resources and are read with true as the default, so a key that was never written fails
        // the check just as a true value would.
        for (int id : new int[]{R.id.vibrateSwitch, R.id.soundSwitch, R.id.adBlockerSwitch}) {
            SwitchCompat toggle = fragment.rootView.findViewById(id);
            assertTrue(toggle.isChecked());
            toggle.performClick();
        }
        SharedPreferences prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean(app.getString(R.string.vibrateON), true));
        assertFalse(prefs.getBoolean(app.getString(R.string.soundON), true));
        assertFalse(prefs.getBoolean(app.getString(R.string.adBlockON), true));

        fragment.rootView.findViewById(R.id.backBtn).performClick();
        idle();
        // Back must do four things: remove the tagged fragment, show the bottom navigation again,
        // unhide the window, and make the window MyApp.instance.currentFragment again.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Settings"));
        assertEquals(View.VISIBLE, main.bottomNavigationView.getVisibility());
        assertFalse(window.isHidden());
        assertEquals(window, MyApp.instance.currentFragment);
    }

    @Test
    public void helpOpensFromSettingsAndBackReturns() {
        SettingAppActivity settings = click(Robolectric.buildActivity(MainMenuActivity.class).setup().get(),
                R.id.appSettingsBtn, SettingAppActivity.class);
        HelpUseAppActivity help = click(settings, R.id.help, HelpUseAppActivity.class);
        help.findViewById(R.id.okayBtn).performClick();
        idle();
        assertTrue(help.isFinishing());
    }

    @Test
    public void visitedPagesAreListedDeletedCopiedAndCleared() {
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Opened in the order a, b, c. The history lists newest first, so c is expected at
        // position 0.
        for (String url : new String[]{"https://example.com/a", "https://example.com/b", "https://example.com/c"}) {
            main.wm.openUrl(url);
            idle();
            // The test plays the web engine's part.
            WebView page = main.wm.getCurrentWindow().page;
            shadowOf(page).getWebViewClient().onPageFinished(page, url);
        }
        SettingAppActivity settings = click(main, R.id.appSettingsBtn, SettingAppActivity.class);
        HistoryUserActivity history = click(settings, R.id.history, HistoryUserActivity.class);
        RecyclerView list = history.findViewById(R.id.rvHistoryList);
        // The list has not been through a layout pass at this point, so measuring it and laying it
        // out to 1080 by 1920 creates row views; without this, findViewHolderForAdapterPosition(0)
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("https://example.com/c", ((TextView) newest.findViewById(R.id.row_history_title)).getText().toString());

        // Entry 1 copies the row's address, so the clipboard's first item must be the c address.
        chooseFromRowMenu(newest, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/c", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Entry 0 deletes the same row; both the adapter count and the stored pages drop from 3 to
        // 2.
        chooseFromRowMenu(newest, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, history.historyDatabase.getAllVisitedPages().size());

        // Clear-all empties the database and shows the empty-state view.
        history.findViewById(R.id.btn_delete_history).performClick();
        assertEquals(0, history.historyDatabase.getAllVisitedPages().size());
        assertEquals(View.VISIBLE, history.findViewById(R.id.llNoHistory).getVisibility());
    }

    /** Opens a row's popup menu and taps its entry at the given index (0 delete, 1 copy). */
    private void chooseFromRowMenu(View row, int index) {
        row.findViewById(R.id.row_history_menu).performClick();
        idle();
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's content view is either the ListView itself or a container whose first child
        // is the ListView; both shapes are handled.
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((android.view.ViewGroup) content).getChildAt(0);
        // Simulates a tap on the entry at the given position, with no item view and the id equal
        // to that position.
        items.performItemClick(null, index, index);
        idle();
    }
}
