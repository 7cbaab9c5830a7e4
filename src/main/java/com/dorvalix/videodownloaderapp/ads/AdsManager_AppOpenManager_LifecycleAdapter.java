/*
 * Routes Lifecycle events to AdsManager.AppOpenManager. Only a non-onAny ON_START reaches
 * onMoveToForeground; every other event or onAny pass does nothing.
 */
package com.dorvalix.videodownloaderapp.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdsManager_AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AdsManager.AppOpenManager appOpenManager;

    public AdsManager_AppOpenManager_LifecycleAdapter(AdsManager.AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (hasLogger) {
                    // approveCall returns false when onMoveToForeground was already approved in
                    // this dispatch, so with a logger the method runs at most once per event;
                    // without a logger it runs every time.
                    boolean alreadyCalled = !logger.approveCall("onMoveToForeground", 1);
                    if (alreadyCalled) {
                        return;
                    }
                }
                this.appOpenManager.onMoveToForeground();
            }
        }
    }
}
