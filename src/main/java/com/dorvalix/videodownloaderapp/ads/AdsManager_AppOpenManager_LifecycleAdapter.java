package com.dorvalix.videodownloaderapp.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.HashMap;

/**
 * Routes lifecycle events to AppOpenManager; only ON_START is acted on, by calling
 * onMoveToForeground.
 */
public class AdsManager_AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AdsManager.AppOpenManager appOpenManager;

    public AdsManager_AppOpenManager_LifecycleAdapter(AdsManager.AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored because no handler here takes every event.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (hasLogger) {
                    HashMap hashMap = logger.a;
                    Integer num = (Integer) hashMap.get("onMoveToForeground");
                    int intValue = num != null ? num.intValue() : 0;
                    // Bit 1 under "onMoveToForeground" marks it as already run for this logger, so
                    // one dispatch calls it at most once; with no logger it always runs.
                    boolean alreadyCalled = (intValue & 1) != 0;
                    hashMap.put("onMoveToForeground", Integer.valueOf(intValue | 1));
                    if (alreadyCalled) {
                        return;
                    }
                }
                this.appOpenManager.onMoveToForeground();
            }
        }
    }
}
