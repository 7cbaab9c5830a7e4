/*
 * The helpers sit in a nested static Companion class, so calls read Utils.Companion.x(..). The
 * service check walks the list of running services and compares each entry's class name with
 * DownManager's fully qualified class name.
 */
package com.dorvalix.videodownloaderapp.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.dorvalix.videodownloaderapp.helper.DownManager;

/**
 * Small app-wide checks, called as Utils.Companion.x(..).
 */
public class Utils {
    public static final class Companion {
        private Companion() {
        }

        /**
         * True while the DownManager service runs in this app.
         */
        public static boolean isDownloadServiceRunning(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // MAX_VALUE asks for the whole list. From API 26 the platform returns only the
            // caller's own services, which is all this check needs.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (DownManager.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
            return false;
        }
    }
}
