/*
 * Drives app start-up from SplashActivity against a StubServer and follows where each start leads.
 * The cases are: the hub with the server config saved, the hub on defaults when the server is
 * down, screens named by notification extras, the onboarding chain, the start page, and the
 * profile chain. A custom config can be written to a temporary directory and handed to the server
 * through the "stub.data" property. AdsManager's config is cleared before each test and each
 * launch so every splash fetches it again. The helpers launch, open, click and step turn started
 * intents into built activities, checking the target class at each step. Preferences persist
 * within a test, which is how the introShown and profileCompleted flags are seen.
 */
package com.dorvalix.videodownloaderapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.kol.videodownloader.videosaver.storysaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

/** Issues 5 and 6: J1 start, J2 onboarding, J3 start page, J18 profile. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The intro config used by the onboarding tests. inThree is false so the third screen is
     * skipped, and the start-page test expects bInfoPol to resolve to the server's base URL
     * followed by "privacy.html".
     */
    private static final String INTRO = "{\"enableIntro\":true,\"inOne\":true,\"inTwo\":true,\"inThree\":false,"
            + "\"inFour\":true,\"inFive\":true,\"inSix\":true,\"inSeven\":true,\"inEight\":true,\"inNine\":true,"
            + "\"inTen\":true,\"inEleven\":true,\"inLanguage\":true,\"bInfoPol\":\"{base}privacy.html\"}";
    private StubServer server;

    @Before
    public void setUp() {
        // AdsManager is a process-wide singleton, so a config loaded by an earlier test would
        // otherwise stay in force.
        AdsManager.INSTANCE.setAppConfig(null);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Clearing "stub.data" makes a later serve(null) use the server's own data instead of this
        // test's file.
        System.clearProperty("stub.data");
        AdsManager.INSTANCE.setAppConfig(null);
    }

    /** Starts the server stand-in, with its own config file when one is given. */
    private void serve(String config) throws Exception {
        // Without a config the server serves its default data; with one, the file is written as
        // "config.json" in a new temporary directory.
        if (config != null) {
            File dir = Files.createTempDirectory("stub").toFile();
            Files.write(new File(dir, "config.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
            System.setProperty("stub.data", dir.getPath());
        }
        // Port 0 lets the system pick a free port; the resulting config URL is handed over through
        // the "app.config.url" system property.
        server = StubServer.start(0);
        System.setProperty("app.config.url", server.configUrl());
    }

    /** Launches the app as the launcher does; returns the screen start-up opens. */
    private Intent launch(Intent intent) throws InterruptedException {
        // Cleared again here so a second launch in the same test fetches the config afresh.
        AdsManager.INSTANCE.setAppConfig(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Up to 600 rounds of 25 ms, about 15 seconds, because the config fetch runs off the main
        // thread. Each round idles the looper so its result can start the next screen.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                // Once the splash has started a screen it must be finishing, so back cannot return
                // to it.
                assertTrue(splash.isFinishing());
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("start-up opened nothing");
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // The intent's target class is checked before building, so a wrong screen fails here
        // rather than with a cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a view; returns what the click starts. */
    private static Intent click(Activity from, int id) {
        from.findViewById(id).performClick();
        // A 10 ms idle runs any short delay the click handler posts before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks a view and opens the screen the click starts. */
    private static <T extends Activity> T step(Activity from, int id, Class<T> type) {
        return open(click(from, id), type);
    }

    private static SharedPreferences prefs() {
        // The preference file carries the application id as its name; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.kol.videodownloader.videosaver.storysaver", 0);
    }

    @Test
    public void startEndsOnHubWithServerConfigInForce() throws Exception {
        serve(null);
        MenuActivity hub = open(launch(new Intent()), MenuActivity.class);
        // "mastyerAdfsData" holds the fetched config, so it must contain the server's base URL
        // followed by "gm/".
        assertTrue(prefs().getString("mastyerAdfsData", "").contains(server.baseUrl() + "gm/"));

        Intent categories = click(hub, R.id.btnCategories2);
        assertEquals(CategoriesActivity.class.getName(), categories.getComponent().getClassName());
        // The categories button passes its link "categories2" and vType 2; 0 is only the fallback
        // if the extra is missing.
        assertEquals("categories2", categories.getStringExtra("link"));
        assertEquals(2, categories.getIntExtra("vType", 0));
        assertEquals(VideoSliderActivity.class.getName(), click(hub, R.id.btnShorts).getComponent().getClassName());
        // hEnblLk and hEnblWb show the link downloader and the browser.
        assertEquals(LinkDownloaderMain.class.getName(), click(hub, R.id.btnDownloader).getComponent().getClassName());
        assertEquals(MainMenuActivity.class.getName(), click(hub, R.id.btnBrowser).getComponent().getClassName());
    }

    @Test
    public void serverDownStillReachesHubOnDefaults() throws Exception {
        serve(null);
        // The server is stopped before launch and the field cleared, so tearDown does not stop it
        // twice.
        server.stop();
        server = null;
        MenuActivity hub = open(launch(new Intent()), MenuActivity.class);
        // Nothing is stored under "mastyerAdfsData" when the fetch fails, yet start-up still ends
        // on the hub.
        assertNull(prefs().getString("mastyerAdfsData", null));
        assertEquals(View.GONE, hub.findViewById(R.id.btnBrowser).getVisibility()); // hEnblWb starts false
    }

    @Test
    public void notificationIdsOpenTheirScreens() throws Exception {
        serve(null);
        // A "seriesId" extra sends start-up to skits and a "reelId" extra to shorts, each passing
        // the extra on unchanged.
        Intent skits = launch(new Intent().putExtra("seriesId", "s7"));
        assertEquals(VideoSkitsActivity.class.getName(), skits.getComponent().getClassName());
        assertEquals("s7", skits.getStringExtra("seriesId"));
        Intent shorts = launch(new Intent().putExtra("reelId", "r3"));
        assertEquals(VideoSliderActivity.class.getName(), shorts.getComponent().getClassName());
        assertEquals("r3", shorts.getStringExtra("reelId"));
    }

    @Test
    public void onboardingRunsScreenByScreenAndSkipsScreensWhoseFlagIsOff() throws Exception {
        serve(INTRO);
        OneActivity one = open(launch(new Intent()), OneActivity.class);
        one.findViewById(R.id.ll_3).performClick();
        one.findViewById(R.id.ll_5).performClick();
        // After ll_3 and then ll_5 are clicked, option5 is the selected option, so a click
        // replaces the earlier choice.
        assertSame(one.option5, one.selectedOption);

        IntroTwoActivity two = step(one, R.id.btnContinue, IntroTwoActivity.class);
        two.findViewById(R.id.ll_9).performClick();
        assertSame(two.option9, two.selectedOption);
        // inThree is off: the third screen hands over to the fourth at once.
        IntrThreeActivity three = step(two, R.id.btnContinue, IntrThreeActivity.class);
        // The third screen finishes at once and has already started the fourth, which is read from
        // its shadow.
        assertTrue(three.isFinishing());
        FourActivity four = open(shadowOf(three).getNextStartedActivity(), FourActivity.class);

        FiveActivity five = step(four, R.id.btnContinue, FiveActivity.class);
        IntrSixActivity six = step(five, R.id.btnContinue, IntrSixActivity.class);
        IntrSevenActivity seven = step(six, R.id.btnContinue, IntrSevenActivity.class);
        IntrEightActivity eight = step(seven, R.id.btnContinue, IntrEightActivity.class);
        IntrNineActivity nine = step(eight, R.id.btnContinue, IntrNineActivity.class);
        IntrTenActivity ten = step(nine, R.id.btnContinue, IntrTenActivity.class);
        ElenActivity elen = step(ten, R.id.btnContinue, ElenActivity.class);
        LanguageActivity language = step(elen, R.id.btnContinue, LanguageActivity.class);
        // Choosing a language ends the onboarding on the hub.
        assertEquals(MenuActivity.class.getName(), click(language, R.id.ll_lang_4).getComponent().getClassName());

        // introOnce: the next start shows the start page instead of the onboarding.
        assertEquals(StartAppActivity.class.getName(), launch(new Intent()).getComponent().getClassName());
    }

    @Test
    public void startPageLeadsToHubAndItsLinksOpen() throws Exception {
        serve(INTRO);
        // With introShown already true, start-up skips the onboarding and opens the start page.
        prefs().edit().putBoolean("introShown", true).apply();
        StartAppActivity start = open(launch(new Intent()), StartAppActivity.class);

        start.findViewById(R.id.btn_privacy).performClick();
        // The privacy button opens the page built from bInfoPol, and the rate button opens a store
        // details address ending in this package's id.
        assertEquals(server.baseUrl() + "privacy.html", shadowOf(start).getNextStartedActivity().getDataString());
        start.findViewById(R.id.btn_rate).performClick();
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString()
                .endsWith("details?id=" + start.getPackageName()));

        start.onBackPressed();
        // Answering no in the back dialog keeps the start page open; the start button then opens
        // the hub and finishes the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertFalse(start.isFinishing());
        assertEquals(MenuActivity.class.getName(), click(start, R.id.btn_start).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void startPageBackExitsThroughTheDialog() throws Exception {
        // No server and no fetched config here, so the page runs on defaults.
        StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(start.isFinishing());
        // The config names no privacy page by default: nothing opens.
        start.findViewById(R.id.btn_privacy).performClick();
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void profileChainRunsToTheEndAndSetsThePref() {
        CreateProfileActivity create = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        GenderActivity gender = step(create, R.id.btnNext, GenderActivity.class);
        gender.findViewById(R.id.iv_female).performClick();
        AgeActivity age = step(gender, R.id.btnNext, AgeActivity.class);
        age.findViewById(R.id.layout25).performClick();
        IdealActivity ideal = step(age, R.id.btnNext, IdealActivity.class);
        // Going on from the age screen finishes it.
        assertTrue(age.isFinishing());
        InterestActivity interest = step(ideal, R.id.btnNext, InterestActivity.class);
        ProfileCompletedActivity done = step(interest, R.id.btnNext, ProfileCompletedActivity.class);
        // The flag is still false on the completed screen; only its final button stores
        // profileCompleted.
        assertFalse(prefs().getBoolean("profileCompleted", false));

        done.findViewById(R.id.btnNext).performClick();
        // Idling runs the posted work of the final click before the finish and the preference are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.isFinishing());
        assertTrue(prefs().getBoolean("profileCompleted", false));
    }
}
