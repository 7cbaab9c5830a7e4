/*
 * Groups listener interfaces; only StartUpListener declares a method, onStartUp.
 */
package com.dorvalix.videodownloaderapp.ads;

public interface AllListener {

    interface InternalAdListener {
    }

    interface AdLoadingListener {
    }

    interface StartUpListener {
        void onStartUp();
    }

}
