// Stand-in for the Facebook core SDK: nothing is sent anywhere.
package com.facebook;

import android.content.Context;

/** SDK settings and start-up; every call returns without effect. */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void setApplicationId(String applicationId) {
    }

    public static void setClientToken(String clientToken) {
    }

    /**
     * Empty in this stub; the real SDK initialises here.
     */
    public static void sdkInitialize(Context applicationContext) {
    }

    public static void setAutoInitEnabled(boolean flag) {
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
    }
}
