/*
 * A static instance holds the night-mode flag read from the "settings" preferences. getInstance
 * always rereads the preferences and replaces the instance, while get builds one only when none
 * exists. applyTheme pushes the flag to AppCompatDelegate, which recreates running AppCompat
 * activities when the mode changes.
 */
package com.dorvalix.videodownloaderapp.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Holds the night-mode choice, read from the "settings" prefs when the app starts, and applies it.
 */
public class ThemeSettings {
    private static ThemeSettings instance;
    /**
     * Setting this field alone neither stores the choice nor changes the screen; applyTheme has to
     * follow.
     */
    public boolean nightMode;

    private ThemeSettings(Context context) {
        nightMode = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("nightMode", false);
    }

    /**
     * Reloads the choice from the prefs; called once at app start.
     */
    public static ThemeSettings getInstance(Context context) {
        instance = new ThemeSettings(context);
        return instance;
    }

    public static ThemeSettings get(Context context) {
        if (instance == null) {
            return getInstance(context);
        }
        return instance;
    }

    public void applyTheme() {
        AppCompatDelegate.setDefaultNightMode(nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
