// Stand-in for the AppMetrica SDK: nothing is reported.
package io.appmetrica.analytics;

import android.content.Context;

/** SDK entry point; activation has nothing to start. */
public final class AppMetrica {
    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
    }
}
