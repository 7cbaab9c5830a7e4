/*
 * Static helpers that each build a web address and pass it to open, which starts an ACTION_VIEW
 * intent from the given activity. The rate and more-apps addresses are built from the package name
 * and the app label.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Links of the start page: the app's store page for rating, the publisher's other apps, and the
 * privacy policy page the config names (bInfoPol).
 */
public class AdUtils {

    public static void rateApp(AppCompatActivity activity) {
        // getPackageName makes the store page follow whatever package id this build carries.
        open(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public static void openMoreApps(AppCompatActivity activity) {
        // Uri.encode escapes spaces and other reserved characters in the app label so the label
        // stays intact as a query value.
        open(activity, "https://play.google.com/store/search?q=pub:"
                + Uri.encode(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString()));
    }

    /**
     * Nothing opens while the config names no policy page.
     */
    public static void openPrivacyPolicy(AppCompatActivity activity) {
        String url = AdsManager.getConfig(activity).bInfoPol;
        if (!url.isEmpty()) {
            open(activity, url);
        }
    }

    private static void open(AppCompatActivity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
