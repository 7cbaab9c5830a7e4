package com.dorvalix.videodownloaderapp.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityExtra1Binding implements ViewBinding {
}
