package com.dorvalix.videodownloaderapp;

public final class BuildConfig {
}
