package com.dorvalix.videodownloaderapp.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HistoryBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
