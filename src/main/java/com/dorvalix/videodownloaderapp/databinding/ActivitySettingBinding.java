/*
 * Inflates the settings layout with no parent and stores its RelativeLayout root and four child
 * views in final fields, so callers need no lookups of their own. Each child is found by id
 * through BrowserLayBinding.find, which throws NullPointerException naming the first id it cannot
 * find. The root is cast to RelativeLayout, so the layout's root element must be of that type.
 * getRoot returns that same root.
 */
package com.dorvalix.videodownloaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.kol.videodownloader.videosaver.storysaver.R;

/**
 * Binding for R.layout.activity_setting: back button, night-mode switch, and the history and help
 * rows.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rlMasterRoot;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final SwitchCompat nightModeSwitch;
    @NonNull
    public final View history;
    @NonNull
    public final View help;

    /**
     * Private, so instances come only from inflate, where every view has already been found.
     */
    private ActivitySettingBinding(RelativeLayout rlMasterRoot, ImageView backBtn, SwitchCompat nightModeSwitch, View history, View help) {
        this.rlMasterRoot = rlMasterRoot;
        this.backBtn = backBtn;
        this.nightModeSwitch = nightModeSwitch;
        this.history = history;
        this.help = help;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rlMasterRoot;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_setting, null, false);
        return new ActivitySettingBinding((RelativeLayout) root, BrowserLayBinding.find(root, R.id.backBtn),
                BrowserLayBinding.find(root, R.id.nightModeSwitch), BrowserLayBinding.find(root, R.id.history),
                BrowserLayBinding.find(root, R.id.help));
    }
}
