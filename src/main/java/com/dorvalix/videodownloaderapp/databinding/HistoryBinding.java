package com.dorvalix.videodownloaderapp.databinding;

import androidx.viewbinding.ViewBinding;

public final class HistoryBinding implements ViewBinding {
}
