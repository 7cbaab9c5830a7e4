package com.dorvalix.videodownloaderapp.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.tp.ads.o;
import com.tp.ads.q;
import com.tp.adx.sdk.InnerMediaVideoMgr;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.common.GlobalInner;

import java.lang.ref.WeakReference;

/**
 * Click listener that acts on a single captured object.
 *
 * <p>type values:
 * <ul>
 *   <li>0 = call {@code data.dismiss()} (cast data to Dialog)</li>
 *   <li>1 = show the about-advertiser popup of an InnerMediaVideoMgr</li>
 *   <li>otherwise = pass the click to an InnerSplashMgr</li>
 * </ul>
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int    actionType;
    public final Object data;

    public DialogClickListener(int type, Object data) {
        this.actionType = type;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            // Type 0 is used by the full-screen dialog's back button.
            case 0: {
                ((Dialog) data).dismiss();
                break;
            }
            case 1: {
                InnerMediaVideoMgr videoMgr = (InnerMediaVideoMgr) data;
                // The popup appears only when the ext data is present and has a non-empty
                // about-advertiser link.
                if (videoMgr.j.getExt() != null
                    && !TextUtils.isEmpty(
                            videoMgr.j.getExt().getAboutAdvertiserLink())) {
                    // Needs the current activity from GlobalInner. If there is none, the click
                    // does nothing.
                    Activity activity = GlobalInner.getInstance().getActivity();
                    if (activity != null) {
                        WeakReference<Activity> weakReference = new WeakReference<>(activity);
                        // Skips activities that are finishing, since a popup cannot be shown on
                        // them.
                        if (weakReference.get() != null
                            && !weakReference.get().isFinishing()) {
                            // Any earlier popup is dismissed before it is replaced, so at most one
                            // is open.
                            if (videoMgr.C != null) {
                                videoMgr.C.dismiss();
                            }
                            videoMgr.C = new q(activity, videoMgr.B,
                                    new o(videoMgr, weakReference),
                                    videoMgr.j.getExt().getAdvertiserinfo());
                            videoMgr.C.a(videoMgr.B);
                        }
                    }
                }
                break;
            }
            // The clicked view itself is passed on to the InnerSplashMgr.
            default: {
                ((InnerSplashMgr) data).a(view);
                break;
            }
        }
    }
}
