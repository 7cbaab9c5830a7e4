/*
 * Saves and reads string values by key in one private SharedPreferences file, returning the given
 * default when a key is absent; apply writes to disk asynchronously.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.content.Context;

public class AppPreference {

    public static void savePreference(Context context, final String key, final String value) {
        context.getSharedPreferences("com.kol.videodownloader.videosaver.storysaver", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, final String key, final String def) {
        return context.getSharedPreferences("com.kol.videodownloader.videosaver.storysaver", Context.MODE_PRIVATE).getString(key, def);
    }
}
