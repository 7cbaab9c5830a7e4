// Stand-in for the Facebook core SDK: nothing is sent anywhere.
package com.facebook.appevents;

import android.app.Application;

/** App event logging; nothing is logged. */
public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    /**
     * Empty; the SDK logs app activation.
     */
    public static void activateApp(Application application, String applicationId) {
    }
}
