/*
 * Serves the image fragment both as its swipe-to-refresh listener and as the callback for a folder
 * picker. On success it keeps a persistable grant on the picked tree, which ImageFragmentTask mode
 * 3 later reads back, records a flag in the "Video Player" preferences and reloads the images.
 */
package com.dorvalix.videodownloaderapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
        // Registered as a raw ActivityResultCallback, so the result arrives as Object and must be
        // cast.
        ActivityResult result = (ActivityResult) obj;
        // A cancelled picker changes nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The grant is read plus write. Taking a persistable grant keeps access to the picked
            // folder after a restart.
            fragment.context.getContentResolver().takePersistableUriPermission(result.getData().getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            SharedPreferences.Editor editor = fragment.context.getSharedPreferences("Video Player", Context.MODE_PRIVATE).edit();

            editor.putBoolean("isFirstTime", true);
            // commit() writes synchronously, so the flag is stored before loadImages runs.
            editor.commit();
            fragment.loadImages();
        }
    }
}
