package com.dorvalix.videodownloaderapp.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ImageFragmentCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final VPWS_ImageFragment fragment;
    ImageFragmentCallback(VPWS_ImageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadImages();
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK. A cancelled picker changes nothing.
        if (result.getResultCode() == -1) {
            // Flags 3 are read plus write. Taking a persistable grant keeps access to the picked
            // folder after a restart.
            fragment.context.getContentResolver().takePersistableUriPermission(result.getData().getData(), 3);
            SharedPreferences.Editor editor = fragment.context.getSharedPreferences("Video Player", Context.MODE_PRIVATE).edit();

            // Saved before reloading, so the flag is set even if the scan finds nothing.
            editor.putBoolean("isFirstTime", true);
            editor.commit();
            fragment.loadImages();
        }
    }
}
