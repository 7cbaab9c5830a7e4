/*
 * Shows an ad layout inside a full-screen, transparent, non-cancelable dialog, with a countdown
 * before the close control appears. onCreate inflates the frame and sets
 * AdsManager.appOpenBlocked. showCountdown must come after onCreate because it fills cardView; it
 * then starts CNInterstitialCountdownTimer with the configured delay. Setting a dismiss listener
 * clears the flag.
 */
package com.dorvalix.videodownloaderapp.ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kol.videodownloader.videosaver.storysaver.R;

public class CNInterstitial extends Dialog {
    public final AppCompatActivity activity;
    public RelativeLayout cardView = null;
    public TextView counterText = null;
    public RelativeLayout closeLayout = null;
    public ImageView counterIcon = null;
    /**
     * Starts equal to the whole seconds shown by showCountdown.
     */
    public int secondsLeft = 0;
    public final AdsManager.InterstitialListener listener;
    public CNInterstitial(@NonNull AppCompatActivity context, AdsManager.InterstitialListener listener) {
        super(context);
        activity = context;
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ads_inter_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Neither back nor an outside touch closes it, so only code can dismiss it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        cardView = findViewById(R.id.cardView);
        AdsManager.appOpenBlocked = true;
    }

    // Shows the ad layout and counts down until the close button becomes available.
    public void showCountdown(RelativeLayout adLayout) {

        // Clearing first means a repeated call replaces the previous ad rather than stacking it.
        cardView.removeAllViews();
        cardView.addView(adLayout);

        // adLayout must contain tv_counter, rl_close and iv_counter.
        counterText = adLayout.findViewById(R.id.tv_counter);
        closeLayout = adLayout.findViewById(R.id.rl_close);
        counterIcon = adLayout.findViewById(R.id.iv_counter);

        counterIcon.setVisibility(View.GONE);
        int delay = AdsManager.getConfig(activity).eIntNatDly;
        // Integer division drops the remainder: 3000 ms shows "3" and 2500 ms shows "2".
        counterText.setText(String.valueOf(delay / 1000));
        secondsLeft = delay / 1000;
        new CNInterstitialCountdownTimer(this, delay).start();
    }

    @Override
    public final void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // The flag is cleared when the listener is registered, after super stores it.
        super.setOnDismissListener(listener);
        AdsManager.appOpenBlocked = false;
    }
}
